/*
 * Carries a single int, previousMonth, like HistoryChangeEvent but as a separate type.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryChangeLoading {
    public int previousMonth;

    public HistoryChangeLoading(int previousMonth) {
        this.previousMonth = previousMonth;
    }
}
