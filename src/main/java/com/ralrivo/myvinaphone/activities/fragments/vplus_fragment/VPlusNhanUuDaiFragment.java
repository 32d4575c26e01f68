/*
 * Collects delivery details for redeeming a VPlus offer, then runs a two-step OTP flow.
 * onViewCreated reads the offer from the fragment's arguments as JSON and builds the form. Three
 * cascading spinners choose province, district and ward, each fetched from the API when its parent
 * changes. Next validates the form, requests an OTP via checkNhanUuDai and opens a dialog for the
 * code. Confirming the dialog sends the full redemption request via dkNhanUuDai. The SMS User
 * Consent result can fill the dialog's OTP field through onActivityResult.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.SpinAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.VPlusDkNhanResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDkNhanReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusKiemTraDkReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusNhanUuDaiFragment extends BaseFragment {

    public Context mContext;

    @BindView(R.id.point_item)
    TextView point_item;

    /**
     * button để quit màn hỏi otp này
     */
    @OnClick(R.id.cancel_btn)
    public void OnCancelClick() {
        getMainActivity().onBackPressed();
    }


    @BindView(R.id.name_title)
    TextView name_title;
    @BindView(R.id.name_edt)
    EditText name_edt;

    @BindView(R.id.phone_title)
    TextView phone_title;
    @BindView(R.id.phone_edt)
    EditText phone_edt;

    @BindView(R.id.email_title)
    TextView email_title;
    @BindView(R.id.email_edt)
    EditText email_edt;

    @BindView(R.id.address_title)
    TextView address_title;
    @BindView(R.id.address_edt)
    EditText address_edt;

    @BindView(R.id.tinh_title)
    TextView tinh_title;
    @BindView(R.id.huyen_title)
    TextView huyen_title;
    @BindView(R.id.xa_title)
    TextView xa_title;

    @BindView(R.id.spinner_tinh)
    Spinner spinner_tinh;
    @BindView(R.id.spinner_huyen)
    Spinner spinner_huyen;
    @BindView(R.id.spinner_xa)
    Spinner spinner_xa;

    @BindView(R.id.note_title)
    TextView note_title;
    @BindView(R.id.note_edt)
    EditText note_edt;

    /**
     * Each adapter wraps the matching list directly, so changes to a list show once
     * notifyDataSetChanged runs.
     */
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterTinh, spinnerAdapterHuyen, spinnerAdapterXa;
    /**
     * Selected ids start at -1, meaning nothing chosen. isSuccessValidate rejects -1, and
     * nhanUuDai sends the ids unchanged.
     */
    private int provinceIDSelected = -1;
    private int huyenIDSelected = -1;
    private int xaIDSelected = -1;
    /**
     * Index 0 of each of these lists holds an empty DiaBan placeholder, so spinner position 0
     * always means "not chosen".
     */
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBan;
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanHuyen = new ArrayList<VPlusProvinceResModel.DiaBan>();
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanXa = new ArrayList<VPlusProvinceResModel.DiaBan>();

    /**
     * itemModel is filled only when the arguments carry an ITEM_MODEL JSON string, and stays null
     * otherwise.
     */
    public String itemId;
    private String itemString;
    public VPlusItemDetailsResModel.ItemDetails itemModel;

    /**
     * No arguments are set here, so a caller must attach an ITEM_MODEL bundle before the fragment
     * is shown for itemModel to be available.
     */
    public static VPlusNhanUuDaiFragment getInstance() {
        VPlusNhanUuDaiFragment fragment = new VPlusNhanUuDaiFragment();
        return fragment;
    }

    public VPlusNhanUuDaiFragment() {
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_nhan_uu_dai;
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
        // Binding must come before any view field is touched below, or those fields would still be
        // null.
        ButterKnife.bind(this, view);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            itemString = bundle.getString("ITEM_MODEL");
            // Gson maps the JSON string onto ItemDetails; the offer's id, package id, points and
            // name are later read from it.
            itemModel = new Gson().fromJson(itemString, VPlusItemDetailsResModel.ItemDetails.class);
        }

        if (itemModel != null) {
            // Shows the offer's point cost, for example 500 followed by " Điểm".
            point_item.setText(itemModel.getDiemQuyDoi() + " Điểm");
        }

        // Both fields must be set before initUI, which reads resources through mContext and
        // attaches listeners that call apiServiceVPlus.
        this.mContext = getContext();
        this.apiServiceVPlus = APIUtils.getVPlusService();
        initUI();
    }

    /**
     * Fills the labels, builds the three spinners, and registers the cascade listeners that keep
     * province, district and ward consistent.
     */
    public void initUI() {
        // From API 24 Html.fromHtml takes a mode flag; older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title), Html.FROM_HTML_MODE_COMPACT));
            name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title), Html.FROM_HTML_MODE_COMPACT));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title), Html.FROM_HTML_MODE_COMPACT));
            address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title), Html.FROM_HTML_MODE_COMPACT));
            tinh_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.tinh_title), Html.FROM_HTML_MODE_COMPACT));
            huyen_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.huyen_title), Html.FROM_HTML_MODE_COMPACT));
            xa_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.xa_title), Html.FROM_HTML_MODE_COMPACT));
            note_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_title), Html.FROM_HTML_MODE_COMPACT));
        } else {
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title)));
            name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title)));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title)));
            address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title)));
            tinh_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.tinh_title)));
            huyen_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.huyen_title)));
            xa_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.xa_title)));
            note_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.note_title)));
        }

        // Uses the province list cached in SharePref when it is non-empty; otherwise calls
        // getListDMDiaBanVPlus() and reads the cache again.
        if (SharePref.loadDMDiaBan() != null && SharePref.loadDMDiaBan().size() > 0) {
            listDiaBan = SharePref.loadDMDiaBan();
        } else {
            getListDMDiaBanVPlus();
            listDiaBan = SharePref.loadDMDiaBan();
        }

        spinnerAdapterTinh = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBan);
        spinnerAdapterTinh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The placeholder goes into the same list the adapter already wraps, so the spinner opens
        // on an empty "not chosen" row.
        listDiaBan.add(0, new VPlusProvinceResModel.DiaBan());
        spinner_tinh.setAdapter(spinnerAdapterTinh);

        // The district and ward lists start with only their placeholder, so the spinners show a
        // single empty row until a parent is chosen.
        if(listDiaBanHuyen!=null){
            listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterHuyen = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBanHuyen);
        spinnerAdapterHuyen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_huyen.setAdapter(spinnerAdapterHuyen);

        if(listDiaBanXa!=null){
            listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterXa = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBanXa);
        spinnerAdapterXa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_xa.setAdapter(spinnerAdapterXa);

        // Choosing a province resets district and ward and loads that province's districts;
        // choosing position 0 clears both child lists back to just the placeholder.
        spinner_tinh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (listDiaBan != null) {
                    Log.d("lan.pham", "onItemSelected " + listDiaBan.get(position).getTenDiaBan());
                    if (position != 0) {
                        // Example: picking position 3 stores listDiaBan.get(3).getId() and resets
                        // the child ids to -1, so an old district or ward can't survive a province
                        // change.
                        provinceIDSelected = listDiaBan.get(position).getId();
                        huyenIDSelected = -1;
                        xaIDSelected = -1;
                        spinner_huyen.setSelection(0);
                        spinner_xa.setSelection(0);
                        // The second argument "0" asks for the children of the province itself,
                        // that is, its districts.
                        apiServiceVPlus.getDMDiaban("" + listDiaBan.get(position).getId(), "0").enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null && response.body().getDiaBan() != null) {
                                            // The list is cleared and the placeholder re-added
                                            // before the new items, so position 0 still means "not
                                            // chosen" and position n maps to the n-th returned
                                            // district.
                                            listDiaBanHuyen.clear();
                                            listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                                            listDiaBanHuyen.addAll(response.body().getDiaBan());
                                            spinnerAdapterHuyen.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {
                            }
                        });
                    } else {
                        // Resetting here keeps provinceIDSelected at -1, so validation flags the
                        // province spinner until a real entry is chosen.
                        provinceIDSelected = -1;

                        listDiaBanHuyen.clear();
                        listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                        spinner_huyen.setSelection(0);

                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        spinner_xa.setSelection(0);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Picking a district records its id and loads its wards, using provinceIDSelected as the
        // first key; position 0 clears the ward list.
        spinner_huyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (listDiaBanHuyen != null) {
                    if (position != 0) {
                        huyenIDSelected = listDiaBanHuyen.get(position).getId();
                        // Example: province 12 with district 5 at position 2 sends ("12", "5"),
                        // and the wards that come back replace listDiaBanXa after its placeholder.
                        apiServiceVPlus.getDMDiaban("" + provinceIDSelected, "" + listDiaBanHuyen.get(position).getId()).enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body() != null && response.body().getDiaBan() != null) {
                                            listDiaBanXa.clear();
                                            listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                                            listDiaBanXa.addAll(response.body().getDiaBan());
                                            spinnerAdapterXa.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {
                            }
                        });
                    } else {
                        huyenIDSelected = -1;

                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        spinner_xa.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Ward choice only records the id. Position 0 sets -1, which validation reports.
        spinner_xa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (listDiaBanXa != null) {
                    if (position != 0) {
                        xaIDSelected = listDiaBanXa.get(position).getId();
                    } else {
                        xaIDSelected = -1;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void onInitData() {
        Log.d("lan.pham", "onInitData");
    }

    /**
     * button để gửi otp về lấy số điện thoại
     */
    @OnClick(R.id.next_btn)
    public void OnNextClick() {
        // Each field is checked before any network call; the OTP is requested only when all of
        // them pass.
        if (isSuccessValidate()) {
            postToGetOTP();
        }
    }

    /**
     * Registers the receiver returned by intBroadcastReceiver() with intentFilter, then starts SMS
     * User Consent, which limits the prompt to messages from the given sender. It then asks the
     * server to check eligibility and send an OTP.
     */
    public void postToGetOTP() {
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");

        VPlusKiemTraDkReqModel model = new VPlusKiemTraDkReqModel();
        // The request is built and sent only when itemModel exists; with no offer, nothing is sent
        // after the receiver is registered.
        if (itemModel != null) {
            model.setToken(VPlusHomeFragment.TOKEN_VPLUS);
            model.setChuongTrinhUuDaiId(itemModel.getId());
            model.setGoiUuDaiId(itemModel.getGoiUuDaiId());
            // These flag values match the ones nhanUuDai sends, so the check and the final
            // redemption describe the same request.
            model.setSuDungDiem(1);
            model.setTangGoiCuoc(0);
            model.setGuiOTP("1");

            apiServiceVPlus.checkNhanUuDai(model).enqueue(new Callback<VPlusCommonResModel>() {
                @Override
                public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Only an errorCode of 200 opens the OTP dialog. Any other code, or an
                            // empty body, shows the server's description or a generic network
                            // message.
                            if (response.body() != null && response.body().getErrorCode() == 200) {
                                //để dialog otp về màn
                                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                        .title(R.string.vplus_otp_nhan_uu_dai)
                                        .customView(R.layout.dialog_vplus_otp, true)
                                        .positiveText(R.string.vplus_otp_confirm)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // The OTP is read from the field at the moment
                                                // Confirm is pressed, so text filled in by
                                                // onActivityResult is included.
                                                nhanUuDai(vplus_otp.getEditableText().toString());
                                            }
                                        })
                                        .negativeText(R.string.vplus_otp_cancel)
                                        .build();
                                // Stored in a field so onActivityResult can later write the OTP
                                // taken from the consent SMS into this dialog.
                                vplus_otp = (EditText) builder.getCustomView().findViewById(R.id.vplus_otp);
                                builder.setCanceledOnTouchOutside(false);
                                // The title set in the builder is replaced by the server's
                                // description, which becomes the text shown.
                                builder.setTitle(response.body().getErrorDesc());
                                builder.show();
                            } else {
                                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                                        .negativeText(R.string.vplus_otp_close)
                                        .build();
                                builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                                builder.show();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, get the same generic
                    // network message as an empty body.
                    MaterialDialog builder = new MaterialDialog.Builder(mContext)
                            .negativeText(R.string.vplus_otp_close)
                            .build();
                    builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                    builder.show();
                }
            });
        }
    }

    /**
     * Sends the redemption with the given OTP and the delivery details from the form. It needs a
     * non-null itemModel, which holds whenever it is called from the OTP dialog, since that dialog
     * is built only when itemModel exists.
     */
    public void nhanUuDai(String otpString) {
        VPlusDkNhanReqModel model = new VPlusDkNhanReqModel();
        model.setToken(VPlusHomeFragment.TOKEN_VPLUS);
        model.setLoaiUngDung("Mobile");
        model.setChuongTrinhUuDaiId(itemModel.getId());
        model.setGoiUuDaiId(itemModel.getGoiUuDaiId());
        String imei = SharePref.read("IMEI", "");
        // When no IMEI is stored, the literal "UUID" is sent in its place.
        model.setUuid(imei.isEmpty() ? "UUID" : imei);
        model.setHeDieuHanh("AND");
        model.setSuDungDiem(1);
        model.setTangGoiCuoc(0);
        model.setOTP(otpString);

        // Delivery details are taken straight from the form as typed and from the three selected
        // ids. Names and addresses are sent untrimmed, although validation trimmed them.
        VPlusDkNhanReqModel.ThongTinVanChuyen vanChuyen = new VPlusDkNhanReqModel.ThongTinVanChuyen();
        vanChuyen.setSoDienThoai(phone_edt.getText().toString());
        vanChuyen.setHoVaTen(name_edt.getText().toString());
        vanChuyen.setEmail(email_edt.getText().toString());
        vanChuyen.setDiaChi(address_edt.getText().toString());
        vanChuyen.setTinhId(provinceIDSelected);
        vanChuyen.setQuanId(huyenIDSelected);
        vanChuyen.setPhuongId(xaIDSelected);
        vanChuyen.setGhiChu(note_edt.getText().toString());

        model.setThongTinVanChuyen(vanChuyen);

        // The loading indicator is hidden in both onResponse and onFailure, so every outcome
        // clears it.
        showLoadingWithout();
        apiServiceVPlus.dkNhanUuDai(model).enqueue(new Callback<VPlusDkNhanResModel>() {
            @Override
            public void onResponse(Call<VPlusDkNhanResModel> call, Response<VPlusDkNhanResModel> response) {
                try {
                    hideLoadingWithout();
                    // The result dialog shows the server's description whether the redemption
                    // succeeded or not; only an empty body falls back to the network message.
                    MaterialDialog builder = new MaterialDialog.Builder(mContext)
                            .negativeText(R.string.vplus_otp_close)
                            .build();
                    builder.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                    builder.show();

                    //event
                    AppVNPT.getInstance().sendEventLog("Nhan_uu_dai_" + itemModel.getTenChuongTrinhUuDai(), response.body().getErrorDesc(), 1);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<VPlusDkNhanResModel> call, Throwable t) {
                hideLoadingWithout();
                MaterialDialog builder = new MaterialDialog.Builder(mContext)
                        .negativeText(R.string.vplus_otp_close)
                        .build();
                builder.setContent(mContext.getResources().getString(R.string.network_error_noti));
                builder.show();
            }
        });
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their error at once
     * instead of one at a time.
     */
    public boolean isSuccessValidate() {
        boolean isSuccess = true;

        // ValidationVPlus returns an int code. Here 5 maps to the name-length message, 6 and 7 to
        // the phone length and digit messages, and 9 to the address message; any other value
        // counts as valid.
        int resultName = ValidationVPlus.validateName(name_edt.getText().toString().trim());
        if (resultName == 5) {
            String nameErrMsg = mContext.getResources().getString(R.string.validation_vplus_name_length);
            name_edt.setError(nameErrMsg);
            isSuccess = false;
        }

        int resultPhone = ValidationVPlus.validatePhone(phone_edt.getText().toString().trim());
        if (resultPhone == 6) {
            String phoneErrMsg = mContext.getResources().getString(R.string.validation_vplus_phone_length);
            phone_edt.setError(phoneErrMsg);
            isSuccess = false;
        } else if (resultPhone == 7) {
            String phoneErrMsg = mContext.getResources().getString(R.string.validation_vplus_phone_digit);
            phone_edt.setError(phoneErrMsg);
            isSuccess = false;
        }

        int resultAddress = ValidationVPlus.validateAddress(address_edt.getText().toString().trim());
        if (resultAddress == 9) {
            String addressErrMsg = mContext.getResources().getString(R.string.validation_vplus_address);
            address_edt.setError(addressErrMsg);
            isSuccess = false;
        }

        // A spinner has no error slot of its own, so the error is set on the TextView that shows
        // the current selection.
        if (provinceIDSelected == -1) {
            TextView selectedTextView = (TextView) spinner_tinh.getSelectedView();
            selectedTextView.setError(mContext.getResources().getString(R.string.validation_vplus_province));
            isSuccess = false;
        }

        if (huyenIDSelected == -1) {
            TextView selectedTextView = (TextView) spinner_huyen.getSelectedView();
            selectedTextView.setError(mContext.getResources().getString(R.string.validation_vplus_province));
            isSuccess = false;
        }

        if (xaIDSelected == -1) {
            TextView selectedTextView = (TextView) spinner_xa.getSelectedView();
            selectedTextView.setError(mContext.getResources().getString(R.string.validation_vplus_province));
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Stays null until the first OTP dialog is built in postToGetOTP.
     */
    EditText vplus_otp;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getMainActivity() != null) {
            getMainActivity();
        }
    }

    /**
     * Handles the result of the SMS consent screen: when the user allows access, the code is
     * pulled from the message body and placed in the OTP dialog's field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code of the SMS user consent screen
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract one-time code from the message and fill it into the OTP field
                String otp = CommonUtils.getOTP(message);
                // This relies on vplus_otp already holding the dialog's field, which postToGetOTP
                // sets when the OTP request succeeds.
                vplus_otp.setText(otp);
            }
        }
    }
}
