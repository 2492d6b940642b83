/*
 * Gson writes these four fields as the JSON body under their own names, and by its default leaves
 * a null field out rather than sending it; there are no getters.
 */
package com.zenvetec.ashiqwerkmtka786.model;

/**
 * Login request: an empty otp asks for an OTP, a filled one verifies it.
 */
public class Login_SendData {
    private String number;
    private String otp;
    private String subdomain;
    private String token;

    public Login_SendData(String number, String otp, String subdomain, String token) {
        this.number = number;
        this.otp = otp;
        this.subdomain = subdomain;
        this.token = token;
    }
}
