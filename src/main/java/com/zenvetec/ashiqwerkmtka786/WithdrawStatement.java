/*
 * History with a fixed title and kind withdraw; the request and list are unchanged.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * The user's withdrawal records.
 */
public class WithdrawStatement extends History {

    @Override
    String title() {
        return "Withdraw Statement";
    }

    @Override
    String kind() {
        return "withdraw";
    }
}
