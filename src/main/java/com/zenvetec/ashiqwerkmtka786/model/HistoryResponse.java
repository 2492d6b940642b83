/*
 * When status is false, message is the text History shows in a toast; data feeds the record list
 * only when status is true.
 */
package com.zenvetec.ashiqwerkmtka786.model;

import java.util.List;

/**
 * The user's records of the kind asked for.
 */
public class HistoryResponse {
    private boolean status;
    private String message;
    private List<PaymentResponseData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PaymentResponseData> getData() {
        return data;
    }
}
