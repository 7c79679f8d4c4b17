/*
 * Checks both ways the app starts on a fresh backend with no seed: the launcher with no stored
 * token opens login with its next-step button, and a password sign-in reaches the main screen.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() {
        AppRun.freshBackend();
    }

    @Test
    public void launcherWithoutTokenOpensLogin() {
        AppRun.launch();
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertTrue(AppRun.screenText(login).contains("下一步"));
    }

    @Test
    public void passwordSignInOpensMainScreen() {
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
    }
}
