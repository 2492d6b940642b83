package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * The account details that Login stored.
 */
public class profiles extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        TextView body = findViewById(R.id.body);
        title.setText("Profile");
        body.setText("Number: " + ShareprefManager.getExamData("USERNAME", this)
                + "\nGPay: " + ShareprefManager.getExamData("GPAY", this)
                + "\nPhonePe: " + ShareprefManager.getExamData("PHONEPE", this)
                + "\nPaytm: " + ShareprefManager.getExamData("PAYTM", this)
                + "\nBank: " + ShareprefManager.getExamData("BANKNAME", this)
                + "\nIFSC: " + ShareprefManager.getExamData("IFSC", this)
                + "\nAccount: " + ShareprefManager.getExamData("ACCOUNT", this));
    }
}
