/*
 * Carries a date range as two strings.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryChangeEventLoading {
    public HistoryChangeEventLoading(String dateFisrt, String dateSecond) {
        this.firstDate = dateFisrt;
        // A null dateSecond makes secondDate equal to firstDate, so the range is a single date.
        if(dateSecond != null){
            this.secondDate = dateSecond;
        }else{
            this.secondDate = dateFisrt;
        }
    }

    public String firstDate;

    public String secondDate;
}
