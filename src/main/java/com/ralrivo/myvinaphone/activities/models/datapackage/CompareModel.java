/*
 * Plain holder for a title with a left and a right value, built and changed in code and not bound
 * to any JSON keys.
 */
package com.ralrivo.myvinaphone.activities.models.datapackage;

public class CompareModel {
    private String title;
    private String leftItem;
    private String rightItem;

    /**
     * Leaves leftItem and rightItem null, so any code reading them must allow for null until the
     * setters fill them.
     */
    public CompareModel(String title) {
        this.title = title;
    }

    /**
     * Stores all three strings as given, with no null or empty checks.
     */
    public CompareModel(String title, String leftItem, String rightItem) {
        this.title = title;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftItem() {
        return leftItem;
    }

    public String getRightItem() {
        return rightItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftItem(String leftItem) {
        this.leftItem = leftItem;
    }

    public void setRightItem(String rightItem) {
        this.rightItem = rightItem;
    }
}
