package com.ralrivo.myvinaphone.activities.utils.enums;

/**
 * How a fragment enters when MainActivity adds or replaces it.
 */
public enum AnimationType {
    NONE,
    Horizontal,
    Vertical
}
