/*
 * Shows a form for updating a subscriber's registration details, prefilled from an OCR JSON and a
 * face-compare JSON passed in the fragment arguments, and submits it in two server calls. Setup
 * validates both JSON strings, then checkMsisdn lays out the form from a stored check result and
 * loads the document-type and province lists. The province response copies the shared bitmaps and
 * fills fields from the OCR JSON, since matching the issuing place needs that list. Spinner
 * listeners chain province to district to ward and keep the chosen names in fields. Submitting
 * validates, date-stamps and Base64-encodes the images, uploads them, and on success posts the
 * details.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.KyDienTuActivity;
import com.ralrivo.myvinaphone.activities.adapter.SMSSPhuongXaAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SMSSProvinceAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SMSSQuanHuyenAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerLoaiGiayToAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIServiceAI;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.CapNhatLaiThongTinAnhEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.DKTTCheckMsisdnModel;
import com.ralrivo.myvinaphone.activities.models.GiayToModel;
import com.ralrivo.myvinaphone.activities.models.PhuongXaModel;
import com.ralrivo.myvinaphone.activities.models.SMSSProvince;
import com.ralrivo.myvinaphone.activities.models.SMSSQuanHuyen;
import com.ralrivo.myvinaphone.activities.models.UploadImagePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CapNhatThongTinPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CapNhatThongTinThueBaoFragment extends BaseFragment {

    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.btnSearchSTB)
    ImageButton btnSeachSTB;

    /**
     * Must be checked, or uploadData stops with the tv_pls_enter_xac_nhan toast before any image
     * is encoded.
     */
    @BindView(R.id.cbTerm)
    CheckBox cbTerm;

    /**
     * Prefilled from the shared phone value at setup. Its text is the msisdn that is validated and
     * sent with both uploads, and every edit clears checkSTB.
     */
    @BindView(R.id.edtSoTB)
    EditText edtSoTB;
    @BindView(R.id.edtHoTen)
    EditText edtHoTen;
    @BindView(R.id.edtDiaChi)
    EditText edtDiaChi;
    /**
     * Holds the document number. OCR fills it as styled HTML so that low-confidence characters
     * show in red. Its length is checked against the document type, and spaces are stripped before
     * it is submitted.
     */
    @BindView(R.id.edtHoChieu)
    EditText edtHoChieu;
    /**
     * Birth date typed or filled as day/month/year with slashes. onClickBtnDangKy splits it on "/"
     * to work out the age.
     */
    @BindView(R.id.edtNgaysinh)
    EditText edtNgaysinh;

    /**
     * Issue date of the document. Its text is sent as placeDate and is printed on the registration
     * form.
     */
    @BindView(R.id.edtNgayCap)
    EditText mEtNgayCap;

    /**
     * Its selected item id, not its position, is sent as the document type and is compared with 1
     * and 45 for the length rules. The OCR code, by contrast, selects entries by position.
     */
    @BindView(R.id.spnLoaiGiayTo)
    Spinner spnLoaiGiayTo;
    /**
     * Position 0 is a header entry. Picking a real province stores its name and code and loads the
     * districts. The selected item id is submitted as province_id.
     */
    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;
    @BindView(R.id.spnQuanHuyen)
    Spinner spnQuanHuyen;
    @BindView(R.id.spnPhuongXa)
    Spinner spnPhuongXa;

    @BindView(R.id.spnGioiTinh)
    Spinner spnGioiTinh;

    /**
     * Its list is built from the same server result as arrProvinceNoiCapGloBal and spnTinhThanh,
     * each with one header in front, so one index selects the same province in all three.
     */
    @BindView(R.id.spnNoiCap)
    Spinner spnNoiCap;


    @BindView(R.id.tvAnhMatTruoc)
    TextView tvAnhMatTruoc;
    @BindView(R.id.ivMatTruoc)
    ImageView ivMatTruoc;

    @BindView(R.id.tvAnhMatSau)
    TextView mTvAnhMatSau;

    @BindView(R.id.ivMatSau)
    ImageView ivMatSau;
    @BindView(R.id.ivAnhChanDung)
    ImageView ivAnhChanDung;

    @BindView(R.id.lnPhoto)
    LinearLayout mLnPhoto;

    @BindView(R.id.btnDangKy)
    Button btnDangKy;

    /**
     * A tap validates the form and opens the signing screen. Once a signature comes back, this
     * view shows the whole composed form with the signature drawn in.
     */
    @BindView(R.id.ivChuKy)
    ImageView ivChuKy;

    /**
     * This and the other ivState icons get a tick or a warning drawable, depending on how the OCR
     * probability for the field compares with isprobability.
     */
    @BindView(R.id.ivStateTen)
    ImageView mIvStateTen;

    @BindView(R.id.ivStateHoChieu)
    ImageView mIvStateHoChieu;

    @BindView(R.id.ivStateNgaySinh)
    ImageView mIvStateNgaySinh;

    @BindView(R.id.ivStateDiaChi)
    ImageView mIvStateDiaChi;

    @BindView(R.id.ivStateNgayCap)
    ImageView mIvStateNgayCap;

    @BindView(R.id.ivStateLoaiGiayTo)
    ImageView mIvStateLoaiGiayTo;

    @BindView(R.id.ivStateNoiCap)
    ImageView mIvStateNoiCap;

    /**
     * This and the next two layouts are shown or hidden by checkMsisdn according to the stored
     * error code.
     */
    @BindView(R.id.lnChiTietThongTin)
    LinearLayout mLnChiTietThongTin;

    @BindView(R.id.lnGiayto)
    LinearLayout lnGiayto;

    @BindView(R.id.lnThem)
    LinearLayout lnThem;

    /**
     * Receives the compare JSON's "result" text in initCompareAI.
     */
    @BindView(R.id.tvTiLeGiongNhau)
    TextView mTvTiLeGiongNhau;

    /**
     * Registered in onInitData and unregistered in onDestroy. While registered it delivers
     * CapNhatLaiThongTinAnhEvent to onCapNhatLaiThongTin.
     */
    EventBus bus;
    /**
     * Retrofit service used for the location lists, the document types, the image upload and the
     * final submit.
     */
    APIService apiService;
    APIServiceAI apiSerViceAI;

    public DatePickerDialog mDialogDate;

    /**
     * Names of the chosen province, district and ward, kept by the spinner listeners. An empty
     * string means the header is selected or nothing is selected. The validators check these
     * values, and lapPhieuDKTT joins them into the printed address.
     */
    String tinhthanh = "";
    String quanhuyen = "";
    String phuongxa = "";
    String tinhThanhCode = "";

    String tvDoiTuong = "";
    /**
     * Taken from the shared OTP value at setup and sent with both the image upload and the detail
     * submit.
     */
    String mOTP = "";
    String soTB = "";
    /**
     * Copied from the stored check model in checkMsisdn, where it picks which sections and
     * required-field markers are shown.
     */
    String errorCodeCheckTB = "";
    int currentImage = 0;
    int mYear, mMonth, mdate;

    /**
     * First holds the raw signature from the signing screen, and then the composed form from
     * lapPhieuDKTT. uploadData encodes it at JPEG quality 90 without a date stamp.
     */
    Bitmap mSignature;

    Dialog OTPdialog;
    /**
     * Cleared whenever the phone text changes, set in checkMsisdn and cleared again after a
     * successful image upload.
     */
    boolean checkSTB = false;
    boolean checkGiayTo = false;

    private boolean clickedLnPhoto = false;

    @BindView(R.id.tvThongBao) TextView mTvThongBao;
    @BindView(R.id.tvChupChanDung) TextView mTvAnhChanDung;
    @BindView(R.id.tvChuKy) TextView mTvChuKy;

    private String imgPath = null;
    private Uri uriData = null;

    /**
     * Front, back and portrait photos copied from the shared static bitmaps. uploadData requires
     * front and back. The portrait is uploaded only when it is present.
     */
    Bitmap bmFront = null;
    Bitmap bmBack = null;
    Bitmap bmNguoiGD = null;

    String tenDaiLy = "";
    String diaChiDaiLy = "";
    String telDaiLy = "";
    String soGPKD = "";

    String ngayCap = "";

    String vnptName = "";
    /**
     * Area code, not name, of the chosen issuing place, or "" for the header. spnNoiCap's listener
     * sets it, the initial preselect reads it, and it is both submitted and drawn on the form.
     */
    String noiCap = "";
    String placeDate = "";
    /**
     * "Male" for gender position 1, "Female" for position 2, and "" otherwise. uploadData rejects
     * the empty value.
     */
    String gioiTinhString = "";

    /**
     * Set only by the CapNhatLaiThongTinAnhEvent subscriber.
     */
    boolean isCapNhatLai = false;

    /**
     * Confidence threshold, parsed once when the fragment is constructed. A field probability must
     * be strictly greater to get a tick, while an ID character turns red only when strictly below,
     * so a value exactly equal gives a warning icon but a plain character.
     */
    Double isprobability = Double.parseDouble(AppVNPT.isprobability);

    /**
     * Gets one Base64 string for each image that uploadData encodes.
     */
    private ArrayList<String> listBitmap = new ArrayList<>();

    /**
     * Raw OCR and compare responses read from the arguments. Both are parsed in checkJSONAPI and
     * parsed again when the fields are filled.
     */
    String jsonDataAI = "";
    String jsonDataCompare = "";
    /**
     * Header followed by the server provinces, in the same order as the spnNoiCap and spnTinhThanh
     * lists. aiServiceOCRFront looks up OCR issue places here and uses the found index to select
     * both spinners.
     */
    ArrayList<SMSSProvince.SMSSProvinceDetailModel> arrProvinceNoiCapGloBal = new ArrayList<>();
    /**
     * Puts navId in the argument bundle. onInitData reads the JsonDataAI and JsonDataCompare keys
     * from that same bundle and falls back to "" when they are absent.
     */
    public static CapNhatThongTinThueBaoFragment newInstance(int navId) {
        CapNhatThongTinThueBaoFragment fragment = new CapNhatThongTinThueBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("navId", navId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout resource this fragment's views are bound from.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_cap_nhat_thong_tin_thue_bao;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Order matters here. The OCR and compare JSON are checked first, and on success that check
     * starts the msisdn layout and the list loading, whose province response fills the form. The
     * listeners attached afterwards run synchronously before any of those network responses can
     * arrive.
     */
    @Override
    protected void onInitData() {
        try {
            // Subscribes before any callback can post to it. A second register of the same
            // subscriber would make EventBus throw, which the catch below would take.
            bus = EventBus.getDefault();
            bus.register(this);
            apiService = APIUtils.getSOService();
            apiSerViceAI = APIUtils.getAIService();
            // Copies the shared OTP and phone values. The phone goes straight into edtSoTB, so the
            // watcher below runs once and leaves checkSTB false.
            mOTP = AppVNPT.OTP_DKTT;
            soTB = AppVNPT.PHONE_DKTT;
            edtSoTB.setText(soTB);
            // getString with a "" default means a missing key yields an empty string instead of
            // null. A null bundle throws here, and the outer catch skips the rest of setup.
            Bundle bundle = this.getArguments();
            jsonDataAI = bundle.getString("JsonDataAI", "");
            jsonDataCompare = bundle.getString("JsonDataCompare", "");
            // With no OCR data at all, the only way out of the blocking dialog is to close the
            // fragment.
            if (jsonDataAI.equals("")) {
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_ban), false, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        getMainActivity().finishFragment();
                    }
                });
            }
            // Starts the chain: a valid OCR and compare pair leads to checkMsisdn, then to the
            // list requests, then to the field filling.
            checkJSONAPI(jsonDataAI, jsonDataCompare);
            checkCameraPermission(getMainActivity());
            mTvTitleToolbar.setText(getMainActivity().getResources().getString(R.string.tv_cap_nhat_tttb));
            // Only afterTextChanged does work. Any change to the phone number marks the earlier
            // subscriber check as stale.
            edtSoTB.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }

              @Override
              public void afterTextChanged(Editable s) {
                checkSTB = false;
              }
            });

            // Returning false from onCreateActionMode stops the text-selection action mode, so no
            // cut, copy or paste menu appears. Input then goes only through typing and the date
            // watcher added below. The same applies to the issue-date field.
            edtNgaysinh.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            mEtNgayCap.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            // Both date fields get CommonUtils' date watcher, which is built for the particular
            // field it is given.
            edtNgaysinh.addTextChangedListener(CommonUtils.getDateTextWatcher(edtNgaysinh));
            mEtNgayCap.addTextChangedListener(CommonUtils.getDateTextWatcher(mEtNgayCap));

            // Only attaches the gender listener. Its entries come from the spinner's existing
            // adapter, and position 0 counts as no selection.
            initSpinnerGioiTinh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Unregisters only when registration got as far as creating the bus, so a setup that failed
     * early does not call unregister on null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            bus.unregister(this);
        }
    }
    //===================================START READ JSON===========================================

    private void checkJSONAPI(String jsonAI, String jsonCompare) {
        // Works as a gate. A parse failure, any missing OCR field, or a compare probability
        // outside 85 to 99 shows a dialog that closes the fragment. Only a passing pair goes on to
        // checkMsisdn.
        try {
            //region get AI
            JSONObject json = new JSONObject(jsonAI);
            // "object" is read as a string and parsed again. If it is missing, optString gives "",
            // and new JSONObject("") throws the JSONException caught below.
            JSONObject json1 = new JSONObject(json.optString("object"));
            //endregion

            //region get Compare
            JSONObject json_c = new JSONObject(jsonCompare);
            // The compare response has the same shape, with its payload in an "object" string.
            JSONObject json_c1 = new JSONObject(json_c.optString("object"));
            //endregion

            //region case is null or '' re-take anh
            if (json1.optString("name") == null || json1.optString("name").equals("") ||
                    json1.optString("birth_day") == null || json1.optString("birth_day").equals("") ||
                    json1.optString("card_type") == null || json1.optString("card_type").equals("") ||
                    json1.optString("id") == null || json1.optString("id").equals("") ||
                    json1.optString("issue_date") == null || json1.optString("issue_date").equals("") ||
                    json1.optString("issue_place") == null || json1.optString("issue_place").equals("") ||
                    json1.optString("recent_location") == null || json1.optString("recent_location").equals("")
                    || json_c1.optString("prob") == null || json_c1.optString("prob").equals("")) {
                // Reached when any of the seven OCR fields or the compare "prob" is empty.
                // optString never returns null and gives "" for a missing key, so each pair of
                // tests comes down to a missing or empty check.
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_anh_tai_len_ko_dat_tieu_chuan), false, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        getMainActivity().finishFragment();
                    }
                });
            } else {
                //endregion

                //region return-case not null
                if ((Double.parseDouble(json_c1.optString("prob")) < 85) || (Double.parseDouble(json_c1.optString("prob")) > 99)) {
                    // The probability must lie between 85 and 99 inclusive. For example, 84.9 and
                    // 99.5 both close the fragment, while 85 and 99 pass. A prob that is not
                    // numeric throws NumberFormatException, which the JSONException catch does not
                    // take, so it reaches onInitData's catch.
                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_anh_tai_len_ko_dat_tieu_chuan), false, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            getMainActivity().finishFragment();
                        }
                    });
                } else {
                    // Only a fully valid OCR and compare pair reaches the subscriber check.
                    checkMsisdn();
                }
                //endregion
            }
        } catch (JSONException e) {
            // Malformed JSON in either string lands here and ends in the same closing dialog as
            // rejected data.
            e.printStackTrace();
            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_anh_tai_len_ko_dat_tieu_chuan), false, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    getMainActivity().finishFragment();
                }
            });
        }
    }

    //===================================END READ JSON===========================================

    @OnClick(R.id.ivChuKy)
    void onClickChuKy() {
        // The checks run in order: phone, name, address, document number, province, district,
        // ward. The first empty value shows its toast and the signing screen does not open.
        if (edtSoTB.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.pls_enter_phone_number, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtHoTen.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_name, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtDiaChi.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_address, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtHoChieu.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_giay_to, Toast.LENGTH_LONG).show();
            return;
        }
        if (tinhthanh == null || tinhthanh.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_tinh_thanh, Toast.LENGTH_LONG).show();
            return;
        }
        if (quanhuyen == null || quanhuyen.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_quan_huyen, Toast.LENGTH_LONG).show();
            return;
        }
        if ((phuongxa == null) || (phuongxa.equalsIgnoreCase(""))) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_phuong_xa, Toast.LENGTH_LONG).show();
            return;
        }

        // Request code 308 is the one onActivityResult matches to read the returned signature.
        Intent intent = new Intent(getMainActivity(), KyDienTuActivity.class);
        startActivityForResult(intent, 308);

    }

    @OnClick(R.id.btnDangKy)
    void onClickBtnDangKy() {
        // Counts every character, spaces included, even though spaces are removed before submit.
        // For example, "123 456 789" has 11 characters and fails the 9-or-12 rule.
        int soKyTuCMT = edtHoChieu.getText().length();
        // Document-type item id 1 needs 9 or 12 characters and id 45 needs exactly 12. Any other
        // type skips the length check.
        if (spnLoaiGiayTo.getSelectedItemId() == 1 && !(soKyTuCMT == 9 || soKyTuCMT == 12)) {
            DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.cmt_length_wrong));
            return;
        }
        if (spnLoaiGiayTo.getSelectedItemId() == 45 && !(soKyTuCMT == 12)) {
            DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.cancuoc_length_wrong));
            return;
        }
        if (edtNgaysinh.getText().toString().length() == 0) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.ngaysinh_empty, Toast.LENGTH_LONG).show();
        } else {
            // lastYear is the current moment. dob starts from now too and then has its year, month
            // and day replaced by the typed values.
            Calendar lastYear = Calendar.getInstance();
            Calendar dob = Calendar.getInstance();
            // Expects day, month and year in that order. For example, "05/07/2000" gives parts of
            // 05, 07 and 2000.
            String[] parts = edtNgaysinh.getText().toString().split("/");
            try {
                // The month from the text is stored 0-based, so dob's MONTH plus one reads back
                // that same number. It is compared with the current 0-based month plus one.
                dob.set(Integer.parseInt(parts[2]),
                        Integer.parseInt(parts[1]) - 1,
                        Integer.parseInt(parts[0]));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // Fewer than three parts, or a non-numeric part, ends here. Out-of-range numbers
                // such as day 32 are not rejected, because the lenient Calendar rolls them into
                // the next month.
                if (getMainActivity() != null)
                    Toast.makeText(getMainActivity(), R.string.ngaysinh_wrong, Toast.LENGTH_LONG).show();
                return;
            }
            // Completed years. Take a year difference of 12 with a birth month of 8 and a current
            // month of 6: m2 > m1, so one is subtracted, giving 11, which is then rejected. With
            // the same month, a later birth day also subtracts one.
            int age = lastYear.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            int m1 = lastYear.get(Calendar.MONTH) + 1;
            int d1 = lastYear.get(Calendar.DAY_OF_MONTH);
            int m2 = dob.get(Calendar.MONTH) + 1;
            int d2 = dob.get(Calendar.DAY_OF_MONTH);
            if (m2 > m1 || (m1 == m2 && d2 > d1)) {
                age -= 1;
            }

            // Ages of 12 and above pass. Anything lower stops with a toast.
            if (age < 12) {
                if (getMainActivity() != null)
                    Toast.makeText(getMainActivity(), R.string.ngaysinh14t_wrong, Toast.LENGTH_LONG).show();
                return;
            }
        }

        uploadData();
    }

    /**
     * Checks run in this order: province, gender, issue date, issuing place, district, ward, front
     * photo, back photo, terms, phone, name, address, document number. The first failure shows its
     * toast and stops, and only a complete form reaches the image encoding.
     */
    public void uploadData(){
        if (tinhthanh == null || tinhthanh.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), getString(R.string.tv_pls_enter_tinh_thanh), Toast.LENGTH_LONG).show();
            return;
        }
        if (gioiTinhString == null || gioiTinhString.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_enter_gioi_tinh, Toast.LENGTH_LONG).show();
            return;
        }

        if (mEtNgayCap.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_ngay_cap_giay, Toast.LENGTH_LONG).show();
            return;
        }
        if (noiCap == null || noiCap.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_noi_cap, Toast.LENGTH_LONG).show();
            return;
        }
        if (quanhuyen == null || quanhuyen.equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), getString(R.string.tv_pls_enter_quan_huyen), Toast.LENGTH_LONG).show();
            return;
        }
        if ((phuongxa == null) || (phuongxa.equalsIgnoreCase(""))) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), getString(R.string.tv_pls_enter_phuong_xa), Toast.LENGTH_LONG).show();
            return;
        }

        // Front and back photos are required. The portrait and the signature are optional and are
        // encoded only when present.
        if (bmFront == null) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_take_picture_front, Toast.LENGTH_LONG).show();
            return;
        }
        if (bmBack == null) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_take_pic_rear, Toast.LENGTH_LONG).show();
            return;
        }

        if (cbTerm.isChecked() == false) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_xac_nhan, Toast.LENGTH_LONG).show();
            return;
        }

        if (edtSoTB.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.pls_enter_phone_number, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtHoTen.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_name, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtDiaChi.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_address, Toast.LENGTH_LONG).show();
            return;
        }
        if (edtHoChieu.getText().toString().equalsIgnoreCase("")) {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_pls_enter_giay_to, Toast.LENGTH_LONG).show();
            return;
        }

        // An image that is absent stays "". uploadImage skips only null, so the empty string is
        // still set on the upload model.
        String imgF = "";
        String imgB = "";
        String imgN = "";
        String imgS = "";

        if (bmFront != null) {
            Bitmap src1 = bmFront;
            // Each photo has the current date-time text drawn on it by
            // CommonUtils.drawTextToBitmap. It is then JPEG-compressed at quality 80 and
            // Base64-encoded.
            String strCurDate1 = CommonUtils.getCurrentDateFullForm();
            Bitmap dest1 = CommonUtils.drawTextToBitmap(getMainActivity(), src1, strCurDate1);
            imgF = ImageUtils.encodeToBase64(dest1, Bitmap.CompressFormat.JPEG, 80);
            // Every "/" in the Base64 text becomes "[" before it is sent. The same replacement is
            // applied to all four images.
            imgF = imgF.replace("/", "[");
            listBitmap.add(imgF);
        }
        if (bmBack != null) {
            Bitmap src2 = bmBack;
            String strCurDate2 = CommonUtils.getCurrentDateFullForm();
            Bitmap dest2 = CommonUtils.drawTextToBitmap(getMainActivity(), src2, strCurDate2);
            imgB = ImageUtils.encodeToBase64(dest2, Bitmap.CompressFormat.JPEG, 80);
            imgB = imgB.replace("/", "[");
            listBitmap.add(imgB);
        }
        if (bmNguoiGD != null) {
            Bitmap src3 = bmNguoiGD;
            String strCurDate3 = CommonUtils.getCurrentDateFullForm();
            Bitmap dest3 = CommonUtils.drawTextToBitmap(getMainActivity(), src3, strCurDate3);
            // The portrait uses JPEG quality 70, lower than the 80 used for the two document
            // sides.
            imgN = ImageUtils.encodeToBase64(dest3, Bitmap.CompressFormat.JPEG, 70);
            imgN = imgN.replace("/", "[");
            listBitmap.add(imgN);
        }
        // The signature field now holds the composed form from lapPhieuDKTT. It gets no date stamp
        // and is encoded at quality 90.
        if (mSignature != null) {
            imgS = ImageUtils.encodeToBase64(mSignature, Bitmap.CompressFormat.JPEG, 90);
            imgS = imgS.replace("/", "[");
            listBitmap.add(imgS);
        }

        // Since front and back are required above, at least two entries have just been added, so
        // this branch is always taken.
        if(listBitmap!=null && listBitmap.size() > 0) {
            currentImage = 0;
            // The phone is read again from the field, so the number sent is whatever is typed at
            // submit time, not the value copied at setup.
            uploadImage(edtSoTB.getText().toString(), mOTP, imgF, imgB, imgN, imgS);
        }
    }

    /**
     * Parses jsonDataAI again. The success message fills the fields, the bitmaps and the
     * confidence icons. Each known error message shows its own closing dialog, and any other
     * message shows a generic one. The finally block always runs initCompareAI, even after a
     * JSONException partway through.
     */
    private void aiServiceOCRFront(){
        try {
            JSONObject json = new JSONObject(jsonDataAI);
            String message = json.getString("message");
            if (message.equals("IDG-00000000")) {
                // The payload is again read as a string and parsed, as in checkJSONAPI.
                JSONObject json_data = new JSONObject(json.optString("object"));
                // An empty OCR value leaves the field as it was instead of clearing it. The same
                // rule holds for the birth day, the address and the issue date.
                if (json_data.optString("name") == null || json_data.optString("name").equals("")) {
                } else {
                    edtHoTen.setText(json_data.optString("name"));
                }

                if (json_data.optString("birth_day") == null || json_data.optString("birth_day").equals("")) {
                } else {
                    edtNgaysinh.setText(json_data.optString("birth_day"));
                }

                // The three shared bitmaps are copied into fields for the later upload. Each view
                // shows a date-stamped rendering, while the fields keep the unstamped bitmap.
                if (AppVNPT.BITMAP_FRONT != null) {
                    bmFront = AppVNPT.BITMAP_FRONT;
                    ivMatTruoc.setImageBitmap(CommonUtils.drawTextToBitmap(getMainActivity(), bmFront, CommonUtils.getCurrentDateFullForm()));
                }
                if (AppVNPT.BITMAP_BACK != null) {
                    bmBack = AppVNPT.BITMAP_BACK;
                    ivMatSau.setImageBitmap(CommonUtils.drawTextToBitmap(getMainActivity(), bmBack, CommonUtils.getCurrentDateFullForm()));
                }

                if (AppVNPT.BITMAP_CHAN_DUNG != null) {
                    bmNguoiGD = AppVNPT.BITMAP_CHAN_DUNG;
                    ivAnhChanDung.setImageBitmap(CommonUtils.drawTextToBitmap(getMainActivity(), bmNguoiGD, CommonUtils.getCurrentDateFullForm()));
                }

                //loc id
                String dataProb = json_data.optString("id_probs");
                // id_probs holds one probability per character of id, matched by index.
                JSONArray arr = new JSONArray(dataProb);
                String id_loc = "";
                String value = json_data.optString("id");
                if (!value.equals("")) {
                    // Builds HTML one character at a time. For id "12" whose second probability is
                    // below isprobability, the result is "1" followed by a red-font "2". An empty
                    // id leaves id_loc empty.
                    for (int i = 0; i < arr.length(); i++) {
                        if (Double.parseDouble(arr.getString(i)) < isprobability) {
                            id_loc = id_loc + "<font color='#FF0000'>" + value.substring(i, i + 1) + "</font>";
                        } else {
                            id_loc += value.substring(i, i + 1);
                        }
                    }
                }
                // fromHtml turns the font tags into color spans. A later toString on the field
                // gives only the plain characters.
                edtHoChieu.setText(Html.fromHtml(id_loc));


                //loai giay to
                String loai_giay_to = json_data.optString("type_id");
                // type_id "0" selects position 0. "1" selects position 3 when card_type is the
                // exact string tested, and position 0 otherwise. "2" selects position 1. Any other
                // value leaves the current selection. These are positions, while the submit reads
                // item ids.
                if (loai_giay_to != null && !loai_giay_to.equals("")) {
                    if (loai_giay_to.equals("0"))
                        spnLoaiGiayTo.setSelection(0);
                    else {
                        if (loai_giay_to.equals("1")) {
                            if (json_data.optString("card_type").equals("CĂN CƯỚC CÔNG DÂN"))
                                spnLoaiGiayTo.setSelection(3);
                            else
                                spnLoaiGiayTo.setSelection(0);
                        } else {
                            if (loai_giay_to.equals("2"))
                                spnLoaiGiayTo.setSelection(1);
                        }
                    }
                }

                //dia chi
                if (json_data.optString("recent_location") == null || json_data.optString("recent_location").equals("")|| json_data.optString("recent_location").equals("null")) {
                } else {
                    edtDiaChi.setText(json_data.optString("recent_location"));
                }

                //gioi tinh
                String gender = json_data.optString("gender");
                // A missing gender defaults to position 1, the same as "Nam". Every other
                // non-empty value selects position 2.
                if (gender == null || Objects.equals(gender, "")) {
                    spnGioiTinh.setSelection(1);
                } else {
                    if (gender.equals("Nam")) {
                        spnGioiTinh.setSelection(1);
                    } else {
                        spnGioiTinh.setSelection(2);
                    }
                }

                // noi cap
                if (json_data.optString("issue_place") == null || json_data.optString("issue_place").equals("")|| json_data.optString("issue_place").equals("null")) {
                } else {
                    // An issue_place that contains a province name anywhere, ignoring case,
                    // selects that index in both spinnerss. The loop does not break, so when
                    // several names match, the last match stays selected.
                    if(arrProvinceNoiCapGloBal.size() > 0) {
                        for (int i = 0; i < arrProvinceNoiCapGloBal.size(); i++) {
                            if (json_data.optString("issue_place").toLowerCase().contains(arrProvinceNoiCapGloBal.get(i).getAreaName().toLowerCase().trim())) {
                                spnNoiCap.setSelection(i);
                                spnTinhThanh.setSelection(i);
                            }
                        }
                    }
                }
                // A non-empty issue date is written to the issue-date field, which is what gets
                // submitted and printed.
                String date = json_data.optString("issue_date");
                if (date == null || date=="") {
                } else {
                    mEtNgayCap.setText( json_data.optString("issue_date"));
                    // placeDate is only taken here; the submitted issue date is read from the
                    // issue date field.
                    placeDate = mEtNgayCap.getText().toString();
                }

                // Shows a tick only when the probability is strictly greater than isprobability.
                // optString returns "null" for a JSON null, which is why that text is also
                // skipped.
                if (json_data.optString("birth_day_prob") == null || json_data.optString("birth_day_prob").equals("")|| json_data.optString("birth_day_prob").equals("null")) {
                } else {
                    if (json_data.optDouble("birth_day_prob") > isprobability) {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateNgaySinh);
                    } else {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateNgaySinh);
                    }
                }

                //loc id
                JSONArray arr2 = new JSONArray(dataProb);
                if (!value.equals("")) {
                    ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateHoChieu);
                    for (int i = 0; i < arr2.length(); i++) {
                        if (Double.parseDouble(arr2.getString(i)) < isprobability) {
                            ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateHoChieu);
                            break;
                        }
                    }
                }

                // The issue-date, name, birth-day and address icons follow the same rule: skipped
                // when the value is missing or null, a tick above the threshold, and a warning
                // otherwise.
                if (json_data.optString("issue_date_prob") == null || json_data.optString("issue_date_prob").equals("")|| json_data.optString("issue_date_prob").equals("null")) {
                } else {
                    if (json_data.optDouble("issue_date_prob") > isprobability) {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateNgayCap);
                    } else {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateNgayCap);
                    }
                }

                if (json_data.optString("name_prob") == null || json_data.optString("name_prob").equals("")|| json_data.optString("name_prob").equals("null")) {
                } else {
                    if (json_data.optDouble("name_prob") > isprobability) {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateTen);
                    } else {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateTen);
                    }
                }

                if (json_data.optString("birth_day_prob") == null || json_data.optString("birth_day_prob").equals("")|| json_data.optString("birth_day_prob").equals("null")) {
                } else {
                    if (json_data.optDouble("birth_day_prob") > isprobability) {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateNgaySinh);
                    } else {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateNgaySinh);
                    }
                }

                if (json_data.optString("recent_location_prob") == null || json_data.optString("recent_location_prob").equals("")|| json_data.optString("recent_location_prob").equals("null")) {
                } else {
                    if (json_data.optDouble("recent_location_prob") > isprobability) {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_tick), mIvStateDiaChi);
                    } else {
                        ImageUtils.loadImageFromDrawable(getMainActivity(), getMainActivity().getResources().getDrawable(R.drawable.ic_cntt_warning), mIvStateDiaChi);
                    }
                }

            } else {
                // Message IDG-00000050 shows tv_khong_ket_noi_ai. All the dialogs in this chain
                // are non-cancelable and close the fragment when tapped.
                if (message.equals("IDG-00000050")) {
                    DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_khong_ket_noi_ai), false, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            getMainActivity().finishFragment();
                        }
                    });
                } else {
                    // Each listed message has its own string, and some share one, such as the two
                    // that show tv_loi_du_lieu_anh_dau_vao. Any message not listed gets
                    // tv_he_thong_ban_thu_lai_sau.
                    if (!message.equals("IDG-00000050")) {
                        if (message.equals("IDG-00010002")) {

                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_dau_vao), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010003")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_dau_vao), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010004")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_dong_dang_ban), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010101")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_phan_loai_giay_to), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010102")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_dau_vao_anh_phan_loai_giay_to), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010201")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_nhan_dang_ky_tu), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010202")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_dau_vao_ocr), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010301")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_nhan_dang_ky_tu_mat_truoc), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010302")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_ocr_truoc), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010401")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_nhan_dang_ky_tu_mat_sau), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010402")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_dau_vao_ocr_mat_sau), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010501")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_so_sanh_mat), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else if (message.equals("IDG-00010502")) {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_loi_du_lieu_anh_dau_vao_mat), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        } else {
                            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_ban_thu_lai_sau), false, new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    getMainActivity().finishFragment();
                                }
                            });
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Fields filled before a failing step keep their values, and the compare text is still
            // set by the finally block.
            e.printStackTrace();
        } finally {
            // Runs whatever the outcome above, so the similarity text is set whenever the compare
            // JSON succeeded.
            initCompareAI(jsonDataCompare);
        }

    }
    /**
     * Only message IDG-00000000 sets the text. optJSONObject returns null for a missing object,
     * and the NullPointerException that follows is not caught here. It reaches
     * onCapNhatLaiThongTinAnh's catch, which resets the three image views.
     */
    private void initCompareAI(String jsonDataCompare) {
        try {
            JSONObject json = new JSONObject(jsonDataCompare);
            if (json.getString("message").equals("IDG-00000000")) {
                JSONObject json_data = json.optJSONObject("object");
                if (json_data.optString("result") == null || json_data.optString("result").equals("")) {
                } else {
                    mTvTiLeGiongNhau.setText(json_data.optString("result"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //=======================END READ JSON===============//////////////
    public void checkCameraPermission(Context con) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) con,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {

                        }
                    });
        }

        // Shows the loading indicator for one second. new Handler() binds to the calling thread's
        // looper, here the main thread, so hideLoading runs there.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    /**
     * Every resume shows the loader for one second, no matter whether any request is pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    /**
     * Only code 999 is handled, and only its first result is checked. A denial for which the
     * platform no longer offers a rationale shows a dialog asking the user to enable the camera
     * permission. The one-second loader follows in all code-999 cases.
     */
    @Override
    public void onRequestPermissionsResult(int req, String[] permissions, int[] result) {
        if (req == 999 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (result.length > 0) {
                if (result[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        PermissionUtils.showDialogTurnOnPermission(getString(R.string.tv_camera_ask_permission),
                                getMainActivity());
                    }
                }
            }
            showLoading();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    hideLoading();
                }
            }, 1000);
        }
    }

    /*===============  eventbus =======================*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCapNhatLaiThongTin(CapNhatLaiThongTinAnhEvent event){
        // Delivered on the main thread. It only raises the flag and does not reload any image.
        isCapNhatLai = true;
    }

    /**
     * Called from the province response. Non-null shared bitmaps replace the fields, and then the
     * form is filled from the OCR JSON. Any runtime exception from the filling, for example a bad
     * number or index, resets the three image views to their placeholders.
     */
    private void onCapNhatLaiThongTinAnh() {
        try {
            if (AppVNPT.BITMAP_FRONT != null) {
                bmFront = AppVNPT.BITMAP_FRONT;
            }
            if (AppVNPT.BITMAP_BACK != null) {
                bmBack = AppVNPT.BITMAP_BACK;
            }

            if (AppVNPT.BITMAP_CHAN_DUNG != null) {
                bmNguoiGD = AppVNPT.BITMAP_CHAN_DUNG;
            }
            aiServiceOCRFront();

        } catch (Exception ex) {
            ex.printStackTrace();
            ivMatTruoc.setImageResource(R.mipmap.anh_mt);
            ivMatSau.setImageResource(R.mipmap.anh_ms);
            ivAnhChanDung.setImageResource(R.mipmap.anh_nguoidk);
        }
    }

    /* ========== ===============ky dien tu ==setting=======================*/
    private void lapPhieuDKTT(Bitmap sig) {
        // decodeResource returns an immutable bitmap, and a Canvas can only draw on a mutable one.
        // That is why the template is copied as mutable ARGB_8888 before drawing.
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mau_phieu_dktt).copy(Bitmap.Config.ARGB_8888, true);
        Canvas myCanvas = new Canvas(myBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Text size comes from a dimension resource in pixels, so it scales with the same density
        // as the coordinates below.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.nguoidktt_textsize));

        new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        // Today's day, month and year are printed as separate two- and four-digit fields on the
        // form.
        String day_currentTime = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        String month_currentTime = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String year_currentTime = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String hoten = edtHoTen.getText().toString();
        String ngaySinh = edtNgaysinh.getText().toString();
        String cmt = edtHoChieu.getText().toString();
        // The printed address is built from the chosen ward, district and province names, not from
        // edtDiaChi.
        String diaChi = phuongxa + ", " + quanhuyen + ", " + tinhthanh;
        String tbaothue = edtSoTB.getText().toString();

        // Every coordinate is a dp value times density. With density 2.0, for example, the name
        // lands at x 182 and y 372 pixels.
        float density = getResources().getDisplayMetrics().density;
        Log.i("Ruby", "density = " + density);
        float dimensionRuby = density * 100f;
        float dimension1 = density * 351;
        float dimension2 = density * 400;
        float dimension3 = density * 440;
        // A province name longer than 8 characters starts at 245 dp instead of 275, which gives
        // long names more room on the line.
        if (tinhthanh.length() > 8) {
            myCanvas.drawText(tinhthanh, density * 245, dimensionRuby, paint);
        } else {
            myCanvas.drawText(tinhthanh, density * 275, dimensionRuby, paint);
        }
        myCanvas.drawText(day_currentTime, dimension1, dimensionRuby, paint);
        myCanvas.drawText(month_currentTime, dimension2, dimensionRuby, paint);
        myCanvas.drawText(year_currentTime, dimension3, dimensionRuby, paint);
        float width = density * 91;
        float dimension4 = density * 186;
        myCanvas.drawText(hoten, width, dimension4, paint);
        float width2 = density * 86;
        float dimension5 = density * 202;
        myCanvas.drawText(ngaySinh, width2, dimension5, paint);
        // Compared ignoring case, so "Female" prints the female label. Any other value, ""
        // included, prints "Nam".
        if (gioiTinhString.equalsIgnoreCase("female")) {
            myCanvas.drawText("Nữ", density * 205, dimension5, paint);
        } else {
            myCanvas.drawText("Nam", density * 205, dimension5, paint);
        }
        float dimension6 = density * 219;
        myCanvas.drawText(cmt, density * 157, dimension6, paint);
        // The issue date is read live from its field, not from placeDate.
        myCanvas.drawText(mEtNgayCap.getText().toString(), density * 279, dimension6, paint);
        myCanvas.drawText(diaChi, density * 163, density * 235, paint);
        float dimension8 = density * 357;
        myCanvas.drawText(tbaothue, density * 69, dimension8, paint);
        float dimension9 = density * 300;
        // A fixed label and an "x" mark are printed on the same row as the phone number.
        myCanvas.drawText("Bản thân", dimension9, dimension8, paint);
        float dimension10 = density * 394;
        myCanvas.drawText("x", dimension10, dimension8, paint);
        // noiCap holds the area code, so the code is printed at the issuing-place position, not a
        // name.
        myCanvas.drawText(noiCap,dimension10,density*219,paint);
        float dimension11 = density * 543;
        // The signature bitmap is drawn at its own pixel size, with its top-left corner at 86 dp
        // by 543 dp.
        myCanvas.drawBitmap(sig, density * 86, dimension11, paint);


        String mFileName = System.currentTimeMillis() + "-PDK.jpg";
        // Saved under DCIM/DKTT in the app's own files as the current millis followed by "-PDK.jpg".
        File dir = new File(getContext().getFilesDir().getPath(), "DCIM" + File.separator + "DKTT");
        // Creates any missing parent directories. If they already exist, nothing changes.
        dir.mkdirs();

        FileOutputStream out = null;
        try {
            File f1 = new File(dir, mFileName);
            out = new FileOutputStream(f1);
            // The form is saved at full JPEG quality. The upload later re-encodes it at 90.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs in finally, so the notice is shown and the composed form replaces the signature
            // whether or not the file write succeeded.
            DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_thong_bao_phieudk));
            mSignature = myBitmap;
            ivChuKy.setImageBitmap(myBitmap);
        }
    }

    //==============================ADDRESS============================//////
    private void initSpinnerTinhThanh() {
        // Fetches the provinces once and feeds two spinners. Any successful response then triggers
        // the OCR filling, and a failed or throwing response shows a closing dialog.
        final CommonPostModel model = new CommonPostModel();
        apiService.postTinhThanh(model)
                .enqueue(new Callback<SMSSProvince>() {
                    @Override
                    public void onResponse(Call<SMSSProvince> call, Response<SMSSProvince> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {

                                    //region spnTinhThanh
                                    ArrayList<SMSSProvince.SMSSProvinceDetailModel> listTinhThanh = new ArrayList<>();
                                    // Both lists start with a header whose code and id are "0".
                                    // Server provinces are appended only when errorCode is "0", so
                                    // any other code leaves header-only lists.
                                    ArrayList<SMSSProvince.SMSSProvinceDetailModel> listNoiCap = new ArrayList<>();
                                    //create header noi cap
                                    listNoiCap.add(new SMSSProvince().new SMSSProvinceDetailModel(getString(R.string.enter_noi_cap), "0", "0"));
                                    // The global list gets a header and the same results, which
                                    // keeps its indexes aligned with both spinners for the
                                    // issue-place match.
                                    arrProvinceNoiCapGloBal.add(new SMSSProvince().new SMSSProvinceDetailModel(getString(R.string.enter_noi_cap), "0", "0"));
                                    //create header tinh thanh
                                    listTinhThanh.add(new SMSSProvince().new SMSSProvinceDetailModel(getString(R.string.enter_tinh), "0", "0"));
                                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                        listTinhThanh.addAll(response.body().getResult());
                                        listNoiCap.addAll(response.body().getResult());
                                        arrProvinceNoiCapGloBal.addAll(response.body().getResult());
                                    }
                                    final SMSSProvinceAdapter spTinhThanhAdapter = new SMSSProvinceAdapter(listTinhThanh, getMainActivity());
                                    spnTinhThanh.setAdapter(spTinhThanhAdapter);
                                    // Android reports the initial selection after an adapter is
                                    // set, so this runs once at position 0. That first call clears
                                    // the names and lets initSpinnerQuanHuyen reset the district
                                    // and ward lists.
                                    spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            SMSSProvince.SMSSProvinceDetailModel model = (SMSSProvince.SMSSProvinceDetailModel) spnTinhThanh.getSelectedItem();
                                            if (i == 0) {
                                                tinhthanh = "";
                                                tinhThanhCode = "";
                                            } else {
                                                tinhthanh = model.getAreaName();
                                                tinhThanhCode = model.getAreaCode();
                                            }
                                            // Called for the header as well. initSpinnerQuanHuyen
                                            // itself checks the position and resets instead of
                                            // loading.
                                            initSpinnerQuanHuyen(model.getAreaId());
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            spnQuanHuyenNoSelect();
                                            tinhthanh = "";
                                        }
                                    });
                                    //endregion

                                    //region spnNoiCap
                                    final SMSSProvinceAdapter mSpBankAdapter = new SMSSProvinceAdapter(listNoiCap, getMainActivity());
                                    spnNoiCap.setAdapter(mSpBankAdapter);
                                    // Selects the entry whose area code equals noiCap. When noiCap
                                    // is still "", no code matches, because the header's code is
                                    // "0", so the header stays selected.
                                    for (int i = 0; i < listNoiCap.size(); i++) {
                                        if (noiCap != null && noiCap.equalsIgnoreCase(listNoiCap.get(i).getAreaCode())) {
                                            spnNoiCap.setSelection(i);
                                        }
                                    }
                                    spnNoiCap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            SMSSProvince.SMSSProvinceDetailModel item = (SMSSProvince.SMSSProvinceDetailModel) spnNoiCap.getSelectedItem();
                                            if (i == 0) {
                                                noiCap = "";
                                            } else {
                                                noiCap = item.getAreaCode();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                            noiCap = "";
                                        }
                                    });
                                    //endregion
                                }
                                // Runs for every successful HTTP response, even when the body is
                                // null, so the bitmaps and fields are filled at this point.
                                onCapNhatLaiThongTinAnh();
                                return;
                            }
                            // Reached only for an unsuccessful HTTP status. Exceptions and network
                            // failures show the same closing dialog.
                            showLoiTaiTinhThanh();
                        } catch (Exception ex) {
                            showLoiTaiTinhThanh();
                        }
                    }

                    @Override
                    public void onFailure(Call<SMSSProvince> call, Throwable t) {
                        showLoiTaiTinhThanh();
                    }
                });
    }

    /**
     * getString needs an attached fragment, so a response that arrives after the fragment is
     * removed shows nothing.
     */
    private void showLoiTaiTinhThanh() {
        if (!isAdded()) {
            return;
        }
        DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_he_thong_ban_thu_lai_sau), false, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getMainActivity().finishFragment();
            }
        });
    }

    /**
     * Loads the districts for the given province area id, but only when a real province is
     * selected. Otherwise it resets the district and ward spinners.
     */
    private void initSpinnerQuanHuyen(String areaId) {

        if (spnTinhThanh.getSelectedItemPosition() != 0) {
            CommonPostModel model = new CommonPostModel();
            model.setAreaId(areaId);
            showLoading();
            apiService.postQuanHuyen(model)
                    .enqueue(new Callback<SMSSQuanHuyen>() {
                        @Override
                        public void onResponse(Call<SMSSQuanHuyen> call, Response<SMSSQuanHuyen> response) {
                            try {
                                if (response.isSuccessful()) {
                                    hideLoading();
                                    if (response.body() != null) {
                                        ArrayList<SMSSQuanHuyen.SMSSQuanDetailModel> list = new ArrayList<>();
                                        // The district list always starts with a header whose id
                                        // is "0". The server districts follow only when errorCode
                                        // is "0".
                                        list.add(new SMSSQuanHuyen().new SMSSQuanDetailModel(getString(R.string.tv_quan_huyen), "0"));
                                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                            list.addAll(response.body().getResult());
                                        }
                                        SMSSQuanHuyenAdapter spAdapter = new SMSSQuanHuyenAdapter(list, getMainActivity());
                                        spnQuanHuyen.setAdapter(spAdapter);
                                        spnQuanHuyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                SMSSQuanHuyen.SMSSQuanDetailModel item = (SMSSQuanHuyen.SMSSQuanDetailModel) spnQuanHuyen.getSelectedItem();
                                                if (i == 0) {
                                                    quanhuyen = "";
                                                } else {
                                                    quanhuyen = item.getAreaName();
                                                }
                                                // Each district selection, header included, goes to
                                                // initSpinnerPhuongXa, which loads the wards or
                                                // resets them by position.
                                                initSpinnerPhuongXa(item.getAreaId());
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                // When nothing is selected, the district name is
                                                // cleared and the lower spinners are reset.
                                                quanhuyen = "";
                                                spnQuanHuyenNoSelect();
                                            }
                                        });
                                    } else {
                                        hideLoading();
                                    }
                                } else {
                                    hideLoading();
                                }
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onFailure(Call<SMSSQuanHuyen> call, Throwable t) {
                            hideLoading();
                        }
                    });
        } else {
            spnQuanHuyenNoSelect();
        }
    }

    /**
     * Mirrors initSpinnerQuanHuyen one level down. A real district loads its wards by state id,
     * and the header resets the ward spinner.
     */
    private void initSpinnerPhuongXa(String stateId) {
        if (spnQuanHuyen.getSelectedItemPosition() != 0) {
            CommonPostModel model = new CommonPostModel();
            model.setStateId(stateId);
            showLoading();
            apiService.postPhuongXa(model)
                    .enqueue(new Callback<PhuongXaModel>() {
                        @Override
                        public void onResponse(Call<PhuongXaModel> call, Response<PhuongXaModel> response) {
                            try {
                                if (response.isSuccessful()) {
                                    hideLoading();
                                    if (response.body() != null) {
                                        ArrayList<PhuongXaModel.SMSSPhuongModel> list = new ArrayList<>();
                                        // The ward header has id "0". The server wards follow only
                                        // when errorCode is "0".
                                        list.add(new PhuongXaModel().new SMSSPhuongModel(getString(R.string.tv_phuong_xa), "0"));
                                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                            list.addAll(response.body().getResult());
                                        }

                                        final SMSSPhuongXaAdapter spPhuongAdapter = new SMSSPhuongXaAdapter(list, getMainActivity());
                                        spnPhuongXa.setAdapter(spPhuongAdapter);
                                        spnPhuongXa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                PhuongXaModel.SMSSPhuongModel item = (PhuongXaModel.SMSSPhuongModel) spnPhuongXa.getSelectedItem();
                                                if (i == 0) {
                                                    phuongxa = "";
                                                } else {
                                                    phuongxa = item.getAreaName();
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {
                                                phuongxa = "";
                                            }
                                        });
                                    }
                                } else {
                                    hideLoading();
                                }
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onFailure(Call<PhuongXaModel> call, Throwable t) {
                            hideLoading();
                        }
                    });
        } else {
            spnPhuongXaNoSelect();
        }
    }

    /**
     * Replaces the district list with its header alone and resets the wards. This also clears
     * tinhthanh, so the province must be chosen again before validation passes.
     */
    public void spnQuanHuyenNoSelect() {
        ArrayList<SMSSQuanHuyen.SMSSQuanDetailModel> list = new ArrayList<>();
        list.add(new SMSSQuanHuyen().new SMSSQuanDetailModel(getString(R.string.tv_quan_huyen), "0"));
        SMSSQuanHuyenAdapter spAdapter = new SMSSQuanHuyenAdapter(list, getMainActivity());
        spnQuanHuyen.setAdapter(spAdapter);
        spnPhuongXaNoSelect();
        tinhthanh = "";
    }

    /**
     * Replaces the ward list with its header alone. This also clears quanhuyen, while phuongxa is
     * left to the ward listener.
     */
    public void spnPhuongXaNoSelect() {
        ArrayList<PhuongXaModel.SMSSPhuongModel> list = new ArrayList<>();
        list.add(new PhuongXaModel().new SMSSPhuongModel(getString(R.string.tv_phuong_xa), "0"));
        SMSSPhuongXaAdapter spAdapter = new SMSSPhuongXaAdapter(list, getMainActivity());
        spnPhuongXa.setAdapter(spAdapter);
        quanhuyen = "";
    }

    /**
     * Works only when a stored check result exists. Without one it does nothing, so no lists load
     * and, because the form is filled from the province response, the form stays empty.
     */
    private void checkMsisdn() {
        DKTTCheckMsisdnModel model = new DKTTCheckMsisdnModel();
        if (AppVNPT.dkttCheckModel != null) {
            errorCodeCheckTB = AppVNPT.dkttCheckModel.getErrorCode();

            // The button is enabled and the details are shown before the switch. Codes "2" and "4"
            // undo both, and a code with no case keeps this state.
            checkSTB = true;
            btnDangKy.setEnabled(true);
            btnDangKy.setBackground(getResources().getDrawable(R.drawable.button_background_states));
            mLnChiTietThongTin.setVisibility(View.VISIBLE);
            // Codes "1", "3", "11" and "13" show the sections and mark the front and back labels
            // with a red " *". Codes "5", "6", "15" and "16" also mark the portrait and signature
            // labels. Codes "2" and "4" hide the sections and disable the button, while "102",
            // "103" and "-1" hide them but keep it enabled.
            switch (errorCodeCheckTB) {
                case "2": {
                    lnThem.setVisibility(View.GONE);
                    lnGiayto.setVisibility(View.GONE);
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    btnDangKy.setEnabled(false);
                    // From Lollipop on, the background tint is cleared. Older versions get a gray
                    // background color instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btnDangKy.setBackgroundTintList(null);
                    } else {
                        btnDangKy.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                    mTvThongBao.setVisibility(View.GONE);
                    break;
                }
                case "1": {
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    // The notice text is set while the notice stays hidden, as it is for the other
                    // codes that set a message.
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_du_tt));
                    break;
                }
                case "3": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_khong_du));
                    break;
                }
                case "4": {
                    lnThem.setVisibility(View.GONE);
                    lnGiayto.setVisibility(View.GONE);
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    btnDangKy.setEnabled(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btnDangKy.setBackgroundTintList(null);
                    } else {
                        btnDangKy.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                    mTvThongBao.setVisibility(View.GONE);
                    break;
                }
                // Code "5" leaves the notice view as it was and sets no message.
                case "5": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhChanDung.setText(getString(R.string.tv_anh_ca_nhan) + " *");
                    mTvAnhChanDung.setTextColor(getResources().getColor(R.color.red));
                    mTvChuKy.setText(getString(R.string.tv_chu_ky_dt) + " *");
                    mTvChuKy.setTextColor(getResources().getColor(R.color.red));
                    break;
                }
                case "6": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhChanDung.setText(getString(R.string.tv_anh_ca_nhan) + " *");
                    mTvAnhChanDung.setTextColor(getResources().getColor(R.color.red));
                    mTvChuKy.setText(getString(R.string.tv_chu_ky_dt) + " *");
                    mTvChuKy.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_tb_du_tt));
                    break;
                }
                case "102": {
                    lnThem.setVisibility(View.GONE);
                    lnGiayto.setVisibility(View.GONE);
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    break;
                }
                case "103": {
                    lnThem.setVisibility(View.GONE);
                    lnGiayto.setVisibility(View.GONE);
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    break;
                }
                case "11": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_cho_phe_duyet));
                    break;
                }
                case "13": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_cho_phe_duyet));
                    break;
                }
                case "15": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhChanDung.setText(getString(R.string.tv_anh_ca_nhan) + " *");
                    mTvAnhChanDung.setTextColor(getResources().getColor(R.color.red));
                    mTvChuKy.setText(getString(R.string.tv_chu_ky_dt) + " *");
                    mTvChuKy.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_cho_phe_duyet));
                    break;
                }
                case "16": {
                    lnThem.setVisibility(View.VISIBLE);
                    lnGiayto.setVisibility(View.VISIBLE);
                    mLnChiTietThongTin.setVisibility(View.VISIBLE);
                    tvAnhMatTruoc.setText(getString(R.string.tv_anh_mat_trc) + " *");
                    tvAnhMatTruoc.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhMatSau.setText(getString(R.string.tv_anh_mat_sau) + " *");
                    mTvAnhMatSau.setTextColor(getResources().getColor(R.color.red));
                    mTvAnhChanDung.setText(getString(R.string.tv_anh_ca_nhan) + " *");
                    mTvAnhChanDung.setTextColor(getResources().getColor(R.color.red));
                    mTvChuKy.setText(getString(R.string.tv_chu_ky_dt) + " *");
                    mTvChuKy.setTextColor(getResources().getColor(R.color.red));
                    mTvThongBao.setVisibility(View.GONE);
                    mTvThongBao.setText(getString(R.string.tv_thue_bao_cho_phe_duyet));
                    break;
                }
                case "-1": {
                    lnThem.setVisibility(View.GONE);
                    lnGiayto.setVisibility(View.GONE);
                    mLnChiTietThongTin.setVisibility(View.GONE);
                    break;
                }
            }

            // Both lists are requested for every stored code, including those that hide the form.
            initSpinnerLoaiGiayTo();
            initSpinnerTinhThanh();


        }
    }


    //=====================SPINNER=======================================
    private void initSpinnerLoaiGiayTo() {
        // No header is added, so position 0 is a real document type. The item id compared in
        // onClickBtnDangKy is whatever SpinnerLoaiGiayToAdapter reports.
        CommonPostModel model = new CommonPostModel();
        showLoading();
        apiService.postLoaiGiayTo(model)
                .enqueue(new Callback<GiayToModel>() {
                    @Override
                    public void onResponse(Call<GiayToModel> call, Response<GiayToModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    ArrayList<GiayToModel.GiayToResultModel> list = new ArrayList<>();

                                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                        list.addAll(response.body().getResult());
                                    }
                                    final SpinnerLoaiGiayToAdapter spLoaiGiayToAdapter = new SpinnerLoaiGiayToAdapter(list, getMainActivity());
                                    spnLoaiGiayTo.setAdapter(spLoaiGiayToAdapter);
                                }

                                // The loader is hidden here only for a successful HTTP status, and
                                // in onFailure for network errors.
                                hideLoading();
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<GiayToModel> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    private void initSpinnerGioiTinh() {
        spnGioiTinh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 clears the gender, and positions 1 and 2 give "Male" and "Female".
                // Any position above 2 leaves the previous value.
                if (i == 0) {
                    gioiTinhString = "";
                } else {
                    if(i==1){
                        gioiTinhString = "Male";
                    }else if (i==2){
                        gioiTinhString = "Female";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                gioiTinhString = "";
            }
        });
    }

    private int getIndexGioiTinh(Spinner spinner, String myString) {
        // Returns the first position whose item text matches myString ignoring case. No match also
        // gives 0, which a match at position 0 would give too.
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /*=========== CAP NHAT ANH ================*/
    public void uploadImage(String msisdn, String otp, String img1, String img2, String img3, String img4) {
        // Missing phone or OTP values become "". Null images are left unset, and "" images are set
        // as is. The session is added when one is stored.
        UploadImagePostModel model = new UploadImagePostModel();
        if (msisdn != null && !msisdn.equalsIgnoreCase("")) {
            model.setMsisdn(msisdn);
        } else {
            model.setMsisdn("");
        }
        if (otp != null) {
            model.setOtp(otp);
        } else {
            model.setOtp("");
        }
        if (img1 != null) {
            model.setImg1(img1);
        }
        if (img2 != null) {
            model.setImg2(img2);
        }
        if (img3 != null) {
            model.setImg3(img3);
        }

        if (img4 != null) {
            model.setImg4(img4);
        }

        if (AppVNPT.API_SESSION_ID != null) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }
        // The loader stays up on success, because capNhatThongTin's response is what hides it.
        showLoading();
        apiService.postImageCNTT(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only errorCode "0" goes on to the detail submit. Every other outcome
                            // hides the loader and shows tv_cntt_fail.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                checkSTB = false;
                                checkGiayTo = false;
                                // The ID is sent without spaces, and the customer type is fixed at
                                // "4". Province, district and ward are sent as the spinners' item
                                // ids, not names. The issue date is read from its field.
                                capNhatThongTin(noiCap, edtHoChieu.getText().toString().replace(" ", "").trim(), edtSoTB.getText().toString(), mOTP, edtHoTen.getText().toString(), edtDiaChi.getText().toString(), edtNgaysinh.getText().toString(),
                                        String.valueOf(spnLoaiGiayTo.getSelectedItemId()), "4", mEtNgayCap.getText().toString(),
                                        String.valueOf(spnTinhThanh.getSelectedItemId()),
                                        String.valueOf(spnQuanHuyen.getSelectedItemId()),
                                        String.valueOf(spnPhuongXa.getSelectedItemId())
                                        , tvDoiTuong,gioiTinhString);
                            } else {
                                // This applies to a non-"0" error code. The next two branches
                                // cover a null body and an unsuccessful status.
                                hideLoading();
                                DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail));
                            }
                        } else {
                            hideLoading();
                            DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail));
                        }
                    } else {
                        hideLoading();
                        DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail));

                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // A network failure only hides the loader. No message is shown.
                hideLoading();
            }
        });
    }

    /**
     * Parameter order matters. The call site passes the document number with spaces removed, the
     * spinner item ids for the location, the issue date as placeDate, and the fixed customer type
     * "4".
     */
    private void capNhatThongTin(String noicap, String cmndHochieu, String msisdn, String otp, String hoten, String diaChi, String ngaySinh,
                                 String loaiGiayToPost, String loaiKHPost, String placeDate, String tinhthanhid, String quanhuyenid, String phuongxaid, String doituong,String gioiTinh) {

        CapNhatThongTinPostModel model = new CapNhatThongTinPostModel();
        if (cmndHochieu != null) {
            model.setCmnd_hochieu(cmndHochieu);
        } else {
            model.setCmnd_hochieu("");
        }
        // The literal default is used only for null. An empty noiCap cannot reach this point,
        // because uploadData rejects it.
        if (noicap != null) {
            model.setNoiCap(noicap);
        } else {
            model.setNoiCap("Ha noi");
        }
        if (msisdn != null) {
            model.setMsisdn(msisdn);
        } else {
            model.setMsisdn("");
        }
        // A null OTP is left unset rather than being replaced with "".
        if (otp != null) {
            model.setOtp(otp);
        }
        if (hoten != null) {
            model.setHoten(hoten);
        } else {
            model.setHoten("");
        }
        if (ngaySinh != null) {
            model.setNgaySinh(ngaySinh);
        } else {
            model.setNgaySinh("");
        }
        if (diaChi != null) {
            model.setDiaChi(diaChi);
        } else {
            model.setDiaChi("");
        }
        // The customer-use flag is always "1".
        model.setCustomeruse("1");
        if (loaiGiayToPost != null) {
            model.setLoaigt(loaiGiayToPost);
        } else {
            model.setLoaigt("");
        }
        if (loaiKHPost != null) {
            model.setLoaikh(loaiKHPost);
        } else {
            model.setLoaikh("");
        }
        if (placeDate != null) {
            model.setPlaceDate(placeDate);
        } else {
            model.setPlaceDate("");
        }
        if (tinhthanhid != null) {
            model.setProvince_id(tinhthanhid);
        } else {
            model.setProvince_id("");
        }
        if (phuongxaid != null) {
            model.setPhuong_id(phuongxaid);
        } else {
            model.setPhuong_id("");
        }
        if (quanhuyenid != null) {
            model.setQuan_id(quanhuyenid);
        } else {
            model.setQuan_id("");
        }
        if (gioiTinh != null) {
            model.setGioitinh(gioiTinh);
        } else {
            model.setGioitinh("");
        }

        if (AppVNPT.API_SESSION_ID != null) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }
        apiService.postSubmitData(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String result = response.body().getErrorCode();
                            // The loader is hidden before the result dialog for every error code.
                            hideLoading();
                            switch (result) {
                                // Success clears the shared phone and OTP values, so a new
                                // instance starts with an empty phone and no OTP.
                                case "0": {
                                    DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cap_nhat_thanh_cong));
                                    AppVNPT.PHONE_DKTT = "";
                                    AppVNPT.OTP_DKTT = "";
                                    break;
                                }

                                // Code "104" has its own message, while "103" and every other code
                                // share tv_cntt_fail.
                                case "104": {
                                    DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail_cmt));
                                    break;
                                }
                                case "103": {
                                    DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail));
                                    break;
                                }
                                default: {
                                    DialogUtils.showDialogAlert1(getMainActivity(), getString(R.string.tv_cntt_fail));
                                }
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        // Back navigation is passed to the host activity.
        getMainActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, for any request code, shows the tv_chua_chon_anh toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 308) {
                // The signing screen returns the signature as a Parcelable Bitmap extra named
                // "mSignature".
                Bitmap b = data.getParcelableExtra("mSignature");
                mSignature = b;
                // lapPhieuDKTT replaces mSignature with the composed form, so the upload sends the
                // form rather than the bare signature.
                lapPhieuDKTT(b);
            }
        } else {
            if (getMainActivity() != null)
                Toast.makeText(getMainActivity(), R.string.tv_chua_chon_anh, Toast.LENGTH_LONG).show();
            return;
        }
    }
}
