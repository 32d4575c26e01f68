/*
 * Binds the row_personal_data_service layout, a LinearLayout root with six text views found by id.
 * inflate creates the tree and passes it to bind, which constructs the binding only after all six
 * lookups return a view. Callers can therefore set text on any field without a null check.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowPersonalDataServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bandwidthData;

  @NonNull
  public final TextView bandwidthPeriod;

  @NonNull
  public final TextView dataPeriod;

  @NonNull
  public final TextView subscriberPaidType;

  @NonNull
  public final TextView txtDataMoney;

  @NonNull
  public final TextView txtDataName;

  /**
   * Reached only from bind, once all six text views have been found.
   */
  private RowPersonalDataServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bandwidthData, @NonNull TextView bandwidthPeriod,
      @NonNull TextView dataPeriod, @NonNull TextView subscriberPaidType,
      @NonNull TextView txtDataMoney, @NonNull TextView txtDataName) {
    this.rootView = rootView;
    this.bandwidthData = bandwidthData;
    this.bandwidthPeriod = bandwidthPeriod;
    this.dataPeriod = dataPeriod;
    this.subscriberPaidType = subscriberPaidType;
    this.txtDataMoney = txtDataMoney;
    this.txtDataName = txtDataName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPersonalDataServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonalDataServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_personal_data_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonalDataServiceBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break the message names the first absent view.
    // If data_period is missing, bandwidth_data and bandwidth_period are found and the exception
    // names com.ralrivo.myvinaphone:id/data_period.
    missingId: {
      id = R.id.bandwidth_data;
      TextView bandwidthData = (TextView) rootView.findViewById(id);
      if (bandwidthData == null) {
        break missingId;
      }

      id = R.id.bandwidth_period;
      TextView bandwidthPeriod = (TextView) rootView.findViewById(id);
      if (bandwidthPeriod == null) {
        break missingId;
      }

      id = R.id.data_period;
      TextView dataPeriod = (TextView) rootView.findViewById(id);
      if (dataPeriod == null) {
        break missingId;
      }

      id = R.id.subscriber_paid_type;
      TextView subscriberPaidType = (TextView) rootView.findViewById(id);
      if (subscriberPaidType == null) {
        break missingId;
      }

      id = R.id.txt_data_money;
      TextView txtDataMoney = (TextView) rootView.findViewById(id);
      if (txtDataMoney == null) {
        break missingId;
      }

      id = R.id.txt_data_name;
      TextView txtDataName = (TextView) rootView.findViewById(id);
      if (txtDataName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new RowPersonalDataServiceBinding((LinearLayout) rootView, bandwidthData,
          bandwidthPeriod, dataPeriod, subscriberPaidType, txtDataMoney, txtDataName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
