/*
 * Gson writes all five fields as the body, and by its default drops fields left null from the JSON
 * rather than sending them as null.
 */
package com.zenvetec.ashiqwerkmtka786.model;

/**
 * Request of the contact call; the app fills in only the subdomain.
 */
public class TransferSendData {
    private String number;
    private String name;
    private String subdomain;
    private String token;
    private String type;

    public TransferSendData(String number, String name, String subdomain, String token, String type) {
        this.number = number;
        this.name = name;
        this.subdomain = subdomain;
        this.token = token;
        this.type = type;
    }
}
