/*
 * Launches the login activity under Robolectric with native graphics, then prints the visible text
 * of its view tree and saves a 480 by 800 PNG of the decor view. The output goes to standard out
 * and a file under the working directory rather than into assertions. The printing walks the tree
 * depth first; the screenshot needs an explicit measure and layout because nothing sizes the
 * window here.
 */
package com.syralin.cooker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syralin.cooker.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric plays the host. Launches the launcher activity with the app's application class,
 * prints what the screen shows and saves a screenshot to target/screen.png.
 * Run with: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so the layout is
        // inflated before the tree is read.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work already posted to the main looper, such as text set after resume, so the
        // printout shows it.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        // EXACTLY forces the root to 480 by 800 whatever its layout params ask for, so the bitmap
        // below matches its size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        // Try-with-resources closes the stream even when compress throws; the target directory
        // must already exist or the constructor fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints each visible TextView that has text or a hint, recursing through ViewGroups in child
     * order.
     */
    private static void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed
        // even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString();
            // getHint() may be null, so it is turned into an empty string before the emptiness
            // check.
            String hint = text.getHint() == null ? "" : text.getHint().toString();
            if (!s.isEmpty() || !hint.isEmpty()) {
                // Real text wins; the hint is shown in parentheses only when the text is empty,
                // for example "(phone)" for an empty field with that hint.
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + (s.isEmpty() ? "(" + hint + ")" : s));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
