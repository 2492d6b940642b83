/*
 * Keeps History's request and list but asks for kind all and puts the balance stored under wallet
 * in the title.
 */
package com.zenvetec.ashiqwerkmtka786;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

/**
 * The stored balance and all of the user's records.
 */
public class Wallet extends History {

    @Override
    String title() {
        return "Wallet ₹ " + ShareprefManager.getExamData("wallet", this);
    }

    @Override
    String kind() {
        return "all";
    }
}
