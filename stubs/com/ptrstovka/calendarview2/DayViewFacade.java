// Stand-in for calendarview2 (com.github.ptrstovka:calendarview2, a material-calendarview fork), which no registry here serves.
package com.ptrstovka.calendarview2;

import android.graphics.drawable.Drawable;

/** What a decorator may change on a day: here, the drawable shown behind a selected day. */
public class DayViewFacade {
    private Drawable selectionDrawable;

    public void setSelectionDrawable(Drawable drawable) { selectionDrawable = drawable; }
    public Drawable getSelectionDrawable() { return selectionDrawable; }
}
