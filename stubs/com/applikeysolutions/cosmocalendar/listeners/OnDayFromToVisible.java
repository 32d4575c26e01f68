// Stand-in for CosmoCalendar (com.github.applikeysolutions:cosmocalendar, the fork this app uses), which no registry here serves.
package com.applikeysolutions.cosmocalendar.listeners;

/** Told whether the from/to text should show: true once a whole range is picked, false while only its start is. */
public interface OnDayFromToVisible {
    void onShowHideTextView(boolean isVisible);
}
