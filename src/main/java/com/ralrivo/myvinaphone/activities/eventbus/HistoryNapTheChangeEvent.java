/*
 * Carries a single int, previousMonth, in a public field set by the constructor.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryNapTheChangeEvent {
    public int previousMonth;

    public HistoryNapTheChangeEvent(int previousMonth) {
        this.previousMonth = previousMonth;
    }
}
