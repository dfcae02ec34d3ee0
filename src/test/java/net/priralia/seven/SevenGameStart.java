/*
 * Starts SevenGameActivity under Robolectric with native graphics, so drawing makes real pixels.
 * It renders the window's decor view into an ARGB bitmap and saves it as a PNG for a person to
 * look at; the test asserts nothing.
 */
package net.priralia.seven;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The device's part: launches SevenGameActivity on a 480x854 phone and writes what its screen
 * shows to target/seven-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class SevenGameStart {
    @Test
    public void start() throws Exception {
        // A fixed ANDROID_ID before launch gives the activity the same device id on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Activity activity = Robolectric.setupActivity(SevenGameActivity.class);
        View screen = activity.getWindow().getDecorView();
        // setupActivity has already laid out the view, so its width and height are the screen
        // size, not zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if target does not exist;
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/seven-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in target/seven-start.png");
    }
}
