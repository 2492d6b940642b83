/*
 * Gson fills these fields from the dashboard JSON by name, so the underscored names must match the
 * server's keys. There are no setters, and any key absent from the answer leaves its field null.
 * The adapters read the getters, and the adapter test builds instances the same way from JSON
 * text.
 */
package com.zenvetec.ashiqwerkmtka786.model;

import java.util.List;

/**
 * A market: names, times, today's results and its chart.
 */
public class DashboardGame {
    private String game_name;
    private String game_name_hindi;
    private String open_time;
    private String close_time;
    private String max_time;
    private String time1;
    private String time2;
    private String result;
    private String result2;
    private String result_date;
    private String result_time;
    /**
     * Rows of this list are Serializable, so a market's chart can be handed to the Chart screen as
     * an intent extra.
     */
    private List<DashboardGameResult> chart;

    public String getGame_name() {
        return game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getResult() {
        return result;
    }

    public String getResult2() {
        return result2;
    }

    public String getResult_date() {
        return result_date;
    }

    public String getResult_time() {
        return result_time;
    }

    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
