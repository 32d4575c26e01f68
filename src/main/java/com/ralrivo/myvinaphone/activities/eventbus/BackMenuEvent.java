/*
 * Has no fields, so only the type of an instance carries meaning.
 */
package com.ralrivo.myvinaphone.activities.eventbus;

public class BackMenuEvent {

    public BackMenuEvent() {
    }
}
