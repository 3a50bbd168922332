package com.ralbezo.digidocpatient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ralbezo.digidocpatient.activity.user.CheckMobEMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collections;
import java.util.List;

/**
 * The start: launches the launcher screen under Robolectric against the server replacement and
 * plays the script named by -Drun.script, one user action a line (see README; {sms} in a typed text
 * is the last SMS code). After each step it prints the screen with the toasts shown during the step
 * and saves target/screens/N.png. Run through ./run; `mvn test` does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunHost {
    @Test
    public void run() throws Exception {
        Device.server();
        // the user allows every permission the app asks for, and the device's storage holds a report,
        // a picture and a video to attach
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File storage = Environment.getExternalStorageDirectory();
        Files.write(new File(storage, "lab_report.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        try (FileOutputStream out = new FileOutputStream(new File(storage, "scan.jpg"))) {
            Device.picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Files.write(new File(storage, "clip.mp4").toPath(), new byte[5000]);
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
                case "click": // click ID [N]: the N-th shown row with that id
                    if (part.length > 2) device.click(device.find(part[1], Integer.parseInt(part[2]) - 1));
                    else device.click(part[1]);
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.settle();
                    break;
                case "tab":
                    device.tab(Integer.parseInt(part[1]) - 1);
                    break;
                case "select":
                    device.select(part[1], part[2]);
                    break;
                case "date": // date YYYY-MM-DD or date +N
                    device.date(part[1].startsWith("+") ? LocalDate.now().plusDays(Integer.parseInt(part[1].substring(1))) : LocalDate.parse(part[1]));
                    break;
                case "time":
                    LocalTime time = LocalTime.parse(part[1]);
                    device.time(time.getHour(), time.getMinute());
                    break;
                case "photo":
                    device.photo();
                    break;
                case "pick":
                    device.pick(part[1]);
                    break;
                case "map":
                    device.tapMap(Double.parseDouble(part[1]), Double.parseDouble(part[2]));
                    break;
                case "push":
                    device.push(line.substring(line.indexOf(' ') + 1));
                    break;
                case "relaunch":
                    device.relaunch();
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
        for (String toast : device.toasts()) System.out.println("toast: " + toast);
        device.png(new File("target/screens/" + step + ".png"));
    }
}
