/*
 * Lists the number and payment details read from storage under fixed upper-case keys. Each key
 * must match the one its writer used exactly, or the line shows blank.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * The account details that Login stored.
 */
public class profiles extends InfoScreen {

    @Override
    String title() {
        return "Profile";
    }

    @Override
    String body() {
        return "Number: " + stored("USERNAME")
                + "\nGPay: " + stored("GPAY")
                + "\nPhonePe: " + stored("PHONEPE")
                + "\nPaytm: " + stored("PAYTM")
                + "\nBank: " + stored("BANKNAME")
                + "\nIFSC: " + stored("IFSC")
                + "\nAccount: " + stored("ACCOUNT");
    }
}
