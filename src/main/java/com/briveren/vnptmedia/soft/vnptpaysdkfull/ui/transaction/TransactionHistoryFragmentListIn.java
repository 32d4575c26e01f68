/*
 * Shows wallet transaction records in a list with a pinned header, and opens a detail screen that
 * matches the record when a row is tapped. The records come first from the fragment arguments in
 * onCreate. On the first onResume they are replaced by the host activity's list when the host is
 * one of two known activities, and refresh can swap them later. Both paths build one section,
 * headed by the month of the first record, and pass it to callBackData, which installs a new inner
 * adapter, the pinned header and the click handler. The adapter maps flat list positions onto
 * sections and fills each row from the record's detail string, type and status.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TransactionHistoryFragmentListIn extends Fragment {

	/**
	 * The root view is built once and returned by every later onCreateView call, so the list view
	 * and its adapter stay the same objects for the life of the fragment instance.
	 */
	private View mView;
	private BusSectionListView mListView;
	private BusSectionAdapter mBusAdapter;
	private List<TransactionHistory> mTransactionDataIn;
	/**
	 * Formats amounts in groups of three using the default locale's separator, so 1500000 becomes
	 * 1,500,000 in an English locale.
	 */
	private DecimalFormat nft = new DecimalFormat("###,###");
	private SessionManager session;
	private String userId = "";
	private String userName = "";
	private String email = "";
	/**
	 * The signed-in user's phone number, compared with a transfer's sender to decide whether a row
	 * shows money sent or money received.
	 */
	private String phone = "";
	private String active_balance = "";
	/**
	 * Set on the first onResume so the list is built only once; later updates must come through
	 * refresh.
	 */
	private boolean getDataWhenResume = false;

	/**
	 * Each call replaces the adapter, so the list shows exactly the sections passed in; mListView
	 * must already be set by onCreateView.
	 */
	public void callBackData(List<Pair<String, List<TransactionHistory>>> data) {
		mBusAdapter = new TransactionListAdapter(data);
		mListView.setAdapter(mBusAdapter);
		View headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.item_list_transaction_header, mListView, false);
		mListView.setPinnedHeaderView(headerView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Bundle mBundle = new Bundle();
				Fragment fragment = null;
				// A null record skips navigation entirely.
				TransactionHistory dataTran = (TransactionHistory) mListView
						.getItemAtPosition(position);
				if (dataTran != null) {
					mBundle.putSerializable("transactionDetail",
							dataTran);
					// A detail with at least three '#'-separated parts is treated as a service
					// payment whose first part is the service id; for example "3#a#b" selects
					// TopupTransactionHistoryFragmentDetail.
					String[] splitdetails = dataTran.getDetail().split("#");
					if (splitdetails.length >= 3) {
						// Any service id with no case below leaves fragment null, so tapping that
						// row does nothing.
						String serviceId = splitdetails[0];

						// Pick the detail screen by service id
						switch (serviceId) {
							case "1":
							case "2":
							case "7":
							case "8":
								fragment = new BillPaymentTransactionHistoryFragmentDetail();
								break;
							case "3":
								fragment = new TopupTransactionHistoryFragmentDetail();
								break;
							case "4":
							case "5":
							case "6":
								fragment = new OtherTvServiceTransactionHistoryFragmentDetail();
								break;
							case "9":
								fragment = new TvServiceTransactionHistoryFragmentDetail();
								break;
							case "10":
								fragment = new TopupTransactionHistoryFragmentDetail();
								break;

							case "13":
								fragment = new FilmTransactionHistoryFragmentDetail();
								break;

							case "16":
								fragment = new MydataTransactionHistoryFragmentDetail();
								break;
						}
					} else {
						// The specific transfer kinds are tested before the plain TRANSFER check,
						// because indexOf("TRANSFER") would match them too; cash-in and cash-out
						// accept both the hyphen and the underscore spelling.
						if (dataTran.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
							fragment = new TransferHistoryFragmentDetail();
						} else if (dataTran.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
							fragment = new TransferHistoryFragmentDetail();
						} else if (dataTran.getType().indexOf("CASH-IN") >= 0 ||
								dataTran.getType().indexOf("CASH_IN") >= 0 ||
								dataTran.getType().indexOf("CASH-OUT") >= 0 ||
								dataTran.getType().indexOf("CASH_OUT") >= 0) {
							fragment = new CashInOutTransactionHistoryFragmentDetail();
						} else if (dataTran.getType().indexOf("TRANSFER") >= 0) {
							fragment = new TransferHistoryFragmentDetail();
						}
					}

					// replace swaps the list out of the R.id.fragment container and addToBackStack
					// lets Back return to it; commitAllowingStateLoss lets the commit go ahead
					// even after the activity has saved its state.
					if (fragment != null) {
						fragment.setArguments(mBundle);
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.addToBackStack(null)
								.replace(R.id.fragment,
										fragment).commitAllowingStateLoss();
					}
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = new SessionManager(getContext());
		session.getUserDetails();
		// The wallet user id, phone and balance come from the auth session singleton, a different
		// class from the SessionManager held in the session field.
		userId = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getWalletUserId();
		phone = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getPhoneNumber();
		active_balance = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(getActivity()).getBalance();
		// Reads the initial records from the "transactionDataIn" argument; any exception here,
		// such as missing arguments or a wrong type, is caught and leaves the list unset.
		try {
			mTransactionDataIn = (List<TransactionHistory>) getArguments()
					.getSerializable("transactionDataIn");
		} catch (Exception ex) {
			Log.e("====ex", ex.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (mView == null) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.transaction_history_fragment_list, container, false);

			// The section list view that callBackData fills.
			mListView = (BusSectionListView) view.findViewById(R.id.listView);

			mView = view;
		}

		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!getDataWhenResume) {
			getDataWhenResume = true;
			FragmentActivity activity = getActivity();
			// A host of either of these two types supplies its own list, which overrides the
			// argument read in onCreate; any other host keeps the argument value.
			if (activity instanceof TransactionHistoryActivity) {
				mTransactionDataIn = ((TransactionHistoryActivity) activity).getTransactionDataIn();
			} else if (activity instanceof ProfileActivity) {
				mTransactionDataIn = ((ProfileActivity) activity).getTransactionDataIn();
			}
			List<Pair<String, List<TransactionHistory>>> data = new ArrayList<>();
			// A null list produces no sections, so the adapter reports zero rows.
			if (mTransactionDataIn == null) {
				data = new ArrayList<>();
			} else {
				String lastMonthHeader = "";
				List<List<TransactionHistory>> dataByDate = new ArrayList<>();
				try {
					// The header uses only the first record's date, parsed as "HH:mm:ss
					// dd/MM/yyyy"; an empty list or a date that cannot be parsed throws, is
					// caught, and leaves the header empty.
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
					Date parsedocuments = sdf.parse(mTransactionDataIn.get(0).getCreateDate());
					// A month value below 10 gets a leading zero, so 3 gives "03" and the header
					// reads "Tháng 03/" followed by the year.
					String monthPosi = DateProc.getMonth(DateProc
							.createDateTimestamp(parsedocuments)) < 10 ? "0"
							+ DateProc.getMonth(DateProc
							.createDateTimestamp(parsedocuments))
							: ""
							+ DateProc.getMonth(DateProc
							.createDateTimestamp(parsedocuments));
					lastMonthHeader = "Tháng " + monthPosi + "/"
							+ DateProc.getYear(DateProc.createDateTimestamp(parsedocuments));
				} catch (Exception ex) {

				}
				// All records go into a single section whatever their dates, so the loop below
				// always builds exactly one header and list pair.
				dataByDate.add(0, mTransactionDataIn);
				String[] headerDate = new String[1];
				headerDate[0] = lastMonthHeader;

				for (int i = 0; i < headerDate.length; i++) {
					Pair<String, List<TransactionHistory>> item = new Pair<>(headerDate[i],
							dataByDate.get(i));
					data.add(item);
				}
			}
			callBackData(data);

		}
	}

	/**
	 * Rebuilds the single-section data from the given list the same way onResume does and installs
	 * a fresh adapter; it relies on mListView, so it must run after onCreateView.
	 */
	public void refresh(List<TransactionHistory> historyList) {
		mTransactionDataIn = historyList;
		List<Pair<String, List<TransactionHistory>>> data = new ArrayList<>();
		String lastMonthHeader = "";
		List<List<TransactionHistory>> dataByDate = new ArrayList<>();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
			Date parsedocuments = sdf.parse(mTransactionDataIn.get(0).getCreateDate());
			String monthPosi = DateProc.getMonth(DateProc
					.createDateTimestamp(parsedocuments)) < 10 ? "0"
					+ DateProc.getMonth(DateProc
					.createDateTimestamp(parsedocuments))
					: ""
					+ DateProc.getMonth(DateProc
					.createDateTimestamp(parsedocuments));
			lastMonthHeader = "Tháng " + monthPosi + "/"
					+ DateProc.getYear(DateProc.createDateTimestamp(parsedocuments));
		} catch (Exception ex) {

		}
		dataByDate.add(0, historyList);
		String[] headerDate = new String[1];
		headerDate[0] = lastMonthHeader;

		for (int i = 0; i < headerDate.length; i++) {
			Pair<String, List<TransactionHistory>> item = new Pair<>(headerDate[i],
					dataByDate.get(i));
			data.add(item);
		}
		callBackData(data);
	}

	/**
	 * Presents a list of (header, records) pairs as one flat list, deriving every section lookup
	 * by adding up section sizes in order.
	 */
	private class TransactionListAdapter extends BusSectionAdapter {
		List<Pair<String, List<TransactionHistory>>> mTransactionData;

		TransactionListAdapter(List<Pair<String, List<TransactionHistory>>> data) {
			mTransactionData = data;
		}

		@Override
		protected void bindSectionHeader(View view, int position,
										 boolean displaySectionHeader) {
			// The row's own header is shown only where the base adapter asks for it, titled with
			// the header of the section that contains this position.
			if (displaySectionHeader) {
				view.findViewById(R.id.header).setVisibility(View.VISIBLE);
				TextView lSectionTitle = (TextView) view
						.findViewById(R.id.tv_title);
				ImageView tvBankNoname = (ImageView) view
						.findViewById(R.id.tvbankNoname);
				lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
			} else {
				view.findViewById(R.id.header).setVisibility(View.GONE);
			}
		}

		@Override
		public void configurePinnedHeader(View v, int position, int alpha) {
			LinearLayout group = (LinearLayout) v;
			TextView lSectionHeader = (TextView) v
					.findViewById(R.id.tv_title);
			ImageView tvBankNoname = (ImageView) v
					.findViewById(R.id.tvbankNoname);
			lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
		}

		@Override
		public View getBusView(int position, View v, ViewGroup parent) {
			// A row passed in for reuse is refilled; a new one is inflated only when none is
			// given.
			if (v == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				v = inflater.inflate(R.layout.item_list_transaction, null);
			}
			TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
			TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
			TextView tvServiceName = (TextView) v
					.findViewById(R.id.tvServiceName);
			TextView tvAmount = (TextView) v.findViewById(R.id.tvAmount);
			TextView tvStatus = (TextView) v.findViewById(R.id.tvStatus);
			ImageView ivImage = (ImageView) v
					.findViewById(R.id.ivServiceLogo);
			TransactionHistory item = getItem(position);

			tvTitle.setText(item.getDescription());
			tvTime.setText(item.getCreateDate());

			try {
				// Four or more '#'-separated parts mark a service payment. Unless the type names a
				// transfer, cash-in or cash-out, the first part picks the service name from
				// Constants.LIST_SERVICES. The first part always picks the icon, whose drawable
				// name from Util.getDrawableByService is looked up at runtime with getIdentifier.
				String[] splitdetails = item.getDetail().split("#");
				if (splitdetails.length >= 4) {
					String serviceId = splitdetails[0];
					String providerId = splitdetails[1];
					String serviceName = splitdetails[2];
					String provider = splitdetails[3];
					if (item.getType().indexOf("TRANSFER") >= 0) {
						tvServiceName.setText("Chuyển tiền từ ví sang ví");
					} else if (item.getType().indexOf("CASH-IN") >= 0 ||
							item.getType().indexOf("CASH_IN") >= 0) {
						tvServiceName.setText("Nạp tiền vào ví điện tử");
					} else if (item.getType().indexOf("CASH-OUT") >= 0 ||
							item.getType().indexOf("CASH_OUT") >= 0) {
						tvServiceName.setText("Rút tiền khỏi ví điện tử");
					} else {
						tvServiceName
								.setText(Constants.LIST_SERVICES.get(serviceId));
					}
					Context ctx = ivImage.getContext();
					ivImage.setBackgroundResource(ctx.getResources().getIdentifier(
							Util.getDrawableByService(serviceId), "drawable",
							ctx.getPackageName()));
				} else {
					// With fewer parts, the text and icon come from the type alone, checking the
					// specific transfer kinds before the generic TRANSFER match that would also
					// catch them.
					if (item.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
						tvTitle.setText("Nhận tiền đến ví");
						ivImage.setBackground(getResources().getDrawable(
								R.drawable.icon_cashin));

						String descriptionStr = item.getDescription();
						// The sender is the text before the first '#', so "Name#ref" shows "Từ
						// Name"; a description without '#' leaves the service name unchanged.
						if (!TextUtils.isEmpty(descriptionStr) && descriptionStr.contains("#")) {
							String[] descriptions = descriptionStr.split("#");
							if(descriptions.length >= 1) {
								String displayBankName = "Từ "+descriptions[0];
								tvServiceName.setText(displayBankName);
							}
						}

					} else if (item.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
						String descriptionStr = item.getDescription();
						if (!TextUtils.isEmpty(descriptionStr) && descriptionStr.contains("#")) {
							String[] descriptions = descriptionStr.split("#");
							// Two parts are needed here, so "Name#ref" shows the sender but
							// "Name#" does not, because split drops the trailing empty part and
							// leaves length 1.
							if(descriptions.length >= 2) {
								String displayBankName = "Từ "+descriptions[0];
								tvServiceName.setText(displayBankName);
							}
						}
						tvTitle.setText("Hoàn tiền vào Ví");
						ivImage.setBackground(getResources().getDrawable(
								R.drawable.icon_cashin));
					} else if (item.getType().indexOf("TRANSFER") >= 0) {
						// If the signed-in phone equals the sender, ignoring case, the row shows
						// an outgoing transfer to the receiver; otherwise it shows an incoming one
						// from the sender.
						if (phone.equalsIgnoreCase(item.getSendWalletUser())) {
							tvServiceName.setText("Đến Ví " + item.getReceiveWalletUser());
							tvTitle.setText("Chuyển tiền từ Ví");
						} else {
							tvServiceName.setText("Từ Ví " + item.getSendWalletUser());
							tvTitle.setText("Nhận tiền đến Ví");
						}
						ivImage.setBackground(getResources().getDrawable(
								R.drawable.icon_chuyentien));
					} else {
						if (item.getType().indexOf("CASH-IN") >= 0 ||
								item.getType().indexOf("CASH_IN") >= 0) {
							// The bank id is shown first and is replaced by the matching bank's
							// code from Constants.BANK_LIST when one is found; an exception during
							// the lookup keeps the id text.
							tvServiceName.setText("Từ "+item.getBankId());
							try {
								for (Bank bankItem : Constants.BANK_LIST) {
									if (bankItem.getId() == item.getBankId()) {
										tvServiceName.setText("Từ "+bankItem.getCode());
										break;
									}
								}

							} catch (Exception ex) {

							}
							tvTitle.setText("Nạp tiền vào Ví");
							ivImage.setBackground(getResources().getDrawable(
									R.drawable.icon_cashin));
						} else if (item.getType().indexOf("CASH-OUT") >= 0 ||
								item.getType().indexOf("CASH_OUT") >= 0) {
							tvServiceName.setText("Đến "+item.getBankId());
							try {
								for (Bank bankItem : Constants.BANK_LIST) {
									if (bankItem.getId() == item.getBankId()) {
										tvServiceName.setText("Đến "+bankItem.getCode());
										break;
									}
								}

							} catch (Exception ex) {

							}
							tvTitle.setText("Rút tiền từ Ví");
							ivImage.setBackground(getResources().getDrawable(
									R.drawable.icon_cashout));
						} else {
							// An unrecognised type clears both texts and shows a generic bank
							// icon.
							tvServiceName.setText("");
							tvTitle.setText("");
							ivImage.setBackground(getResources().getDrawable(
									R.drawable.icon_bank_noname));
						}
					}
				}
			} catch (Exception ex) {

			}

			// The final amount is parsed as a whole number and grouped, so "250000" displays as
			// "250,000đ" in an English locale.
			tvAmount.setText(nft.format(Long.parseLong(item.getFinalAmount())) + "đ");

			// Status "0" is shown as success in green; "-2" and "-45" are shown as in progress,
			// and every other value as failed, both in red.
			if (item.getTransactionStatus().equalsIgnoreCase("0")) {
				tvStatus.setText("Thành công");
				tvStatus.setTextColor(getActivity().getResources().getColor(
						R.color.green));
			} else {
				if (item.getTransactionStatus().equalsIgnoreCase("-2") ||
						item.getTransactionStatus().equalsIgnoreCase("-45")) {
					tvStatus.setText("Đang xử lý");
					tvStatus.setTextColor(getActivity().getResources().getColor(
							R.color.red));
				} else {
					tvStatus.setText("Thất bại");
					tvStatus.setTextColor(getActivity().getResources().getColor(
							R.color.red));
				}

			}
			return v;
		}

		@Override
		public int getCount() {
			// The row count is the sum of all section sizes; sections of 3 and 2 records give 5.
			int count = 0;
			for (int i = 0; i < mTransactionData.size(); i++) {
				count += mTransactionData.get(i).second.size();
			}
			return count;
		}

		@Override
		public TransactionHistory getItem(int position) {
			// Walks the sections, keeping the number of rows before each one. With sizes 3 and 2,
			// position 4 is past the first section (0–2) and falls in the second (3–4), so it
			// returns that section's record at index 4 − 3 = 1. A position beyond the total
			// returns null.
			int count = 0;
			for (int i = 0; i < mTransactionData.size(); i++) {
				if (position >= count
						&& position < count + mTransactionData.get(i).second.size()) {
					return mTransactionData.get(i).second.get(position - count);
				}
				count += mTransactionData.get(i).second.size();
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids follow rows, not records.
			return position;
		}

		@Override
		public int getPositionForSection(int section) {
			// A section out of range is clamped to the first or last one before adding up; with
			// sizes 3 and 2, section 1 returns 3. With no sections the clamp gives -1, the loop
			// never matches, and 0 is returned.
			if (section < 0) {
				section = 0;
			}
			if (section >= mTransactionData.size()) {
				section = mTransactionData.size() - 1;
			}
			int count = 0;
			for (int i = 0; i < mTransactionData.size(); i++) {
				if (section == i) {
					return count;
				}
				count += mTransactionData.get(i).second.size();
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			// The same running count as getItem, but it returns the section index: position 4 with
			// sizes 3 and 2 gives 1, and a position beyond all rows gives -1.
			int count = 0;
			for (int i = 0; i < mTransactionData.size(); i++) {
				if (position >= count
						&& position < count + mTransactionData.get(i).second.size()) {
					return i;
				}
				count += mTransactionData.get(i).second.size();
			}
			return -1;
		}

		@Override
		public String[] getSections() {
			// Section titles are the pair headers in order, which here means the month header or
			// an empty string.
			String[] sections = new String[mTransactionData.size()];
			for (int i = 0; i < mTransactionData.size(); i++) {
				sections[i] = mTransactionData.get(i).first;
			}
			return sections;
		}
	}
}
