/*
 * Listener told the position of the newly selected service tab.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface OnTabServiceDiDongChangedListener {
    void onTabServiceChangedListener(int position);
}
