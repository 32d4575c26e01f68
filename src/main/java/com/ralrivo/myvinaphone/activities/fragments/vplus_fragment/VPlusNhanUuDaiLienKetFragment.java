/*
 * Collects contact details and an expected date for a V-Plus offer, then claims the offer through
 * a two-step OTP exchange. onViewCreated binds the views, reads the offer JSON from the arguments
 * and sets the titles. The next button runs isSuccessValidate; if every check passes, postToGetOTP
 * asks the server to check the claim and send an OTP. When the server answers with error code 200,
 * an OTP dialog appears whose confirm button calls nhanUuDai, which posts the entered OTP with the
 * form fields and shows the server's reply.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.VPlusDkNhanResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusCommonResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusDkNhanReqModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusItemDetailsResModel;
import com.ralrivo.myvinaphone.activities.models.vplus_model.VPlusKiemTraDkReqModel;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ValidationVPlus;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPlusNhanUuDaiLienKetFragment extends BaseFragment {

  @BindView(R.id.phone_title)
  TextView phone_title;
  @BindView(R.id.name_title)
  TextView name_title;
  @BindView(R.id.email_title)
  TextView email_title;
  @BindView(R.id.address_title)
  TextView address_title;
  @BindView(R.id.point_item)
  TextView point_item;
  @BindView(R.id.phone_edt)
  EditText phone_edt;
  @BindView(R.id.name_edt)
  EditText name_edt;
  @BindView(R.id.email_edt)
  EditText email_edt;
  @BindView(R.id.address_edt)
  EditText address_edt;
  @BindView(R.id.date_expect_txt)
  TextView date_expect_txt;
  @BindView(R.id.date_expect_title)
  TextView date_expect_title;

  /**
   * Last date chosen in the picker, with the month already shifted to 1-based.
   */
  private int YEAR_PICKED;
  private int MONTH_PICKED;
  private int DAY_PICKED;
  /**
   * Created on the first date click and reused on later ones.
   */
  private DatePickerDialog datePickerDialog;

  /**
   * Points to the OTP input inside the dialog built by postToGetOTP, and is read by that dialog's
   * confirm callback.
   */
  EditText vplus_otp;

  private String itemString;
  private String dsGoiUuDaiStr;
  private VPlusItemDetailsResModel.DsGoiUuDai dsGoiUuDaiModel;

  /**
   * Offer parsed from the ITEM_MODEL argument. It stays null when there are no arguments or no
   * such key, and in that case postToGetOTP sends nothing.
   */
  public VPlusItemDetailsResModel.ItemDetails itemModel;

  /**
   * Set in onViewCreated. initUI, the validators and every dialog read it, so none of them may run
   * before that point.
   */
  public Context mContext;
  public String itemId;

  public static VPlusNhanUuDaiLienKetFragment getInstance() {
    return new VPlusNhanUuDaiLienKetFragment();
  }

  @Override
  public boolean isShowBackButton() {
    return false;
  }

  @Override
  public void setupActionBar() {
  }

  @Override
  public int getFrameContainer() {
    return R.layout.fragment_vplus_nhan_uu_dai_lienket;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because the setText calls below write to the bound fields.
    ButterKnife.bind(this, view);
    Bundle bundle = getArguments();
    if (bundle != null) {
      itemString = bundle.getString("ITEM_MODEL");
      itemModel = new Gson().fromJson(itemString, VPlusItemDetailsResModel.ItemDetails.class);
      dsGoiUuDaiStr = bundle.getString("DS_MODEL");
      Log.d("vplus.debug", "dsGoiUuDaiStr = " + dsGoiUuDaiStr);
      dsGoiUuDaiModel = new Gson().fromJson(dsGoiUuDaiStr, VPlusItemDetailsResModel.DsGoiUuDai.class);
    }
    // The point label keeps its layout text when no offer was passed.
    if (itemModel != null){
      point_item.setText(itemModel.getDiemQuyDoi() + " Điểm");
    }
    mContext = getContext();
    // The service is stored here so the click handlers can make requests later.
    apiServiceVPlus = APIUtils.getVPlusService();
    initUI();
  }

  /**
   * Titles come from string resources that hold HTML markup. On API 24 and above the flagged
   * fromHtml overload is used; below it the single-argument form is used.
   */
  public void initUI() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
      phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title), Html.FROM_HTML_MODE_COMPACT));
      name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title), Html.FROM_HTML_MODE_COMPACT));
      email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title), Html.FROM_HTML_MODE_COMPACT));
      address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title), Html.FROM_HTML_MODE_COMPACT));
      date_expect_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.date_expect_title), Html.FROM_HTML_MODE_COMPACT));
    } else {
      phone_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.phone_title)));
      name_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.name_title)));
      email_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.email_title)));
      address_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.address_title)));
      date_expect_title.setText(Html.fromHtml(mContext.getResources().getString(R.string.date_expect_title)));
    }
  }

  @Override
  protected void onInitData() {
    Log.d("vplus.debug", "onInitData");
  }

  @OnClick(R.id.vplus_next)
  public void OnNextClick() {
    if (isSuccessValidate()){
      postToGetOTP();
    }
  }
  /**
   * Cancel delegates to the activity's back handling, which decides what is shown next.
   */
  @OnClick(R.id.vplus_cancel)
  public void OnCancelClick() {
    getMainActivity().onBackPressed();
  }

  /**
   * Opens a date picker preset to today and writes the chosen date into date_expect_txt as
   * day/month/year.
   */
  @OnClick(R.id.date_expect_txt)
  public void OnDateClick() {
    Calendar now = Calendar.getInstance();
    // The dialog is created once. Later clicks call initialize to reset it to today and then
    // replace the listener, so only the latest listener is in effect.
    if (datePickerDialog == null) {
      datePickerDialog = DatePickerDialog.newInstance(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    } else {
      datePickerDialog.initialize(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
    datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Log.d("vplus.debug", "year = " + year);
        Log.d("vplus.debug", "monthOfYear = " + monthOfYear);
        Log.d("vplus.debug", "dayOfMonth = " + dayOfMonth);

        YEAR_PICKED = year;
        // The picker reports zero-based months, as Calendar does, so adding one gives the calendar
        // month. For example, day 5 and monthOfYear 2 produce "05/3/" followed by the year,
        // because only the day is padded to two digits.
        MONTH_PICKED = monthOfYear + 1;
        DAY_PICKED = dayOfMonth;
        String days = String.format("%02d", DAY_PICKED);
        date_expect_txt.setText(days + "/" + MONTH_PICKED + "/" + YEAR_PICKED);
      }
    });
    // Showing the picker needs a support fragment manager, so the host context must be a
    // FragmentActivity; any other context type throws ClassCastException here.
    datePickerDialog.show(((androidx.fragment.app.FragmentActivity) mContext).getSupportFragmentManager(), "Datepickerdialog");
  }

  /**
   * Asks the server to check the claim and send an OTP. The request carries the shared token and
   * the offer and package ids, with SuDungDiem 1, TangGoiCuoc 0 and GuiOTP "1". nhanUuDai later
   * repeats the same SuDungDiem and TangGoiCuoc values.
   */
  public void postToGetOTP(){
    VPlusKiemTraDkReqModel reqModel = new VPlusKiemTraDkReqModel();
    if (itemModel != null) {
      reqModel.setToken(VPlusHomeFragment.TOKEN_VPLUS);
      reqModel.setChuongTrinhUuDaiId(itemModel.getId());
      reqModel.setGoiUuDaiId(itemModel.getGoiUuDaiId());
      reqModel.setSuDungDiem(1);
      reqModel.setTangGoiCuoc(0);
      reqModel.setGuiOTP("1");
      apiServiceVPlus.checkNhanUuDai(reqModel).enqueue(new Callback<VPlusCommonResModel>() {
        @Override
        public void onResponse(Call<VPlusCommonResModel> call, Response<VPlusCommonResModel> response) {
          try {
            if (response.isSuccessful()) {
              // Only error code 200 in the body opens the OTP dialog. Any other code, or an empty
              // body, shows a close-only dialog with the server's description or the network error
              // text.
              if (response.body() != null && response.body().getErrorCode() == 200) {
                MaterialDialog p_dialog = new MaterialDialog.Builder(mContext).title(R.string.vplus_otp_nhan_uu_dai).customView(R.layout.dialog_vplus_otp, true).positiveText(R.string.vplus_otp_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Reads the OTP typed into the dialog and sends it together with the form.
                    nhanUuDai(vplus_otp.getEditableText().toString());
                  }
                }).negativeText(R.string.vplus_otp_cancel).build();
                // The input is looked up after build and before show, so vplus_otp refers to this
                // dialog's field by the time the confirm button can be pressed.
                vplus_otp = (EditText) p_dialog.getCustomView().findViewById(R.id.vplus_otp);
                p_dialog.setCanceledOnTouchOutside(false);
                // The title passed to the builder is replaced by the server's description.
                p_dialog.setTitle(response.body().getErrorDesc());
                p_dialog.show();
              } else {
                MaterialDialog p_dialog = new MaterialDialog.Builder(mContext).negativeText(R.string.vplus_otp_close).build();
                p_dialog.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
                p_dialog.show();
              }
            }
          } catch (Exception e) {
          }
        }

        @Override
        public void onFailure(Call<VPlusCommonResModel> call, Throwable t) {
          // A transport failure shows the network error text in a close-only dialog.
          MaterialDialog p_dialog = new MaterialDialog.Builder(mContext).negativeText(R.string.vplus_otp_close).build();
          p_dialog.setContent(mContext.getResources().getString(R.string.network_error_noti));
          p_dialog.show();
        }
      });
    }
  }

  /**
   * Claims the offer with the given OTP. It is only reached from the OTP dialog, which
   * postToGetOTP shows only when itemModel is non-null, so on that path the itemModel reads here
   * have a value.
   */
  public void nhanUuDai(String otp) {
    VPlusDkNhanReqModel reqModel = new VPlusDkNhanReqModel();
    reqModel.setToken(VPlusHomeFragment.TOKEN_VPLUS);
    reqModel.setLoaiUngDung("Mobile");
    reqModel.setChuongTrinhUuDaiId(itemModel.getId());
    reqModel.setGoiUuDaiId(itemModel.getGoiUuDaiId());
    // The stored IMEI value is sent as the device id. When nothing is stored, the literal "UUID"
    // is sent instead.
    String uuid_str = SharePref.read("IMEI", "");
    if (uuid_str.isEmpty()) {
      reqModel.setUuid("UUID");
    } else reqModel.setUuid(uuid_str);
    reqModel.setHeDieuHanh("AND");
    reqModel.setSuDungDiem(1);
    reqModel.setTangGoiCuoc(0);
    reqModel.setOTP(otp);

    // Five supplementary entries are sent in a fixed order, each pairing a numeric id with the
    // trimmed text of one field: name with 4, email with 6, phone with 98, the date text with 106
    // and address with 5.
    ArrayList<VPlusDkNhanReqModel.ThongTinUuDai> thongTinUuDai = new ArrayList<>();
    VPlusDkNhanReqModel.ThongTinUuDai ttud1 = new VPlusDkNhanReqModel.ThongTinUuDai();
    ttud1.setThongTinBoSungId(4);
    ttud1.setNoiDungThongTinBoSung(name_edt.getText().toString().trim());
    VPlusDkNhanReqModel.ThongTinUuDai ttud2 = new VPlusDkNhanReqModel.ThongTinUuDai();
    ttud2.setThongTinBoSungId(6);
    ttud2.setNoiDungThongTinBoSung(email_edt.getText().toString().trim());
    VPlusDkNhanReqModel.ThongTinUuDai ttud3 = new VPlusDkNhanReqModel.ThongTinUuDai();
    ttud3.setThongTinBoSungId(98);
    ttud3.setNoiDungThongTinBoSung(phone_edt.getText().toString().trim());
    VPlusDkNhanReqModel.ThongTinUuDai ttud4 = new VPlusDkNhanReqModel.ThongTinUuDai();
    ttud4.setThongTinBoSungId(106);
    ttud4.setNoiDungThongTinBoSung(date_expect_txt.getText().toString().trim());
    VPlusDkNhanReqModel.ThongTinUuDai ttud5 = new VPlusDkNhanReqModel.ThongTinUuDai();
    ttud5.setThongTinBoSungId(5);
    ttud5.setNoiDungThongTinBoSung(address_edt.getText().toString().trim());
    thongTinUuDai.add(ttud1);
    thongTinUuDai.add(ttud2);
    thongTinUuDai.add(ttud3);
    thongTinUuDai.add(ttud4);
    thongTinUuDai.add(ttud5);
    reqModel.setThongTinUuDai(thongTinUuDai);

    // The loading indicator is hidden in both callbacks, so every completed call removes it.
    showLoadingWithout();
    apiServiceVPlus.dkNhanUuDai(reqModel).enqueue(new Callback<VPlusDkNhanResModel>() {
      @Override
      public void onResponse(Call<VPlusDkNhanResModel> call, Response<VPlusDkNhanResModel> response) {
        try {
            hideLoadingWithout();
            // Whatever the HTTP status, the reply is shown as the body's description, or as the
            // network error text when there is no body.
            MaterialDialog p_dialog = new MaterialDialog.Builder(mContext).negativeText(R.string.vplus_otp_close).build();
            p_dialog.setContent(response.body() != null ? response.body().getErrorDesc() : mContext.getResources().getString(R.string.network_error_noti));
            p_dialog.show();
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(Call<VPlusDkNhanResModel> call, Throwable t) {
        hideLoadingWithout();
        MaterialDialog p_dialog = new MaterialDialog.Builder(mContext).negativeText(R.string.vplus_otp_close).build();
        p_dialog.setContent(mContext.getResources().getString(R.string.network_error_noti));
        p_dialog.show();
      }
    });
  }

  /**
   * Runs every check instead of stopping at the first failure, so all invalid fields show their
   * errors together. It returns true only when none fails.
   */
  public boolean isSuccessValidate(){
    boolean isSuccess = true;
    if(ValidationVPlus.validateName(name_edt.getText().toString().trim()) == 5){
      String message = mContext.getResources().getString(R.string.validation_vplus_name_length);
      name_edt.setError(message);
      isSuccess = false;
    }
    // validatePhone may be called twice. Code 6 and code 7 each select a different message, and
    // the else-if keeps it to one message for the phone field.
    if(ValidationVPlus.validatePhone(phone_edt.getText().toString().trim()) == 6){
      String message = mContext.getResources().getString(R.string.validation_vplus_phone_length);
      phone_edt.setError(message);
      isSuccess = false;
    } else if(ValidationVPlus.validatePhone(phone_edt.getText().toString().trim()) == 7){
      String message =  mContext.getResources().getString(R.string.validation_vplus_phone_digit);
      phone_edt.setError(message);
      isSuccess = false;
    }
    if(ValidationVPlus.validateAddress(address_edt.getText().toString().trim()) == 9){
      String message =  mContext.getResources().getString(R.string.validation_vplus_address);
      address_edt.setError(message);
      isSuccess = false;
    }
    // The date text is checked with validateBirthDay. Code 8 sets the error directly on
    // date_expect_txt.
    if(ValidationVPlus.validateBirthDay(date_expect_txt.getText().toString().trim()) == 8){
      String message =  mContext.getResources().getString(R.string.validation_vplus_birthday);
      date_expect_txt.setError(message);
      isSuccess = false;
    }
    return isSuccess;
  }
}
