/*
 * Carries a single int, previousMonth, set by the constructor.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryChangeEvent {
    public int previousMonth;

    public HistoryChangeEvent(int previousMonth) {
        this.previousMonth = previousMonth;
    }
}
