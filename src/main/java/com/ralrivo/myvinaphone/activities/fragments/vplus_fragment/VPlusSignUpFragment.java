/*
 * Runs a sign-up form that checks the fields with ValidationVPlus, copies them into a
 * VPlusRegReqModel, and then either passes the request as JSON to VPlusSignUpServicesFragment or
 * sends it at once through apiServiceVPlus.registerMember. Three linked spinners (vplus_province,
 * vplus_huyen, vplus_xa) each keep a blank entry at index 0. Picking a real entry stores its id,
 * resets the spinners below it, and loads the next level's list with getDMDiaban. The two date
 * fields share YEAR_PICKED, MONTH_PICKED and DAY_PICKED, which showCustomDatePicker seeds with
 * today and then updates as the picker moves. onViewCreated must run before any handler, because
 * it binds the views and sets apiServiceVPlus and mContext before calling setupUI.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.SpinAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusSignUpFragment extends BaseFragment {

    /**
     * Fields below are filled by ButterKnife.bind in onViewCreated, so they are null until that
     * call.
     */
    @BindView(R.id.vplus_username)
    EditText vplus_username;
    @BindView(R.id.vplus_password)
    EditText vplus_password;
    @BindView(R.id.vplus_re_password)
    EditText vplus_re_password;
    @BindView(R.id.vplus_name) EditText vplus_name;
    @BindView(R.id.vplus_phone) EditText vplus_phone;
    @BindView(R.id.vplus_email) EditText vplus_email;
    @BindView(R.id.vplus_sex) Spinner vplus_sex;
    @BindView(R.id.vplus_birthday) TextView vplus_birthday;
    @BindView(R.id.vplus_province) Spinner vplus_province;
    @BindView(R.id.vplus_huyen) Spinner vplus_huyen;
    @BindView(R.id.vplus_xa) Spinner vplus_xa;
    @BindView(R.id.vplus_nation) EditText vplus_nation;
    @BindView(R.id.vplus_type_gt) Spinner vplus_type_gt;
    @BindView(R.id.vplus_num_gt) EditText vplus_num_gt;
    @BindView(R.id.vplus_addr_gt) EditText vplus_addr_gt;
    @BindView(R.id.vplus_date_gt) TextView vplus_date_gt;
    @BindView(R.id.vplus_job) EditText vplus_job;
    @BindView(R.id.vplus_address) EditText vplus_address;

    /**
     * Holds the vplus_sex spinner position as chosen, and is sent unchanged as the sex value; 2 is
     * used only until the spinner listener first fires.
     */
    private int sexSelected = 2;
    /**
     * Each of these ids uses -1 for "blank entry chosen", and nextSignupOnClick leaves any id that
     * is still -1 out of the request.
     */
    private int typeGiayToIDSelected = -1;
    private int provinceIDSelected = -1;
    private int huyenIDSelected = -1;
    private int xaIDSelected = -1;
    /**
     * Each adapter is built over the matching list field itself, so clearing or refilling that
     * list and calling notifyDataSetChanged changes what the spinner shows.
     */
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterTinh;
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterHuyen;
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterXa;
    /**
     * Comes from SharePref in setupUI and gets a blank entry put at index 0, so spinner positions
     * line up with list indexes.
     */
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBan;
    /**
     * These start empty and gain only the blank entry in setupUI, so those two spinners show just
     * the blank until a parent level is chosen.
     */
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanHuyen = new ArrayList<>();
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanXa = new ArrayList<>();
    Context mContext;

    /**
     * Shared by both date dialogs and holding the last date shown in the open picker; MONTH_PICKED
     * is 1-based, unlike Calendar.MONTH.
     */
    private int YEAR_PICKED;
    private int MONTH_PICKED;
    private int DAY_PICKED;

    @OnClick(R.id.vplus_birthday)
    public void pickBirthDay() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("Date Picker")
                .customView(R.layout.dialog_datepicker, false)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the day is zero-padded; for example, day 5 and month 3 give text
                        // starting "05-3-", followed by the year.
                        String day = String.format("%02d", DAY_PICKED);
                        vplus_birthday.setText(day + "-" + MONTH_PICKED + "-" + YEAR_PICKED);
                    }
                }).negativeText(android.R.string.cancel)
                .build();

        // showCustomDatePicker resets the shared fields to today before showing, so pressing OK
        // without moving the picker writes today's date.
        showCustomDatePicker(dialog);
    }

    @OnClick(R.id.vplus_date_gt)
    public void pickDateGt() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("Date Picker")
                .customView(R.layout.dialog_datepicker, false)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String day = String.format("%02d", DAY_PICKED);
                        // Same format as the birthday field, built from the same shared fields, so
                        // both dialogs must not be open together.
                        vplus_date_gt.setText(day + "-" + MONTH_PICKED + "-" + YEAR_PICKED);
                    }
                }).negativeText(android.R.string.cancel)
                .build();

        showCustomDatePicker(dialog);
    }

    /**
     * Pops this fragment off the back stack right away; the cast requires the host activity to be
     * a MainActivity.
     */
    @OnClick(R.id.cancelSignup)
    public void cancelSignupClick() {
        ((MainActivity) mContext).getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.nextSignup)
    public void nextSignupOnClick() {
        // If any check fails, the errors are already set on the fields and nothing else happens.
        if (isSuccessValidate()) {
            // Declared final so the dialog callbacks below can capture it; both the Yes and No
            // paths use this same object.
            final VPlusRegReqModel requestModel = new VPlusRegReqModel();
            requestModel.setUsername(vplus_username.getText().toString().trim());
            requestModel.setPassword(vplus_password.getText().toString().trim());
            requestModel.setName(vplus_name.getText().toString().trim());
            requestModel.setBirthDay(vplus_birthday.getText().toString().trim());
            requestModel.setSex(sexSelected);
            requestModel.setPhone(vplus_phone.getText().toString().trim());
            requestModel.setEmail(vplus_email.getText().toString().trim());
            // The -1 checks skip setters for spinners left on their blank entry, so the model
            // keeps whatever default it has for those ids.
            if (provinceIDSelected != -1) requestModel.setIdTinh(provinceIDSelected);
            if (huyenIDSelected != -1) requestModel.setIdQuan(huyenIDSelected);
            if (xaIDSelected != -1) requestModel.setIdPhuong(xaIDSelected);
            requestModel.setNation(vplus_nation.getText().toString().trim());
            if (typeGiayToIDSelected != -1) requestModel.setIdTypeGiayTo(typeGiayToIDSelected);
            requestModel.setNoGiayTo(vplus_num_gt.getText().toString().trim());
            requestModel.setAddressIssuer(vplus_addr_gt.getText().toString().trim());
            requestModel.setTimeIssuer(vplus_date_gt.getText().toString().trim());
            requestModel.setJobs(vplus_job.getText().toString().trim());
            requestModel.setAddress(vplus_address.getText().toString().trim());
            requestModel.setOs("AND");
            // The device id comes from WelcomeApplication.getIMEI() and is sent with the request.
            requestModel.setUuid(WelcomeApplication.getIMEI());
            // Asks whether the user wants to pick services. Yes opens the services fragment with
            // the request so far, and No fills in one fixed service and registers at once.
            MaterialDialog.Builder dialog1 = new MaterialDialog.Builder(mContext)
                    .content(R.string.vplus_use_services_dialog_title)
                    .positiveText(R.string.vplus_yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            VPlusSignUpServicesFragment fragment = new VPlusSignUpServicesFragment();
                            Bundle bundle = new Bundle();
                            // The next fragment gets the whole request as a JSON string under the
                            // key "request", not as the model object.
                            bundle.putString("request", requestModel.toJson());
                            fragment.setArguments(bundle);
                            // Uses BaseFragment.showNext with a horizontal animation, so this form
                            // stays behind it.
                            showNext(fragment, AnimationType.Horizontal, true);
                        }
                    })
                    .negativeText(R.string.vplus_no)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            //call api
                            VPlusRegReqModel.ServicesUsed servicesUSed = new VPlusRegReqModel.ServicesUsed();
                            // Both the customer id and the customer phone take the phone field's
                            // text; the service id is the fixed string "31".
                            servicesUSed.setIdCustomer(vplus_phone.getText().toString().trim());
                            servicesUSed.setIdServices("31");
                            servicesUSed.setEmailCustomer(vplus_email.getText().toString().trim());
                            servicesUSed.setPhoneCustomer(vplus_phone.getText().toString().trim());
                            requestModel.setServicesUsed(servicesUSed);
                            // The call is asynchronous; both callbacks only write a log line, so
                            // the form stays open and the user sees no result either way.
                            apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                                @Override
                                public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                    try {
                                        Log.d("dev.user", "onResponse");
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                    Log.d("dev.user", "onFailure");
                                }
                            });
                        }
                    });
            // Tapping outside cannot close the dialog, so the user must answer Yes or No.
            dialog1.canceledOnTouchOutside(false);
            dialog1.show();
        }
    }

    /**
     * Runs every check instead of stopping at the first, so all failing fields show their errors
     * together. Each ValidationVPlus method returns a code, and only the specific codes tested
     * here count as failures; any other code passes.
     */
    public boolean isSuccessValidate() {
        boolean bResult = true;
        // validateUsername is called a second time in the else branch. Code 1 selects the length
        // message and code 2 selects the digit message.
        if (ValidationVPlus.validateUsername(vplus_username.getText().toString().trim()) == 1) {
            vplus_username.setError(mContext.getResources().getString(R.string.validation_vplus_username_length));
            bResult = false;
        } else if (ValidationVPlus.validateUsername(vplus_username.getText().toString().trim()) == 2) {
            vplus_username.setError(mContext.getResources().getString(R.string.validation_vplus_username_digit));
            bResult = false;
        }
        // The re-password check runs only when the password itself did not return 3, so a bad
        // password hides any mismatch error until it is corrected.
        if (ValidationVPlus.validatePassword(vplus_password.getText().toString().trim()) == 3) {
            vplus_password.setError(mContext.getResources().getString(R.string.validation_vplus_password));
            bResult = false;
        } else if (ValidationVPlus.validateRePassword(vplus_re_password.getText().toString().trim(),
                vplus_password.getText().toString().trim()) == 4) {
            vplus_re_password.setError(mContext.getResources().getString(R.string.validation_vplus_repassword));
            bResult = false;
        }
        if (ValidationVPlus.validateName(vplus_name.getText().toString().trim()) == 5) {
            vplus_name.setError(mContext.getResources().getString(R.string.validation_vplus_name_length));
            bResult = false;
        }
        // Like the username, code 6 means a length error and code 7 a digit error, and the phone
        // is checked twice.
        if (ValidationVPlus.validatePhone(vplus_phone.getText().toString().trim()) == 6) {
            vplus_phone.setError(mContext.getResources().getString(R.string.validation_vplus_phone_length));
            bResult = false;
        } else if (ValidationVPlus.validatePhone(vplus_phone.getText().toString().trim()) == 7) {
            vplus_phone.setError(mContext.getResources().getString(R.string.validation_vplus_phone_digit));
            bResult = false;
        }
        // vplus_birthday is a TextView set by the date dialog, but setError still marks it when
        // the text fails validation.
        if (ValidationVPlus.validateBirthDay(vplus_birthday.getText().toString().trim()) == 8) {
            vplus_birthday.setError(mContext.getResources().getString(R.string.validation_vplus_birthday));
            bResult = false;
        }
        if (ValidationVPlus.validateAddress(vplus_address.getText().toString().trim()) == 9) {
            vplus_address.setError(mContext.getResources().getString(R.string.validation_vplus_address));
            bResult = false;
        }
        return bResult;
    }


    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    /**
     * The order matters: views must be bound and mContext set before setupUI, which builds
     * adapters with mContext and attaches listeners to the bound spinners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        apiServiceVPlus = APIUtils.getVPlusService();
        mContext = getContext();
        setupUI();
    }

    @Override
    public int getFrameContainer() {

        // Gives BaseFragment the layout to inflate for this fragment.
        return R.layout.fragment_vplus_signup;
    }

    /**
     * Sends the home (up) button to the activity's back handling; it returns true for every item,
     * so the menu event is always marked as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    public boolean isShowBackButton() {
        // Tells BaseFragment not to show a back button for this screen.
        return false;
    }

    public void showVplusSignupDialog() {
    }

    public void setupUI() {
        // The list loaded from SharePref gets a blank entry at index 0, so spinner position 0
        // means "none" and every other position indexes listDM directly.
        final ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> listDM = SharePref.loadDMGiayToVPlus();
        listDM.add(0, new VPlusGetDMResModel.DmGiayToDinhDanh());
        SpinAdapter<VPlusGetDMResModel.DmGiayToDinhDanh> spinnerArrayAdapter =
                new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDM);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_type_gt.setAdapter(spinnerArrayAdapter);
        vplus_type_gt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 2 takes the id of listDM.get(2), the second real entry,
                // because the blank entry sits at index 0.
                if (listDM != null) {
                    if (position != 0) {
                        typeGiayToIDSelected = listDM.get(position).getId();
                    } else {
                        typeGiayToIDSelected = -1;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Uses the cached list when SharePref has a non-empty one. Otherwise it calls
        // getListDMDiaBanVPlus and reads SharePref again at once, so the result depends on what
        // that call stores before it returns.
        if (SharePref.loadDMDiaBan() != null && SharePref.loadDMDiaBan().size() > 0) {
            listDiaBan = SharePref.loadDMDiaBan();
        } else {
            getListDMDiaBanVPlus();
            listDiaBan = SharePref.loadDMDiaBan();
        }

        spinnerAdapterTinh = new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDiaBan);
        spinnerAdapterTinh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The blank entry is added after the adapter is built, but the adapter wraps this same
        // list, so the spinner still shows it at position 0.
        listDiaBan.add(0, new VPlusProvinceResModel.DiaBan());
        vplus_province.setAdapter(spinnerAdapterTinh);

        if (listDiaBanHuyen != null) {
            listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterHuyen = new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDiaBanHuyen);
        spinnerAdapterHuyen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_huyen.setAdapter(spinnerAdapterHuyen);

        if (listDiaBanXa != null) {
            listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterXa = new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDiaBanXa);
        spinnerAdapterXa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_xa.setAdapter(spinnerAdapterXa);
        // Picking a real entry records its id, clears both lower levels back to just the blank
        // entry, and requests the children of that entry; the blank entry instead clears the id.
        vplus_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listDiaBan != null) {
                    // Logs the chosen name; at position 0 this reads the blank entry.
                    Log.d("dev.user", "onItemSelected " + listDiaBan.get(position).getTenDiaBan());
                    if (position != 0) {
                        provinceIDSelected = listDiaBan.get(position).getId();
                        huyenIDSelected = -1;
                        xaIDSelected = -1;
                        listDiaBanHuyen.clear();
                        listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                        spinnerAdapterHuyen.notifyDataSetChanged();
                        vplus_huyen.setSelection(0);
                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        spinnerAdapterXa.notifyDataSetChanged();
                        vplus_xa.setSelection(0);
                        // Asks for the entries under the chosen id, with "0" as the second
                        // argument. On success the list becomes the blank entry plus the results;
                        // on failure, an error status or a null body, it stays blank-only.
                        apiServiceVPlus.getDMDiaban("" + listDiaBan.get(position).getId(), "0").enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    if (response.isSuccessful() && response.body() != null) {
                                        if (response.body().getDiaBan() != null) {
                                            listDiaBanHuyen.clear();
                                            listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                                            listDiaBanHuyen.addAll(response.body().getDiaBan());
                                            spinnerAdapterHuyen.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {

                            }
                        });
                    } else {
                        // Choosing the blank entry empties both lower lists to the blank entry and
                        // moves their spinners to position 0.
                        provinceIDSelected = -1;
                        listDiaBanHuyen.clear();
                        listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                        vplus_huyen.setSelection(0);
                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        vplus_xa.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Works like the province listener one level down: it stores the id, resets vplus_xa, and
        // loads its list using both provinceIDSelected and the chosen id.
        vplus_huyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listDiaBanHuyen != null) {
                    if (position != 0) {
                        huyenIDSelected = listDiaBanHuyen.get(position).getId();
                        xaIDSelected = -1;
                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        spinnerAdapterXa.notifyDataSetChanged();
                        vplus_xa.setSelection(0);
                        // The ids are turned into strings by joining them with an empty string, as
                        // in the province request.
                        apiServiceVPlus.getDMDiaban("" + provinceIDSelected, "" +
                                listDiaBanHuyen.get(position).getId()).enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    if (response.isSuccessful() && response.body() != null) {
                                        if (response.body().getDiaBan() != null) {
                                            listDiaBanXa.clear();
                                            listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                                            listDiaBanXa.addAll(response.body().getDiaBan());
                                            spinnerAdapterXa.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {

                            }
                        });
                    } else {
                        // Only the id of this level is cleared; the lower list goes back to the
                        // blank entry alone.
                        huyenIDSelected = -1;
                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        vplus_xa.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This lowest level only records the id, with -1 for the blank entry, and starts no
        // request.
        vplus_xa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listDiaBanXa != null) {
                    if (position != 0) {
                        xaIDSelected = listDiaBanXa.get(position).getId();
                    } else {
                        xaIDSelected = -1;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        vplus_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored unchanged, so the order of entries in the vplus_sex
                // spinner decides the number sent.
                sexSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Expects a dialog built with dialog_datepicker as its custom view, containing a DatePicker
     * with id datePicker. It seeds the shared fields with today, starts the picker there, and
     * updates the fields on each change until the dialog's OK handler reads them.
     */
    public void showCustomDatePicker(MaterialDialog dialog) {
        DatePicker picker = (DatePicker) dialog.getCustomView().findViewById(R.id.datePicker);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        YEAR_PICKED = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added here to match the 1-based month written into
        // the text fields.
        MONTH_PICKED = cal.get(Calendar.MONTH) + 1;
        DAY_PICKED = cal.get(Calendar.DAY_OF_MONTH);
        // DatePicker.init takes the 0-based month, so the unadjusted Calendar values are passed
        // here.
        picker.init(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based; for example, 11 becomes 12 before it is stored
                        // in MONTH_PICKED.
                        int mMonth = monthOfYear + 1;
                        Log.d("Date", "Year=" + year + " Month=" + mMonth + " day=" + dayOfMonth);
                        YEAR_PICKED = year;
                        MONTH_PICKED = mMonth;
                        DAY_PICKED = dayOfMonth;
                    }
                });
        dialog.show();
    }
}
