/*
 * Runs the second sign-up screen: the user fills a form of text fields, spinners and two date
 * pickers, and the values are validated and copied into a VPlusRegReqModel. setupUI wires three
 * cascading location spinners, where picking an entry fetches the next level's entries and resets
 * the levels below it. It also sets up a document-type spinner fed from a SharePref cache.
 * nextSignupOnClick builds requestModel once and asks a yes/no question: yes passes the request as
 * JSON to VPlusSignUpServicesFragment2, while no posts it to the registration endpoint here. A 600
 * reply opens showOTPDialog, which resubmits the same requestModel with the entered code and can
 * chain a second code dialog.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.ralrivo.myvinaphone.activities.adapter.vplus_adapter.SpinAdapter;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.vplus.VPlusUpdateHomeEvent;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusGetDMResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusProvinceResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusRegResModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spinner and picker listeners write the selection fields below, and nextSignupOnClick copies them
 * into requestModel, so the request reflects whatever was chosen at the moment Next is pressed.
 */
public class VPlusSignUpFragment2 extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.vplus_username)
    EditText vplus_username;
    @BindView(R.id.vplus_password)
    EditText vplus_password;
    @BindView(R.id.vplus_re_password)
    EditText vplus_re_password;
    @BindView(R.id.vplus_name)
    EditText vplus_name;
    @BindView(R.id.vplus_phone)
    EditText vplus_phone;
    @BindView(R.id.vplus_job)
    EditText vplus_job;
    @BindView(R.id.vplus_email)
    EditText vplus_email;
    @BindView(R.id.vplus_address)
    EditText vplus_address;
    @BindView(R.id.vplus_province)
    Spinner vplus_province;
    @BindView(R.id.vplus_huyen)
    Spinner vplus_huyen;
    @BindView(R.id.vplus_xa)
    Spinner vplus_xa;
    @BindView(R.id.vplus_sex)
    Spinner vplus_sex;
    @BindView(R.id.vplus_type_gt)
    Spinner vplus_type_gt;
    @BindView(R.id.vplus_birthday)
    TextView vplus_birthday;
    @BindView(R.id.vplus_date_gt)
    TextView vplus_date_gt;
    @BindView(R.id.vplus_num_gt)
    EditText vplus_num_gt;
    @BindView(R.id.vplus_addr_gt)
    EditText vplus_addr_gt;
    @BindView(R.id.vplus_nation)
    EditText vplus_nation;
    /**
     * setupUI sets each *_title label from a string resource parsed as HTML, so markup in those
     * resources is rendered rather than shown as literal text.
     */
    @BindView(R.id.user_name_title)
    TextView user_name_title;
    @BindView(R.id.pass_title)
    TextView pass_title;
    @BindView(R.id.repass_title)
    TextView repass_title;
    @BindView(R.id.name_title)
    TextView name_title;
    @BindView(R.id.phone_title)
    TextView phone_title;
    @BindView(R.id.job_title)
    TextView job_title;
    @BindView(R.id.email_title)
    TextView email_title;
    @BindView(R.id.address_title)
    TextView address_title;
    @BindView(R.id.xa_title)
    TextView xa_title;
    @BindView(R.id.huyen_title)
    TextView huyen_title;
    @BindView(R.id.tinh_title)
    TextView tinh_title;
    @BindView(R.id.loaigt_title)
    TextView loaigt_title;
    @BindView(R.id.quoctich_title)
    TextView quoctich_title;
    @BindView(R.id.noicapgt_title)
    TextView noicapgt_title;
    @BindView(R.id.ngaygt_title)
    TextView ngaygt_title;
    @BindView(R.id.sogt_title)
    TextView sogt_title;
    @BindView(R.id.birthday_title)
    TextView birthday_title;
    @BindView(R.id.sex_title)
    TextView sex_title;
    /**
     * These point into the custom views of the code dialogs built in showOTPDialog; each is looked
     * up after its dialog is built and before it is shown, and is read in that dialog's positive
     * callback.
     */
    EditText vplus_otp, vplus_otp_services, vplus_sercies_used_otp;
    /**
     * Holds the last registration code read from vplus_otp; the same value is copied into
     * requestModel before the resubmission.
     */
    String otp_str = "";
    String services_used_otp_str = "";
    private DatePickerDialog birthdayPicker;
    private DatePickerDialog dayGTPicker;
    /**
     * Shared by both date pickers and showCustomDatePicker, so whichever fires last overwrites all
     * three; MONTH_PICKED is stored 1-based, so January is 1.
     */
    private int YEAR_PICKED, MONTH_PICKED, DAY_PICKED;
    /**
     * Holds the sex spinner position; it stays 2 until the spinner reports a selection and is
     * passed unchanged to setSex.
     */
    private int sexSelected = 2;
    /**
     * The four ID fields use -1 for the placeholder row; nextSignupOnClick does not call the
     * matching setter when a field is still -1.
     */
    private int typeGiayToIDSelected = -1;
    private int provinceIDSelected = -1;
    private int huyenIDSelected = -1;
    private int xaIDSelected = -1;
    /**
     * Top-level location list backing vplus_province; a blank entry is inserted at index 0 in
     * setupUI so that spinner position and list index match.
     */
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBan;
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterTinh;
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterHuyen;
    private SpinAdapter<VPlusProvinceResModel.DiaBan> spinnerAdapterXa;
    /**
     * Created empty at construction so their adapters can be built in setupUI before any child
     * list has been fetched; the listeners clear and refill these same instances and then notify
     * the adapters.
     */
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanHuyen = new ArrayList<>();
    private ArrayList<VPlusProvinceResModel.DiaBan> listDiaBanXa = new ArrayList<>();
    Context mContext;
    /**
     * Built anew on each Next press and reused by every later request in showOTPDialog, which adds
     * the verification codes to it, so showOTPDialog needs nextSignupOnClick to have run first.
     */
    VPlusRegReqModel requestModel;

    /**
     * Leaves the screen through the host activity's finishFragment, the same call made after a
     * successful registration.
     */
    @OnClick(R.id.btnBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @OnClick(R.id.vplus_birthday)
    public void pickBirthDay() {

        // The picker always opens on today's date; an existing dialog is re-initialised rather
        // than re-created, and the null callback given here is replaced by setOnDateSetListener
        // before show.
        Calendar now = Calendar.getInstance();
        if (birthdayPicker == null) {
            birthdayPicker = DatePickerDialog.newInstance(
                    null,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));
        } else {
            birthdayPicker.initialize(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }

        birthdayPicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Log.d("signup.debug", "year = " + year);
                Log.d("signup.debug", "monthOfYear = " + monthOfYear);
                Log.d("signup.debug", "dayOfMonth = " + dayOfMonth);

                // Converts the picker's 0-based month to 1-based. Example: choosing 7 March 2001
                // gives monthOfYear 2, so the label reads 07/3/2001, because the day is padded to
                // two digits and the month is not.
                YEAR_PICKED = year;
                MONTH_PICKED = monthOfYear + 1;
                DAY_PICKED = dayOfMonth;
                String date_format = String.format("%02d", DAY_PICKED);

                vplus_birthday.setText(date_format + "/" + MONTH_PICKED + "/" + YEAR_PICKED);
            }

        });
        // The cast requires the host to be an androidx FragmentActivity, since the picker is shown
        // through its support fragment manager; mContext is set in onViewCreated, so this needs
        // the view to exist.
        birthdayPicker.show(((androidx.fragment.app.FragmentActivity) mContext).getSupportFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.vplus_date_gt)
    public void pickDateGt() {

        // Same flow as pickBirthDay but for the document date label, with its own dialog instance;
        // it writes the same shared YEAR/MONTH/DAY fields, so they hold whichever date was set
        // last.
        Calendar now = Calendar.getInstance();
        if (dayGTPicker == null) {
            dayGTPicker = DatePickerDialog.newInstance(
                    null,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH));
        } else {
            dayGTPicker.initialize(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }

        dayGTPicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                // Example: 1 December 2015 arrives as monthOfYear 11 and is shown as 01/12/2015;
                // this label text is what nextSignupOnClick passes to setTimeIssuer.
                YEAR_PICKED = year;
                MONTH_PICKED = monthOfYear + 1;
                DAY_PICKED = dayOfMonth;
                String date_format = String.format("%02d", DAY_PICKED);

                vplus_date_gt.setText(date_format + "/" + MONTH_PICKED + "/" + YEAR_PICKED);
            }

        });
        dayGTPicker.show(((androidx.fragment.app.FragmentActivity) mContext).getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Pops this fragment off the activity back stack at once; the cast means the host must be
     * MainActivity, whereas onClickBack goes through getMainActivity.
     */
    @OnClick(R.id.btn_cancel)
    public void cancelSignupClick() {
        ((MainActivity) mContext).getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.service_vp_next)
    public void nextSignupOnClick() {
        // Validation runs first and marks every failing field with setError; nothing is built or
        // sent when it fails.
        boolean valid = isSuccessValidate();
        if (valid) {
            // A fresh request object is made on each press, so codes set during an earlier attempt
            // in showOTPDialog do not carry over.
            requestModel = new VPlusRegReqModel();
            // Text values are trimmed before being stored; both dates are sent as the label text
            // the pickers wrote, such as 07/3/2001, not as parsed dates.
            requestModel.setUsername(vplus_username.getText().toString().trim());
            requestModel.setPassword(vplus_password.getText().toString().trim());
            requestModel.setName(vplus_name.getText().toString().trim());
            requestModel.setBirthDay(vplus_birthday.getText().toString().trim());
            requestModel.setSex(sexSelected);
            requestModel.setPhone(vplus_phone.getText().toString().trim());
            requestModel.setEmail(vplus_email.getText().toString().trim());
            // Location and document-type IDs are set only when a real entry was chosen, since -1
            // marks the placeholder row.
            if (provinceIDSelected != -1)
                requestModel.setIdTinh(provinceIDSelected);
            if (huyenIDSelected != -1)
                requestModel.setIdQuan(huyenIDSelected);
            if (xaIDSelected != -1)
                requestModel.setIdPhuong(xaIDSelected);
            requestModel.setNation(vplus_nation.getText().toString().trim());
            if (typeGiayToIDSelected != -1)
                requestModel.setIdTypeGiayTo(typeGiayToIDSelected);
            requestModel.setNoGiayTo(vplus_num_gt.getText().toString().trim());
            requestModel.setAddressIssuer(vplus_addr_gt.getText().toString().trim());
            requestModel.setTimeIssuer(vplus_date_gt.getText().toString().trim());
            requestModel.setJobs(vplus_job.getText().toString().trim());
            requestModel.setAddress(vplus_address.getText().toString().trim());
            requestModel.setOs("AND");
            // The UUID is read from SharePref under the keys shown. An empty value only triggers a
            // toast; the next statement sets it on the request anyway and the flow continues.
            String uuid = SharePref.read("IMEI", "UUID");
            if (uuid.isEmpty()) {
                showToast("Không lấy dc mã UUID");
            } else {
                requestModel.setUuid(uuid);
            }
            requestModel.setUuid(uuid);
            // The yes/no dialog decides the path: yes hands the whole request to
            // VPlusSignUpServicesFragment2, and no submits it here with a single services-used
            // entry. Touching outside the dialog does not dismiss it.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                    .content(R.string.vplus_use_services_dialog_title)
                    .positiveText(R.string.vplus_yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The request travels as a JSON string under the "request" argument
                            // key, so changes made by the next fragment cannot reach requestModel
                            // here.
                            VPlusSignUpServicesFragment2 fragment = new VPlusSignUpServicesFragment2();
                            Bundle data = new Bundle();
                            data.putString("request", requestModel.toJson());
                            fragment.setArguments(data);
                            showNext(fragment, AnimationType.Horizontal, true);
                        }
                    })
                    .negativeText(R.string.vplus_no)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Without the services screen, one services-used entry is built from
                            // the form's phone and email, and the phone number also serves as the
                            // customer ID.
                            VPlusRegReqModel.ServicesUsed servicesUsed = new VPlusRegReqModel.ServicesUsed();
                            servicesUsed.setIdCustomer(vplus_phone.getText().toString().trim());
                            // The service ID is looked up by code in the catalogue cached in
                            // SharePref. The first case-insensitive match wins, and if nothing
                            // matches, -1 is sent as the string "-1".
                            int idService = -1;
                            ArrayList<VPlusGetDMResModel.DmDichVu> listDV = SharePref.loadDMDichVuVPlus();
                            for (VPlusGetDMResModel.DmDichVu item : listDV) {
                                if (item.getMaDichVu().equalsIgnoreCase("DICHVUMOBILE")) {
                                    idService = item.getId();
                                    break;
                                }
                            }
                            servicesUsed.setIdServices("" + idService);
                            servicesUsed.setEmailCustomer(vplus_email.getText().toString().trim());
                            servicesUsed.setPhoneCustomer(vplus_phone.getText().toString().trim());
                            requestModel.setServicesUsed(servicesUsed);

                            // The loading overlay is shown for the duration of the call, and both
                            // callbacks hide it before showing any result dialog.
                            showLoadingWithout();
                            apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                                @Override
                                public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                    try {
                                        hideLoadingWithout();
                                        // 600 is the reply that leads to the OTP step; any other
                                        // code shows errorDesc. With a null body the network
                                        // error message is shown.
                                        if (response.body() != null && response.body().getErrorCode() == 600) {
                                            showOTPDialog();
                                        } else {
                                            MaterialDialog dialog = new MaterialDialog.Builder(mContext).positiveText(R.string.vplus_otp_close).build();
                                            if (response.body() != null)
                                                dialog.setContent(response.body().getErrorDesc());
                                            else
                                                dialog.setContent(R.string.vplus_error_network);
                                            dialog.show();
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }

                                @Override
                                public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                    // A transport failure, as opposed to a server error code,
                                    // lands here and always shows the generic network message.
                                    Log.d("signup.debug", "onFailure");
                                    hideLoadingWithout();
                                    MaterialDialog dialog = new MaterialDialog.Builder(mContext).positiveText(R.string.vplus_otp_close).build();
                                    dialog.setContent(R.string.vplus_error_network);
                                    dialog.show();
                                }
                            });
                        }
                    });
            builder.canceledOnTouchOutside(false);
            builder.show();
        } else {
            // Shown when isSuccessValidate fails; the specific reasons are already attached to
            // each field by setError, so this dialog only reports that something is missing.
            MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .title(R.string.vplus_alert_txt)
                    .content(R.string.vplus_alert_missing)
                    .negativeText(R.string.vplus_otp_close)
                    .build();
            dialog.show();
        }
    }

    /**
     * Checks each field independently instead of stopping at the first error, so every invalid
     * field gets its own mark in one pass, and false is returned if any check failed.
     * ValidationVPlus returns a distinct code per problem, and only the codes tested here count.
     * Example: if validatePassword returns 3 and validateAddress returns 9, both fields are marked
     * and false is returned even though the rest pass. Email, job, nation and the document fields
     * are not checked.
     */
    public boolean isSuccessValidate() {

        boolean result = true;
        String errorTxt = "";

        if (ValidationVPlus.validateUsername(vplus_username.getText().toString().trim()) == 1) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_username_length);
            vplus_username.setError(errorTxt);
            result = false;
        } else if (ValidationVPlus.validateUsername(vplus_username.getText().toString().trim()) == 2) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_username_digit);
            vplus_username.setError(errorTxt);
            result = false;
        }

        // The re-entered password is compared only when the password check passed, so at most one
        // of the two password fields carries an error at a time.
        if (ValidationVPlus.validatePassword(vplus_password.getText().toString().trim()) == 3) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_password);
            vplus_password.setError(errorTxt);
            result = false;
        } else if (ValidationVPlus.validateRePassword(vplus_re_password.getText().toString().trim(), vplus_password.getText().toString().trim()) == 4) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_repassword);
            vplus_re_password.setError(errorTxt);
            result = false;
        }

        if (ValidationVPlus.validateName(vplus_name.getText().toString().trim()) == 5) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_name_length);
            vplus_name.setError(errorTxt);
            result = false;
        }

        if (ValidationVPlus.validatePhone(vplus_phone.getText().toString().trim()) == 6) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_phone_length);
            vplus_phone.setError(errorTxt);
            result = false;
        } else if (ValidationVPlus.validatePhone(vplus_phone.getText().toString().trim()) == 7) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_phone_digit);
            vplus_phone.setError(errorTxt);
            result = false;
        }

        // vplus_birthday is a TextView, so setError places the error mark on the label the picker
        // fills.
        if (ValidationVPlus.validateBirthDay(vplus_birthday.getText().toString().trim()) == 8) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_birthday);
            vplus_birthday.setError(errorTxt);
            result = false;
        }

        if (ValidationVPlus.validateAddress(vplus_address.getText().toString().trim()) == 9) {
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_address);
            vplus_address.setError(errorTxt);
            result = false;
        }

        // Province is the only location level that is required. The error goes on the spinner's
        // selected row view, cast to TextView, which assumes the adapter's row view is a TextView.
        if (provinceIDSelected == -1) {
            result = false;
            errorTxt = mContext.getResources().getString(R.string.validation_vplus_province);
            TextView errorText = (TextView) vplus_province.getSelectedView();
            errorText.setError(errorTxt);
        }

        return result;
    }

    /**
     * Supplies the form layout resource to the base class.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vplus_signup2;
    }

    @Override
    protected void onInitData() {

    }

    /**
     * Order matters here: views must be bound before setupUI touches them, and mContext and
     * apiServiceVPlus must be set first because setupUI reads mContext and its spinner listeners
     * call the service.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        apiServiceVPlus = APIUtils.getVPlusService();
        mContext = getContext();
        setupUI();
    }

    /**
     * Returns false; the screen's own btnBack, handled by onClickBack, provides the back action
     * instead.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * The home item is forwarded to the activity's back handling, and every item, handled or not,
     * is reported as consumed by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * Fills the captions and toolbar title, then sets up the document-type spinner, the three
     * location spinners and the sex spinner listener; it must run after binding and after mContext
     * is set.
     */
    public void setupUI() {
        // API 24 and above use the two-argument Html.fromHtml with compact mode; older releases
        // fall back to the one-argument form, the only one they provide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            user_name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.username_title), Html.FROM_HTML_MODE_COMPACT));
            pass_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.password_title), Html.FROM_HTML_MODE_COMPACT));
            repass_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.re_password_title), Html.FROM_HTML_MODE_COMPACT));
            birthday_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.birthday_title), Html.FROM_HTML_MODE_COMPACT));
            sex_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.sex_title), Html.FROM_HTML_MODE_COMPACT));
            loaigt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.loaigt_title), Html.FROM_HTML_MODE_COMPACT));
            sogt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.sogt_title), Html.FROM_HTML_MODE_COMPACT));
            ngaygt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.ngaygt_title), Html.FROM_HTML_MODE_COMPACT));
            noicapgt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.noicapgt_title), Html.FROM_HTML_MODE_COMPACT));
            quoctich_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.quoctich_title), Html.FROM_HTML_MODE_COMPACT));
            job_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.job_title), Html.FROM_HTML_MODE_COMPACT));
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title), Html.FROM_HTML_MODE_COMPACT));
            name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title), Html.FROM_HTML_MODE_COMPACT));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title), Html.FROM_HTML_MODE_COMPACT));
            address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title), Html.FROM_HTML_MODE_COMPACT));

            tinh_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.tinh_title), Html.FROM_HTML_MODE_COMPACT));
            huyen_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.huyen_title), Html.FROM_HTML_MODE_COMPACT));
            xa_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.xa_title), Html.FROM_HTML_MODE_COMPACT));

            job_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.job_title), Html.FROM_HTML_MODE_COMPACT));

        } else {
            user_name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.username_title)));
            pass_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.password_title)));
            repass_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.re_password_title)));
            birthday_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.birthday_title)));
            sex_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.sex_title)));
            loaigt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.loaigt_title)));
            sogt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.sogt_title)));
            ngaygt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.ngaygt_title)));
            noicapgt_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.noicapgt_title)));
            quoctich_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.quoctich_title)));
            job_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.job_title)));
            phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title)));
            name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title)));
            email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title)));
            address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title)));

            tinh_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.tinh_title)));
            huyen_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.huyen_title)));
            xa_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.xa_title)));

            job_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.job_title)));

        }
        tvTitleToolbar.setText(mContext.getResources().getString(R.string.vplus_signup_action_bar));

        // Document types come from the SharePref cache; when it is null or empty,
        // getListDMGiayToAndDichVu is called and the cache is read again straight away.
        final ArrayList<VPlusGetDMResModel.DmGiayToDinhDanh> listDM;
        if (SharePref.loadDMGiayToVPlus() != null && SharePref.loadDMGiayToVPlus().size() > 0) {
            listDM = SharePref.loadDMGiayToVPlus();
        } else {
            getListDMGiayToAndDichVu();
            listDM = SharePref.loadDMGiayToVPlus();
        }
        // A blank entry at index 0 makes spinner position 0 mean no choice. The listener maps
        // position 0 to -1 and any other position to the ID of the entry at the same index.
        listDM.add(0, new VPlusGetDMResModel.DmGiayToDinhDanh());
        SpinAdapter<VPlusGetDMResModel.DmGiayToDinhDanh> spinnerAdapter = new SpinAdapter<>(mContext, android.R.layout.simple_spinner_item, listDM);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_type_gt.setAdapter(spinnerAdapter);
        vplus_type_gt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (listDM != null) {
                    if (i != 0)
                        typeGiayToIDSelected = listDM.get(i).getId();
                    else
                        typeGiayToIDSelected = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same cache-or-fetch pattern as the document types, applied to the top-level location
        // list.
        if (SharePref.loadDMDiaBan() != null && SharePref.loadDMDiaBan().size() > 0) {
            listDiaBan = SharePref.loadDMDiaBan();
        } else {
            getListDMDiaBanVPlus();
            listDiaBan = SharePref.loadDMDiaBan();
        }
        spinnerAdapterTinh = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBan);
        spinnerAdapterTinh.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The placeholder at index 0 keeps spinner positions aligned with listDiaBan indexes,
        // which the province listener relies on when it reads listDiaBan.get(position).
        listDiaBan.add(0, new VPlusProvinceResModel.DiaBan());
        vplus_province.setAdapter(spinnerAdapterTinh);

        // Each child list starts with only a placeholder, so the lower spinners show a single
        // blank row until a parent entry is chosen.
        if (listDiaBanHuyen != null) {
            listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterHuyen = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBanHuyen);
        spinnerAdapterHuyen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_huyen.setAdapter(spinnerAdapterHuyen);

        if (listDiaBanXa != null) {
            listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
        }
        spinnerAdapterXa = new SpinAdapter<VPlusProvinceResModel.DiaBan>(mContext, android.R.layout.simple_spinner_item, listDiaBanXa);
        spinnerAdapterXa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vplus_xa.setAdapter(spinnerAdapterXa);

        // Choosing a province stores its ID and fetches its children by passing that ID and "0" to
        // getDMDiaban. Choosing the placeholder clears both child lists at once without a request.
        // Example: selecting position 3 sends the ID of listDiaBan.get(3), and after the reply the
        // second spinner shows a blank row followed by the returned entries.
        vplus_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (listDiaBan != null) {
                    Log.d("signup.debug", "onItemSelected " + listDiaBan.get(position).getTenDiaBan());
                    if (position != 0) {
                        provinceIDSelected = listDiaBan.get(position).getId();
                        apiServiceVPlus.getDMDiaban("" + listDiaBan.get(position).getId(), "0").enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    // The lists change only on a successful response with a body
                                    // and a non-null list; otherwise, or on failure, the child
                                    // spinners keep their previous contents.
                                    if (response.isSuccessful() && response.body() != null && response.body().getDiaBan() != null) {
                                        listDiaBanHuyen.clear();
                                        listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                                        listDiaBanHuyen.addAll(response.body().getDiaBan());
                                        spinnerAdapterHuyen.notifyDataSetChanged();
                                        // Both lower selections go back to the placeholder and
                                        // their IDs to -1, so an ID picked under the previous
                                        // province is not sent with the new one.
                                        vplus_huyen.setSelection(0);
                                        huyenIDSelected = -1;

                                        listDiaBanXa.clear();
                                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                                        spinnerAdapterXa.notifyDataSetChanged();
                                        vplus_xa.setSelection(0);
                                        xaIDSelected = -1;
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFailure(Call<VPlusProvinceResModel> call, Throwable t) {

                            }
                        });
                    } else {
                        provinceIDSelected = -1;
                        listDiaBanHuyen.clear();
                        listDiaBanHuyen.add(0, new VPlusProvinceResModel.DiaBan());
                        spinnerAdapterHuyen.notifyDataSetChanged();
                        vplus_huyen.setSelection(0);

                        listDiaBanXa.clear();
                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                        spinnerAdapterXa.notifyDataSetChanged();
                        vplus_xa.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Choosing a second-level entry fetches its third-level entries, passing the current
        // provinceIDSelected together with the chosen ID; the placeholder clears the third list
        // and its ID instead.
        vplus_huyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (listDiaBanHuyen != null) {
                    if (position != 0) {
                        huyenIDSelected = listDiaBanHuyen.get(position).getId();
                        apiServiceVPlus.getDMDiaban("" + provinceIDSelected, "" + listDiaBanHuyen.get(position).getId()).enqueue(new Callback<VPlusProvinceResModel>() {
                            @Override
                            public void onResponse(Call<VPlusProvinceResModel> call, Response<VPlusProvinceResModel> response) {
                                try {
                                    if (response.isSuccessful() && response.body() != null && response.body().getDiaBan() != null) {
                                        // Replaces the third-level list with a placeholder
                                        // followed by the returned entries, keeping position 0 as
                                        // the blank row.
                                        listDiaBanXa.clear();
                                        listDiaBanXa.add(0, new VPlusProvinceResModel.DiaBan());
                                        listDiaBanXa.addAll(response.body().getDiaBan());
                                        spinnerAdapterXa.notifyDataSetChanged();
                                    }
                                } catch (Exception ignored) {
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
                        spinnerAdapterXa.notifyDataSetChanged();
                        vplus_xa.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Records the chosen third-level ID, or -1 for the placeholder row at position 0.
        vplus_xa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (listDiaBanXa != null) {
                    if (position != 0)
                        xaIDSelected = listDiaBanXa.get(position).getId();
                    else
                        xaIDSelected = -1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner position itself is the value sent; it is not mapped through any list.
        vplus_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                sexSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Sets up a DatePicker inside a caller-supplied MaterialDialog whose custom view contains
     * R.id.datePicker, then shows that dialog. It seeds the shared YEAR/MONTH/DAY fields with
     * today's date, so they hold a date even if the user never moves the picker.
     */
    public void showCustomDatePicker(MaterialDialog dialog) {

        DatePicker datePicker = (DatePicker) dialog.getCustomView().findViewById(R.id.datePicker);
        // The earliest allowed date is about 100 years back, and the long literal keeps the
        // product out of int range: 100 × 365 × 24 × 60 × 60 × 1000 = 3,153,600,000,000 ms, which
        // leaves out leap days.
        datePicker.setMinDate(System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        YEAR_PICKED = calendar.get(Calendar.YEAR);
        MONTH_PICKED = calendar.get(Calendar.MONTH) + 1;
        DAY_PICKED = calendar.get(Calendar.DAY_OF_MONTH);
        // init takes a 0-based month while the shared fields store it 1-based; the listener
        // converts every change the same way.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.d("Date", "Year=" + year + " Month=" + (monthOfYear + 1) + " day=" + dayOfMonth);
                        YEAR_PICKED = year;
                        MONTH_PICKED = monthOfYear + 1;
                        DAY_PICKED = dayOfMonth;
                    }
                });
        dialog.show();
    }

    /**
     * Asks for the registration code and resubmits requestModel with it. The EditText is looked up
     * in the dialog's custom view before show and kept in vplus_otp so the positive callback can
     * read it. A 200 reply shows the server message and, on close, leaves the screen and posts
     * VPlusUpdateHomeEvent. Any code other than 200 or 601 shows errorDesc.
     */
    public void showOTPDialog() {
        boolean wrapInScrollView = true;
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.vplus_otp_title)
                .customView(R.layout.dialog_vplus_otp, wrapInScrollView)
                .positiveText("Tiếp theo")
                .negativeText(R.string.vplus_otp_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The code is read as typed, without the trimming applied to the form
                        // fields.
                        otp_str = vplus_otp.getText().toString();
                        requestModel.setMaxacthucdangky(otp_str);
                        showLoadingWithout();
                        // Same endpoint and same requestModel as the first submission; only the
                        // added code differs.
                        apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                            @Override
                            public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                try {
                                    hideLoadingWithout();
                                    Log.d("signup.debug", "onResponse");
                                    // A reply that is not successful or has no body shows nothing
                                    // beyond hiding the loader.
                                    if (response.isSuccessful() && response.body() != null) {
                                        if (response.body().getErrorCode() == 200) {
                                            // Closing this success dialog finishes the fragment
                                            // and then posts the event; touching outside cannot
                                            // dismiss it, so the user must press close to trigger
                                            // both steps.
                                            final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                    .positiveText(R.string.vplus_otp_close)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            getMainActivity().finishFragment();
                                                            EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                                                        }
                                                    })
                                                    .build();
                                            dialog.setContent(response.body().getErrorDesc());
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();

                                        } else if (response.body().getErrorCode() == 601) {
                                            // a second code is required to confirm the used service
                                            boolean wrapInScrollView = true;
                                            // The second dialog reuses the code layout; its field
                                            // is looked up after build and stored in
                                            // vplus_otp_services before the dialog is shown.
                                            final MaterialDialog dialog2 = new MaterialDialog.Builder(mContext)
                                                    .title(R.string.vplus_otp_services_title)
                                                    .customView(R.layout.dialog_vplus_otp, wrapInScrollView)
                                                    .positiveText("next")
                                                    .negativeText(R.string.vplus_otp_cancel)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog3, DialogAction which) {
                                                            // The registration code is cleared and the services
                                                            // code set, so this submission carries only the
                                                            // second code.
                                                            requestModel.setMaxacthucdangky("");
                                                            requestModel.setMaxacthucdvsd(vplus_otp_services.getText().toString().trim());
                                                            showLoadingWithout();
                                                            apiServiceVPlus.registerMember(requestModel).enqueue(new Callback<VPlusRegResModel>() {
                                                                @Override
                                                                public void onResponse(Call<VPlusRegResModel> call, Response<VPlusRegResModel> response) {
                                                                    try {
                                                                        hideLoadingWithout();
                                                                        if (response.isSuccessful() && response.body() != null) {
                                                                            // A 200 here ends the flow the same way as the first
                                                                            // success dialog; any other code shows errorDesc.
                                                                            if (response.body().getErrorCode() == 200) {
                                                                                final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                                                        .positiveText(R.string.vplus_otp_close)
                                                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                            @Override
                                                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                                                getMainActivity().finishFragment();
                                                                                                EventBus.getDefault().post(new VPlusUpdateHomeEvent(8));
                                                                                            }
                                                                                        })
                                                                                        .build();
                                                                                dialog.setContent(response.body().getErrorDesc());
                                                                                dialog.setCanceledOnTouchOutside(false);
                                                                                dialog.show();

                                                                            } else {
                                                                                final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                                                        .positiveText(R.string.vplus_otp_close)
                                                                                        .build();
                                                                                dialog.setContent(response.body().getErrorDesc());
                                                                                dialog.setCanceledOnTouchOutside(false);
                                                                                dialog.show();
                                                                            }
                                                                        }
                                                                    } catch (Exception ignored) {

                                                                    }
                                                                }

                                                                // Transport failures on this step show
                                                                // network_error_noti, a different string resource
                                                                // from the vplus_error_network used by the other
                                                                // failure handlers.
                                                                @Override
                                                                public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                                                    hideLoadingWithout();
                                                                    final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                                            .positiveText(R.string.vplus_otp_close)
                                                                            .build();
                                                                    dialog.setContent(R.string.network_error_noti);
                                                                    dialog.setCanceledOnTouchOutside(false);
                                                                    dialog.show();
                                                                }
                                                            });
                                                        }
                                                    })
                                                    .build();

                                            vplus_otp_services = (EditText) dialog2.getCustomView().findViewById(R.id.vplus_otp);
                                            dialog2.show();
                                        } else {
                                            final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                                    .positiveText(R.string.vplus_otp_close)
                                                    .build();
                                            dialog.setContent(response.body().getErrorDesc());
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                            }

                            // A transport failure of the code submission shows the generic network
                            // message after hiding the loader.
                            @Override
                            public void onFailure(Call<VPlusRegResModel> call, Throwable t) {
                                hideLoadingWithout();
                                Log.d("signup.debug", "onFailure");
                                final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                        .positiveText(R.string.vplus_otp_close)
                                        .build();
                                dialog.setContent(R.string.vplus_error_network);
                                dialog.show();
                            }
                        });

                    }
                })
                .build();

        // The code dialog can only be left through its buttons, not by tapping outside.
        dialog.setCanceledOnTouchOutside(false);
        vplus_otp = (EditText) dialog.getCustomView().findViewById(R.id.vplus_otp);
        dialog.show();
    }
}
