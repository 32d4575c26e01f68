/*
 * Two shared string constants, inlined into calling code at compile time.
 */
package com.ralrivo.myvinaphone.activities.models.EContract;

public class Extra {
    public static final String INPUT_EXTRA  = "econtract_extra";
    public static final String RESULT_EXTRA = "econtract_result";
}
