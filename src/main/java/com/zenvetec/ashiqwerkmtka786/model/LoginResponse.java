/*
 * Gson fills each field from its JSON key and leaves a missing one null, or status false, so code
 * reading the first step's answer must expect nulls here. gpay, phonepay, paytm, bankname, ifsc
 * and accountno carry the details that the profile screen later shows under its own keys.
 */
package com.zenvetec.ashiqwerkmtka786.model;

/**
 * Answer to either login step; the token and account values come with a verified OTP.
 */
public class LoginResponse {
    private boolean status;
    private String message;
    private String token;
    private String account;
    private String gpay;
    private String phonepay;
    private String paytm;
    private String bankname;
    private String ifsc;
    private String accountno;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAccountno() {
        return accountno;
    }
}
