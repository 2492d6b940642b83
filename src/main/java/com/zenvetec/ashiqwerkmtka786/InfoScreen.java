/*
 * Lays out the shared screen and calls title() and body() once, in onCreate, so subclasses may
 * read their intent and storage there. Values that change later appear only when the screen is
 * created again.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * A screen of a title and a text, which each subclass makes from its extras and stored values.
 */
public abstract class InfoScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        TextView body = findViewById(R.id.body);
        title.setText(title());
        body.setText(body());
    }

    abstract String title();

    abstract String body();

    /**
     * Shorthand for subclasses to read a shared value through this activity's context.
     */
    String stored(String key) {
        return ShareprefManager.getExamData(key, this);
    }
}
