// Stand-in for PopTabView (com.github.ccj659:PopTabView), which no registry here serves.
package com.ccj.poptabview.listener;

/**
 * Told when the choice of a tab changes: the tab's index, the tab's name, the result ids made by
 * the ResultLoader (null when nothing is chosen) and the chosen names (null when nothing is chosen).
 */
public interface OnPopTabSetListener<T> {
    void onPopTabSet(int index, String lable, T params, String value);
}
