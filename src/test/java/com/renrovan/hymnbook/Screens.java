package com.renrovan.hymnbook;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import poetrydata.PoetryServer;

/** Test helpers: the stub poetry server, waiting for answers, finding views by text, screenshots. */
public class Screens {
    private static PoetryServer server;

    /** Starts the stub poetry server once on a free port and points the poetry host at it. */
    public static void startServer() throws IOException {
        if (server == null) {
            server = new PoetryServer(0, Paths.get("stubs/poetrydata/data"));
        }
        pointHost("127.0.0.1:" + server.getPort());
    }

    public static void pointHost(String hostAndPort) {
        System.setProperty("host.resource.poetrydata.example", hostAndPort);
    }

    /** Runs the main looper until the condition holds (answers arrive from request threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The first view at or below root that shows exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        findText(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void save(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
