/*
 * Holds a boxed tab position. The initial 0 is always replaced by the constructor's argument,
 * which may also be null.
 */
package com.ralrivo.myvinaphone.activities.models;

public class ChangeTabModel {

    private Integer itemPos = 0;

    public ChangeTabModel(Integer itemPos) {
        this.itemPos = itemPos;
    }

    public Integer getItemPos() {
        return itemPos;
    }

    public void setItemPos(Integer itemPos) {
        this.itemPos = itemPos;
    }

}
