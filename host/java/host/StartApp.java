/*
 * Runs the app's start screen once inside the Robolectric runner. It first creates the shop server
 * and chat vendor through Shop and Chat, then finds the launcher activity through the package
 * manager and builds it. It runs the main looper until the server has recorded a home/title/goods
 * request or 15 seconds pass, then gives the screen a further second to settle. Finally it draws
 * the window into a PNG and prints the visible texts of the activity, of each showing dialog and
 * of the latest toast, before stopping the server and vendor.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import chatvendor.ChatVendor;
import shopserver.ShopServer;
import support.Chat;
import support.Shop;

/**
 * The host's part of starting the app under Robolectric (README: the start command): runs the shop
 * server and chat vendor stand-ins, points the app's settings at them, launches the activity the manifest marks
 * MAIN/LAUNCHER, waits for the home screen's requests, then writes target/start-screen.png and
 * prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Both are created before the activity is built, so they exist when its startup code runs;
        // server.requests is what the wait loop below polls.
        ShopServer server = Shop.server();
        ChatVendor vendor = Chat.vendor();
        // The intent comes from the manifest's MAIN/LAUNCHER entry; if there is none,
        // getLaunchIntentForPackage returns null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist before anything is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Runs the main looper in 50 ms steps until some recorded request contains
        // home/title/goods. The 15 000 ms deadline means a server that never gets that request
        // still lets the run reach the screenshot.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !server.requests.stream().anyMatch(r -> r.contains("home/title/goods"))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Twenty more rounds of idle plus a 50 ms sleep, about one second, let response callbacks
        // post their work and the views update before drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w411dp-h891dp qualifiers
        // decide; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file goes under the working directory's target folder,
        // which must already exist or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("== " + activity.getClass().getName());
        printTexts(screen);
        // getShownDialogs lists every dialog shown during the run, including ones dismissed since,
        // so only those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // Only the most recent toast is printed; earlier ones are not.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast");
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
        server.stop();
        vendor.stop();
    }

    /**
     * Walks the tree depth first and prints non-empty TextView texts in child order. An invisible
     * or gone view is skipped with its whole subtree. Buttons and EditTexts are TextView
     * subclasses, so their texts are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
