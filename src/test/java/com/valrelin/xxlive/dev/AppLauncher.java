package com.valrelin.xxlive.dev;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, under Robolectric, with the backend stand-in up, and takes a
 * person's steps. Not a test (surefire skips it): run
 *   mvn -q test-compile exec:exec@start -Dsteps="wait:3000 click:someId type:phoneET:13800000000 back"
 * It prints the screen after each step and saves a PNG of the last one (-Dscreen=file.png).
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
        public void launch() throws Exception {
            backend.StandInServer.start();
            Phone phone = new Phone().launch().waitMs(1000);
            System.out.print(phone.screen());
            for (String step : System.getProperty("steps").trim().split("\\s+")) {
                if (step.isEmpty()) continue;
                String[] p = step.split(":", 3);
                System.out.println("> " + step);
                switch (p[0]) {
                    case "click": phone.click(p[1]); break;
                    case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "enter": phone.enter(p[1]); break;
                    case "row": phone.row(p[1], Integer.parseInt(p[2])); break;
                    case "back": phone.back(); break;
                    case "wait": phone.waitMs(Long.parseLong(p[1])); break;
                    default: throw new IllegalArgumentException("steps: click:id type:id:text enter:id row:id:n back wait:ms");
                }
                phone.waitMs(300);
                System.out.print(phone.screen());
            }
            phone.savePng(System.getProperty("screen"));
            System.out.println("Screenshot -> " + System.getProperty("screen"));
        }
    }
}
