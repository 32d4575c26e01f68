package com.ralrivo.myvinaphone.activities.listeners;

import android.view.View;

/**
 * Click listener that carries a value from the caller: the text typed in a dialog (setMyText,
 * set just before onClick) or the adapter position of the clicked row (setPostion).
 */
public abstract class MyOnClickListener implements View.OnClickListener {
    private String myText;
    private int postion;

    public String getMyText() {
        return myText;
    }

    public void setMyText(String myText) {
        this.myText = myText;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
