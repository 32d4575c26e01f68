/*
 * Shows a range-selecting calendar and returns the chosen dates over EventBus. Each pick in
 * onPickupDate stores the pair in firstDate and secondDate and writes it into the toolbar title.
 * The add-date button checks that both dates are set, then posts CalendarChangeEvent when the
 * "FROM" argument is empty or CalendarNapTheChangeEvent otherwise. After posting, it pops the back
 * stack.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applikeysolutions.cosmocalendar.listeners.OnDayFromToVisible;
import com.applikeysolutions.cosmocalendar.listeners.OnDayPickupListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.utils.CalendarUtils;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.google.android.gms.analytics.Tracker;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CalendarChangeEvent;
import com.ralrivo.myvinaphone.activities.eventbus.CalendarNapTheChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class CalendarFragment extends BaseFragment implements OnDayPickupListener, OnDayFromToVisible {
  @BindView(R.id.tvTitleToolbar) TextView mTvTitleToolbar;
  @BindView(R.id.ivBack) ImageView mIvBack;
  @BindView(R.id.calendarView) CalendarView mCalendarView;
  @BindView(R.id.ivAddDate) TextView mTvAddDate;

  Tracker mTracker;
  /**
   * Empty until a range is picked; onValidateSubmit treats an empty value as a missing date.
   */
  public String firstDate = "";
  public String secondDate = "";
  /**
   * An empty value selects CalendarChangeEvent, and any other value selects
   * CalendarNapTheChangeEvent.
   */
  private String fromPosition = "";

  @Override
  protected void onSetupCreateView() {
    super.onSetupCreateView();
    initCalendarView();
    mCalendarView.setPickupListener(this);
    mCalendarView.setShowHideTextView(this);
  }

  /**
   * Only "navId" goes into the bundle and "FROM" is never set. A fragment made here therefore gets
   * fromPosition "" and posts CalendarChangeEvent.
   */
  public static CalendarFragment newInstance(int keyId) {
    CalendarFragment fragment = new CalendarFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("navId", keyId);
    fragment.setArguments(bundle);
    return fragment;
  }


  public void initCalendarView() {
    // Sets the middle-of-range fill and the start and end fills separately; start and end use the
    // same colour.
    mCalendarView.setSelectedDayBackgroundColor(getResources().getColor(R.color.selected_date));
    mCalendarView.setSelectedDayBackgroundStartColor(getResources().getColor(R.color.date_picked));
    mCalendarView.setSelectedDayBackgroundEndColor(getResources().getColor(R.color.date_picked));
    mCalendarView.setSelectedDayTextColor(getResources().getColor(R.color.colorPrimary));
    mCalendarView.setCalendarOrientation(RecyclerView.VERTICAL);
    // 2: range selection
    mCalendarView.setSelectionType(2);
  }

  @Override
  protected void onInitData() {
    // Assumes the fragment has an arguments bundle; a missing "FROM" key falls back to "".
    fromPosition = getArguments().getString("FROM", "");
  }

  @OnClick(R.id.ivBack)
  void onClickBack() {
    getActivity().getSupportFragmentManager().popBackStack();
  }

  @OnClick(R.id.ivAddDate)
  void onClickSubmit() {
    if (onValidateSubmit()) {
      // Both branches post the same two dates and then leave the screen; only the event type
      // differs.
      if (fromPosition.equals("")) {
        EventBus.getDefault().post(new CalendarChangeEvent(firstDate,secondDate));
        getActivity().getSupportFragmentManager().popBackStack();
      } else {
        EventBus.getDefault().post(new CalendarNapTheChangeEvent(firstDate,secondDate));
        getActivity().getSupportFragmentManager().popBackStack();
      }
    }
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_calendar;
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public void onPickupDate(Pair<Day, Day> dayPair) {
    // The title uses the getDateForMainApp form for display, while the stored fields hold the
    // getYearForData form that is later posted.
    mTvTitleToolbar.setText(String.format(getMainActivity().getString(R.string.tv_date_format), CalendarUtils.getDateForMainApp(dayPair.first), CalendarUtils.getDateForMainApp(dayPair.second)));
    firstDate = CalendarUtils.getYearForData(dayPair.first);
    secondDate = CalendarUtils.getYearForData(dayPair.second);
  }

  @Override
  public void onShowHideTextView(boolean isVisible) {

  }

  /**
   * Builds one message line for each missing date and shows it as a long toast. For example, with
   * neither date picked, the toast has two lines joined by "\n" and the method returns false.
   */
  public boolean onValidateSubmit() {
    String errorMessage = "";
    if (firstDate.equals("") || firstDate == null) {
      if (!TextUtils.isEmpty(errorMessage)) {
        errorMessage += "\n" + getString(R.string.tv_chon_ngay_bat_dau);
      } else {
        errorMessage += getString(R.string.tv_chon_ngay_bat_dau);
      }
    }
    // If the start date was also missing, this line is appended after a newline.
    if (secondDate.equals("") || secondDate == null) {
      if (!TextUtils.isEmpty(errorMessage)) {
        errorMessage += "\n" + getString(R.string.tv_chon_ngay_ket_thuc);
      } else {
        errorMessage += getString(R.string.tv_chon_ngay_ket_thuc);
      }
    }

    // Submission goes ahead only when no line was added.
    if (!TextUtils.isEmpty(errorMessage)) {
      Toast.makeText(getMainActivity(), errorMessage, Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }
}
