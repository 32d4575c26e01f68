/*
 * Two shared constant keys, one naming an input value and one a result.
 */
package com.ralrivo.myvinaphone.activities.models;

public class Extra {
    public static final String RESULT_EXTRA = "econtract_result";
    public static final String INPUT_EXTRA = "econtract_extra";
}
