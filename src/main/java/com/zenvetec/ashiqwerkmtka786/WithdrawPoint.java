package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * The balance and the withdrawal limits and hours, as the dashboard stored them.
 */
public class WithdrawPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        TextView body = findViewById(R.id.body);
        title.setText("Withdraw Points");
        body.setText("Balance: ₹ " + ShareprefManager.getExamData("wallet", this)
                + "\nWithdrawal: " + ShareprefManager.getExamData("MW", this) + " - " + ShareprefManager.getExamData("MAW", this) + " रुपये"
                + "\nTime: " + ShareprefManager.getExamData("WOPEN", this) + " - " + ShareprefManager.getExamData("WCLOSE", this));
    }
}
