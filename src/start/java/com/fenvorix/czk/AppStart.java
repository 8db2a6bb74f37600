package com.fenvorix.czk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app in its host, Robolectric, the way Android does. It
 * launches the launcher activity, lets the splash run out and follows each activity the app starts,
 * printing each screen's class and visible texts and saving a PNG of it under target/screens.
 * -Dtaps=id,id... names views the user taps, in order, when the app waits for the user.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.server();
        Activity screen = Host.launch();
        show(screen);
        String[] taps = System.getProperty("taps", "").split(",");
        for (int i = 0; ; ) {
            Activity next = Host.next();
            if (next == null) {
                if (i >= taps.length || taps[i].isEmpty()) break;
                Host.tap(screen, taps[i++]);
                continue;
            }
            screen = next;
            Host.idle(1500);
            show(screen);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : Host.texts(activity)) System.out.println("   " + text);
        try {
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screen saved as " + file + ")");
        } catch (Throwable e) {
            System.out.println("   (no PNG here: " + e + ")");
        }
    }
}
