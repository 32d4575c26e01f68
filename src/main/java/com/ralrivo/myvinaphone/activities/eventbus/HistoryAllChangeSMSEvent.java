/*
 * Mirrors HistoryAllChangeEvent's price, title and number fields; the constructor takes them in
 * the order price, title, number.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryAllChangeSMSEvent {
    public float price;
    public int number;
    public String title;


    public HistoryAllChangeSMSEvent(float price, String title, int number) {
        this.price = price;
        this.number = number;
        this.title = title;
    }
}
