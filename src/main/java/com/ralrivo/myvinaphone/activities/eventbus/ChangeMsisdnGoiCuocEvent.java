/*
 * Has no fields or methods, so an instance signals only through its type.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class ChangeMsisdnGoiCuocEvent {
}
