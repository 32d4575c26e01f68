/*
 * Wraps the R.layout.layout_calendar tree: a LinearLayout root holding a CalendarView from the
 * cosmocalendar library, a CardView, a TextView and a nested LinearLayout, each exposed as a final
 * field. The inflate overloads create the tree and hand it to bind. bind looks up the four ids in
 * order and either builds the holder or throws for the first one absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.ralrivo.myvinaphone.R;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CardView cardCalendar;

  @NonNull
  public final TextView ivAddDate;

  @NonNull
  public final LinearLayout lnPhoneNumber;

  private LayoutCalendarBinding(LinearLayout rootView, CalendarView calendarView,
      CardView cardCalendar, TextView ivAddDate, LinearLayout lnPhoneNumber) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cardCalendar = cardCalendar;
    this.ivAddDate = ivAddDate;
    this.lnPhoneNumber = lnPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, comes back; parent only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // The first view that cannot be found stops the lookup and is reported by its id.
    int id;
    missingId: {
      // findViewById is generic, so this assignment casts to CalendarView; a view under this id of
      // another type raises ClassCastException rather than the missing-view error.
      CalendarView calendarView = rootView.findViewById(R.id.calendarView);
      if (calendarView == null) {
        id = R.id.calendarView;
        break missingId;
      }

      CardView cardCalendar = rootView.findViewById(R.id.cardCalendar);
      if (cardCalendar == null) {
        id = R.id.cardCalendar;
        break missingId;
      }

      TextView ivAddDate = rootView.findViewById(R.id.ivAddDate);
      if (ivAddDate == null) {
        id = R.id.ivAddDate;
        break missingId;
      }

      LinearLayout lnPhoneNumber = rootView.findViewById(R.id.lnPhoneNumber);
      if (lnPhoneNumber == null) {
        id = R.id.lnPhoneNumber;
        break missingId;
      }

      return new LayoutCalendarBinding((LinearLayout) rootView, calendarView, cardCalendar, ivAddDate,
          lnPhoneNumber);
    }
    // Reached only through a break, so id holds the first missing view. For example, with
    // calendarView found but cardCalendar absent, the message carries the resource name of
    // R.id.cardCalendar.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
