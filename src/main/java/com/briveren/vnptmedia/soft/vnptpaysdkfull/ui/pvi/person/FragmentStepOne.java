/*
 * Handles the first step of the personal purchase flow: it collects a person count from 1 to 20, a
 * coverage package and a start date. On Next it asks the fee service for a quote on a background
 * thread. When the quote succeeds, it stores the count, money value, fees and start time on the
 * hosting PVIPersonalActivity and moves the pager to page 1. The text watcher validates the count
 * and alone decides whether Next is enabled. The package and date choices are checked only when
 * Next is clicked. onResume sets activityBuyPVI and mDialog, which GetFeeTask uses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.rey.material.app.DatePickerDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PVIService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentStepOne extends Fragment implements View.OnClickListener {
	TextView tvNumberError, tvPackageError;
	TextView tvTime, tvTimeError, tvService;
	TextView tvMoney;
	Button btnNext;
	EditText edtNumber;
	PVIPersonalActivity activityBuyPVI;
	DatePickerDialog datePickerDialog;
	private boolean isEdittextOk;
	private String moneyValue;
	private AwesomeProgressDialog mDialog;
	/**
	 * -1 means no start date has been chosen; updateTime only stores positive values.
	 */
	private long time = -1;
	/**
	 * -1 means no package has been chosen; the picker sets 1 or 2.
	 */
	private int packageMoney = -1;
	private String tokenRefresh = "";
	private SessionManager mSessionManager;
	/**
	 * Validates the count after each edit. Empty text or 0 shows the empty error, "21" shows the
	 * maximum error, and "5" hides the error. Every path ends in allowEnableNext.
	 */
	private TextWatcher mPhoneTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (TextUtils.isEmpty(editable.toString())) {
				tvNumberError.setVisibility(View.VISIBLE);
				tvNumberError.setText(R.string.number_persion_empty);
				isEdittextOk = false;
			} else {
				int p = Integer.valueOf(editable.toString());
				if (p > 20) {
					isEdittextOk = false;
					tvNumberError.setVisibility(View.VISIBLE);
					tvNumberError.setText(R.string.number_person_error_max);
				} else if (p > 0) {
					isEdittextOk = true;
					tvNumberError.setVisibility(View.GONE);
				} else {
					isEdittextOk = false;
					tvNumberError.setVisibility(View.VISIBLE);
					tvNumberError.setText(R.string.number_persion_empty);
				}
			}
			allowEnableNext();
		}
	};

	/**
	 * The button state depends only on the count being valid; a missing package or date is
	 * reported later, in onClick.
	 */
	private void allowEnableNext() {
		btnNext.setEnabled(isEdittextOk);
		btnNext.setTextColor(isEdittextOk ? Color.WHITE : Color.BLACK);
		btnNext.setBackgroundResource(isEdittextOk ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater layoutInflater,
	                         @Nullable ViewGroup viewGroup,
	                         @Nullable Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.fragment_step_one, viewGroup, false);
		edtNumber = (EditText) view.findViewById(R.id.edtNumber);
		edtNumber.addTextChangedListener(mPhoneTextWatcher);

		tvNumberError = (TextView) view.findViewById(R.id.tvNumberError);
		tvNumberError.setVisibility(View.GONE);
		tvMoney = (TextView) view.findViewById(R.id.tvMoney);
		tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
		tvPackageError = (TextView) view.findViewById(R.id.tvPackageError);
		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvTimeError = (TextView) view.findViewById(R.id.tvTimeError);
		tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
		tvService = (TextView) view.findViewById(R.id.tvService);
		tvService.setOnClickListener(this);
		SpannableString mSpan = new SpannableString(getString(R.string.term_of_service_pvi));
		mSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, mSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mSpan.setSpan(new UnderlineSpan(), 0, mSpan.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvService.setText(mSpan);
		view.findViewById(R.id.llPackage).setOnClickListener(this);
		view.findViewById(R.id.llTime).setOnClickListener(this);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		// Sets the initial enabled state from whatever text the field holds at inflation; later
		// changes go through the watcher.
		if (edtNumber.getText().toString().trim().length() >
				0) {
			btnNext.setEnabled(true);
		} else {
			btnNext.setEnabled(false);
		}
		btnNext.setOnClickListener(FragmentStepOne.this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast requires PVIPersonalActivity as the host. Session errors are only logged, and
		// tokenRefresh keeps its previous value.
		activityBuyPVI = (PVIPersonalActivity) getActivity();
		mDialog = new AwesomeProgressDialog(getActivity());
		try {
			mSessionManager = SessionManager.getInstance(getActivity());
			tokenRefresh = mSessionManager.getTokenKey();
		} catch (Exception e) {
			Log.e("===LOI", "OnResume" + e.getMessage());
		}
	}

	/**
	 * Allows dates from now to 200 years ahead, so a past date cannot be picked; the picker opens
	 * on today.
	 */
	private void showDatePicker() {
		Calendar c = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(getContext());
		Calendar end = Calendar.getInstance();
		end.add(Calendar.YEAR, 200);
		datePickerDialog.dateRange(c.getTimeInMillis(), end.getTimeInMillis());
		datePickerDialog.positiveAction("Chọn");
		datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Calendar calendar = datePickerDialog.getCalendar();
				// Sets hour, minute and second to zero, so the stored value points at the start of
				// the chosen day.
				calendar.set(datePickerDialog.getYear(),
						datePickerDialog.getMonth(), datePickerDialog.getDay(),
						0, 0, 0);
				allowEnableNext();
				updateTime(calendar.getTimeInMillis());
				datePickerDialog.dismiss();
			}
		});
		datePickerDialog.negativeAction("Hủy bỏ");
		datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePickerDialog.dismiss();
			}
		});

		datePickerDialog.date(c.getTimeInMillis());
		datePickerDialog.show();
	}

	/**
	 * Ignores non-positive values, so an earlier valid date stays. Otherwise it shows the date as
	 * dd/MM/yyyy, clears the date error and records the time.
	 */
	public void updateTime(long timeInMilis) {
		if (timeInMilis > 0) {
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
				tvTime.setText(simpleDateFormat.format(new Date(timeInMilis)));
				tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
				tvTimeError.setVisibility(View.GONE);
				time = timeInMilis;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * rdFirst selects package 1 with 30,000,000; any other checked id selects package 2 with
	 * 50,000,000. A previous choice is pre-checked before the sheet is shown.
	 */
	private void showSelectMoney() {
		BottomSheetDialog dialog = new BottomSheetDialog(getContext());
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_money_pvi, null);
		RadioGroup group = (RadioGroup) view.findViewById(R.id.rdGroup);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.rdFirst) {
					packageMoney = 1;
					moneyValue = "30000000";
					tvMoney.setText("30,000,000 đ");
				} else {
					packageMoney = 2;
					moneyValue = "50000000";
					tvMoney.setText("50,000,000 đ");
				}
				tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
				tvPackageError.setVisibility(View.GONE);
				allowEnableNext();
				dialog.dismiss();
			}
		});
		if (packageMoney == 1) {
			group.check(R.id.rdFirst);
		} else if (packageMoney == 2) {
			group.check(R.id.rdSecond);
		}
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnNext) {
			// Shows the package and date errors independently of each other. A fee request starts
			// only when both are set and the network is available.
			boolean allowNext = packageMoney > 0 && time > 0;
			if (packageMoney <= 0) {
				tvPackageError.setVisibility(View.VISIBLE);
			} else {
				tvPackageError.setVisibility(View.GONE);
			}
			if (time <= 0) {
				tvTimeError.setVisibility(View.VISIBLE);
			} else {
				tvTimeError.setVisibility(View.GONE);
			}
			if (allowNext) {

				if (NetworkUtil.isAvailable(getContext())) {
					// Parses the count again from the field; the watcher has already limited it to
					// 1..20 when Next is enabled.
					int total = Integer.valueOf(edtNumber.getText().toString());
					new GetFeeTask(moneyValue, total, 1).execute();
				} else {
					new AwesomeErrorDialog(getContext())
							.setTitle(getResources().getString(R.string.phone_ban_dialog_title))
							.setMessage(getResources().getString(R.string.str_network))
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {
								}
							})
							.setButtonText(getResources().getString(R.string.dialog_ok_button))
							.show();
				}

			}
		} else if (id == R.id.llTime) {
			showDatePicker();
		} else if (id == R.id.llPackage) {
			showSelectMoney();
		} else if (id == R.id.tvService) {
			PDFUtils.openPDF(1, activityBuyPVI);
		}
	}


	/**
	 * Fetches the fee JSON in doInBackground and parses it into a FeeResult with Gson.
	 * onPostExecute then handles the result on the UI thread.
	 */
	public class GetFeeTask extends AsyncTask<Void, Void, FeeResult> {
		private int total, feeType;
		private String valueMoney;

		GetFeeTask(String value, int total, int feeType) {
			this.valueMoney = value;
			this.total = total;
			this.feeType = feeType;
		}

		@Override
		protected FeeResult doInBackground(Void... voids) {
			String jsonString = null;
			jsonString = PVIService.getFeePVI(valueMoney, total, feeType);
			return new Gson().fromJson(jsonString, FeeResult.class);
		}

		@Override
		protected void onPostExecute(final FeeResult mFeeResult) {
			mDialog.hide();
			// Treats the quote as successful only when the error code equals "00", ignoring case.
			if (mFeeResult != null && mFeeResult.getErrorCode().equalsIgnoreCase("00")) {
				if (activityBuyPVI != null) {
					activityBuyPVI.setNumberUser(total);
					// The per-person fee is fixed by package: 66000 for package 1, 110000
					// otherwise. Package 2 with 3 people gives a totalFee of 330000, while realFee
					// comes from the server. Every value is stored before nextStep(1) changes the
					// page.
					int mFee = packageMoney == 1 ? 66000 : 110000;
					activityBuyPVI.setMoney(moneyValue);
					activityBuyPVI.setTotalFee(mFee * total);
					activityBuyPVI.setRealFee(mFeeResult.getFeeValue());
					activityBuyPVI.setTimeStart(time);
					activityBuyPVI.nextStep(1);
				}

			} else {
				// Looks up a non-null failure's code in ERRORS_WALLET and falls back to a generic
				// busy message for unknown codes. A null result, which Gson returns for a null
				// JSON string, shows the connection message instead.
				if (mFeeResult != null) {
					new AwesomeErrorDialog(getActivity())
							.setButtonText("Bỏ qua")
							.setTitle(getString(R.string.app_name))
							.setMessage(Constants.ERRORS_WALLET.get(mFeeResult.getErrorCode()) == null ?
									"Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(mFeeResult.getErrorCode()))
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {

								}
							})
							.show();
				} else {
					new AwesomeErrorDialog(getActivity())
							.setButtonText("Bỏ qua")
							.setMessage("Vui lòng kiểm tra lại đường truyền!")
							.setErrorButtonClick(new Closure() {
								@Override
								public void exec() {

								}
							})
							.show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Skips show when the dialog is already visible, so repeated requests do not stack
			// dialogs.
			if (mDialog != null && !mDialog.isShowing()) {
				mDialog.show();
			}
		}

		@Override
		protected void onCancelled() {
			// Hides the progress dialog when the task is cancelled, since onPostExecute is not
			// called in that case.
			mDialog.hide();
		}
	}
}
