/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvetec.ashiqwerkmtka786;

public class testingss {

        }
