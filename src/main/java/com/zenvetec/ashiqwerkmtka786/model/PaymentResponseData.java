/*
 * Serializable so that lists of it can be passed to TransferPoint as an intent extra; Gson fills
 * it both for the dashboard's notifications and for history records. Wallet rows read mode to
 * choose the amount's sign, and amount is shown as sent.
 */
package com.zenvetec.ashiqwerkmtka786.model;

import java.io.Serializable;

/**
 * A notification or a wallet record.
 */
public class PaymentResponseData implements Serializable {
    private String remark;
    private String date;
    private String time;
    private String topic;
    private String mode;
    private String status;
    private String amount;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTopic() {
        return topic;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }
}
