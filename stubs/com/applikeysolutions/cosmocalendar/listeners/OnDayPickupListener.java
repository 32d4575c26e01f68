// Stand-in for CosmoCalendar (com.github.applikeysolutions:cosmocalendar, the fork this app uses), which no registry here serves.
package com.applikeysolutions.cosmocalendar.listeners;

import androidx.core.util.Pair;

import com.applikeysolutions.cosmocalendar.model.Day;

/** Told the picked days: first and last of a range (the same day twice in single selection). */
public interface OnDayPickupListener {
    void onPickupDate(Pair<Day, Day> dayPair);
}
