/*
 * Lets a subscriber tell phone contacts about a number change by SMS, and lets them register or
 * cancel service packages from a list. onInitData fills the header from AppVNPT, fetches the
 * subscriber's active services into SharePref, and loads contacts whose numbers start with known
 * prefixes into two groups. The radio group decides which group fills mArrayListContactAdapter,
 * the list the adapter shows. Ticking rows in the adapter calls back to build
 * mListContactToSendSMS, which onClickGuiTinNhan sends through inviteSMSU2U. Package register and
 * cancel clicks from the popup adapter may go through an OTP step that SMS user consent can fill
 * in automatically.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.adapter.ServiceSMSThongBaoDoiSoAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ThongBaoDoiSoAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InviteSMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.MobileServiceActivatedPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for the radio group, for number toggles from ThongBaoDoiSoAdapter, and for
 * register and cancel clicks from ServiceSMSThongBaoDoiSoAdapter, so all selection and package
 * state goes through this one instance.
 */
public class ThongBaoDoiSoFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ThongBaoDoiSoAdapter.ConfigChangeNumberCallback
        , ServiceSMSThongBaoDoiSoAdapter.RegisterServiceSMSClick, ServiceSMSThongBaoDoiSoAdapter.UnRegisterServiceSMSClick {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.edtSoTB)
    EditText mEtSoThueBao;
    @BindView(R.id.edtKhachHang)
    EditText mEtKhachHang;
    @BindView(R.id.tvDescription)
    TextView mTvDescription;
    @BindView(R.id.radioGroup)
    RadioGroup mRdGroup;
    @BindView(R.id.rdVinaPhone)
    RadioButton mRdVinaPhone;
    @BindView(R.id.rdNgoaiMang)
    RadioButton mRdNgoaiMang;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvGuiTN)
    TextView mTvGuiTN;
    @BindView(R.id.tvTatCa)
    TextView mTvTatCa;
    @BindView(R.id.tvMaximumNumbers)
    TextView mTvMaximumNumbers;
    /**
     * Built once in initRecyclerView and bound to mArrayListContactAdapter, so later changes to
     * that list show up only after a notify call.
     */
    ThongBaoDoiSoAdapter mAdapter;
    /**
     * Contacts matched against mListVinaPhonePreFix; onCheckedChanged copies them into the adapter
     * list when the VinaPhone option is chosen.
     */
    ArrayList<Contact> arrayListContact = new ArrayList<>();
    /**
     * Contacts matched against mListContactStringOther, shown when the rdNgoaiMang option is
     * checked.
     */
    ArrayList<Contact> arrayListContactNgoaiMang = new ArrayList<>();
    /**
     * The list the adapter holds. onCheckedChanged clears it and refills it from one of the two
     * contact groups, so it holds one group at a time.
     */
    ArrayList<Contact> mArrayListContactAdapter = new ArrayList<>();
    /**
     * Digits-only form of every phone number of the VinaPhone-group contacts, one entry per number
     * rather than per contact; select-all copies it straight into the send list.
     */
    ArrayList<String> mListContactString = new ArrayList<>();
    ArrayList<String> mListContactStringNgoaiMang = new ArrayList<>();
    /**
     * Prefixes for the second contact group, filled by initListOtherPhoneNumber.
     */
    ArrayList<String> mListContactStringOther = new ArrayList<>();
    ArrayList<String> mListVinaPhonePreFix = new ArrayList<>();
    /**
     * Numbers currently ticked, in tick order. onCheckedChanged empties it on every radio change,
     * and it is capped at 20 entries while rdNgoaiMang is checked.
     */
    ArrayList<String> mListContactToSendSMS = new ArrayList<>();
    /**
     * The four public lists below collect getServiceActivated's response; each is written to
     * SharePref so initListSMS can read the stored copies later.
     */
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listKMCB = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listVAS = new ArrayList<>();
    public ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listDataKMCB = new ArrayList<>();
    APIService apiService;

    /*POPUP*/
    private PopupWindow mPopupWindow;

    /**
     * Backs mPopupAdapter; initListSMS rebuilds it from the package list response.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelList = new ArrayList<>();
    ServiceSMSThongBaoDoiSoAdapter mPopupAdapter;

    /**
     * Words rejected by checkSlangWord when they appear anywhere in the customer name.
     */
    String[] stringArray = {"fuck", "dkm", "dm", "vl", "vkl", "vcl", "cc", "cl", "buồi", "lồn", "địt", "đái", "vãi lồn", "mẹ", "cha", "cụ", "cứt", "mày", "bành tổ", "shit", "wtf"};

    /**
     * Order matters here: apiService must exist before getServiceActivated runs, and both prefix
     * lists and the adapter must be ready before the permission check, which may query contacts at
     * once.
     */
    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_thong_ba_doi_so);
        // Name and number come from AppVNPT's static session values; a null value simply leaves
        // the field empty.
        if (AppVNPT.API_MSISDN != null) {
            mEtSoThueBao.setText(AppVNPT.API_MSISDN);
        }
        if (AppVNPT.API_FULL_NAME != null)
            mEtKhachHang.setText(AppVNPT.API_FULL_NAME);
        mTvDescription.setVisibility(View.VISIBLE);
        mTvDescription.setText(R.string.tv_description_thong_bao_doi_so);
        getServiceActivated();
        mRdGroup.setOnCheckedChangeListener(this);
        mTvMaximumNumbers.setVisibility(View.GONE);
        initListVinaPhoneNumber();
        initListOtherPhoneNumber();
        initRecyclerView();
        checkReadContactPermissionList(getMainActivity());
    }


    /**
     * The layout's own back arrow closes this fragment through the hosting MainActivity.
     */
    @OnClick(R.id.ivBack)
    void onBackClick() {
        getMainActivity().finishFragment();
    }


    /**
     * The name must pass checkSlangWord before anything is sent. Only the VinaPhone option
     * actually sends, and only when at least one number is ticked; the other option shows a
     * message dialog whose button does nothing.
     */
    @OnClick(R.id.tvGuiTN)
    void onClickGuiTinNhan() {
        if (checkSlangWord(mEtKhachHang.getText().toString())) {
            if (mRdVinaPhone.isChecked()) {
                if (mListContactToSendSMS != null && mListContactToSendSMS.size() > 0)
                    inviteSMSU2U(mListContactToSendSMS);
                else showToast(getString(R.string.tv_can_chon_so_de_thong_bao));
            } else {
                DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_ngung_ho_tro), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        } else {
            showToast(getString(R.string.tv_ten_khach_sai));
        }

    }

    /**
     * The button's current label serves as the toggle state: if it reads the "all" string,
     * everything is selected and the label switches to the "deselect all" string; otherwise the
     * selection is cleared.
     */
    @OnClick(R.id.tvTatCa)
    void onClickChonTatCa() {

        if (mTvTatCa.getText().equals(getString(R.string.tv_history_tat_ca))) {
            mTvTatCa.setText(R.string.tv_bo_chon_tat_ca);
            if (mAdapter != null) {
                mAdapter.selectAll();
                mListContactToSendSMS.clear();
                // The send list is filled from mListContactString and not from the adapter rows,
                // so a contact with two matching numbers adds both.
                mListContactToSendSMS.addAll(mListContactString);
            }
        } else {
            mTvTatCa.setText(R.string.tv_history_tat_ca);
            if (mAdapter != null) {
                mAdapter.unSelectAll();
                mListContactToSendSMS.clear();
            }
        }

    }



    /**
     * Returns true only for non-empty text that contains none of the words. Matching is a
     * case-sensitive substring test, so a word inside a longer word also fails the name. Example:
     * "" gives false because the loop never runs; text containing "shit" breaks out with false;
     * text with none of the 21 words leaves flag true from the last pass.
     */
    private boolean checkSlangWord(String text) {
        boolean flag = false;
        if (!text.equals("")) {
            for (String item : stringArray) {
                if (text.contains(item)) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Sends a request only when both the session id and the MSISDN are non-empty. The four result
     * lists are appended to, not replaced, and each is then stored in SharePref; a missing or
     * empty list in the response clears and stores an empty one.
     */
    public void getServiceActivated() {
        MobileServiceActivatedPostModel model = new MobileServiceActivatedPostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
            if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
                model.setMsisdn(AppVNPT.API_MSISDN);
                apiService.postMobileServiceActivatedVer2(model).enqueue(new Callback<MobileServiceActivatedVer2Model>() {
                    @Override
                    public void onResponse(Call<MobileServiceActivatedVer2Model> call, Response<MobileServiceActivatedVer2Model> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {

                                    if (response.body().getResult() != null) {
                                        // isFirstLoad is inherited state, set here only when the
                                        // response carries a result object.
                                        isFirstLoad = true;
                                        if (response.body().getResult().getListData() != null && response.body().getResult().getListData().size() > 0) {
                                            listData.addAll(response.body().getResult().getListData());
                                            SharePref.storeArrayListDataVer2(listData);
                                        } else {
                                            listData.clear();
                                            SharePref.storeArrayListDataVer2(listData);
                                        }

                                        if (response.body().getResult().getListDataKMCB() != null && response.body().getResult().getListDataKMCB().size() > 0) {
                                            listDataKMCB.addAll(response.body().getResult().getListDataKMCB());
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        } else {
                                            listDataKMCB.clear();
                                            SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                        }

                                        if (response.body().getResult().getListVAS() != null && response.body().getResult().getListVAS().size() > 0) {
                                            listVAS.addAll(response.body().getResult().getListVAS());
                                            SharePref.storeArrayListVAS(listVAS);
                                        } else {
                                            listVAS.clear();
                                            SharePref.storeArrayListVAS(listVAS);
                                        }
                                        if (response.body().getResult().getListKMCB() != null && response.body().getResult().getListKMCB().size() > 0) {
                                            listKMCB.addAll(response.body().getResult().getListKMCB());
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        } else {
                                            listKMCB.clear();
                                            SharePref.storeArrayListKMCB(listKMCB);
                                        }
                                    } else {
                                        hideLoading();
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else {
                                // An HTTP error response is treated like a failure: all four lists
                                // are cleared and stored empty, so initListSMS sees no active
                                // services.
                                listData.clear();
                                listDataKMCB.clear();
                                listVAS.clear();
                                listKMCB.clear();
                                SharePref.storeArrayListDataVer2(listData);
                                SharePref.storeArrayListVAS(listVAS);
                                SharePref.storeArrayListDATAKMCB(listDataKMCB);
                                SharePref.storeArrayListKMCB(listKMCB);
                                hideLoading();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Also clears and stores the lists. The toast is shown only if the fragment is
                    // still attached, because getString needs a host.
                    @Override
                    public void onFailure(Call<MobileServiceActivatedVer2Model> call, Throwable t) {
                        listData.clear();
                        listDataKMCB.clear();
                        listVAS.clear();
                        listKMCB.clear();
                        SharePref.storeArrayListDataVer2(listData);
                        SharePref.storeArrayListVAS(listVAS);
                        SharePref.storeArrayListDATAKMCB(listDataKMCB);
                        SharePref.storeArrayListKMCB(listKMCB);
                        hideLoading();
                        if (isAdded())
                            showToast(getString(R.string.error_time_out));
                    }
                });
            }
        }
    }

    /**
     * Draws a black rectangle the size of the parent into its overlay. Alpha is 255 times
     * dimAmount, cut to an int; for example 0.5 gives 127. The bounds are taken once, so the dim
     * does not follow later size changes of the parent.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Removes every drawable in the parent's overlay, not just the one applyDim added.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Prefixes for the contact group tied to the rdVinaPhone option. Each one is also searched in
     * three country-code forms by initContactDataFromDevice; 13 prefixes give 52 sub-queries.
     */
    private void initListVinaPhoneNumber() {
        if (mListVinaPhonePreFix != null) {
            if (mListVinaPhonePreFix.size() > 0)
                mListVinaPhonePreFix.clear();
            mListVinaPhonePreFix.add("091");
            mListVinaPhonePreFix.add("094");
            mListVinaPhonePreFix.add("0123");
            mListVinaPhonePreFix.add("0124");
            mListVinaPhonePreFix.add("0125");
            mListVinaPhonePreFix.add("0127");
            mListVinaPhonePreFix.add("0129");
            mListVinaPhonePreFix.add("083");
            mListVinaPhonePreFix.add("084");
            mListVinaPhonePreFix.add("085");
            mListVinaPhonePreFix.add("081");
            mListVinaPhonePreFix.add("082");
            mListVinaPhonePreFix.add("088");
        }
    }

    /**
     * Clears the popup list first so stale rows go away while the request runs. Session and MSISDN
     * are sent only when set, and the filter string is passed to the server unchanged.
     */
    private void initListSMS() {
        mModelList.clear();
        mPopupAdapter.notifyDataSetChanged();
        ServiceDetailListPostModel model = new ServiceDetailListPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals(""))
            model.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals(""))
            model.setMsisdn(AppVNPT.API_MSISDN);
        model.setFilter("(S20|S40|S60)");
        showLoading();
        apiService.postGoiCuocTichHop(model).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoading();
                            for (int i = 0; i < response.body().getResult().size(); i++) {
                                // Packages whose code appears in any of the three stored lists are
                                // moved to the front of the list. Each one is inserted at index 0,
                                // so they end up in reverse response order: with codes A, B, C
                                // where B and C match, the list becomes C, B, A.
                                if (SharePref.loadDatas() != null && SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
                                    if (SharePref.loadKMCB().contains(response.body().getResult().get(i).getCode())
                                            || SharePref.loadDataKMCB().contains(response.body().getResult().get(i).getCode())
                                            || SharePref.loadDatas().contains(response.body().getResult().get(i).getCode())) {
                                        mModelList.add(0, response.body().getResult().get(i));
                                    } else {
                                        mModelList.add(response.body().getResult().get(i));
                                    }
                                } else {
                                    mModelList.add(response.body().getResult().get(i));
                                }

                            }
                        }
                    } else {
                        // On an HTTP error the server's status message is shown as it is.
                        hideLoading();
                        showToast(response.message());
                    }
                    mPopupAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                hideLoading();
                if (isAdded())
                    showToast(getString(R.string.error_time_out));
            }
        });
    }

    /*GET LIST OTHER*/
    private void initListOtherPhoneNumber() {
        // Prefixes for the second contact group, shown under rdNgoaiMang. There are 38 entries, so
        // initContactDataFromDevice builds 152 sub-queries from them.
        if (mListContactStringOther != null) {
            if (mListContactStringOther.size() > 0)
                mListContactStringOther.clear();
            mListContactStringOther.add("086");
            mListContactStringOther.add("096");
            mListContactStringOther.add("097");
            mListContactStringOther.add("098");
            mListContactStringOther.add("0162");
            mListContactStringOther.add("032");
            mListContactStringOther.add("0163");
            mListContactStringOther.add("033");
            mListContactStringOther.add("0164");
            mListContactStringOther.add("034");
            mListContactStringOther.add("0165");
            mListContactStringOther.add("035");
            mListContactStringOther.add("0166");
            mListContactStringOther.add("036");
            mListContactStringOther.add("0167");
            mListContactStringOther.add("037");
            mListContactStringOther.add("0168");
            mListContactStringOther.add("038");
            mListContactStringOther.add("0169");
            mListContactStringOther.add("039");
            mListContactStringOther.add("090");
            mListContactStringOther.add("093");
            mListContactStringOther.add("0120");
            mListContactStringOther.add("070");
            mListContactStringOther.add("0121");
            mListContactStringOther.add("079");
            mListContactStringOther.add("0122");
            mListContactStringOther.add("077");
            mListContactStringOther.add("0126");
            mListContactStringOther.add("076");
            mListContactStringOther.add("0128");
            mListContactStringOther.add("078");
            mListContactStringOther.add("092");
            mListContactStringOther.add("056");
            mListContactStringOther.add("058");
            mListContactStringOther.add("099");
            mListContactStringOther.add("0199");
            mListContactStringOther.add("059");
        }
    }


    /**
     * On Android M and later, loading waits for PermissionUtils to report both permissions ready;
     * request code 994 ties this to onRequestPermissionsResult. Earlier versions grant permissions
     * at install, so contacts load at once.
     */
    public void checkReadContactPermissionList(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermissionFragment(this, (Activity) context, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , 994, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            initContactDataFromDevice(mListVinaPhonePreFix, true);
                            initContactDataFromDevice(mListContactStringOther, false);

                        }
                    });
        } else {
            initContactDataFromDevice(mListVinaPhonePreFix, true);
            initContactDataFromDevice(mListContactStringOther, false);
        }
        // The spinner is hidden after a fixed 2500 ms whatever the query is doing; it does not
        // track when the contact load finishes.
        showLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * The parameter shadows the field of the same name and holds whichever prefix list is passed
     * in. isSelectedRdVinaPhone picks which group the results go to. Every call appends and
     * nothing here clears the lists, so a second call for the same group adds its contacts again.
     */
    private void initContactDataFromDevice(ArrayList<String> mListVinaPhonePreFix, boolean isSelectedRdVinaPhone) {
        Query query = Contacts.getQuery();
        List<Query> queries = new ArrayList<>();
        // Only these four contact fields are loaded; the sub-queries below are ORed into this base
        // query, so a contact matches if any one of its numbers starts with any form of any
        // prefix.
        query.include(Contact.Field.DisplayName, Contact.Field.PhotoUri, Contact.Field.PhoneNumber, Contact.Field.ContactId);

        // Match each prefix in its local form and with each country code form
        for (int i = 0; i < mListVinaPhonePreFix.size(); i++) {

            Query query1 = Contacts.getQuery();
            // Each prefix is matched in its local form and in three country-code forms from
            // CommonUtils, so numbers saved either way are found.
            query1.whereStartsWith(Contact.Field.PhoneNumber, mListVinaPhonePreFix.get(i));

            Query query2 = Contacts.getQuery();
            query2.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber(mListVinaPhonePreFix.get(i)));

            Query query3 = Contacts.getQuery();
            query3.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber0084(mListVinaPhonePreFix.get(i)));

            Query query4 = Contacts.getQuery();
            query4.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber84(mListVinaPhonePreFix.get(i)));

            queries.add(query1);
            queries.add(query2);
            queries.add(query3);
            queries.add(query4);
        }
        query.or(queries);
        List<Contact> contacts = query.find();

        if (isSelectedRdVinaPhone) {
            arrayListContact.addAll(contacts);
            mArrayListContactAdapter.addAll(contacts);
            if (arrayListContact.size() > 0) {
                for (int i = 0; i < arrayListContact.size(); i++) {
                    for (int j = 0; j < arrayListContact.get(i).getPhoneNumbers().size(); j++) {
                        if (arrayListContact.get(i).getPhoneNumbers() != null && arrayListContact.get(i).getPhoneNumbers().size() > 0) {
                            // Normalization keeps digits only. A number saved with "+84" is
                            // stripped of non-digits and then passed to removeCountryCode. Any
                            // other number is just reduced to digits, for example "091-234-5678"
                            // becomes "0912345678".
                            if (arrayListContact.get(i).getPhoneNumbers().get(j).getNumber().startsWith("+84")) {
                                mListContactString.add(CommonUtils.removeCountryCode(arrayListContact.get(i)
                                        .getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", "").trim()));
                            } else {
                                mListContactString.add(arrayListContact.get(i).getPhoneNumbers().get(j)
                                        .getNumber().replaceAll("[^\\p{Digit}]+", "").trim());
                            }
                        }
                    }
                }
            }
        } else {
            arrayListContactNgoaiMang.addAll(contacts);
            // Contacts from the second group go into the visible list only when that option is
            // already checked; otherwise onCheckedChanged copies them in later.
            if (mRdNgoaiMang.isChecked())
                mArrayListContactAdapter.addAll(contacts);
            if (arrayListContactNgoaiMang.size() > 0) {
                for (int i = 0; i < arrayListContactNgoaiMang.size(); i++) {
                    for (int j = 0; j < arrayListContactNgoaiMang.get(i).getPhoneNumbers().size(); j++) {
                        if (arrayListContactNgoaiMang.get(i).getPhoneNumbers() != null && arrayListContactNgoaiMang.get(i).getPhoneNumbers().size() > 0) {
                            if (arrayListContactNgoaiMang.get(i).getPhoneNumbers().get(j).getNumber().startsWith("+84")) {
                                mListContactStringNgoaiMang.add(CommonUtils.removeCountryCode(arrayListContactNgoaiMang.get(i)
                                        .getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", "").trim()));
                            } else {
                                mListContactStringNgoaiMang.add(arrayListContactNgoaiMang.get(i)
                                        .getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", "").trim());
                            }
                        }
                    }
                }
            }
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

    }

    /**
     * Checks only grantResults[0], the READ_CONTACTS result, because it comes first in the
     * request. A denial with no rationale to show means the system will not ask again, so a dialog
     * points the user to settings. A grant reloads only the VinaPhone group.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 994 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PermissionUtils.showDialogTurnOnPermission(getString(R.string.confirm_check_permission), getMainActivity());
                }
            } else if (grantResults.length > 0) {
                initContactDataFromDevice(mListVinaPhonePreFix, true);
            }
        }
    }

    /**
     * Setting this fragment as the adapter's listener routes every row toggle to
     * onConfigChangeNumberCallback.
     */
    private void initRecyclerView() {
        mAdapter = new ThongBaoDoiSoAdapter(getMainActivity(), mArrayListContactAdapter);
        mAdapter.setConfigChangeNumberListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The send button is hidden while the list moves and shown again when scrolling stops, so
        // it does not cover rows during a fling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0) {
                    mTvGuiTN.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTvGuiTN.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /*POST SMS VINAPHONE*/
    private void inviteSMSU2U(ArrayList<String> mListContactToSendSMS) {
        InviteSMSPostModel model = new InviteSMSPostModel();
        if (mListContactToSendSMS != null && mListContactToSendSMS.size() > 0)
            model.setToMsisdn(mListContactToSendSMS);
        model.setSession(AppVNPT.API_SESSION_ID);
        if (AppVNPT.API_MSISDN != null) {
            // For a "841"-style MSISDN the stored value counts as the old number and CommonUtils
            // builds the new one; otherwise the stored value counts as the new one and
            // convertNewContactToOld builds the old one.
            if (AppVNPT.API_MSISDN.startsWith("841")) {
                model.setMsisdnNew(CommonUtils.addCountryCodeDoiSo(AppVNPT.API_MSISDN));
                model.setMsisdn(AppVNPT.API_MSISDN);
                model.setMsisdnOld(AppVNPT.API_MSISDN);
            } else {
                model.setMsisdnNew(AppVNPT.API_MSISDN);
                model.setMsisdn(AppVNPT.API_MSISDN);
                model.setMsisdnOld(CommonUtils.convertNewContactToOld(AppVNPT.API_MSISDN));
            }
        }
        model.setMessageType("CHANGE_PHONE_NUMBER_FREE_TEXT");
        // Owner name and message text are set only for a non-empty name; onClickGuiTinNhan already
        // requires one. The message template is filled with the URL-encoded name, the MSISDN, and
        // the MSISDN without country code.
        if (!mEtKhachHang.getText().toString().equals("")) {
            model.setMsisdnOwner(CommonUtils.covertStringToURL(mEtKhachHang.getText().toString()));
            model.setMessage(String.format(getString(R.string.tv_sms_doi_so)
                    , CommonUtils.covertStringToURL(mEtKhachHang.getText().toString()), AppVNPT.API_MSISDN, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN)));
        }
        showLoading();
        apiService.postSMSU2U(model).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Success is judged by a non-null message in the body; any other
                            // outcome shows the same on-net send error toast.
                            if (response.body().getMessage()!=null){
                                hideLoading();
                                showToast(getString(R.string.tv_gui_tin_thanh_cong));
                            }else{
                                showToast(getString(R.string.tv_loi_gui_noi_mang));
                                hideLoading();
                            }
                        } else {
                            showToast(getString(R.string.tv_loi_gui_noi_mang));
                            hideLoading();
                        }
                    } else {
                        showToast(getString(R.string.tv_loi_gui_noi_mang));
                        hideLoading();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.tv_loi_gui_noi_mang));
                }
                hideLoading();
            }
        });
    }


    /**
     * Any radio change drops the current selection and swaps the adapter's rows to the chosen
     * group's contacts, so numbers ticked under one option never carry over to the other.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        mListContactToSendSMS.clear();
        if (mArrayListContactAdapter != null && mArrayListContactAdapter.size() > 0)
            mArrayListContactAdapter.clear();
        switch (id) {
            case R.id.rdNgoaiMang:
                mTvMaximumNumbers.setVisibility(View.GONE);
                // The send list was just cleared, so this always writes a count of 0 while the
                // counter stays hidden.
                if (mListContactToSendSMS != null)
                    mTvMaximumNumbers.setText(String.format(getString(R.string.tv_maximum_numbers), String.valueOf(mListContactToSendSMS.size())));
                mTvDescription.setVisibility(View.VISIBLE);
                mTvDescription.setText(R.string.tv_thong_bao_doi_so_ngoai_mang_sms);
                // Selection marks are reset before the rows are swapped here, but after the notify
                // in the VinaPhone case.
                mAdapter.unSelectAll();
                mArrayListContactAdapter.addAll(arrayListContactNgoaiMang);
                mAdapter.notifyDataSetChanged();
                // Select-all exists only for the VinaPhone group; the other group is limited to 20
                // numbers.
                mTvTatCa.setVisibility(View.GONE);
                break;
            case R.id.rdVinaPhone:
                mTvDescription.setVisibility(View.VISIBLE);
                mTvDescription.setText(R.string.tv_description_thong_bao_doi_so);
                mArrayListContactAdapter.addAll(arrayListContact);
                mAdapter.notifyDataSetChanged();
                mAdapter.unSelectAll();
                mTvTatCa.setVisibility(View.VISIBLE);
                mTvMaximumNumbers.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Spaces are removed so the stored form matches whatever the adapter passes. remove drops the
     * first equal string only, so a number added twice needs two unticks.
     */
    @Override
    public void onConfigChangeNumberCallback(String number, boolean isSelected) {
        if (mListContactToSendSMS != null) {
            if (number != null) {
                if (number.contains(" ")) {
                    number = number.replace(" ", "");
                }
            }
            if (mRdNgoaiMang.isChecked()) {
                if (isSelected) mListContactToSendSMS.add(number);
                else mListContactToSendSMS.remove(number);
                // Over the limit, the number just added is taken off again; for example, with 20
                // ticked, a 21st tick raises the size to 21 and it is removed back to 20 with a
                // red counter and an alert toast. The adapter row itself is not unticked here.
                if (mListContactToSendSMS.size() > 20) {
                    showToast(getString(R.string.tv_alert_max_numbers_sms));
                    mTvMaximumNumbers.setTextColor(getResources().getColor(R.color.red));
                    mListContactToSendSMS.remove(mListContactToSendSMS.size() - 1);
                    mTvMaximumNumbers.setText(String.format(getString(R.string.tv_maximum_numbers), String.valueOf(mListContactToSendSMS.size())));
                } else if (mListContactToSendSMS.size() == 20) {
                    mTvMaximumNumbers.setTextColor(getResources().getColor(R.color.red));
                    mTvMaximumNumbers.setText(String.format(getString(R.string.tv_maximum_numbers), String.valueOf(mListContactToSendSMS.size())));
                } else {
                    mTvMaximumNumbers.setTextColor(getResources().getColor(R.color.end_app_color));
                    mTvMaximumNumbers.setText(String.format(getString(R.string.tv_maximum_numbers), String.valueOf(mListContactToSendSMS.size())));
                }
            } else if (mRdVinaPhone.isChecked()) {
                if (isSelected) mListContactToSendSMS.add(number);
                else mListContactToSendSMS.remove(number);
            }
        }
    }

    /**
     * allowPost "1" marks a registration. The position is kept so a failed call can redraw that
     * popup row with isToogledProgrammatically set, letting the adapter restore the switch without
     * calling back here.
     */
    public void onRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }
        model.setAllowPost("1");
        /*API CALL - DANG KY*/
        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // Error code "504" starts an OTP round: a receiver for the inherited
                            // intentFilter is registered, SMS user consent is started for messages
                            // from sender "900", an OTP is requested, and a dialog collects the
                            // code.
                            if (response.body().getErrorCode().equals("504")) {
                                hideLoading();
                                getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
                                SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");
                                Utils.sendOTP(TAG, AppVNPT.API_MSISDN, (MainActivity) getActivity(), "mobile_service_kmcb_reg");
                                /*SHOW DIALOG CONFIRM OTP*/
                                DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoading();
                                        // The same request model is reused with the entered OTP
                                        // added, so the second call carries the original session,
                                        // MSISDN and package id.
                                        model.setOtp(getMyText());
                                        /*ON OTP ENTERED - GO REGISTER AGAIN*/
                                        apiService.postDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
                                            @Override
                                            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                                try {
                                                    if (response.isSuccessful()) {
                                                        if (response.body() != null) {
                                                            hideLoading();
                                                            showToast(response.body().getMessage());

                                                            // Any code other than "0" means the registration did
                                                            // not take effect, so the row is redrawn with
                                                            // isAutoError set.
                                                            if (!response.body().getErrorCode().equals("0")) {
                                                                mPopupAdapter.isToogledProgrammatically = true;
                                                                mPopupAdapter.isAutoError = true;
                                                                mPopupAdapter.notifyItemChanged(position);
                                                            }

                                                        } else {
                                                            showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                        }
                                                    } else {
                                                        hideLoadingWithout();
                                                        showToast(getString(R.string.error_time_out));
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                                if (isAdded()) {
                                                    showToast(getString(R.string.error_time_out));
                                                }
                                                hideLoading();
                                                // A network failure redraws the row with isAutoError
                                                // cleared, which is different from a server
                                                // rejection.
                                                mPopupAdapter.isToogledProgrammatically = true;
                                                mPopupAdapter.isAutoError = false;
                                                mPopupAdapter.notifyItemChanged(position);
                                            }
                                        });
                                    }
                                });

                            } else {
                                hideLoading();
                                // Without an OTP step, only a non-zero code rolls the row back; a
                                // "0" code leaves the switch as the user set it.
                                if (!response.body().getErrorCode().equals("0")){
                                    mPopupAdapter.isToogledProgrammatically = true;
                                    mPopupAdapter.isAutoError = true;
                                    mPopupAdapter.notifyItemChanged(position);
                                }
                            }
                        } else {
                            hideLoading();
                            showToast(getString(R.string.tv_da_co_loi));
                            // A missing body or HTTP error redraws the row without touching
                            // isAutoError, so the adapter uses whatever value is left from
                            // earlier.
                            mPopupAdapter.isToogledProgrammatically = true;
                            mPopupAdapter.notifyItemChanged(position);
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mPopupAdapter.isToogledProgrammatically = true;
                        mPopupAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
                mPopupAdapter.isToogledProgrammatically = true;
                mPopupAdapter.isAutoError = false;
                mPopupAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirrors onRegisterMobile with allowPost "0" and the cancel endpoint, with no OTP step. A
     * non-zero error code or an HTTP error redraws the row; a successful response with no body
     * leaves it as it is.
     */
    public void onUnRegisterMobile(String packageId, int position) {
        showLoading();
        RegisterServicePostModel model = new RegisterServicePostModel();
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            model.setMsisdn(AppVNPT.API_MSISDN);
        }

        if (!packageId.equals("") && packageId.length() > 0) {
            model.setPackageId(packageId);
        }
        model.setAllowPost("0");
        apiService.postHuyDangKyKMCB(model).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            if (!response.body().getErrorCode().equals("0")){
                                mPopupAdapter.isToogledProgrammatically = true;
                                mPopupAdapter.notifyItemChanged(position);
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mPopupAdapter.isToogledProgrammatically = true;
                        mPopupAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                mPopupAdapter.isToogledProgrammatically = true;
                // On failure only the separate isAutoErrorUnReg flag is cleared before the row is
                // redrawn.
                mPopupAdapter.isAutoErrorUnReg = false;
                mPopupAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void registerButtonOnClick(String packageId, int position) {
        onRegisterMobile(packageId, position);
    }

    @Override
    public void unRegisterButtonOnClick(String packageId, int position) {
        onUnRegisterMobile(packageId, position);
    }

    /**
     * Completes the SMS user consent started in onRegisterMobile: when the consent result comes
     * back OK, the SMS text is passed to CommonUtils.getOTP and the code goes into the open OTP
     * dialog. A cancelled consent leaves the field for manual entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String otppp = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otpS = CommonUtils.getOTP(otppp);
                DialogUtils.setTvOTP(otpS);
            }
        }
    }

    /**
     * The base class inflates this layout as the fragment's content.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_thong_bao_doi_so;
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * The layout's own ivBack arrow, handled by onBackClick, closes this screen.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMainActivity();
    }
}
