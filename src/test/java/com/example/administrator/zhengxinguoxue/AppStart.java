/*
 * Drives the first run end to end in one Robolectric test. Native graphics are on so that drawing
 * the decor view gives real pixels. It waits for a member token, taps next, and keeps tapping
 * accept until the guide finishes. It then follows the guide's started intents to MainActivity.
 * save() idles the main looper, draws the activity's decor view into a bitmap and writes it as a
 * PNG named by the activity's simple name.
 */
package com.example.administrator.zhengxinguoxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way its host does (README: the start command): the local stub server, the
 * manifest's launcher intent, the WeChat sign-in stand-in, the next button and the privacy popup's
 * accept; saves a PNG of each screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by the name the launcher intent carries, so the test
        // follows whatever the manifest declares.
        Activity guide = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The token is set by a login answering off the main thread. idleUntil keeps running the
        // main looper until the token is non-null and non-empty, and fails after ten seconds.
        TestServer.idleUntil(() -> Constant.token != null && !Constant.token.isEmpty());
        save(guide);
        guide.findViewById(R.id.bt_next).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup is looked up once, right after the tap. Accept is tapped on every loop turn
        // until the guide is finishing, so the test does not rely on a single pass of the looper.
        TestServer.idleUntil(() -> {
            if (popup != null && popup.isShowing()) {
                popup.getContentView().findViewById(R.id.tv_sure).performClick();
            }
            return guide.isFinishing();
        });
        // Pops the guide's started intents in order. The first that names MainActivity is built
        // and saved; if the queue runs out, the AssertionError below is thrown.
        for (Intent next; (next = shadowOf(guide).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                save(Robolectric.buildActivity(MainActivity.class, next).setup().get());
                return;
            }
        }
        throw new AssertionError("MainActivity was not reached");
    }

    private static void save(Activity activity) throws Exception {
        // The condition is already true, so this is one idle pass of the main looper before
        // drawing.
        TestServer.idleUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size setup() laid the decor view out at. A later run overwrites the
        // file of the same name.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screens/" + activity.getClass().getSimpleName() + ".png");
    }
}
