package com.valrelin.xxlive.dev;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, under Robolectric, with the backend stand-in up, and takes a
 * person's steps. Not a test (surefire skips it): run
 *   mvn -q test-compile exec:exec@start -Dsteps="wait:3000 click:someId type:phoneET:13800000000 back"
 * It prints the screen after each step and saves a PNG of the last one (-Dscreen=file.png). With -Dsteps=-
 * it reads the steps from standard input, a line at a time, and after each line prints the screen, saves the
 * PNG and prints "ready".
 */
public class AppLauncher {
    public static void main(String[] args) {
        // system properties, not static fields: Robolectric loads Run in its own class loader
        System.setProperty("screen", args.length > 0 ? args[0] : "target/screen.png");
        System.setProperty("steps", args.length > 1 ? args[1] : "");
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            backend.StandInServer.start();
            Application app = RuntimeEnvironment.getApplication();
            // the person allows storage, the camera and installing from this app, as the update and the avatar ask
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // the phone's gallery holds a photo
            Phone.galleryPhoto("photo.png");
            Phone phone = new Phone().launch().waitMs(1000);
            System.out.print(phone.screen());
            // -Dsteps=- : a line of steps at a time from standard input, as a person types them
            boolean typed = "-".equals(System.getProperty("steps").trim());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line = typed ? in.readLine() : System.getProperty("steps"); line != null; line = typed ? in.readLine() : null) {
                for (String step : line.trim().split("\\s+")) {
                    if (step.isEmpty()) continue;
                    String[] p = step.split(":", 3);
                    System.out.println("> " + step);
                    try {
                        switch (p[0]) {
                            case "click": phone.click(p[1]); break;
                            case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
                            case "enter": phone.enter(p[1]); break;
                            case "row": phone.row(p[1], Integer.parseInt(p[2])); break;
                            case "back": phone.back(); break;
                            case "wait": phone.waitMs(Long.parseLong(p[1])); break;
                            case "start": phone.open(extras(new Intent(Intent.ACTION_MAIN)
                                    .setClassName(app, p[1].startsWith(".") ? app.getPackageName() + p[1] : p[1]), p.length > 2 ? p[2] : "")); break;
                            default: throw new IllegalArgumentException("steps: click:id type:id:text enter:id row:id:n back wait:ms start:class[:key=value,...]");
                        }
                    } catch (Exception e) {
                        if (!typed) throw e;
                        System.out.println(e);
                    }
                    // the system runs the services that the app starts (the update's download)
                    for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                        Robolectric.buildService((Class<? extends Service>) Class.forName(s.getComponent().getClassName()), s).create().startCommand(0, 1);
                    }
                    phone.waitMs(300);
                    if (!typed) System.out.print(phone.screen());
                }
                if (typed) {
                    System.out.print(phone.screen());
                    phone.savePng(System.getProperty("screen"));
                    System.out.println("ready");
                }
            }
            phone.savePng(System.getProperty("screen"));
            System.out.println("Screenshot -> " + System.getProperty("screen"));
        }

        /** The extras of start:class:key=value,...: a whole number as an int, else (or in single quotes) a string. */
        private static Intent extras(Intent intent, String extras) {
            for (String kv : extras.isEmpty() ? new String[0] : extras.split(",")) {
                String[] e = kv.split("=", 2);
                if (e[1].matches("-?\\d+")) intent.putExtra(e[0], Integer.parseInt(e[1]));
                else intent.putExtra(e[0], e[1].replaceAll("^'(.*)'$", "$1"));
            }
            return intent;
        }
    }
}
