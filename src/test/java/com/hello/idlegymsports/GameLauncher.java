package com.hello.idlegymsports;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host's part: launches the manifest's launcher activity under Robolectric, makes the
 * game's calls from the file named by -Dcalls, one a line, then pauses, stops and destroys it.
 * -Dunity, when given, is the "unity" extra on the launch intent. Run it as the README shows; its
 * name keeps a plain "mvn test" from picking it up.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test public void run() throws Exception
    {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("unity") != null)
            intent.putExtra("unity", System.getProperty("unity"));
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();

        String calls = System.getProperty("calls");
        List<String> lines =
                calls == null ? Collections.emptyList() : Files.readAllLines(Paths.get(calls));
        for (String line : lines) {
            if (line.trim().isEmpty())
                continue;
            // The first word names the method; the rest of the line is split into as many
            // arguments as it takes, the last keeping what is left.
            String[] words = line.trim().split(" ", 2);
            Method method = null;
            for (Method candidate : type.getMethods())
                if (candidate.getName().equals(words[0]))
                    method = candidate;
            if (method == null) {
                System.out.println("no such method, skipped: " + line);
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            String[] parts = types.length == 0 ? new String[0]
                    : (words.length > 1 ? words[1] : "").split(" ", types.length);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String part = i < parts.length ? parts[i] : "";
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(part) : part;
            }
            System.out.println("> " + line);
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class)
                System.out.println(words[0] + " returned " + result);
        }

        controller.pause().stop().destroy();
    }
}
