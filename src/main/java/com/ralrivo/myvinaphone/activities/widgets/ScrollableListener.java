package com.ralrivo.myvinaphone.activities.widgets;

/**
 * A page of MainActivity's pager whose scrolling content the activity tracks; pages register
 * through ScrollableFragmentListener under their position.
 */
public interface ScrollableListener {
}
