package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.zenvetec.ashiqwerkmtka786.api.RetrofitClient;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.LoginResponse;
import com.zenvetec.ashiqwerkmtka786.model.Login_SendData;
import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app under Robolectric against the backend stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ACTIVE = "9876543210", INACTIVE = "9123456780";
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend(0);
        System.setProperty("api.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs the number in with the backend, as Login does, and stores the session. */
    static void signIn(String number) throws Exception {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String subdomain = context().getString(R.string.subdomain);
        apis.LOGIN_RESPONSE_CALL(new Login_SendData(number, "", subdomain, null)).execute();
        LoginResponse login = apis.LOGIN_RESPONSE_CALL(new Login_SendData(number, backend.otps.get(number), subdomain, null)).execute().body();
        ShareprefManager.setExamData("TOKEN", login.getToken(), context());
        ShareprefManager.setExamData("USERNAME", number, context());
    }

    static Intent nextStarted() {
        return shadowOf((android.app.Application) context()).getNextStartedActivity();
    }
}
