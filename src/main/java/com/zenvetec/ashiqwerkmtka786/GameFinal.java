package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * A market's names and times as its caller hands them on, with the stored bid limits.
 */
public class GameFinal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        TextView body = findViewById(R.id.body);
        title.setText(getIntent().getStringExtra("gamename") + "\n" + getIntent().getStringExtra("gamenamehindi"));
        body.setText("Open: " + getIntent().getStringExtra("opentime")
                + "\nClose: " + getIntent().getStringExtra("closetime")
                + "\nMax: " + getIntent().getStringExtra("maxtime")
                + "\nBid: " + ShareprefManager.getExamData("MB", this) + " - " + ShareprefManager.getExamData("MAB", this) + " रुपये");
    }
}
