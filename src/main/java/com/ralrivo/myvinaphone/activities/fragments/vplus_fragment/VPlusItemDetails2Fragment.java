/*
 * Shows one loyalty-offer item and lets a registered member claim it. onViewCreated reads the item
 * id, getInfoItemDetails fetches the details and fills the title, collapsible HTML description,
 * date range, image and store list, and keeps the first item as itemModel and itemStr. The confirm
 * button runs OnClickNhanUuDai, which is gated on registration and a non-empty itemStr. It either
 * checks eligibility and then posts a VPlusUpdateHomeEvent to the home screen, or requests an OTP
 * and opens a dialog whose code goes to nhanUuDai. onActivityResult can fill that dialog's OTP
 * field from an SMS consent result.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.VPlusDkNhanResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDkNhanReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel.DsCuaHang;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel.ItemDetails;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusKiemTraDkReqModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentVinaphoneplusDetailItemBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusItemDetails2Fragment extends BaseFragment {

    private FragmentVinaphoneplusDetailItemBinding binding;
    /**
     * Id sent to getItemDetails. onViewCreated overwrites it only when arguments exist, so a
     * caller may set this field directly or pass ITEM_ID in the arguments; with neither, null is
     * sent.
     */
    public String itemId;
    public Context mContext;
    /**
     * JSON of the first returned item. It is empty until a details response succeeds, and
     * OnClickNhanUuDai treats empty as "details not loaded".
     */
    private String itemStr;
    /**
     * JSON of the first offered package; only the event with code 31 carries it.
     */
    private String dsGoiUuDai;
    /**
     * First returned item, set just before itemStr, so a non-empty itemStr implies this is
     * non-null when the claim flows read it.
     */
    private ItemDetails itemModel;

    /**
     * Returns an instance with no arguments, so ITEM_ID must be supplied through setArguments or
     * itemId before the view is created.
     */
    public static VPlusItemDetails2Fragment getInstance() {
        return new VPlusItemDetails2Fragment();
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vinaphoneplus_detail_item;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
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
        // The binding must exist before getInfoItemDetails, because its callback writes into these
        // views.
        binding = FragmentVinaphoneplusDetailItemBinding.bind(view);
        Bundle args = getArguments();
        if (args != null) {
            itemId = args.getString("ITEM_ID");
        }
        mContext = getContext();
        // apiServiceVPlus is an inherited field and must be assigned before any request below is
        // enqueued.
        apiServiceVPlus = APIUtils.getVPlusService();
        // Runs before the listeners are attached, so itemStr is already "" rather than null by the
        // time a click can test it.
        getInfoItemDetails();
        setOnClickListener();
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> {
            getMainActivity().finishFragment();
        });

        // The load-more label doubles as the expand state: if it reads tv_xem_them the text is
        // collapsed and a tap expands it, otherwise a tap collapses it.
        binding.ltItem.tvLoadmore.setOnClickListener(v -> {
            if (binding.ltItem.tvLoadmore.getText().toString().equals(getString(R.string.tv_xem_them))) {
                expandOrCollapse(true);
            } else {
                expandOrCollapse(false);
            }
        });

        // Tapping the description toggles exactly like the load-more label, using the same label
        // text as state.
        binding.ltItem.tvIntro.setOnClickListener(v -> {
            if (binding.ltItem.tvLoadmore.getText().toString().equals(getString(R.string.tv_xem_them))) {
                expandOrCollapse(true);
            } else {
                expandOrCollapse(false);
            }
        });

        binding.ltItem.btnConfirm.setOnClickListener(v -> {
            OnClickNhanUuDai();
        });
    }

    /**
     * true shows every line and switches the label to tv_thu_gon; false caps the description at 8
     * lines and restores tv_xem_them, keeping label and state in step.
     */
    private void expandOrCollapse(boolean flag) {
        if (flag) {
            binding.ltItem.tvLoadmore.setText(getString(R.string.tv_thu_gon));
            binding.ltItem.tvIntro.setMaxLines(Integer.MAX_VALUE);
        } else {
            binding.ltItem.tvIntro.setMaxLines(8);
            binding.ltItem.tvLoadmore.setText(getString(R.string.tv_xem_them));
        }
    }

    @Override
    protected void onInitData() {
        Log.d("app.debug","onInitData");
    }

    public void getInfoItemDetails() {
        // Resetting both first means a failed, non-200 or throwing response leaves itemStr empty,
        // so confirm then shows the network-error toast instead of claiming.
        itemStr = "";
        itemModel = null;
        apiServiceVPlus.getItemDetails(VPlusHomeFragment.TOKEN_DEV_VPLUS, itemId, VPlusHomeFragment.TOKEN_VPLUS).enqueue(new Callback<VPlusItemDetailsResModel>() {
            @Override
            public void onResponse(Call<VPlusItemDetailsResModel> call, Response<VPlusItemDetailsResModel> response) {
                try {
                    // Success needs all three: an HTTP success status, a body, and the body's own
                    // error code 200.
                    if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 200) {
                        ArrayList<ItemDetails> listItemDetails = response.body().getListItemDetails();
                        if (listItemDetails != null && listItemDetails.size() > 0) {
                            binding.ltItem.tvTitle.setText(listItemDetails.get(0).getTenChuongTrinhUuDai());
                            int version = Build.VERSION.SDK_INT;
                            // The description arrives as HTML and is rendered as styled text.
                            binding.ltItem.tvIntro.setText(Html.fromHtml(listItemDetails.get(0).getMoTa()));
                            // Starts collapsed at 8 lines with the label set to tv_xem_them, which
                            // the click handlers rely on.
                            expandOrCollapse(false);
                            // Shows the start and end values joined by " đến ", e.g. a start A and
                            // an end B give "A đến B".
                            binding.ltItem.tvTimeApply.setText(listItemDetails.get(0).getNgayBatDau() + " đến " + listItemDetails.get(0).getNgayKetThuc());
                            // The image path from the response is appended to a fixed media host
                            // prefix to form the full URL.
                            String imageUrl = "https://media.example/" + listItemDetails.get(0).getDuongDanAnh();
                            ImageUtils.loadImageFromNetFit(mContext, imageUrl, binding.ltItem.ivItem);
                            ArrayList<DsCuaHang> dsCuaHang = response.body().getDsCuaHang();
                            if (dsCuaHang != null) {
                                // One shop row is added per store entry, in response order.
                                for (int i = 0; i < response.body().getDsCuaHang().size(); i++) {
                                    LayoutInflater mInflater = LayoutInflater.from(getContext());
                                    // The parent is passed so the row gets proper layout params,
                                    // but attachToRoot is false because the row is added
                                    // explicitly below.
                                    View customView = mInflater.inflate(R.layout.vplus_custom_view_shop, binding.ltItem.tvPlaceApply, false);
                                    TextView title = customView.findViewById(R.id.title_shop);
                                    TextView txtPhone = customView.findViewById(R.id.phone_shop);
                                    TextView txtAddress = customView.findViewById(R.id.address_shop);
                                    title.setText(dsCuaHang.get(i).getTenDonVi());
                                    // A null phone or address leaves that text view as the layout
                                    // defines it; otherwise it reads "label: value".
                                    if (dsCuaHang.get(i).getDienThoai() != null) {
                                        txtPhone.setText(mContext.getResources().getString(R.string.vplus_phone) + ": " + dsCuaHang.get(i).getDienThoai());
                                    }
                                    if (dsCuaHang.get(i).getDiaChi() != null) {
                                        txtAddress.setText(mContext.getResources().getString(R.string.vplus_address) + ": " + dsCuaHang.get(i).getDiaChi());
                                    }
                                    binding.ltItem.tvPlaceApply.addView(customView);
                                }
                            }
                        }
                        // Only the first package in dsGoiUuDai is serialized, and only when that
                        // list holds one; otherwise dsGoiUuDai stays unset.
                        Gson gson = new Gson();
                        if (response.body().getDsGoiUuDai() != null && response.body().getDsGoiUuDai().size() > 0) {
                            dsGoiUuDai = gson.toJson(response.body().getDsGoiUuDai().get(0));
                        }
                        Log.d("app.debug", "dsGoiUuDai = " + dsGoiUuDai);
                        // If the item list is empty, get(0) throws here, the catch swallows it and
                        // itemModel and itemStr keep their reset values.
                        itemModel = response.body().getListItemDetails().get(0);
                        itemStr = gson.toJson(response.body().getListItemDetails().get(0));
                    }
                } catch (Exception ignored) {

                }
            }

            // A transport failure leaves itemStr empty, which later produces the network-error
            // toast on confirm.
            @Override
            public void onFailure(Call<VPlusItemDetailsResModel> call, Throwable t) {

            }
        });
    }

    /**
     * Final claim call, reached only from the OTP dialog's confirm button after the OTP request
     * succeeded. It reuses itemModel's offer and package ids and shows the server's error
     * description in a dialog either way.
     */
    public void nhanUuDai(String otp) {

        VPlusDkNhanReqModel m = new VPlusDkNhanReqModel();
        m.setToken(VPlusHomeFragment.TOKEN_VPLUS);
        m.setLoaiUngDung("Mobile");
        m.setChuongTrinhUuDaiId(itemModel.getId());
        m.setGoiUuDaiId(itemModel.getGoiUuDaiId());
        // The stored IMEI is the device id; when none was saved, the literal "UUID" is sent
        // instead.
        String IMEI = SharePref.read("IMEI", "");
        m.setUuid(IMEI.isEmpty() ? "UUID" : IMEI);
        m.setHeDieuHanh("AND");
        // Same point-use and package-gift flags as the eligibility check in OnClickNhanUuDai, so
        // both requests describe the same claim.
        m.setSuDungDiem(1);
        m.setTangGoiCuoc(0);
        m.setOTP(otp);
        apiServiceVPlus.dkNhanUuDai(m).enqueue(new Callback<VPlusDkNhanResModel>() {
            @Override
            public void onResponse(Call<VPlusDkNhanResModel> call, Response<VPlusDkNhanResModel> response) {
                try {
                    // A missing body shows the generic network error text.
                    MaterialDialog builder = new MaterialDialog.Builder(mContext)
                            .negativeText(R.string.vplus_otp_close).build();
                    builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                    builder.show();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<VPlusDkNhanResModel> call, Throwable t) {
                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                        .negativeText(R.string.vplus_otp_close).build();
                builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                builder.show();
            }
        });
    }

    /**
     * Routes a claim in one of three ways. An unregistered user gets a sign-up prompt, an item
     * without loaded details gets a toast, and otherwise the claim is checked through
     * checkNhanUuDai, with the branch chosen by the item's receive type and carrier id.
     */
    public void OnClickNhanUuDai() {
        VPlusKiemTraDkReqModel m = new VPlusKiemTraDkReqModel();
        // IS_REGISTED is shared static state on VPlusHomeFragment; the sign-up action pushes
        // VPlusSignUpFragment2 with vertical animation.
        if (!VPlusHomeFragment.IS_REGISTED) {
            new MaterialDialog.Builder(mContext).content(R.string.intro_welcome_not_member)
                    .positiveText(R.string.register_text).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    showNext(new VPlusSignUpFragment2(), AnimationType.Vertical, true);
                }
            }).negativeText(R.string.vplus_otp_close).build().show();
        } else if (!itemStr.isEmpty()) {
            // These fields are shared by all three branches below; only the OTP branch adds
            // GuiOTP.
            m.setToken(VPlusHomeFragment.TOKEN_VPLUS);
            m.setChuongTrinhUuDaiId(itemModel.getId());
            m.setGoiUuDaiId(itemModel.getGoiUuDaiId());
            m.setSuDungDiem(1);
            m.setTangGoiCuoc(0);
            // Receive type 2 with a carrier id: after a 200 check the user goes back and home
            // receives code 5 with the item JSON.
            if (itemModel.getHinhThucNhanUuDaiId() == 2 && itemModel.getDonViVanChuyenId() != null) {
                showLoadingWithout();
                apiServiceVPlus.checkNhanUuDai(m).enqueue(new Callback<VPlusCommonResModel>() {
                    @Override
                    public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
                        hideLoadingWithout();
                        // A non-successful HTTP status only hides the loading indicator; no dialog
                        // is shown.
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getErrorCode() == 200) {
                                // Going back first pops this screen, then the event tells the home
                                // screen what to open next.
                                getMainActivity().onBackPressed();
                                EventBus.getDefault().post(new VPlusUpdateHomeEvent(5, itemStr));
                            } else {
                                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                        .negativeText(R.string.vplus_otp_close).build();
                                builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                                builder.show();
                                //hiện thông báo lỗi
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
                        hideLoadingWithout();
                        MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                .negativeText(R.string.vplus_otp_close).build();
                        builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                        builder.show();
                    }
                });
            } else if (itemModel.getHinhThucNhanUuDaiId() == 2 && itemModel.getDonViVanChuyenId() == null) {
                // Receive type 2 without a carrier id: same check, but the event uses code 31 and
                // also carries the package JSON.
                showLoadingWithout();
                apiServiceVPlus.checkNhanUuDai(m).enqueue(new Callback<VPlusCommonResModel>() {
                    @Override
                    public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
                        hideLoadingWithout();
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getErrorCode() == 200) {
                                getMainActivity().onBackPressed();
                                // If the package list was empty, dsGoiUuDai is whatever it held
                                // before and may be null here.
                                EventBus.getDefault().post(new VPlusUpdateHomeEvent(31, itemStr, dsGoiUuDai));
                            } else {
                                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                        .negativeText(R.string.vplus_otp_close).build();
                                builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                                builder.show();
                                //hiện thông báo lỗi
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
                        hideLoadingWithout();
                        MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                .negativeText(R.string.vplus_otp_close).build();
                        builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                        builder.show();
                    }
                });
            } else {
                // Any other receive type asks the server to send an OTP; this branch shows no
                // loading indicator.
                m.setGuiOTP("1");
                apiServiceVPlus.checkNhanUuDai(m).enqueue(new Callback<VPlusCommonResModel>() {
                    @Override
                    public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().getErrorCode() == 200) {
                                    MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                            .title(R.string.vplus_otp_nhan_uu_dai)
                                            .customView(R.layout.dialog_vplus_otp, true)
                                            .positiveText(R.string.vplus_otp_confirm)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Reads the field assigned below after build; by the
                                                    // time the button can be pressed, the dialog has
                                                    // been shown and the field is set.
                                                    String otp = vplus_otp.getEditableText().toString();
                                                    nhanUuDai(otp);
                                                }
                                            })
                                            .negativeText(R.string.vplus_otp_cancel).build();

                                    // Kept in a field so onActivityResult can write an
                                    // SMS-retrieved code into this same dialog.
                                    vplus_otp = (EditText) builder.getCustomView().findViewById(R.id.vplus_otp);
                                    builder.setCanceledOnTouchOutside(false);
                                    // The server's description replaces the static title, so the
                                    // dialog shows the message returned with the 200 response.
                                    builder.setTitle(response.body().getErrorDesc());
                                    builder.show();
                                } else {
                                    MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                            .negativeText(R.string.vplus_otp_close).build();
                                    builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                                    builder.show();
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
                        MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                .negativeText(R.string.vplus_otp_close).build();
                        builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                        builder.show();
                        //hiện thông báo lỗi
                    }
                });
            }

        } else {
            // Reached when details never loaded successfully, since itemStr is then still "".
            showToast(mContext.getResources().getString(R.string.network_error_noti));
            //hiện thông báo lỗi
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.getMainActivity() != null) {
            this.getMainActivity();
        }

    }

    /**
     * OTP input of the most recently shown claim dialog, shared between the dialog's confirm
     * handler and onActivityResult.
     */
    EditText vplus_otp;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an SMS consent result with RESULT_OK is handled: CommonUtils.getOTP pulls the code
        // out of the message text and places it in the OTP field.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = CommonUtils.getOTP(message);
                vplus_otp.setText(otp);
            }
        }
    }
}
