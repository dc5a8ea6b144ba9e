package com.renrovan.hymnbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the app as Android does, from its launcher intent, with the
 * stub poetry server up, and writes what the screen shows to target/screens/ (the consent dialog,
 * then, after agreeing, the home tab).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Screens.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        Screens.save(consent.getWindow().getDecorView(), "consent");
        Screens.click(consent.getWindow().getDecorView(), "同意");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View content = main.findViewById(android.R.id.content);
        Screens.waitFor(() -> Screens.findText(content, "劝学诗") != null);
        Screens.save(main.getWindow().getDecorView(), "home");
        System.out.println("Screens written to target/screens/consent.png and target/screens/home.png");
    }
}
