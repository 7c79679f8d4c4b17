/*
 * Runs the whole app under Robolectric with native graphics. It starts the local test backend from
 * its sample seed and launches from the launcher activity. Once the login screen is reached, it
 * prints that screen's text and saves a screenshot.
 */
package com.vallania.yjsj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the backend stand-in with its sample seed, then the app from its
 * launcher activity; prints the screen it reaches and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + AppRun.backend().baseUrl());
        AppRun.launch();
        Activity screen = AppRun.next(LoginActivity.class);
        // Relative to the working directory the test runs in.
        File png = new File("target/start-screen.png");
        AppRun.screenshot(screen, png);
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; it shows:\n"
                + AppRun.screenText(screen) + "Screenshot: " + png.getAbsolutePath());
    }
}
