/*
 * Shows one offer's details and lets the user claim it. On view creation it reads the item id from
 * the arguments and fetches the item, keeping the first returned entry both as itemModel and as
 * Gson JSON in itemStr. The button handler depends on that load, since an empty itemStr means
 * nothing is loaded yet. After a successful check, offers delivered by shipping are handed off
 * through a VPlusUpdateHomeEvent. All other offers ask the server for an OTP, collect it in a
 * dialog and pass it to nhanUuDai, which sends the final request and shows the server's reply.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.VPlusDkNhanResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDkNhanReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusKiemTraDkReqModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusItemDetailsFragment extends BaseFragment {

	/**
	 * Read from the "ITEM_ID" argument in onViewCreated and sent to getItemDetails; it stays null
	 * when the fragment has no arguments.
	 */
	public String itemId;
	/**
	 * Empty until getInfoItemDetails stores a result, and reset to empty at the start of each
	 * reload. OnClickNhanUuDai treats empty as "not loaded" and shows a toast instead of sending a
	 * request.
	 */
	private String itemStr;
	/**
	 * Null until the details load succeeds; OnClickNhanUuDai and nhanUuDai read its ids, so they
	 * only run safely after itemStr is non-empty.
	 */
	private VPlusItemDetailsResModel.ItemDetails itemModel;
	/**
	 * Reassigned each time the OTP dialog is built, and read when its confirm button is pressed.
	 */
	EditText vplus_otp;
	/**
	 * Set in onViewCreated and used by every dialog the network callbacks build.
	 */
	public Context mContext;


	public static VPlusItemDetailsFragment getInstance() {
		return new VPlusItemDetailsFragment();
	}

	@OnClick(R.id.nhan_uudai_btn)
	public void OnClickNhanUuDai() {
		VPlusKiemTraDkReqModel vPlusKiemTraDkReqModel = new VPlusKiemTraDkReqModel();

		// Unregistered users only get a dialog whose positive button opens VPlusSignUpFragment2;
		// no request is sent.
		if (!VPlusHomeFragment.IS_REGISTED) {
			MaterialDialog dialog = new MaterialDialog.Builder(mContext)
					.content(R.string.intro_welcome_not_member)
					.positiveText(R.string.register_text)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							showNext(new VPlusSignUpFragment2(), AnimationType.Vertical, true);
						}
					})
					.negativeText(R.string.vplus_otp_close)
					.build();
			dialog.show();
		} else {
			// This guard keeps a load that is pending, failed or non-200 from reaching itemModel
			// while it is still null.
			if(itemStr.isEmpty() == false) {
				vPlusKiemTraDkReqModel.setToken(VPlusHomeFragment.TOKEN_VPLUS);
				vPlusKiemTraDkReqModel.setChuongTrinhUuDaiId(itemModel.getId());
				vPlusKiemTraDkReqModel.setGoiUuDaiId(itemModel.getGoiUuDaiId());
				// These flag values match the ones nhanUuDai sends in the final request.
				vPlusKiemTraDkReqModel.setSuDungDiem(1);
				vPlusKiemTraDkReqModel.setTangGoiCuoc(0);

				// Only delivery form 2 with a shipping unit skips the OTP step. A successful check
				// posts event type 5 carrying the item JSON to whichever subscriber handles it.
				if (itemModel.getHinhThucNhanUuDaiId() == 2 && itemModel.getDonViVanChuyenId() != null) {
					showLoadingWithout();
					apiServiceVPlus.checkNhanUuDai(vPlusKiemTraDkReqModel).enqueue(new Callback<VPlusCommonResModel>() {
						@Override
						public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
							hideLoadingWithout();
							if (response.isSuccessful()) {
								// Success needs both an HTTP 2xx and errorCode 200 in the body;
								// any other code shows the server's errorDesc.
								if(response.body() != null && response.body().getErrorCode() == 200) {
									EventBus.getDefault().post(new VPlusUpdateHomeEvent(5, itemStr));
								} else {
									MaterialDialog dialog = new MaterialDialog.Builder(mContext)
											.negativeText(R.string.vplus_otp_close)
											.build();
									dialog.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
									dialog.show();
								}
							}
						}

						@Override
						public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
							hideLoadingWithout();
							MaterialDialog dialog = new MaterialDialog.Builder(mContext)
									.negativeText(R.string.vplus_otp_close)
									.build();
							dialog.setContent(mContext.getResources().getString(R.string.network_error_noti));
							dialog.show();
						}
					});
				} else {
					// Every other case asks the server to send an OTP; this branch shows no
					// loading indicator.
					vPlusKiemTraDkReqModel.setGuiOTP("1");
					apiServiceVPlus.checkNhanUuDai(vPlusKiemTraDkReqModel).enqueue(new Callback<VPlusCommonResModel>() {
						@Override
						public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
							try {
								if (response.isSuccessful()) {
									if(response.body() != null && response.body().getErrorCode() == 200) {
										MaterialDialog dialog = new MaterialDialog.Builder(mContext)
												.title(R.string.vplus_otp_nhan_uu_dai)
												.customView(R.layout.dialog_vplus_otp, true)
												.positiveText(R.string.vplus_otp_confirm)
												.onPositive(new MaterialDialog.SingleButtonCallback() {
													@Override
													public void onClick(MaterialDialog dialog, DialogAction which) {
														nhanUuDai(vplus_otp.getEditableText().toString());
													}
												})
												.negativeText(R.string.vplus_otp_cancel)
												.build();
										// The field lives inside the custom view, so it must be
										// looked up after build() and before the confirm button
										// can read it.
										vplus_otp = dialog.getCustomView().findViewById(R.id.vplus_otp);
										dialog.setCanceledOnTouchOutside(false);
										// The server's errorDesc from the check response replaces
										// the title as the dialog heading.
										dialog.setTitle(response.body().getErrorDesc());
										dialog.show();
									} else {
										MaterialDialog dialog = new MaterialDialog.Builder(mContext)
												.negativeText(R.string.vplus_otp_close)
												.build();
										dialog.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
										dialog.show();
									}
								}
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
							MaterialDialog dialog = new MaterialDialog.Builder(mContext)
									.negativeText(R.string.vplus_otp_close)
									.build();
							dialog.setContent(mContext.getResources().getString(R.string.network_error_noti));
							dialog.show();
						}
					});
				}
			} else {
				// Reached when the details load has not stored an item yet.
				showToast(mContext.getResources().getString(R.string.network_error_noti));
			}
		}
	}

	@Override
	public boolean isShowBackButton() {
		return false;
	}

	@Override
	public int getFrameContainer() {
		return R.layout.fragment_vplus_item_details;
	}

	@Override
	public void setupActionBar() {

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding wires the nhan_uudai_btn click to OnClickNhanUuDai.
		ButterKnife.bind(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			itemId =  bundle.getString("ITEM_ID");
		}
		mContext = getContext();
		apiServiceVPlus = APIUtils.getVPlusService();
		// The load starts at once. Taps made before it completes take the toast path in
		// OnClickNhanUuDai.
		getInfoItemDetails();
	}

	@Override
	protected void onInitData() {
		Log.d("vplus.debug", "onInitData");
	}

	public void getInfoItemDetails() {
		// Clearing both first keeps a stale item from being claimed while a reload is pending or
		// after it fails.
		itemStr = "";
		itemModel = null;
		apiServiceVPlus.getItemDetails(VPlusHomeFragment.TOKEN_DEV_VPLUS, itemId, VPlusHomeFragment.TOKEN_VPLUS).enqueue(new Callback<VPlusItemDetailsResModel>() {
			@Override
			public void onResponse(Call<VPlusItemDetailsResModel> call, Response<VPlusItemDetailsResModel> response) {
				try {
					if (response.isSuccessful()) {
						if (response.body() != null && response.body().getErrorCode() == 200) {
							ArrayList<VPlusItemDetailsResModel.ItemDetails> data = response.body().getListItemDetails();
							if (data != null && data.size() > 0) {
								if (response.body().getDsCuaHang() != null) {
									for(int i = 0; i < response.body().getDsCuaHang().size(); i++) {
									}
								}
							}
							// If the list is null or empty, get(0) throws. The catch below
							// swallows it, so itemStr stays empty and itemModel stays null.
							itemModel = response.body().getListItemDetails().get(0);
							// The JSON form is what OnClickNhanUuDai forwards in the type 5 event.
							itemStr = new Gson().toJson(response.body().getListItemDetails().get(0));
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Call<VPlusItemDetailsResModel> call, Throwable t) {
			}
		});
	}

	/**
	 * Sends the claim with the OTP typed into the dialog, reusing the ids of the loaded itemModel.
	 */
	public void nhanUuDai(String OTP) {
		VPlusDkNhanReqModel vPlusDkNhanReqModel = new VPlusDkNhanReqModel();
		vPlusDkNhanReqModel.setToken(VPlusHomeFragment.TOKEN_VPLUS);
		vPlusDkNhanReqModel.setLoaiUngDung("Mobile");
		vPlusDkNhanReqModel.setChuongTrinhUuDaiId(itemModel.getId());
		vPlusDkNhanReqModel.setGoiUuDaiId(itemModel.getGoiUuDaiId());
		String uuid = SharePref.read("IMEI", "");
		// The IMEI saved in SharePref is sent as the uuid; when none is stored, the literal "UUID"
		// is sent instead.
		vPlusDkNhanReqModel.setUuid(uuid.isEmpty() ? "UUID" : uuid);
		vPlusDkNhanReqModel.setHeDieuHanh("AND");
		vPlusDkNhanReqModel.setSuDungDiem(1);
		vPlusDkNhanReqModel.setTangGoiCuoc(0);
		vPlusDkNhanReqModel.setOTP(OTP);
		apiServiceVPlus.dkNhanUuDai(vPlusDkNhanReqModel).enqueue(new Callback<VPlusDkNhanResModel>() {
			@Override
			public void onResponse(Call<VPlusDkNhanResModel> call, Response<VPlusDkNhanResModel> response) {
				try {
					MaterialDialog dialog = new MaterialDialog.Builder(mContext)
							.negativeText(R.string.vplus_otp_close)
							.build();
					// Whenever a body exists, its errorDesc is shown whatever the error code, so
					// success and rejection are both reported in this dialog.
					dialog.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
					dialog.show();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Call<VPlusDkNhanResModel> call, Throwable t) {
				MaterialDialog dialog = new MaterialDialog.Builder(mContext)
						.negativeText(R.string.vplus_otp_close)
						.build();
				dialog.setContent(mContext.getResources().getString(R.string.network_error_noti));
				dialog.show();
			}
		});
	}
}
