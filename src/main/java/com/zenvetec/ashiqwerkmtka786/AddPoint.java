/*
 * Fills the info screen with the deposit range from keys MD and MDA and four UPI ids; an unset key
 * leaves a blank after its label.
 */
package com.zenvetec.ashiqwerkmtka786;

/**
 * The deposit limits and the UPI ids to pay to, as the dashboard stored them.
 */
public class AddPoint extends InfoScreen {

    @Override
    String title() {
        return "Add Points";
    }

    @Override
    String body() {
        return "Deposit: " + stored("MD") + " - " + stored("MDA") + " रुपये"
                + "\nUPI: " + stored("upi") + "\nUPI: " + stored("upi1")
                + "\nUPI: " + stored("upi2") + "\nUPI: " + stored("upi3");
    }
}
