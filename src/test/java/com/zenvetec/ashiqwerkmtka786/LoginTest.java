/*
 * Tests Login on its own against each test's backend. The cases cover the launcher's first view
 * and skipping Login when a token is already stored. They also cover the two-step number and OTP
 * flow with its local checks and the server's answers, the contact links loaded from the server,
 * and the confirmation asked before back leaves Login or the dashboard.
 */
package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * One button serves both steps: it sends the number, then verifies the OTP.
     */
    private static void send(Login login) {
        login.findViewById(R.id.send_otp_btn).performClick();
    }

    private static void type(Login login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void launcherShowsNumberFieldAndSendButton() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.num_input).getVisibility());
        assertEquals("Send OTP", text(login, R.id.send_otp_btn));
    }

    @Test
    public void storedTokenGoesStraightToDashboard() {
        // A token stored before the activity is built makes Login hand over to the dashboard at
        // once.
        ShareprefManager.setExamData("TOKEN", "an-earlier-token", app());
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(Main_Screen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void numberStepRefusesBadNumbersThenAsksForOtpAndCanBeReset() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // With an empty number Login refuses locally and makes no request.
        send(login);
        assertEquals("Fill Phone Number", ShadowToast.getTextOfLatestToast());
        // Ten characters, but one is a space, so only nine digits; Login refuses it as invalid.
        type(login, R.id.num_input, "98765 4321");
        send(login);
        assertEquals("Invalid Registered Number", ShadowToast.getTextOfLatestToast());

        type(login, R.id.num_input, ACTIVE);
        send(login);
        // The OTP step appears only after the backend answers, so the test waits for it.
        await(() -> login.findViewById(R.id.otpview).getVisibility() == View.VISIBLE);
        assertEquals("Verify OTP & Login", text(login, R.id.send_otp_btn));
        // The number is locked while an OTP is awaited, so the code is checked against the number
        // it was sent to.
        assertFalse(login.findViewById(R.id.num_input).isEnabled());

        // Resetting returns to the first step with an empty, editable number field.
        login.findViewById(R.id.resetnumber).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.otpview).getVisibility());
        assertEquals("Send OTP", text(login, R.id.send_otp_btn));
        assertEquals("", text(login, R.id.num_input));
        assertTrue(login.findViewById(R.id.num_input).isEnabled());
    }

    @Test
    public void otpStepRefusesBadOtpsAndSignsInWithTheSentOne() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.num_input, ACTIVE);
        send(login);
        await(() -> login.findViewById(R.id.otpview).getVisibility() == View.VISIBLE);
        // An empty OTP is refused before anything is sent.
        send(login);
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        type(login, R.id.num_input2, "12");
        send(login);
        assertEquals("Please Enter Valid 4 Digit OTP", ShadowToast.getTextOfLatestToast());

        String otp = backend.otps.get(ACTIVE);
        // Picks a code sure to differ from the one sent: "1111" if the sent code is "0000",
        // otherwise "0000".
        type(login, R.id.num_input2, otp.equals("0000") ? "1111" : "0000");
        send(login);
        // The wrong code is rejected by the server, so the toast comes only after its answer.
        await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.num_input2, otp);
        send(login);
        await(login::isFinishing);
        // TOKEN comes from the server's answer. ACCOUNTSTATUS and ACCOUNT come from fields the
        // backend copies out of the user's entry in its data.
        assertFalse(ShareprefManager.getExamData("TOKEN", login).isEmpty());
        assertEquals(ACTIVE, ShareprefManager.getExamData("USERNAME", login));
        assertEquals("Active", ShareprefManager.getExamData("ACCOUNTSTATUS", login));
        assertEquals("30011223344", ShareprefManager.getExamData("ACCOUNT", login));
        assertEquals(Main_Screen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactCardsOpenTheLinksFromTheServer() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Waits until the card has a click listener, which happens only after Login has handled
        // the contact links from the server.
        await(() -> login.findViewById(R.id.telegram).hasOnClickListeners());
        assertEquals("https://t.me/ashiqwerk_demo", click(login, R.id.telegram).getDataString());
        assertEquals("https://api.whatsapp.com/send?phone=919800000001&text=Hii", click(login, R.id.whastapps).getDataString());
    }

    @Test
    public void backAsksBeforeLeavingLoginAndDashboard() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.onBackPressed();
        assertFalse(login.isFinishing());
        // Login's dialog is an android.app.AlertDialog, so ShadowAlertDialog finds it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(login::isFinishing);

        Main_Screen main = dashboard(ACTIVE);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(main::isFinishing);
    }
}
