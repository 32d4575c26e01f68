/*
 * Holds no data, so an instance conveys meaning only through its type.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class UpdateHomeCombo {
}
