/*
 * Drives the app's start as one Robolectric test. Permissions are granted and the optional files
 * are staged before the launch intent runs. follow builds each of the app's activities the intent
 * chain names. Each tap then runs in turn, followed by idle and another follow for any activity it
 * started. The activity variable carries the screen on screen through these steps, and print
 * reports the last one, with its dialog when one is showing.
 */
package com.wellelin.whatsweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * The app's start under Robolectric (README): runs the launcher activity from the manifest, lets the splash
 * end, taps what -Dtaps names (view ids, or menu:id), then prints the screen shown and its visible texts and
 * saves a PNG of it. The permissions the app asks for are allowed. -Dremote.config=FILE is copied to the app's files folder as remote_config.json first,
 * -Dstorage=DIR into external storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // An absent property gives an empty string, which skips the copy.
        String remoteConfig = System.getProperty("remote.config", "");
        if (!remoteConfig.isEmpty()) {
            // Copied before the launch, so the app can read it at its start; REPLACE_EXISTING lets
            // an earlier file be overwritten.
            Files.copy(Paths.get(remoteConfig), new File(app.getFilesDir(), "remote_config.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String storage = System.getProperty("storage", "");
        // Staged before the launch, so the first screens find these files in external storage.
        if (!storage.isEmpty()) copyTree(Paths.get(storage), Environment.getExternalStorageDirectory().toPath());

        // follow builds the launcher screen and any screen it finishes into, such as a splash
        // handing over to the next one.
        Activity activity = follow(null, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String tap : System.getProperty("taps", "").split(",")) {
            // An empty taps property splits into one empty entry, skipped here; so do empty
            // entries between commas.
            if (tap.isEmpty()) continue;
            System.out.println("tap " + tap);
            if (tap.startsWith("menu:")) {
                // "menu:" is 5 characters, so the rest names the options menu item's id.
                shadowOf(activity).clickMenuItem(id(tap.substring(5)));
            } else {
                // A showing dialog's view is tried first; if there is none, the activity's view is
                // clicked. An unknown name gives id 0 from getIdentifier, and a view found in
                // neither place ends the run with a NullPointerException.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id(tap)) : null;
                (view != null ? view : activity.findViewById(id(tap))).performClick();
            }
            // Lets the click and the work it posts finish before checking for a started activity.
            idle(1);
            // A tap that started one of the app's activities moves on to it; otherwise the same
            // activity stays current.
            activity = follow(activity, shadowOf(activity).getNextStartedActivity());
        }
        print(activity);
    }

    /** Starts the app's own activities that the intent chain names; another app's intent is only printed. */
    private static Activity follow(Activity current, Intent intent) throws Exception {
        // Continues only while the activity just built is finishing and has started another, so a
        // screen that stays ends the chain.
        while (intent != null) {
            // Intents with no component, or meant for another package, are printed and not
            // started.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("intent to another app: " + intent + " extras " + intent.getExtras());
                return current;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started " + type.getSimpleName());
            // setup() takes the activity through create, start and resume to visible.
            current = Robolectric.buildActivity(type, intent).setup().get();
            // Delivers window focus, so code reacting to focus gain also runs.
            current.onWindowFocusChanged(true);
            // Two seconds of looper time let timers such as a splash delay fire.
            idle(2);
            intent = current.isFinishing() ? shadowOf(current).getNextStartedActivity() : null;
        }
        return current;
    }

    /** Lets the screen's timers run, and its background tasks end and report back. */
    private static void idle(int seconds) throws InterruptedException {
        // idleFor advances the looper's fake clock, running posted work due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Then 20 rounds of a 100 ms real sleep plus idle give real background threads about two
        // seconds to post results, which idle runs.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog left over from an earlier screen is ignored unless its context unwraps to this
        // activity.
        if (dialog != null && dialog.isShowing() && owner(dialog.getContext()) == activity) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
            // The PNG then shows the dialog's window, while the texts printed below still cover
            // the activity.
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("texts:");
        printTexts(activity.getWindow().getDecorView());
        // max(..., 1) keeps a view not yet laid out from passing a zero size to createBitmap,
        // which rejects it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // White first, so that transparent areas are not black in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // Without -Dpng, the file is target/screen.png under the working directory.
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden view skips its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first, children in their layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void copyTree(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields a directory before its contents, so folders exist before files are
            // copied into them.
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Example: from /s and path /s/WhatsApp/a.jpg gives WhatsApp/a.jpg under the
                // target; the root itself gives an empty relative path, which resolves to the
                // target folder.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(target);
                else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
