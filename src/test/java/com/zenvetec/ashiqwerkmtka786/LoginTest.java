package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void launcherShowsNumberFieldAndSendButton() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText number = login.findViewById(R.id.num_input);
        TextView send = login.findViewById(R.id.send_otp_btn);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("Send OTP", send.getText().toString());
    }
}
