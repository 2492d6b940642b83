/*
 * Shows the text stored under howtoplay beneath a fixed title; nothing else is read.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * How to play, as the dashboard stored it.
 */
public class HowPlay extends InfoScreen {

    @Override
    String title() {
        return "How To Play";
    }

    @Override
    String body() {
        return stored("howtoplay");
    }
}
