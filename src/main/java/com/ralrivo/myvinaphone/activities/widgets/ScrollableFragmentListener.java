package com.ralrivo.myvinaphone.activities.widgets;

/**
 * Implemented by the activity hosting pager pages: pages call it when they attach and detach.
 */
public interface ScrollableFragmentListener {
    void onFragmentAttached(ScrollableListener listener, int position);

    void onFragmentDetached(ScrollableListener listener, int position);
}
