// Stand-in for kcode's BaseViewPagerAdapter: one page per item, an image with a subtitle below it, filled by the subclass.
package com.kcode.autoscrollviewpager.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    public BaseViewPagerAdapter(Context context) {
        this.context = context;
    }

    public abstract void loadImage(ImageView imageView, int position, T t);

    public abstract void setSubTitle(TextView tvTitle, int position, T t);

    public void add(T t) {
        items.add(t);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadImage(imageView, position, items.get(position));
        setSubTitle(title, position, items.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
