/*
 * Waits up to about 10 seconds for the backend's port to answer. It then runs the main looper for
 * about 3 seconds so that server answers reach the screen. After that it prints the screen's texts
 * depth first, skipping hidden branches and using a hint where a field is empty, before drawing
 * the screen to the PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The host's part of the app's start, with Robolectric standing in for a device: starts the
 * backend stand-in (stubs/server) as its own process unless one answers on its port already,
 * launches the activity that the manifest names as launcher, prints the texts that the screen
 * shows and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = Integer.getInteger("backend.port", 8086);
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/");
        Process backend = answers(port) ? null : new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Dbackend.port=" + port, "backend.Backend").redirectErrorStream(true).start();
        if (backend != null) new Thread(() -> copy(backend)).start();
        for (int i = 0; i < 100 && !answers(port); i++) Thread.sleep(100);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            View screen = Robolectric.buildActivity(launcher, launch).setup().visible().get().getWindow().getDecorView();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            if (backend != null) backend.destroy();
        }
    }

    /** Shows the backend's console among the start's output. */
    private static void copy(Process backend) {
        try {
            backend.getInputStream().transferTo(System.out);
        } catch (IOException ignored) {
        }
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
