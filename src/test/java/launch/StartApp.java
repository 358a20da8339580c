package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppTestSupport;

/**
 * The start command's launcher (not a test, and not run with the tests): starts the theme API stand-in when
 * nothing answers at BuildConfig.BASE_URL, launches the manifest's MAIN/LAUNCHER activity under Robolectric as
 * a launcher does, runs the main looper until the app settles and prints the screen it shows.
 * -Dkeyboard.chosen=true takes this keyboard as already enabled and chosen (a setting of the run, not the app).
 */
public final class StartApp {
    public static void main(String[] args) throws Exception {
        // This is set before JUnit creates the Robolectric runner, because Robolectric reads it
        // when it builds its sandbox.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The stand-in started here stops with this JVM.
        AppTestSupport.startApi();
        // JUnitCore reports failures in the Result instead of throwing, so the next line prints
        // them.
        Result result = new JUnitCore().run(Request.method(Screen.class, "show"));
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // This is true only when the property is exactly "true", ignoring case. It is set
            // before launch so the app sees the keyboard state from its first screen.
            if (Boolean.getBoolean("keyboard.chosen")) {
                AppTestSupport.setKeyboard(true, true);
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // This throws IndexOutOfBoundsException if the manifest declares no launcher activity;
            // if several match, the first one resolved wins.
            ResolveInfo main = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            // The explicit component lets start load the class by name, and NEW_TASK matches what
            // a launcher sends.
            launch.setClassName(main.activityInfo.packageName, main.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity activity = start(launch);
            // 40 rounds of 250 ms give 10 s of looper time, and the 50 ms sleeps give about 2 s of
            // real time for background threads. getNextStartedActivity consumes one intent per
            // round.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Intent next = shadowOf(app).getNextStartedActivity();
                // Implicit intents, for example ones that open another app, are skipped and the
                // current activity stays.
                if (next != null && next.getComponent() != null) {
                    activity = start(next);
                }
                Thread.sleep(50);
            }
            System.out.println("Activity: " + activity.getClass().getName());
            // android.R.id.content holds only what setContentView added, so window decor is left
            // out.
            print(activity.findViewById(android.R.id.content), 1);
            // Only the most recent dialog is checked; earlier ones are not printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), 1);
            }
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            // This throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, resume and making the activity visible, as a real launch
            // would.
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private static void print(View view, int depth) {
            // A view that is not shown, itself or through an ancestor, is skipped along with its
            // whole subtree.
            if (!view.isShown()) {
                return;
            }
            StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
            // Ids with a zero top byte, such as those from View.generateViewId, have no resource
            // entry, and getResourceEntryName would throw for them. For example, 0x7f0a0012 prints
            // its name, while 5 is skipped.
            if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            }
            // Buttons and edit fields are TextViews too; empty text is left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), depth + 1);
                }
            }
        }
    }
}
