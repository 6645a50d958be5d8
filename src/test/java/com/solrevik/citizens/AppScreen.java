/*
 * Robolectric test that runs the app once against a local backend and broker and reports what its
 * first real screen shows. launch starts both servers, points the app's server setting at the
 * backend's root and picks the activity through launcherActivity. If that activity finishes after
 * starting another, it follows that one hand-off. It then prints visible texts via dump, any
 * showing dialog and the latest toast, and writes a PNG of the decor view. Both servers are
 * stopped in a finally block once the screen is reported.
 */
package com.solrevik.citizens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import backend.BackendServer;
import backend.Broker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * "Starts the app": starts the backend replacement and the MQTT broker of stubs/backend on 127.0.0.1, points
 * the app's server setting at them, launches the manifest's MAIN/LAUNCHER activity (or -Dactivity=...) under
 * Robolectric, prints the visible texts of the screen and saves target/screenshots/app.png.
 * Not a regular test (its name does not match Surefire's includes); run it with  mvn -q test -Dtest=AppScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreen {

    @SuppressWarnings("unchecked")
    @Test
    public void launch() throws Exception {
        Broker broker = new Broker();
        broker.start();
        BackendServer server = new BackendServer(broker);
        // Port 0 is passed; server.root() later supplies the base address the app is pointed at.
        server.start(0);
        ApiConfig.setServer(RuntimeEnvironment.getApplication(), server.root());
        Class<? extends Activity> activityClass = launcherActivity();
        System.out.println("== Launching " + activityClass.getName() + " (SDK " + RuntimeEnvironment.getApiLevel() + ")");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass).setup();
        // Runs posted work on the main looper so the launcher can start its next screen before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the launcher hands on to the screen it picks: show that one
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Only one hand-off is followed, and only when the first activity is finishing, so a
        // launcher that stays open is the one reported.
        if (next != null && controller.get().isFinishing()) {
            controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            // Twenty rounds of a 50 ms sleep plus idle give answers from server threads about one
            // second to post to the main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        try {
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + root.getWidth() + "x" + root.getHeight() + " px, title: " + activity.getTitle());
            dump(root, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog showing:");
                dump(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File(System.getProperty("screenshot", "target/screenshots/app.png"));
            // The absolute form keeps getParentFile non-null for a bare relative name such as
            // app.png.
            png.getAbsoluteFile().getParentFile().mkdirs();
            // The bitmap matches the laid-out decor size; a zero width or height makes
            // createBitmap throw, and the finally block still stops the servers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
            broker.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        // -Dactivity overrides the lookup; otherwise the first MAIN/LAUNCHER activity resolved in
        // the app's own package is used.
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest; pass -Dactivity=...");
            name = found.get(0).activityInfo.name;
        }
        // The cast is unchecked: a class that is not an Activity is only caught later, when it is
        // built.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void dump(View view, String indent) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            String kind = view.getClass().getSimpleName();
            // An empty EditText shows its hint instead; other empty TextViews print nothing.
            if (view instanceof EditText && text.isEmpty() && tv.getHint() != null) {
                System.out.println(indent + "[" + kind + "] (hint) " + tv.getHint());
            } else if (!text.isEmpty()) {
                System.out.println(indent + "[" + kind + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent);
        }
    }
}
