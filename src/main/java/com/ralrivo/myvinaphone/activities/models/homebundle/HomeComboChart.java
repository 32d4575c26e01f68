/*
 * Carries one chart entry of four strings (a title, a total, a remaining amount and a unit), set
 * only by the constructor and exposed only through getters.
 */
package com.ralrivo.myvinaphone.activities.models.homebundle;

public class HomeComboChart {
    private String title;
    /**
     * Total and remain are kept as text, so any arithmetic on them needs parsing first.
     */
    private String total;
    private String remain;
    private String unit;

    public HomeComboChart(String title, String total, String remain, String unit) {
        this.title = title;
        this.total = total;
        this.remain = remain;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getRemain() {
        return remain;
    }

    public String getUnit() {
        return unit;
    }
}
