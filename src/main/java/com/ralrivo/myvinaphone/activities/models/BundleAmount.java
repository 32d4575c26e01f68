/*
 * Holds one balance record: a code, a name, a unit string, and total and remaining amounts as
 * floats. It carries no Gson annotations and does not extend BaseModel.
 */
package com.ralrivo.myvinaphone.activities.models;

public class BundleAmount {
    private String BALANCE_CODE;
    private String BALANCE_NAME;
    private String UNIT_VALUE;
    /**
     * Both amounts default to 0 until set; they are plain floats, so fractional values are kept.
     */
    private float TOTAL;
    private float REMAIN;

    public String getBALANCE_CODE() {
        return BALANCE_CODE;
    }

    public void setBALANCE_CODE(String BALANCE_CODE) {
        this.BALANCE_CODE = BALANCE_CODE;
    }

    public String getBALANCE_NAME() {
        return BALANCE_NAME;
    }

    public void setBALANCE_NAME(String BALANCE_NAME) {
        this.BALANCE_NAME = BALANCE_NAME;
    }

    public String getUNIT_VALUE() {
        return UNIT_VALUE;
    }

    public void setUNIT_VALUE(String UNIT_VALUE) {
        this.UNIT_VALUE = UNIT_VALUE;
    }

    public float getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(float TOTAL) {
        this.TOTAL = TOTAL;
    }

    public float getREMAIN() {
        return REMAIN;
    }

    public void setREMAIN(float REMAIN) {
        this.REMAIN = REMAIN;
    }
}
