package com.zenvetec.ashiqwerkmtka786;

/**
 * The game rates: the help screen, which shows the rates and limits from the stored values.
 */
public class GameRates extends help {
}
