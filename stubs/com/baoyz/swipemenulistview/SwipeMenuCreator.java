// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview:library), which no registry here serves.
package com.baoyz.swipemenulistview;

/** Fills the swipe menu of a row (once per row view, with the row's view type set on the menu). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
