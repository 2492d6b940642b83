/*
 * Gson fills it from the whatsapp call's answer; fields missing from the answer stay null, and
 * status stays false.
 */
package com.zenvetec.ashiqwerkmtka786.model;

/**
 * Contact details: message is the WhatsApp number, telegram a link.
 */
public class RegistrationResponse {
    private boolean status;
    private String message;
    private String telegram;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTelegram() {
        return telegram;
    }
}
