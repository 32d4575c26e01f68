/*
 * Shows the identity data and images captured by an earlier eKYC step, collects a drawn signature,
 * renders a registration form image from the fields, and uploads it with the ID images to the
 * server. onViewCreated reads the arguments, parses the JSON into an EKYCModel and fills the
 * views, then loads the province list into two spinners whose listeners set mSubcriberProvince and
 * mNoiCap. The confirm button leads to lapPhieuDKTT, which draws and saves the form and opens
 * VinReviewFragment; that fragment's listener calls upload. upload sends a multipart request and
 * ends the host VinActivity with a result code through makeDataToReturn.
 */
package com.ralrivo.myvinaphone.activities.fragments.vin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.VinActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.CredentialInfo;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.EKYCModel;
import com.ralrivo.myvinaphone.activities.fragments.vin.model.VinUploadResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.ECProvider;
import com.ralrivo.myvinaphone.activities.models.EContract.ECProviderResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.InputCuaLong;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimRegisterBinding;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinSimRegisterFragment extends BaseFragment {
    /**
     * Argument keys for the bundle given to newInstance; the IMAGE_* values are file paths, and
     * VIN_INFO holds a nested Bundle whose EXTRA_SOFT_SIM_* entries are read in setLayouView and
     * upload.
     */
    public static final String TAG = "VinSimRegisterFragment";
    public static final String DATA_INFO = "data_info";
    public static final String IMAGE_PORTRAIT = "portrait";
    /**
     * The key text differs from the constant name, so callers must use the constant rather than a
     * literal.
     */
    public static final String IMAGE_FRONT = "font";
    public static final String IMAGE_REAR = "rear";
    public static final String VIN_INFO = "vin_info";
    public static final String VIN_EKYC_FAKE_DATA = "ekyc_fake_data";
    public static final String VIN_EKYC_FACE_DATA = "ekyc_face_data";

    private APIService apiService;
    private FragmentVinSimRegisterBinding binding;
    /**
     * Id of the province picked in spinnerProvince, as a string; it stays empty until a listener
     * fires, and it is both sent and hashed as provinceCode.
     */
    private String mSubcriberProvince = "";
    /**
     * Short name of the entry picked in etPlacePublish; it is drawn on the form and sent as
     * creIdPlace.
     */
    private String mNoiCap = "";
    /**
     * Both adapters wrap the same listProvinceText list, so filling it once feeds both spinners
     * once each adapter is notified.
     */
    private ArrayAdapter<String> mProvinceAdapter, mNoiCapAdapter;
    /**
     * Raw eKYC JSON; it is parsed into mEkycModel and also sent unchanged as the creDate part and
     * inside the authen2 digest.
     */
    private String mDataInfo = "";
    private EKYCModel mEkycModel;
    private String mImagePortrait;
    private String mImageFront;
    private String mImageRear;
    /**
     * Nested bundle from VIN_INFO; upload reads the expiry time, IMEI, IMSI and action type from
     * it.
     */
    private Bundle mBundleInfo;
    private String mEkycFake;
    private String mEkycFace;

    /**
     * Kept parallel to listProvinces: spinner position i shows the name of listProvinces.get(i),
     * which the spinner listeners depend on.
     */
    private ArrayList<String> listProvinceText;
    private ArrayList<ECProvider> listProvinces;

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_vin_sim_register;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onInitData() {

    }

    /**
     * The bundle should carry the keys declared above; onViewCreated reads them all.
     */
    public static VinSimRegisterFragment newInstance(Bundle bundle) {
        VinSimRegisterFragment fragment = new VinSimRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // apiService and binding are set first because setLayouView, initAdapter and getProvinces
        // all use them.
        apiService = APIUtils.getSOService();
        binding = FragmentVinSimRegisterBinding.bind(view);


        if (getArguments() != null) {
            mDataInfo = getArguments().getString(VinSimRegisterFragment.DATA_INFO, "");
            mImagePortrait = getArguments().getString(VinSimRegisterFragment.IMAGE_PORTRAIT, "");
            mImageFront = getArguments().getString(VinSimRegisterFragment.IMAGE_FRONT, "");
            mImageRear = getArguments().getString(VinSimRegisterFragment.IMAGE_REAR, "");
            mBundleInfo = getArguments().getBundle(VinSimRegisterFragment.VIN_INFO);
            mEkycFake = getArguments().getString(VinSimRegisterFragment.VIN_EKYC_FAKE_DATA);
            mEkycFace = getArguments().getString(VIN_EKYC_FACE_DATA);
            // Parsing happens only for non-empty data; a Gson failure is logged and leaves
            // mEkycModel null.
            if (mDataInfo != null && !mDataInfo.isEmpty()) {
                try {
                    mEkycModel = new Gson().fromJson(mDataInfo, EKYCModel.class);
                } catch (Exception e) {
                    Log.i(TAG, "ex " + e.getCause());

                }
                // Missing or unparseable data, or a model without its credential object, pops one
                // entry off the parent's back stack instead of filling the views.
                if (mEkycModel != null && mEkycModel.getObject() != null) {
                    setLayouView(mImagePortrait, mImageFront, mImageRear, mEkycModel.getObject());

                } else {
                    getParentFragmentManager().popBackStack();
                }
            }


        }

        // Adapters are created before getProvinces so its callback has lists and adapters to fill
        // and notify.
        initAdapter();
        setOnClickListener();
        getProvinces();
    }

    /**
     * The text list is created even without a context so the province callback can still add names
     * to it; the adapters are only created when a context exists.
     */
    private void initAdapter() {
        listProvinceText = new ArrayList<>();
        if (getContext() != null) {
            mProvinceAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, listProvinceText);
            mNoiCapAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, listProvinceText);
            binding.spinnerProvince.setAdapter(mProvinceAdapter);
            binding.etPlacePublish.setAdapter(mNoiCapAdapter);
            mProvinceAdapter.notifyDataSetChanged();
            mNoiCapAdapter.notifyDataSetChanged();
        }
    }

    private void getProvinces() {
        // Fixed request for the province list; its authen field is the hex SHA-256 of a constant
        // prefix joined with the same two values passed to InputCuaLong.
        InputCuaLong inputProvince = new InputCuaLong("HNI", "38");
        String authen = "_API_SECRET_" + "HNI38";
        String msisdn1 = sha256(authen);
        inputProvince.setAuthen(msisdn1);

        // A fresh list on each call, so a repeated call does not append to earlier provinces.
        listProvinces = new ArrayList<>();
        apiService.getVinProvinces(inputProvince).enqueue(new Callback<ECProviderResponse>() {
            @Override
            public void onResponse(Call<ECProviderResponse> call, Response<ECProviderResponse> response) {

                // Only errorCode "0" with non-null data fills the spinners; any other reply, like
                // onFailure below, leaves them empty with no message to the user.
                if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equals("0") && response.body().getData() != null) {
                    listProvinces.addAll(response.body().getData());
                    // Listeners are attached only when at least one province exists, so their
                    // get(0) fallback in onNothingSelected has an element to read.
                    if (listProvinces.size() > 0) {
                        setSpinnerListerer();
                    }

                    // Names are added in the same order as listProvinces, keeping spinner
                    // positions aligned with that list.
                    for (ECProvider province : listProvinces) {
                        listProvinceText.add(province.getName());
                    }
                    mProvinceAdapter.notifyDataSetChanged();
                    mNoiCapAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Call<ECProviderResponse> call, Throwable t) {

            }
        });
    }

    private void setSpinnerListerer() {
        // Both listeners index listProvinces with the spinner position, relying on the alignment
        // kept in getProvinces.
        binding.spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is turned into a string by concatenation, e.g. id 1 becomes "1".
                mSubcriberProvince = listProvinces.get(position).getId() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the first province is used as the default.
                mSubcriberProvince = listProvinces.get(0).getId() + "";
            }
        });
        binding.etPlacePublish.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The place spinner keeps the short name, not the id as the province spinner does.
                mNoiCap = listProvinces.get(position).getShortName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mNoiCap = listProvinces.get(0).getShortName();
            }
        });
    }


    /**
     * The parameters shadow the fields of the same names, and the CredentialInfo argument is named
     * mEkycModel; every reference inside refers to the parameters.
     */
    private void setLayouView(String mImagePortrait, String mImageFont, String mImageRear, CredentialInfo mEkycModel) {
        // The phone number comes from the nested bundle, not from the eKYC model.
        if (mBundleInfo != null && mBundleInfo.getString("EXTRA_SOFT_SIM_MSISDN") != null) {
            binding.etPhoneNumber.setText(mBundleInfo.getString("EXTRA_SOFT_SIM_MSISDN"));
        }
        // Each field is set only when its value is non-empty, so an empty value leaves the
        // layout's text in place.
        if (mEkycModel.getName() != null && !mEkycModel.getName().isEmpty()) {
            binding.etFullName.setText(mEkycModel.getName());
        }
        if (mEkycModel.getBirthDay() != null && !mEkycModel.getBirthDay().isEmpty()) {
            binding.etBirthday.setText(mEkycModel.getBirthDay());
        }
        if (mEkycModel.getCardType() != null && !mEkycModel.getCardType().isEmpty()) {
            binding.etCredential.setText(mEkycModel.getCardType());
        }
        if (mEkycModel.getId() != null && !mEkycModel.getId().isEmpty()) {
            binding.etCredentialNumber.setText(mEkycModel.getId());
        }
        if (mEkycModel.getIssueDate() != null && !mEkycModel.getIssueDate().isEmpty()) {
            binding.etDatePublish.setText(mEkycModel.getIssueDate());
        }
        // Caching is turned off on disk and in memory so a new capture saved at the same path is
        // read again; a missing or unreadable file shows the error drawable.
        Glide.with(getContext())
                .load(mImagePortrait)
                .placeholder(R.drawable.ic_avatar_credential)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ic_avatar_credential)
                .into(binding.ivAvatar);

        Glide.with(getContext())
                .load(mImageFont)
                .placeholder(R.drawable.ic_credential)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ic_credential)
                .into(binding.ivFrontCredential);
        Glide.with(getContext())
                .load(mImageRear)
                .placeholder(R.drawable.ic_credential)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.ic_credential)
                .into(binding.ivBackCredential);
        // The signature pad starts blank each time the data is shown.
        binding.signature.clear();
    }

    private void setOnClickListener() {
        // Closing finishes the activity directly, without a result.
        binding.ivClose.setOnClickListener(view -> {
            getActivity().finish();
        });
        binding.btnConfirm.setOnClickListener(view -> {
            // Confirm needs a drawn signature; the second bitmap argument is passed as null.
            if (!binding.signature.isEmpty()) {
                lapPhieuDKTT(binding.signature.getSignatureBitmap(), null);
            } else {
                Toast.makeText(getActivity(), getString(R.string.tv_quy_khach_vui_long_ky_ten_xac_nhan), Toast.LENGTH_SHORT).show();
            }
        });
        binding.tvSkip.setOnClickListener(view -> {
            ((VinActivity) getActivity()).skip();
        });

        binding.tvReset.setOnClickListener(view -> {
            binding.signature.clear();
        });

    }

    private void upload(File file) {
        ((VinActivity) getActivity()).showLoading(true);
        // With an expiry time set, the upload is refused when the current time is more than five
        // minutes past it; e.g. an expiry of 10:00:00 passes at 10:04:59 (diff 299000 ms) and
        // fails at 10:05:01 (diff 301000 ms).
        if (mBundleInfo.getString("EXTRA_SOFT_SIM_EXPIRED") != null && !mBundleInfo.getString("EXTRA_SOFT_SIM_EXPIRED").isEmpty()) {
            long now = System.currentTimeMillis();
            String expiredData = mBundleInfo.getString("EXTRA_SOFT_SIM_EXPIRED");
            String pattern = "yyyy-MM-dd HH:mm:ss";
            // The text must match yyyy-MM-dd HH:mm:ss and is read in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                Date expiredDate = sdf.parse(expiredData);
                Date currentDateTime = new Date();
                long diff = currentDateTime.getTime() - expiredDate.getTime();
                if (diff > (5 * 60000)) {
                    Toast.makeText(getContext(), "Quá thời hạn đăng ký", Toast.LENGTH_SHORT).show();
                    ((VinActivity) getActivity()).showLoading(true);
                    ((VinActivity) getActivity()).finishAppWithResult(1, "Quá thời hạn đăng ký");
                    return;
                }

            } catch (ParseException e) {
                e.printStackTrace();
                ((VinActivity) getActivity()).showLoading(true);
                ((VinActivity) getActivity()).finishAppWithResult(1, e.getMessage());
            }
        }

        try {
            // Each image goes through Compressor before sending, and compressedImageFile is reused
            // for every one of them, so the file it holds when the rear body is built depends on
            // the branch below.
            File compressedImageFile = new Compressor(getActivity()).compressToFile(file);
            RequestBody requestFormFile = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
            File file1 = new File(mImageFront);
            compressedImageFile = new Compressor(getActivity()).compressToFile(file1);
            RequestBody front = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
            // the rear side is only sent for the old ID card; otherwise the front image is reused
            File rearFile = null;
            // The card-type comparison ignores case; any other card type leaves rearFile null.
            if (mEkycModel.getObject().getCardType().equalsIgnoreCase("GIẤY CHỨNG MINH NHÂN DÂN")) {
                rearFile = new File(mImageRear);
                compressedImageFile = new Compressor(getActivity()).compressToFile(rearFile);
            }
            RequestBody rear = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
            File file2 = new File(mImagePortrait);
            compressedImageFile = new Compressor(getActivity()).compressToFile(file2);
            RequestBody portrail = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);
            String msisdn = binding.etPhoneNumber.getText().toString();
            String imei = mBundleInfo.getString("EXTRA_SOFT_SIM_IMEI");
            String imsi = mBundleInfo.getString("EXTRA_SOFT_SIM_IMSI");
            String functionName = "CARD";
            String provinceCode = mSubcriberProvince;
            String contactPhone = binding.etPhoneContact.getText().toString();
            // The first entry of gender_array maps to "male"; any other selection maps to
            // "female".
            String[] sexValues = getResources().getStringArray(R.array.gender_array);
            String sex = "";
            if (binding.spinnerGender.getSelectedItem().toString().equals(sexValues[0])) {
                sex = "male";
            } else sex = "female";
            String creType = "";
            String creIdPlace = "";
            // creIdPlace and creType are only filled when the model and its object exist;
            // otherwise both stay empty.
            if (mEkycModel != null && mEkycModel.getObject() != null) {
                creIdPlace = mNoiCap;
                // Maps the three card-type texts to the codes "1", "3" and "45"; any other text
                // sends an empty code.
                switch (mEkycModel.getObject().getCardType()) {
                    case "GIẤY CHỨNG MINH NHÂN DÂN":
                        creType = "1";
                        break;
                    case "HỘ CHIẾU":
                        creType = "3";
                        break;
                    case "CĂN CƯỚC CÔNG DÂN":
                        creType = "45";
                        break;
                    default:
                        creType = "";
                }
            }
            String creDate = mDataInfo;
            String creSign = "";
            if (mEkycModel != null && mEkycModel.getDataSign() != null) {
                creSign = mEkycModel.getDataSign();
            }
            // The digest is the hex SHA-256 of the same values sent as parts below, joined in this
            // fixed order with a constant after msisdn; changing any value or the order changes
            // authen2.
            String authen2 = sha256(msisdn + "_API_SECRET_" + imsi + imei + provinceCode + contactPhone + sex + creType + creIdPlace + creDate + creSign);
            String ekycFakeData = mEkycFake;
            String ekycFaceData = mEkycFace;
            String typeActive = "ACTIVATE";
            // An action type of "UNLOCK" sends UPDATE_SUB_INFO; any other value sends ACTIVATE.
            if (mBundleInfo.getString("EXTRA_SOFT_SIM_ACTION_TYPE").equals("UNLOCK")) {
                typeActive = "UPDATE_SUB_INFO";
            }
            RequestBody requestBodyMsisdn = RequestBody.create(MediaType.parse("text/plain"), msisdn);
            RequestBody requestBodyimsi = RequestBody.create(MediaType.parse("text/plain"), imsi);
            RequestBody requestBodyimei = RequestBody.create(MediaType.parse("text/plain"), imei);
            RequestBody requestBodyfunctionName = RequestBody.create(MediaType.parse("text/plain"), functionName);
            RequestBody requestBodyprovinceCode = RequestBody.create(MediaType.parse("text/plain"), provinceCode);
            RequestBody requestBodycontactPhone = RequestBody.create(MediaType.parse("text/plain"), contactPhone);
            RequestBody requestBodysex = RequestBody.create(MediaType.parse("text/plain"), sex);
            RequestBody requestBodycreType = RequestBody.create(MediaType.parse("text/plain"), creType);
            RequestBody requestBodycreIdPlace = RequestBody.create(MediaType.parse("text/plain"), creIdPlace);
            RequestBody requestBodycreDate = RequestBody.create(MediaType.parse("text/plain"), creDate);
            RequestBody requestBodycreSign = RequestBody.create(MediaType.parse("text/plain"), creSign);
            RequestBody requestBodyauthen2 = RequestBody.create(MediaType.parse("text/plain"), authen2);
            RequestBody requestBodyEkycFakeData = RequestBody.create(MediaType.parse("text/plain"), ekycFakeData);
            RequestBody requestBodyEkycFaceData = RequestBody.create(MediaType.parse("text/plain"), ekycFaceData);
            RequestBody requestBodyTypeActive = RequestBody.create(MediaType.parse("text/plain"), typeActive);

            Log.i(TAG, "imsi " + imsi + " imei " + imei + " msisdn " + msisdn);
            // The four images go as parts frontGT, backGT, portrait and requestForm; backGT gets
            // an empty file name when no rear file was picked.
            apiService.uploadCreadential(true, MultipartBody.Part.createFormData("frontGT", file1.getName(), front),
                    MultipartBody.Part.createFormData("backGT", rearFile != null ? rearFile.getName() : "", rear),
                    MultipartBody.Part.createFormData("portrait", file2.getName(), portrail),
                    MultipartBody.Part.createFormData("requestForm", file.getName(), requestFormFile),
                    requestBodyMsisdn, requestBodyimsi, requestBodyimei,
                    requestBodyfunctionName, requestBodyprovinceCode,
                    requestBodycontactPhone, requestBodysex, requestBodycreType, requestBodycreIdPlace,
                    requestBodycreDate, requestBodycreSign, requestBodyauthen2, requestBodyEkycFakeData, requestBodyEkycFaceData, requestBodyTypeActive).enqueue(new Callback<VinUploadResponse>() {
                @Override
                public void onResponse(Call<VinUploadResponse> call, Response<VinUploadResponse> response) {
                    // A fragment already detached from its activity ignores the reply.
                    if (getActivity() == null) {
                        return;
                    }
                    // A null body sends no result and only hides the loading view.
                    if (response.body() != null) {
                        Log.i(TAG, response.body().toString());
                        // errorCode "0" with message "REGISTERED" ends with code 0; any other
                        // message or error code ends with code 1 and the server message.
                        if (response.body().getErrorCode().equals("0")) {
                            if (response.body().getMessage().equals("REGISTERED")) {
                                makeDataToReturn(0, response.body().getMessage());
                            } else {
                                String signData = new Gson().toJson(response.body().getResult());
                                makeDataToReturn(1, response.body().getMessage());
                            }

                        } else makeDataToReturn(1, response.body().getMessage());
                    }
                    ((VinActivity) getActivity()).showLoading(false);
                }

                @Override
                public void onFailure(Call<VinUploadResponse> call, Throwable t) {
                    Log.i(TAG, "onFailure " + t);
                    if (getActivity() == null) {
                        return;
                    }
                    makeDataToReturn(1, "");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ((VinActivity) getActivity()).showLoading(false);
        }

    }

    /**
     * Hands the code and message to the host VinActivity, which ends the flow.
     */
    private void makeDataToReturn(int resultcode, String result) {
        ((VinActivity) getActivity()).finishAppWithResult(resultcode, result);
    }


    /**
     * Returns lowercase hex, two characters per byte, 64 characters in all; UTF-8 bytes are hashed
     * and any checked exception is rethrown unchecked.
     */
    private String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns a negative byte into 0..255, e.g. byte -1 becomes "ff"
                // instead of a long negative hex string.
                String hex = Integer.toHexString(0xff & hash[i]);
                // A single-digit value is zero-padded, e.g. 0x0a gives "0a" rather than "a".
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Draws the entered fields and the signature onto a form template, saves it as a JPEG and
     * opens a review screen that can start the upload.
     */
    private void lapPhieuDKTT(Bitmap bitmap1, Bitmap bitmap2) {
        // The method returns early only when all three of these conditions hold together.
        if (mBundleInfo == null && mEkycModel != null && mEkycModel.getObject() == null) {
            showToast("Không đủ thông tin cung cấp");
            return;
        }
        Bitmap mars, signature;
        int widthSignature = 120;
        int heightSignature = 120;

        mars = BitmapFactory.decodeResource(getResources(), R.drawable.mau_phieu_dktt);
        // The signature is forced to 120 by 120 pixels without keeping its aspect ratio.
        signature = Bitmap.createScaledBitmap(bitmap1, widthSignature, heightSignature, false);
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.bm_signature);

        // The decoded template is copied into a mutable ARGB_8888 bitmap because a Canvas can only
        // draw into a mutable bitmap.
        Bitmap alteredBitmap = mars.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(alteredBitmap);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.phieudktt_textsize));

        // Day, month and year of the current time are drawn separately into the date boxes of the
        // form.
        String dd = new SimpleDateFormat("dd").format(Calendar.getInstance().getTime());
        String mm = new SimpleDateFormat("MM").format(Calendar.getInstance().getTime());
        String yyyy = new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime());
        String name = binding.etFullName.getText().toString();
        String birawday = binding.etBirthday.getText().toString();
        String sex = binding.spinnerGender.getSelectedItem().toString();
        String credential = binding.etCredentialNumber.getText().toString();
        String dayPublish = binding.etDatePublish.getText().toString();
        // Place and province come from the spinner state, so they reflect whatever the user last
        // picked.
        String place = mNoiCap;
        String province = binding.spinnerProvince.getSelectedItem().toString();
        String contact = binding.etPhoneContact.getText().toString();
        String phone = binding.etPhoneNumber.getText().toString();
        // Each coordinate is multiplied by display density; at density 2.0 the day is drawn at
        // (1332, 280) pixels.
        float scale = getResources().getDisplayMetrics().density;
        canvas.drawText(dd, 666 * scale, 140 * scale, paint);
        canvas.drawText(mm, 731 * scale, 140 * scale, paint);
        canvas.drawText(yyyy, 780 * scale, 140 * scale, paint);

        canvas.drawText(name, 226 * scale, 360 * scale, paint);
        canvas.drawText(contact, 200 * scale, 386 * scale, paint);
        canvas.drawText(birawday, 700 * scale, 360 * scale, paint);
        canvas.drawText(sex, 500 * scale, 360 * scale, paint);
        // Nationality and the fields below it are fixed text, not taken from the model.
        canvas.drawText("Việt Nam", 700 * scale, 480 * scale, paint);
        canvas.drawText(credential, 300 * scale, 420 * scale, paint);
        canvas.drawText(dayPublish, 508 * scale, 420 * scale, paint);
        canvas.drawText(place, 680 * scale, 420 * scale, paint);
        canvas.drawText(province, 480 * scale, 450 * scale, paint);
        canvas.drawText(phone, 120 * scale, 680 * scale, paint);
        canvas.drawText("Card", 460 * scale, 680 * scale, paint);
        canvas.drawText("Bản thân", 588 * scale, 680 * scale, paint);
        canvas.drawText("x", 700 * scale, 680 * scale, paint);
        // The scaled signature goes near the bottom of the form, and the name is written under it.
        canvas.drawBitmap(signature, 158 * scale, 1158 * scale, paint);

        canvas.drawText(name, 120 * scale, 1250 * scale, paint);

        // The file name is the current millis plus -PDK.jpg, stored under DCIM/DKTT in the app's
        // private files directory; mkdirs does nothing when the folder already exists.
        String path = System.currentTimeMillis() + "-" + "PDK" + ".jpg";
        File sdCard = getContext().getFilesDir();
        File dir = new File(sdCard.getPath(), "DCIM" + File.separator + "DKTT");
        dir.mkdirs();
        File file = new File(dir, path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written at JPEG quality 100, the highest setting.
            alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The review screen gets the saved path, and its listener calls upload with this same
            // file.
            VinReviewFragment reviewFragment = VinReviewFragment.newInstance(file.getPath());
            reviewFragment.setListener(() -> {
                upload(file);
            });
            // The review fragment is added to vinContainer while this fragment stays beneath it.
            addFragment(R.id.vinContainer, reviewFragment, "VinReviewFragment", false);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded; a close error is
            // only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
