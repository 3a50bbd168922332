package com.ralbezo.digidocpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The start: launches the launcher screen under Robolectric against the server replacement and
 * plays the script named by -Drun.script (type ID TEXT, click ID [N], back, wait; {sms} in a typed
 * text is the last SMS code). After each step it prints the screen and saves target/screens/N.png.
 * Run through ./run; `mvn test` does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunHost {
    @Test
    public void run() throws Exception {
        Device.server();
        // the user allows every permission the app asks for, and the device's storage holds a report to attach
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Files.write(new File(Environment.getExternalStorageDirectory(), "lab_report.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Device device = new Device();
        device.launch(CheckMobEMailActivity.class);
        String script = System.getProperty("run.script", "");
        List<String> lines = script.isEmpty() ? Collections.emptyList() : Files.readAllLines(new File(script).toPath());
        int step = 0;
        show(device, step, "start");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] part = line.split("\\s+", 3);
            switch (part[0]) {
                case "type":
                    device.type(part[1], part.length > 2 ? part[2].replace("{sms}", Device.server().lastSms()) : "");
                    break;
                case "click": // click ID [N]: the N-th shown view with that id (a list row)
                    device.click(part.length > 2 ? device.find(part[1], Integer.parseInt(part[2]) - 1) : device.find(part[1]));
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.settle();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            show(device, ++step, line);
        }
    }

    private static void show(Device device, int step, String line) throws Exception {
        System.out.println("\n>> " + step + ": " + line);
        System.out.print(device.screen());
        device.png(new File("target/screens/" + step + ".png"));
    }
}
