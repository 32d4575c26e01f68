/*
 * Shows a form for reporting a mobile-phone fault. It hides the province and service sections,
 * fills the contact number with the logged-in number, and shows a grid of frequent-error entries.
 * onInitData creates the lists and the adapter, then fetches every frequent-error entry into
 * mModelAllList and copies the mobile "support" ones into mModelList, which the adapter displays.
 * The selected error id is kept in mListStringError. On send, the form is validated, then the two
 * numbers are length-checked and posted through postReportError. Contact-picking helpers route a
 * picked contact's number into either phone field through request codes 100 and 101.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.Tracker;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.GridViewAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.HelpFrequentlyErrorModel;
import com.ralrivo.myvinaphone.activities.models.HelpReportErrorModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpFrequentlyErrorPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HelpReportErrorPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceRequestDetailBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpDiDongFragment extends BaseFragment {

    private FragmentHelpserviceRequestDetailBinding binding;
    private boolean isLoggedIn;
    /**
     * The adapter holds this exact list instance, so it must be cleared and refilled in place
     * rather than reassigned, or the grid would stop seeing updates.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelList;
    /**
     * Unfiltered cache of every frequent-error entry returned by the server; the displayed list is
     * derived from it.
     */
    private ArrayList<HelpFrequentlyErrorModel.HelpFrequentlyErrorItem> mModelAllList;
    private APIService apiService;
    private String province_code;
    GridViewAdapter mAdapter;
    Tracker mTracker;
    /**
     * Error ids sent as the report's listError. addErrorListString keeps at most one entry, and
     * onValidateSubmit rejects the form while it is empty.
     */
    public ArrayList<String> mListStringError = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHelpserviceRequestDetailBinding.bind(view);
        setOnClickListener();
        setLayoutView();
    }

    /**
     * ivClose hides the keyboard and finishes the fragment 500 ms later. btnSend logs an event,
     * validates, and submits as product line "mobile" and category "support", with empty content
     * and province.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.ivClose: {
                onHideKeyboard();
                new Handler().postDelayed(() -> getMainActivity().finishFragment(), 500);
            }
            break;
            case R.id.btnSend: {
                AppVNPT.getInstance().sendEventLog("eHoTro_BaoHongDiDong");
                if (onValidateSubmit()) {
                    onSendSubmit("mobile", binding.etUnlockPhoneRequest.getText().toString(),
                            binding.etPhoneContact.getText().toString(), "", "", "support");
                }
            }
            break;
        }
    };

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(onClickListener);
        binding.btnSend.setOnClickListener(onClickListener);
    }

    private void initAdapter() {
        mAdapter = new GridViewAdapter(getMainActivity(), mModelList, this);
        binding.gridViewDiDong.setAdapter(mAdapter);
    }

    /**
     * Only the phone section stays visible. The contact field starts as AppVNPT.API_MSISDN, and
     * the request field switches to a phone keypad.
     */
    private void setLayoutView() {
        binding.clSelectProvince.setVisibility(View.GONE);
        binding.clForServices.setVisibility(View.GONE);
        binding.clForPhone.setVisibility(View.VISIBLE);
        binding.etDescription.setVisibility(View.GONE);
        binding.etPhoneContact.setText(AppVNPT.API_MSISDN);
        binding.tvTitle.setText(getResources().getString(R.string.tv_bao_hong_dd));
        binding.etUnlockPhoneRequest.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * The lists must exist before initAdapter hands mModelList to the adapter. initAdapter must
     * run before getListData, which calls mAdapter.notifyDataSetChanged at once and would fail on
     * a null adapter.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mModelAllList = new ArrayList<>();
        mModelList = new ArrayList<>();
        initAdapter();
        getListData();
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * For code 995 on API 23+, a denial where the system says no rationale is needed leads to a
     * dialog asking the user to enable the permission in settings. A grant places a direct
     * ACTION_CALL to the hotline number. An empty grantResults, as from a cancelled request, runs
     * neither branch. Any request code then shows the loading overlay for a fixed 2.5 s.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 995: call permission for the hotline
        if (requestCode == 995 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PermissionUtils.showDialogTurnOnPermission(getString(R.string.confirm_check_permission),
                            getMainActivity());
                }
            } else if (grantResults.length > 0) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + getResources().getString(R.string.number_tong_dai)));
                startActivity(callIntent);
            }
        }
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 2500L);
    }


    /**
     * The loading indicator is shown on every resume and hidden after a fixed 2500 ms, independent
     * of any request in flight.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500L);
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_helpservice_request_detail;
    }

    /* **********************************************************************************************************************************************************************
     * init Chat Online
     * ***********************************************************************************************************************************************************************/
    private void initChatOnline() {

        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainActivity().setNotifyRequired(getString(R.string.tv_not_login_yet));
                }
            }, 300L);
        } else {
            if (AppVNPT.API_FULL_NAME != null) {
                WebViewChatFragment webViewChatFragment = WebViewChatFragment.newInstance(1, AppVNPT.API_FULL_NAME);
                showNextWithoutBase(webViewChatFragment, webViewChatFragment.getClass().getName());
            }
        }

    }

    /**
     * Replaces any earlier id, so the list never holds more than one. For example, adding "A" then
     * "B" leaves ["B"].
     */
    public void addErrorListString(String id) {
        if (mListStringError.size() > 0) {
            mListStringError.clear();
        }
        mListStringError.add(id);
    }

    /**
     * Collects one message per missing item, each on its own line. If both phone fields are empty
     * and no error is selected, the toast shows three lines and the method returns false. The
     * toast is skipped when the fragment has no activity, but false is still returned.
     */
    public boolean onValidateSubmit() {
        String error = "";
        if (binding.etUnlockPhoneRequest.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(error)) {
                error += "\n" + getString(R.string.tv_nhap_so_yeu_cau);
            } else {
                error += getString(R.string.tv_nhap_so_yeu_cau);
            }
        }
        if (binding.etPhoneContact.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(error)) {
                error += "\n" + getContext().getString(R.string.tv_nhap_so_dt_2);
            } else {
                error += getContext().getString(R.string.tv_nhap_so_dt_2);
            }
        }
        if (mListStringError.size() == 0) {
            if (!TextUtils.isEmpty(error)) {
                error += "\n" + getString(R.string.tv_chon_yeu_cau_dv);
            } else {
                error += getContext().getString(R.string.tv_chon_yeu_cau_dv);
            }
        }
        if (!TextUtils.isEmpty(error)) {
            if (getMainActivity() != null) {
                Toast.makeText(getMainActivity(), error, Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Only the "mobile" product line is handled; any other value does nothing. Both numbers must
     * be 9 to 13 characters, counted before the country code is added. For example, "0912345678"
     * (10 characters) passes, while "12345678" (8) shows the tv_nhap_so toast and nothing is
     * posted.
     */
    private void onSendSubmit(String productLine, String account, String contactNumber,
                              String content, String provinceId, String category) {
        onHideKeyboard();
        if (productLine.equals("mobile")) {
            if (account.equals("") || contactNumber.equals("")
                    || account.length() < 9 || account.length() > 13
                    || contactNumber.length() < 9 || contactNumber.length() > 13) {
                showToast(getString(R.string.tv_nhap_so));
            } else {
                postReportError(productLine, CommonUtils.addCountryCode(account), CommonUtils.addCountryCode(contactNumber), content,
                        mListStringError, AppVNPT.API_SESSION_ID, provinceId, category);
            }
        }
    }

    /* **********************************************************************************************************************************************************************
     *  post Report Error
     * ***********************************************************************************************************************************************************************/
    public void postReportError(String productLine, String account, String contactNumber, String content,
                                ArrayList<String> listString, String sessionId, String provinceId,
                                String category) {
        // Each optional field is copied into the post model only when it is non-null and
        // non-empty, and listError only when it has entries. Content is always set, even when
        // empty. The session id comes from AppVNPT rather than from the form.
        showLoading();

        HelpReportErrorPostModel postModel = new HelpReportErrorPostModel();

        if (productLine != null && !productLine.equals("")) {
            postModel.setProductLine(productLine);
        }
        if (account != null && !account.equals("")) {
            postModel.setAccount(account);
        }
        if (contactNumber != null && !contactNumber.equals("")) {
            postModel.setContactNumber(contactNumber);
        }
        if (listString.size() > 0) {
            postModel.setListError(listString);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSessionId(sessionId);
        }
        if (provinceId != null && !provinceId.equals("")) {
            postModel.setProvinceId(provinceId);
        }
        if (category != null && !category.equals("")) {
            postModel.setCategory(category);
        }

        postModel.setContent(content);

        apiService.postError(postModel).enqueue(new Callback<HelpReportErrorModel>() {
            @Override
            public void onResponse(Call<HelpReportErrorModel> call, Response<HelpReportErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getErrorCode().equals("0")) {
                                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_DiDong", "success", 1);
                                showToast(getString(R.string.tv_phan_anh_thanh_cong));
                            } else {
                                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_DiDong", "fail", 1);
                                showToast(response.body().getMessage());
                            }
                            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                SentTroubleListFragment sentTroubleListFragment = new SentTroubleListFragment();
                                showNext(sentTroubleListFragment, AnimationType.Horizontal, true);
                            }
                        }
                    } else {
                        AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_DiDong", "fail", 1);
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<HelpReportErrorModel> call, Throwable t) {
                hideLoading();
                AppVNPT.getInstance().sendEventLog("Yeu_cau_ho_tro_DiDong", "fail", 1);
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Turns a tap on a compound drawable into a contact pick. isLeft tests drawable 0 from x = 0;
     * otherwise drawable 2 is tested against getRight(). For example, with getRight() = 600 and a
     * 48 px drawable, lifts at x ≥ 552 trigger the picker. A matching lift returns true to consume
     * it; all other touches return false so normal editing continues. The chosen drawable must be
     * set, or getBounds() is called on null.
     */
    protected void setOnSearchContact(final EditText editText, boolean isLeft, final int requestCode) {
        if (editText != null) {
            if (isLeft) {
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() <= editText.getCompoundDrawables()[0].getBounds().width()) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Reads the picked contact's _ID and HAS_PHONE_NUMBER, then queries that contact's phone rows.
     * With several numbers, a dialog lists them and the chosen one is written with dashes removed.
     * With exactly one, it is written as stored. A contact without numbers gets a toast.
     * Exceptions are logged and the contact cursor is always closed in finally.
     */
    private void onPickContactResult(Intent data, final EditText editText) {
        if (data != null) {

            Uri uri = data.getData();
            Cursor cursor = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasNumber.equalsIgnoreCase("1")) {
                        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                        Cursor number = getMainActivity().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        int columnIndex = number.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (number.getCount() > 1) {
                            List<String> items = new ArrayList<>();
                            if (number.moveToFirst()) {
                                while (!number.isAfterLast()) {
                                    items.add(number.getString(columnIndex));
                                    number.moveToNext();
                                }
                                // The numbers are copied out before the dialog is shown, so
                                // closing the phone cursor below does not affect the dialog's
                                // items.
                                final CharSequence[] itemArr = items.toArray(new String[items.size()]);
                                new AlertDialog.Builder(getMainActivity()).setTitle(R.string.pick_contact_number)
                                        .setItems(itemArr, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                String result = itemArr[which].toString();
                                                result = result.replace("-", "");
                                                editText.setText(result);
                                            }
                                        }).create().show();
                            }
                        } else if (number.moveToNext()) {
                            String result = number.getString(columnIndex);
                            editText.setText(result);
                        }
                        number.close();

                    } else if (getMainActivity() != null) {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * On API 23+ the picker is launched only through PermissionUtils' ready callback, using
     * permission code 994. Older versions launch it directly. The caller's requestCode, 100 or
     * 101, decides which field onActivityResult fills. A loading overlay is then shown for 2.5 s
     * whichever path runs. context must be an Activity because of the cast.
     */
    public void checkReadContactPermission(Context context, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS},
                    994, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(pickContactIntent, requestCode);
                        }
                    });
        } else {
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(pickContactIntent, requestCode);
        }
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500L);
    }

    /*********************************************************************************************************************************************************************
     *  get frequent error list
     ***********************************************************************************************************************************************************************/
    private void getListData() {
        HelpFrequentlyErrorPostModel helpFrequentlyErrorPostModel = new HelpFrequentlyErrorPostModel();
        mAdapter.notifyDataSetChanged();
        showLoading();
        apiService.postFrequentErrorAll(helpFrequentlyErrorPostModel).enqueue(new Callback<HelpFrequentlyErrorModel>() {
            @Override
            public void onResponse(Call<HelpFrequentlyErrorModel> call, Response<HelpFrequentlyErrorModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getResult() != null) {
                                mModelAllList.addAll(response.body().getResult());
                            }
                            mAdapter.notifyDataSetChanged();
                            getListData(AppVNPT.API_SESSION_ID, "mobile", "support");
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<HelpFrequentlyErrorModel> call, Throwable t) {
                try {
                    showToast(getString(R.string.error_time_out));
                    hideLoading();
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Refills the shared displayed list from the cache, keeping entries whose product line is
     * "mobile" and whose category code equals category. For example, from (mobile, support),
     * (mobile, billing) and (internet, support), only the first is kept for "support". Any product
     * line other than "mobile" leaves the list empty.
     */
    private void getListData(String sessionId, String productLine, String category) {
        if (mModelList != null && mModelList.size() > 0) {
            mModelList.clear();
        }
        switch (productLine) {
            case "mobile":
                for (int i = 0; i < mModelAllList.size(); i++) {
                    if (mModelAllList.get(i).getProductLine().equals("mobile") && mModelAllList.get(i).getCategoryCode().equals(category)) {
                        mModelList.add(mModelAllList.get(i));
                    }
                }
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only RESULT_OK results are handled. Request code 100 fills the request-number field and 101
     * fills the contact-number field; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    onPickContactResult(data, binding.etUnlockPhoneRequest);
                    break;
                case 101:
                    onPickContactResult(data, binding.etPhoneContact);
                    break;
            }
        }
    }
}
