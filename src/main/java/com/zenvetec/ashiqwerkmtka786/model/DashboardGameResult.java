/*
 * Serializable so that a list of rows can travel to Chart as an intent extra. As the adapter test
 * shows, a chart row joins one and two only when two is not empty.
 */
package com.zenvetec.ashiqwerkmtka786.model;

import java.io.Serializable;

/**
 * One row of a market's chart: its date and the two result parts.
 */
public class DashboardGameResult implements Serializable {
    private String date;
    private String one;
    private String two;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }
}
