package com.ralrivo.myvinaphone;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a screen shows (its visible texts, buttons and fields), finding views by their text, and whether a view
 * has room on screen, and pressing a control as a user does. */
public final class Screens {
    private Screens() {
    }

    /** One line per visible text, button or field of the activity's window, in layout order. */
    public static List<String> describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        describe(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void describe(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            lines.add("field: " + field.getText() + (field.getHint() != null ? " (" + field.getHint() + ")" : ""));
        } else if (view instanceof Button) {
            lines.add("button: " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }

    /** The visible view under this one whose text is exactly the given text, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is shown with room to be seen: visible up its tree, a height, and a part of it inside the window. */
    public static boolean hasRoom(View view) {
        return view != null && view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** Whether the value stands in sight on the label's line, to its right. */
    public static boolean beside(View label, View value) {
        int[] labelAt = new int[2], valueAt = new int[2];
        label.getLocationInWindow(labelAt);
        value.getLocationInWindow(valueAt);
        return hasRoom(label) && hasRoom(value) && valueAt[0] >= labelAt[0] + label.getWidth()
                && valueAt[1] < labelAt[1] + label.getHeight() && labelAt[1] < valueAt[1] + value.getHeight();
    }

    /** Types into the field marked by this hint, as a user does: the visible field showing it, scrolled to, with room on screen. */
    public static EditText type(View root, String hint, String text) {
        EditText field = fieldMarked(root, hint);
        if (field != null) {
            reveal(field);
        }
        if (!hasRoom(field)) {
            throw new AssertionError("no field marked \"" + hint + "\" with room under " + root);
        }
        field.setText(text);
        return field;
    }

    private static EditText fieldMarked(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText && ((EditText) view).getHint() != null && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = fieldMarked(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the view's scrolling parents until it shows, as a user's swipe does; returns it. */
    public static View reveal(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** Whether each view stands below the one before it on screen. */
    public static boolean inOrder(View... views) {
        int[] at = new int[2];
        int bottom = Integer.MIN_VALUE;
        for (View view : views) {
            view.getLocationInWindow(at);
            if (at[1] < bottom) {
                return false;
            }
            bottom = at[1] + view.getHeight();
        }
        return true;
    }

    /** Swipes up (a finger's step, at most 150 px) the first scroll view or list under root that can go further down, until
     * a view showing exactly this text has room on screen: that view, or null once nothing moves. */
    public static View swipeTo(View root, String text) {
        return swipeTo(root, () -> findText(root, text));
    }

    /** Swipes as {@link #swipeTo(View, String)} does until this view has room on screen: the view, or null. */
    public static View swipeTo(View root, View view) {
        return swipeTo(root, () -> view);
    }

    private static View swipeTo(View root, java.util.function.Supplier<View> view) {
        for (int i = 0; i < 500 && !hasRoom(view.get()) && swipeUp(root); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        return hasRoom(view.get()) ? view.get() : null;
    }

    private static boolean swipeUp(View view) {
        if (view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                || view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.AbsListView) {
            if (view.canScrollVertically(1)) {
                int step = Math.max(1, Math.min(150, view.getHeight() / 2));
                if (view instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) view).scrollListBy(step);
                } else {
                    view.scrollBy(0, step);
                }
                return true;
            } else if (view.canScrollVertically(-1)) {
                return false;
            }
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount();
                i++) {
            if (swipeUp(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Presses a control as a user does: first it has room on screen and shows its word (a text inside it with room). */
    public static void press(View control, String word) {
        View label = findText(control, word);
        if (word.isEmpty() || !hasRoom(control) || label == null || !hasRoom(label)) {
            throw new AssertionError("no \"" + word + "\" with room on " + control);
        }
        control.performClick();
    }

    /** Presses a list's row or a grid's cell as a finger does: the row has room on screen, and a tap on it goes to the list. */
    public static void press(AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (!hasRoom(row)) {
            throw new AssertionError("no room on row " + position + " of " + list);
        }
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the list clicks it after its pressed state
    }

    /** Presses an icon as a user does: it has room on screen (its picture shows). */
    public static void press(View icon) {
        if (!hasRoom(icon)) {
            throw new AssertionError("no room on " + icon);
        }
        icon.performClick();
    }
}
