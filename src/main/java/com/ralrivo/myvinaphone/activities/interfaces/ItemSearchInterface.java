/*
 * Lets search list entries report whether they are section headers and give an integer type.
 */
package com.ralrivo.myvinaphone.activities.interfaces;

public interface ItemSearchInterface {
    boolean isSection();

    int type();
}
