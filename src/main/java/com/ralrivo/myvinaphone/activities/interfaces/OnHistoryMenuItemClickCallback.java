/*
 * Callback that reports which history menu item was clicked, as an int.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface OnHistoryMenuItemClickCallback {
    void onMenuItemClickListener(int item);
}
