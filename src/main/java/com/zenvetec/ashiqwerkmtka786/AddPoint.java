package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * The deposit limits and the UPI ids to pay to, as the dashboard stored them.
 */
public class AddPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        TextView body = findViewById(R.id.body);
        title.setText("Add Points");
        body.setText("Deposit: " + ShareprefManager.getExamData("MD", this) + " - " + ShareprefManager.getExamData("MDA", this) + " रुपये"
                + "\nUPI: " + ShareprefManager.getExamData("upi", this) + "\nUPI: " + ShareprefManager.getExamData("upi1", this)
                + "\nUPI: " + ShareprefManager.getExamData("upi2", this) + "\nUPI: " + ShareprefManager.getExamData("upi3", this));
    }
}
