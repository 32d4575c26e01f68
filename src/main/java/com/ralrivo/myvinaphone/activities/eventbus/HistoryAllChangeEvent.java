/*
 * Carries a float price, a title and an int number in public fields set by its constructor.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class HistoryAllChangeEvent {
    public float price;
    public String title;
    public int number;

    public HistoryAllChangeEvent(float price, String title, int number) {
        this.price = price;
        this.number = number;
        this.title = title;
    }
}
