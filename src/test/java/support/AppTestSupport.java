package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.net.Socket;
import java.net.URL;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig;

/** What the tests share: the keyboard's system state, the theme API stand-in, and waiting for the app. */
public final class AppTestSupport {
    private static Process apiServer;

    private AppTestSupport() {
    }

    /** Makes this keyboard enabled (or not) and the default input method (or not), as the system would. */
    public static void setKeyboard(boolean enabled, boolean isDefault) {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(),
                app.getPackageName() + ".themekeyboard.Service.CustomKeyboardService", "keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(enabled ? List.of(keyboard) : List.of());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? keyboard.getId() : "com.example.other/.OtherKeyboard");
    }

    /** Starts the theme API stand-in (stubs/api) at BuildConfig.BASE_URL unless something already answers there. */
    public static synchronized void startApi() throws Exception {
        URL api = new URL(BuildConfig.BASE_URL);
        if (answers(api)) {
            return;
        }
        apiServer = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/api/ThemeApiServer.java", String.valueOf(api.getPort())).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(apiServer::destroy));
        for (int i = 0; i < 300 && !answers(api); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers(URL url) {
        try (Socket ignored = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, or fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the app did not get there in time");
    }
}
