/*
 * Provides the shared setup and helpers for the Robolectric screen tests. Each test gets its own
 * Backend, with api.url pointing at it, and the backend is stopped after the test. The helpers
 * chain into the paths the tests take. signIn drives Login through both steps, using the code the
 * backend kept in otps. dashboard follows the intent Login started into a loaded Main_Screen.
 * click, nextStarted and open then lead from one screen to the next. Screens show server answers
 * only once the main looper has run, so every wait goes through await, which keeps idling that
 * looper.
 */
package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app under Robolectric against the backend stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Keys into the backend data's users. The tests expect the first to be an Active account with
     * a wallet, and the second to be one whose wallet views are hidden.
     */
    static final String ACTIVE = "9876543210", INACTIVE = "9123456780";
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick any free port, so tests that follow one another never clash
        // over it. port() then reads the one actually bound.
        backend = new Backend(0);
        // Each test's backend is on a different port, so the property is set again here, before
        // the test builds any activity.
        System.setProperty("api.url", "http://127.0.0.1:" + backend.port() + "/");
        // Installed on a device from the manifest; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void stop() {
        // Frees the port and the server's thread before the next test starts its own backend.
        backend.stop();
        // Drops the FirebaseApp instances set up during this test, so the next test's application
        // starts without them.
        FirebaseApp.clearInstancesForTest();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper so
        // that callbacks posted to it run before the condition is checked again.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the time allowed.
        assertTrue(done.getAsBoolean());
    }

    /** Logs the number in through Login, with the OTP that the backend sent. */
    Login signIn(String number) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.num_input)).setText(number);
        login.findViewById(R.id.send_otp_btn).performClick();
        // The OTP field appears only after the backend has answered the first request, which is
        // also when otps holds the number's code.
        await(() -> login.findViewById(R.id.otpview).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.num_input2)).setText(backend.otps.get(number));
        login.findViewById(R.id.send_otp_btn).performClick();
        // Login finishes once the server accepts the code; the dashboard intent is then waiting in
        // the started queue.
        await(login::isFinishing);
        return login;
    }

    /** The dashboard that Login opens, once loaded. */
    Main_Screen dashboard(String number) throws InterruptedException {
        signIn(number);
        // Granted before Main_Screen is built, so the screen starts with the permission already
        // held.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Takes the intent Login started on success and checks that it names Main_Screen.
        Main_Screen main = open(nextStarted(), Main_Screen.class);
        // The progress view going away marks the dashboard's data as loaded.
        await(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE);
        return main;
    }

    static Intent nextStarted() {
        // Takes the oldest started intent off the queue, so each call gives the next one. It gives
        // null when nothing was started, which tests use to check that a click opened nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextStarted();
    }

    /** Starts the screen that an intent names, checking that it names this one. */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // The intent must name a component; only explicit intents can be followed this way.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the window can be read.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Buttons and EditTexts are TextViews too, so this also reads a button's label or a
        // field's input.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of a list's row, made by its adapter and bound to each position in turn, as a recycled row is. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is made with the view type of the first position. positions must not be
        // empty.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        // Binding the same holder at several positions in order, e.g. row(list, 0, 1), shows
        // whether binding row 1 overwrites everything row 0 left behind.
        for (int position : positions) adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
