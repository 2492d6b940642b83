/*
 * Shows the stored balance, the withdrawal range from MW and MAW and the hours from WOPEN and
 * WCLOSE, each as text straight from storage.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * The balance and the withdrawal limits and hours, as the dashboard stored them.
 */
public class WithdrawPoint extends InfoScreen {

    @Override
    String title() {
        return "Withdraw Points";
    }

    @Override
    String body() {
        return "Balance: ₹ " + stored("wallet")
                + "\nWithdrawal: " + stored("MW") + " - " + stored("MAW") + " रुपये"
                + "\nTime: " + stored("WOPEN") + " - " + stored("WCLOSE");
    }
}
