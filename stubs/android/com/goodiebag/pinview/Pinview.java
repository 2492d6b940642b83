package com.goodiebag.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the Pinview library's view, which no registry serves. Login only looks it up,
 * so it is a plain layout.
 */
public class Pinview extends LinearLayout {

    /**
     * Unlike the library's Pinview, which fills itself with one input box per digit, this
     * constructor adds no child views.
     */
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
