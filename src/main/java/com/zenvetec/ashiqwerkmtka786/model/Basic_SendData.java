/*
 * Gson writes these four private fields as the JSON body under their own names, so renaming a
 * field changes what the server receives; there are no getters.
 */
package com.zenvetec.ashiqwerkmtka786.model;

/**
 * Request of a signed-in user; type tells the server which records or screen it is for.
 */
public class Basic_SendData {
    private String username;
    private String token;
    private String subdomain;
    private String type;

    public Basic_SendData(String username, String token, String subdomain, String type) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.type = type;
    }
}
