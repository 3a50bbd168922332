// Stand-in for the vincent file picker's NormalFilePickActivity: lists external storage files with the asked suffixes; tapping picks, and at MaxNumber picks they go back.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.Constant;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NormalFilePickActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private final ArrayList<NormalFile> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxNumber = getIntent().getIntExtra(Constant.MAX_NUMBER, 1);
        String[] suffixes = getIntent().getStringArrayExtra(Constant.SUFFIX);
        collect(Environment.getExternalStorageDirectory(), suffixes == null ? new String[0] : suffixes);

        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            picked.add(new NormalFile(files.get(position).getAbsolutePath()));
            // Results go back only once MaxNumber taps are reached, and a tap cannot be undone;
            // the library toggles check boxes and returns the selection, even a smaller one, from
            // its Done button.
            if (picked.size() >= maxNumber) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Constant.RESULT_PICK_FILE, picked));
                finish();
            }
        });
        setContentView(listView);
    }

    private void collect(File dir, String[] suffixes) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffixes);
                continue;
            }
            for (String suffix : suffixes) {
                if (child.getName().toLowerCase().endsWith("." + suffix.toLowerCase())) {
                    files.add(child);
                    break;
                }
            }
        }
    }
}
