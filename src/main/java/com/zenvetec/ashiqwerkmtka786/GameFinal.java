/*
 * Builds the info screen for one market: both names as the title, its open, close and max times
 * from extras, and the bid range from stored keys MB and MAB; a missing extra prints as null.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * A market's names and times as its caller hands them on, with the stored bid limits.
 */
public class GameFinal extends InfoScreen {

    @Override
    String title() {
        return getIntent().getStringExtra("gamename") + "\n" + getIntent().getStringExtra("gamenamehindi");
    }

    @Override
    String body() {
        return "Open: " + getIntent().getStringExtra("opentime")
                + "\nClose: " + getIntent().getStringExtra("closetime")
                + "\nMax: " + getIntent().getStringExtra("maxtime")
                + "\nBid: " + stored("MB") + " - " + stored("MAB") + " रुपये";
    }
}
