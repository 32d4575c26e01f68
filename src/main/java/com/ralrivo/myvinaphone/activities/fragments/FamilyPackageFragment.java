/*
 * Shows the shared data package for one of the user's saved phone accounts, lets a master number
 * manage members and share data, and lets a member leave or ask for data. Loading starts when the
 * view is created or first becomes visible: saved accounts come from SharePref, the spinner
 * selects the entry equal to AppVNPT.API_MSISDN, and initMasterPackageDetail asks the server
 * whether that number is a master, a member or has no package. A master result draws the pie chart
 * and calls initMasterListMember, which sends one initMemberDataRemain request per member; a
 * member result draws the chart from that member's own figures. Fields such as msisdn, sessionId,
 * familyId, remainData and masterNumber are filled by these responses and read by the later click
 * handlers, so those handlers depend on the package detail having arrived first. Every onResponse
 * handler wraps its work in a try whose catch discards the exception.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.FiberMasterPackFamilyAdapter;
import com.ralrivo.myvinaphone.activities.adapter.MasterMemberFamilyAdapter;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailDataXAdapter;
import com.ralrivo.myvinaphone.activities.adapter.SpinnerAccountAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.fragments.homebundle.HomeFamiLyManageAccountFragment;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterPackDetailModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberLeaveModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberRequestDataModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.AddMoreDataFamilyMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyAddMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMasterPackDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentHomefamilyBinding;
import com.xw.repo.BubbleSeekBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the member adapter's delete, add-data and low-data actions and
 * for the DataX adapter's register button. Each callback turns a row tap into a server request
 * that uses the session and account fields held here.
 */
public class FamilyPackageFragment extends BaseFragment implements MasterMemberFamilyAdapter.DeleteMemberClick, MasterMemberFamilyAdapter.AddMoreDataClick, ServiceDetailDataXAdapter.RegisterServiceDataXClick, MasterMemberFamilyAdapter.LowDataClick {

    /**
     * Assigned in onViewCreated. Every method that touches a view goes through it, so
     * onReloadFragment, setLayoutView and the response callbacks need the view to exist.
     */
    private FragmentHomefamilyBinding binding;

    /**
     * Notified after the fiber list is appended in the package detail response.
     */
    private FiberMasterPackFamilyAdapter mAdapter;
    /**
     * Notified when a member row gets its remaining data, or when a member is removed after a
     * delete request.
     */
    private MasterMemberFamilyAdapter mMemberAdapter;
    /**
     * Filled from the fiber entries of a successful package detail response; cleared before each
     * new request.
     */
    private ArrayList<FamilyMasterPackDetailModel.FamilyMasterPackageFiberModel> arrayListFiber;
    /**
     * Holds the members of the current family. Its indices are the positions passed to
     * initMemberDataRemain and deleteFamilyMember, so a response writes back into the row at that
     * index.
     */
    private ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> arrayListMember;
    /**
     * Obtained again from APIUtils.getSOService on every load; all requests in this class go
     * through it.
     */
    APIService apiService;
    /**
     * Read from the arguments in onCreate, with 0 when the arguments cannot be read.
     */
    private int navId;
    /**
     * Created in initPopupBuyXData. getListDataX and onRegisterDataXFamily notify it, so they rely
     * on the popup having been built first.
     */
    private ServiceDetailDataXAdapter mAdapterDataX;
    /**
     * onActivityResult looks up the phone field inside this dialog, so a picked contact can only
     * be delivered while this dialog instance exists.
     */
    private Dialog mDialogAddMoreMember;
    /**
     * The DataX purchase popup. The same instance is dismissed from its close button and from its
     * own dismiss listener.
     */
    private PopupWindow mPopupWindow;

    private String msisdn;  //at the same time is number master
    /**
     * Copied from AppVNPT.API_SESSION_ID on each load and put into every request body when it is
     * not empty.
     */
    private String sessionId;
    /**
     * setUserVisibleHint reloads only while this is 1, then raises it to 2, so only the first
     * visibility triggers onReloadFragment.
     */
    public int isShow = 1;

    private ArrayList<String> mListDropDown;
    /**
     * Phone numbers saved in SharePref. An empty list shows the unregistered layout, otherwise the
     * list feeds the account spinner.
     */
    private ArrayList<String> mListPhoneAccount;
    /**
     * Binds mListPhoneAccount to the account spinner with the item_account_dashboard_spinner row
     * layout.
     */
    private SpinnerAccountAdapter mobile_adapter;
    /**
     * Shared by the add-data and low-data dialogs. Each dialog replaces it, and the request
     * callbacks dismiss whichever was created last.
     */
    private Dialog mDialogShareData;

    //for pie chart data
    private List<PieEntry> pieEntries;
    /**
     * Rebuilt on every chart draw. Four colours are added but only two entries exist, and
     * PieDataSet takes colours by entry index, so only the first two colours are drawn.
     */
    private ArrayList<Integer> colors;
    /**
     * Set from the package detail response for any errorCode "0". While it is empty, the ask-data
     * button and both data dialogs do nothing.
     */
    private String familyId = "";

    /**
     * Package name from a MASTER response, handed to DoiGoiFamilyFragment as "package_name".
     */
    private String mCurrentFamilyPackage = "";

    /**
     * Master's remaining data as sent by the server. onAddMoreDataClick parses it with
     * Float.valueOf to compute the share ceiling.
     */
    String remainData = "";
    /**
     * Master's total package volume, stored together with remainData and passed to the
     * manage-account screen.
     */
    String totalData = "";
    /**
     * The msisdn field of the MASTER response. It is sent as the master number in share and deduct
     * requests.
     */
    String masterNumber = "";
    /**
     * Section index chosen on the seek bar, not megabytes. The confirm handlers multiply it by
     * 500, and each dialog resets it to 0, so confirming without moving the bar sends 0.
     */
    float getPositionNoteTotal = 0.0f;
    final DecimalFormat format = new DecimalFormat("#,##0.##");

    /**
     * The same list instance is handed to ServiceDetailDataXAdapter, so getListDataX clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();
    /**
     * Set when initSpinnerMobileAccount already requested the detail for its initial selection, so
     * the spinner listener ignores the selection event that follows. Only a package detail
     * response with a successful HTTP status clears it; while it stays true, every spinner change
     * is ignored.
     */
    private boolean isFirstLoadData = false;
    /**
     * Chosen by the package detail response type. setLayoutView(true) uses it to pick between the
     * master button set and the member button set.
     */
    private boolean isMasterMember = false;

    /**
     * The check on isShow makes this reload run once per fragment instance, the first time it is
     * reported visible. onReloadFragment dereferences binding, so the view must exist by then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isShow == 1) {
                isShow++;
                onReloadFragment();
            }
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homefamily;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Puts navId in the argument Bundle so the framework restores it if the fragment is recreated.
     */
    public static FamilyPackageFragment newInstance(int navId) {
        FamilyPackageFragment fragment = new FamilyPackageFragment();
        Bundle args = new Bundle();
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables options menu callbacks. The try covers a fragment built without arguments:
     * getArguments() then returns null, the call throws, and navId becomes 0.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        try {
            navId = getArguments().getInt("navId");
        } catch (Exception e) {
            navId = 0;
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setupActionBar() {

    }

    /**
     * Repeats the data setup from onViewCreated without rebinding views or setting listeners.
     * Lists are recreated empty, the global number and session are copied again, and saved phones
     * are reloaded; if SharePref throws, the list stays empty and the unregistered layout is
     * shown.
     */
    public void onReloadFragment() {
        apiService = APIUtils.getSOService();
        mListDropDown = new ArrayList<>();
        mListPhoneAccount = new ArrayList<>();
        arrayListFiber = new ArrayList<>();
        arrayListMember = new ArrayList<>();
        try {
            msisdn = AppVNPT.API_MSISDN;
            sessionId = AppVNPT.API_SESSION_ID;
            mListPhoneAccount.addAll(SharePref.loadListStringPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The null test can never fail, since the list was just created, so only the size decides
        // between the two layouts.
        if (mListPhoneAccount != null && mListPhoneAccount.size() > 0) {
            binding.clUnregisterAccount.clContent.setVisibility(View.GONE);
            binding.ltRegisterd.clContent.setVisibility(View.VISIBLE);
            initSpinnerMobileAccount();
        } else {
            binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
            binding.ltRegisterd.clContent.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the layout and runs the same account loading as onReloadFragment, then wires the
     * buttons. The package detail request started from initSpinnerMobileAccount answers later on
     * the main thread, so setLayoutView(false) runs first and the response then switches to the
     * registered button sets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHomefamilyBinding.bind(view);

        apiService = APIUtils.getSOService();
        mListDropDown = new ArrayList<>();
        mListPhoneAccount = new ArrayList<>();
        arrayListFiber = new ArrayList<>();
        arrayListMember = new ArrayList<>();
        try {
            msisdn = AppVNPT.API_MSISDN;
            sessionId = AppVNPT.API_SESSION_ID;
            mListPhoneAccount.addAll(SharePref.loadListStringPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mListPhoneAccount != null && mListPhoneAccount.size() > 0) {
            binding.clUnregisterAccount.clContent.setVisibility(View.GONE);
            binding.ltRegisterd.clContent.setVisibility(View.VISIBLE);
            initSpinnerMobileAccount();
        } else {
            binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
            binding.ltRegisterd.clContent.setVisibility(View.GONE);
        }

        setOnClickListener();
        setLayoutView(false);
    }

    /**
     * With false it only sets the notice text and the period label, and leaves button visibility
     * as the layout defines it. With true it shows either the master controls (manage, buy data,
     * change package) or the member controls (leave group, ask for data), depending on
     * isMasterMember.
     */
    private void setLayoutView(boolean isRegister) {
        if (!isRegister) {
            binding.clUnregisterAccount.tvThongBao.setText(getString(R.string.sRegGiaDinhVanPhong));
            // The period label fills tv_chu_ky_thang with the value from
            // getPreviousMonthRoaming(0).
            binding.ltRegisterd.tvPeriod.setText(String.format(getString(R.string.tv_chu_ky_thang), getPreviousMonthRoaming(0)));
        } else if (isMasterMember) {
            binding.ltRegisterd.btnManageAccount.setVisibility(View.VISIBLE);
            binding.ltRegisterd.btnMuaData.setVisibility(View.VISIBLE);
            binding.ltRegisterd.btnHuyGoi.setVisibility(View.GONE);
            binding.ltRegisterd.btnDoiGoi.setVisibility(View.VISIBLE);
            binding.ltRegisterd.btnRoiNhom.setVisibility(View.GONE);
            binding.ltRegisterd.btnThemData.setVisibility(View.GONE);
        } else {
            binding.ltRegisterd.btnManageAccount.setVisibility(View.GONE);
            binding.ltRegisterd.btnMuaData.setVisibility(View.GONE);
            binding.ltRegisterd.btnHuyGoi.setVisibility(View.GONE);
            binding.ltRegisterd.btnDoiGoi.setVisibility(View.GONE);
            binding.ltRegisterd.btnRoiNhom.setVisibility(View.VISIBLE);
            binding.ltRegisterd.btnThemData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs binding to be set, which is why onViewCreated calls it after the bind and not in
     * onCreate.
     */
    private void setOnClickListener() {
        // Opens the registration screen, passing false to ServiceDetailFamilyFragment.newInstance.
        binding.clUnregisterAccount.btnDangKyMoi.setOnClickListener(view -> showNextWithoutBase(ServiceDetailFamilyFragment.newInstance(false), "ServiceDetailFamilyFrag"));
        binding.ltRegisterd.btnHuyGoi.setOnClickListener(view -> {
        });
        binding.ltRegisterd.btnMuaData.setOnClickListener(view -> onClickAddMoreData());
        binding.ltRegisterd.btnDoiGoi.setOnClickListener(view -> onClickDoiGoiFamily());
        binding.ltRegisterd.btnManageAccount.setOnClickListener(view -> onClickManageAccount());
        binding.ltRegisterd.btnRoiNhom.setOnClickListener(view -> onClickMemberHuyGoi());
        binding.ltRegisterd.btnThemData.setOnClickListener(view -> onClickAskMoreData());
    }

    /**
     * Passes the master number, remaining and total data and familyId taken from the last MASTER
     * response; before that response they are still empty strings.
     */
    private void onClickManageAccount() {
        showNext(HomeFamiLyManageAccountFragment.newInstance(masterNumber, remainData, totalData, familyId), AnimationType.Horizontal, true);
    }

    /**
     * Uses the number shown in the account spinner as the leaving member, not the msisdn field;
     * both match once a spinner selection has loaded.
     */
    void onClickMemberHuyGoi() {
        familyMemberLeave(binding.ltRegisterd.tvAccount.getSelectedItem().toString());
    }

    /**
     * Opens BuyMoreDataXFragment with the HOMEDINH flag set to false.
     */
    void onClickAddMoreData() {
        BuyMoreDataXFragment buyMoreDataXFragment = new BuyMoreDataXFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("HOMEDINH", false);
        buyMoreDataXFragment.setArguments(bundle);
        showNext(buyMoreDataXFragment, AnimationType.Horizontal, true);
    }

    /**
     * Builds a non-cancelable add-member dialog dimmed to 60%. The contact icon starts the contact
     * picker with request code 102, and onActivityResult routes the picked number back into this
     * dialog's phone field. Confirm adds the country code and posts addFamilyMember with msisdn as
     * the master; it dismisses the dialog at once, before the server answers.
     */
    void onClickAddMoreMember() {
        mDialogAddMoreMember = new Dialog(getMainActivity());
        mDialogAddMoreMember.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAddMoreMember.setCancelable(false);
        mDialogAddMoreMember.setContentView(R.layout.dialog_add_family_member);
        WindowManager.LayoutParams lp = mDialogAddMoreMember.getWindow().getAttributes();
        lp.dimAmount = 0.60f;
        mDialogAddMoreMember.getWindow().setAttributes(lp);
        mDialogAddMoreMember.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RelativeLayout tvConfirmDialog;
        RelativeLayout tvCancelDialog;
        EditText etPhoneNumber;

        tvConfirmDialog = mDialogAddMoreMember.findViewById(R.id.rlButtonConfirm);
        tvCancelDialog = mDialogAddMoreMember.findViewById(R.id.rlButtonCancel);
        etPhoneNumber = mDialogAddMoreMember.findViewById(R.id.etPhoneNumber);

        ImageView ivContact = mDialogAddMoreMember.findViewById(R.id.ivContact);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must match the case in onActivityResult, which fills this dialog's phone field.
                int requestCode = 102;
                checkReadContactPermission(getMainActivity(), requestCode);
            }
        });

        final EditText finalEtPhoneNumber = etPhoneNumber;
        tvConfirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows the tv_nhap_so toast and keeps the dialog open; any other
                // text is sent after CommonUtils.addCountryCode.
                if (!finalEtPhoneNumber.getText().toString().equals("")) {
                    addFamilyMember(msisdn, CommonUtils.addCountryCode(etPhoneNumber.getText().toString()));
                    mDialogAddMoreMember.dismiss();
                } else {
                    showToast(getMainActivity().getString(R.string.tv_nhap_so));
                }
            }
        });

        tvCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAddMoreMember.dismiss();
            }
        });
        mDialogAddMoreMember.show();
    }

    /**
     * Makes a compound drawable of the EditText act as a contact-picker button. Only an ACTION_UP
     * over the drawable starts the picker and consumes the touch; every other touch returns false
     * so normal editing still works. The drawable at the chosen index (0 for left, 2 for right)
     * must be set, or reading its bounds throws.
     */
    protected void setOnSearchContact(final EditText edt, final boolean isLeftIcon, final int requestCode) {
        if (edt != null) {
            if (isLeftIcon) {
                edt.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // event.getX() is measured from the view's left edge. For example,
                            // with a 48px left icon, a release at x = 30 opens the picker and a
                            // release at x = 60 is left to the EditText.
                            if (event.getX() <= edt.getCompoundDrawables()[0].getBounds().width()) {
                                checkReadContactPermission(getMainActivity(), requestCode);
                                return true;
                            }
                        }
                        return false;
                    }
                });
            } else {
                edt.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (event.getX() >= (edt.getRight() - edt.getCompoundDrawables()[2].getBounds().width())) {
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

    //region request read contact permission
    public void checkReadContactPermission(Context context, final int requestCode) {
        // From API 23 on, READ_CONTACTS is requested at runtime through PermissionUtils with
        // request code 994, and the picker starts only once the callback reports the permission
        // ready. Older versions grant the permission at install, so the picker starts directly.
        // The context is cast to Activity, so callers must pass one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, requestCode);
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, requestCode);
        }
        // Whatever the permission path, the loading overlay is hidden one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 1000);
    }

    /**
     * Each resume shows the loading overlay and hides it one second later through a Handler on the
     * main thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadingWithout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 1000);
    }

    /**
     * Only RESULT_OK results are handled, and only request code 102, which comes from the
     * add-member dialog. The phone field is looked up in mDialogAddMoreMember, so that dialog must
     * have been created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check whether the result is ok
        if (resultCode == Activity.RESULT_OK) {

            // Check for the request code
            switch (requestCode) {
                case 102:
                    onPickContactResult(data, (EditText) mDialogAddMoreMember.findViewById(R.id.etPhoneNumber));
                    break;
            }

        }

    }

    /**
     * Reads the picked contact, then runs a second query for its phone rows by CONTACT_ID. Several
     * numbers open a chooser; exactly one is copied straight into the field; zero rows leave the
     * field unchanged. A contact whose HAS_PHONE_NUMBER is not "1" shows a toast. Exceptions are
     * logged, and the contact cursor is closed in finally.
     */
    private void onPickContactResult(Intent data, final EditText edt) {
        if (data != null) {
            Uri uri = data.getData();
            Cursor phones = getMainActivity().getContentResolver().query(uri, null, null, null, null);
            try {
                if (phones.moveToNext()) {
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasNumber = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasNumber.equalsIgnoreCase("1")) {
                        String[] projectionPhone = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};
                        Cursor numbers = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projectionPhone, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        int indexNumber = numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // More than one phone row means the user has to choose which number to
                        // use.
                        if (numbers.getCount() > 1) {
                            final List<String> phoneNumbers = new ArrayList<>();
                            if (numbers.moveToFirst()) {
                                while (numbers.isAfterLast() == false) {
                                    phoneNumbers.add(numbers.getString(indexNumber));
                                    numbers.moveToNext();
                                }
                                final CharSequence[] tmp = phoneNumbers.toArray(new String[phoneNumbers.size()]);
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getMainActivity());
                                dialog.setTitle(R.string.pick_contact_number).setItems(tmp, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String number = tmp[which].toString();
                                        // Only numbers picked from the chooser have hyphens
                                        // removed, e.g. "091-234-5678" becomes "0912345678"; a
                                        // contact's single number is copied as stored.
                                        number = number.replace("-", "");
                                        edt.setText(number);
                                    }
                                }).create().show();
                            }
                        } else {
                            if (numbers.moveToNext()) {
                                String numberTxt = numbers.getString(indexNumber);
                                edt.setText(numberTxt);
                            }
                        }
                        numbers.close();
                    } else {
                        Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "onPickContactResult", e);
            } finally {
                phones.close();
            }
        }
    }

    /**
     * Asks the master for data only when both the current number and familyId are known; otherwise
     * the tap does nothing and gives no feedback.
     */
    void onClickAskMoreData() {
        if (msisdn != null && !msisdn.equals("")) {
            if (familyId != null && !familyId.equals("")) {
                memberRequestData(msisdn, familyId);
            }
        }
    }

    /**
     * Hands the current package name and number to DoiGoiFamilyFragment as "package_name" and
     * "phone_number".
     */
    void onClickDoiGoiFamily() {
        DoiGoiFamilyFragment doiGoiFamilyFragment = new DoiGoiFamilyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", mCurrentFamilyPackage);
        bundle.putString("phone_number", msisdn);
        doiGoiFamilyFragment.setArguments(bundle);
        showNext(doiGoiFamilyFragment, AnimationType.Horizontal, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returning true reports every menu item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Shows a focusable popup listing DataX packages, centred in the window, with the window
     * behind dimmed to 50%. The RecyclerView gets its adapter and layout before getListDataX runs,
     * because that request clears and notifies mAdapterDataX. Closing the popup by any means
     * removes the dim.
     */
    private void initPopupBuyXData() {
        LayoutInflater inflater = (LayoutInflater)
                getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view

        View customView = inflater.inflate(R.layout.dialog_muathem_data,null);

        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // Set an elevation value for popup window
        // Call requires API level 21
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }

        // The decor view's root spans the whole window, so the dim overlay covers everything
        // behind the popup.
        final ViewGroup root = (ViewGroup) getMainActivity().getWindow().getDecorView().getRootView();
        // The popup is centred in the window.
        mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
        // A factor of 0.5 gives an alpha of (int) 127.5 = 127 on the black overlay.
        applyDim(root, 0.5f);

        // Get a reference for the custom view close button
        RecyclerView btnCancle = customView.findViewById(R.id.recyclerView);
        Button btClose = customView.findViewById(R.id.btClose);

        mAdapterDataX = new ServiceDetailDataXAdapter(getMainActivity(), mModelList);
        btnCancle.setAdapter(mAdapterDataX);
        // Register taps in the list come back to registerButtonOnClick.
        mAdapterDataX.setRegisterServiceClickListener(this);
        btnCancle.setMotionEventSplittingEnabled(false);
        btnCancle.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final DividerItemDecoration decorator = new DividerItemDecoration(btnCancle.getContext(), mLayoutManager.getOrientation());
        decorator.setDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.recyclerview_divider));
        btnCancle.setLayoutManager(mLayoutManager);
        btnCancle.addItemDecoration(decorator);

        getListDataX();

        // Clearing the dim here means a dismissal by outside touch or back key also removes the
        // overlay, not only the close button.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                clearDim(root);
            }
        });
    }

    /**
     * Sends one remaining-data request per member and passes each member's index, so replies that
     * come back in any order still update the matching row.
     */
    public void initDataForList(ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> arrayListMember, String familyId, boolean isMasterMember) {
        for (int i = 0; i < arrayListMember.size(); i++) {
            initMemberDataRemain(arrayListMember.get(i).getMember(), familyId, i, isMasterMember);
        }
    }

    /**
     * Fetches one number's remaining data. In master mode the reply fills the member row at the
     * given position and refreshes it; otherwise it draws this fragment's pie chart from the
     * number's own total and remaining volume. Blank arguments are left out of the request body.
     */
    private void initMemberDataRemain(String msisdn, String familyId, int position, boolean isMasterMember) {
        FamilyMemberDataRemainPostModel postModel = new FamilyMemberDataRemainPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (familyId != null && !familyId.equals("")) {
            postModel.setFamilyId(familyId);
        }
        apiService.postFamilyMemberDataRemain(postModel).enqueue(new Callback<FamilyMemberDataRemainModel>() {
            @Override
            public void onResponse(Call<FamilyMemberDataRemainModel> call, Response<FamilyMemberDataRemainModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("abcd", "remainData Family():" + new Gson().toJson(response.body()));
                            if (isMasterMember) {
                                arrayListMember.get(position).setMemberVolume(response.body().getTotalVolume());
                                arrayListMember.get(position).setMemberRemain(response.body().getRemainVolume());
                                arrayListMember.get(position).setMemberVolume(response.body().getTotalVolumeCall());
                                arrayListMember.get(position).setMemberRemainCall(response.body().getRemainVolumeCall());
                                mMemberAdapter.notifyItemChanged(position);
                            } else {
                                // Both figures go through CommonUtils.replaceStringComma before
                                // Float.parseFloat. A value that still fails to parse is caught
                                // and the chart is not redrawn.
                                initPieChart(Float.parseFloat(CommonUtils.replaceStringComma(response.body().getTotalVolume())),
                                        Float.parseFloat(CommonUtils.replaceStringComma(response.body().getRemainVolume())));
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberDataRemainModel> call, Throwable t) {
                // A reply after the fragment has left its activity is dropped before any view or
                // loader is touched.
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Empties the member list before the request, so if the server returns no members the list
     * stays empty. On errorCode "0" with members, the list is replaced and each member's remaining
     * data is requested with the familyId from this reply. Any other errorCode shows the server's
     * message.
     */
    private void initMasterListMember(String msisdn, boolean isMasterMember) {
        FamilyMasterPackDetailPostModel postModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }

        if (arrayListMember.size() > 0) {
            arrayListMember.clear();
        }
        showLoadingWithout();
        apiService.postFamilyListMember(postModel).enqueue(new Callback<FamilyMasterListMemberModel>() {
            @Override
            public void onResponse(Call<FamilyMasterListMemberModel> call, Response<FamilyMasterListMemberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                                if (response.body().getMembers() != null && response.body().getMembers().size() > 0) {
                                    if (arrayListMember.size() > 0) {
                                        arrayListMember.clear();
                                    }
                                    arrayListMember.addAll(response.body().getMembers());
                                    initDataForList(response.body().getMembers(), response.body().getFamilyId(), isMasterMember);
                                }
                            } else {
                                showToast(response.body().getMessage());
                                hideLoadingWithout();
                            }
                        }
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMasterListMemberModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Adds a member under the given master number. When the reply carries a message, it is shown
     * and the member list is reloaded in master mode. A network failure shows the timeout toast.
     */
    public void addFamilyMember(String msisdn, String member) {
        FamilyAddMemberPostModel postModel = new FamilyAddMemberPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (member != null && !member.equals("")) {
            postModel.setMember(member);
        }
        showLoadingWithout();
        apiService.postAddFamilyMember(postModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                                initMasterListMember(msisdn, true);
                            }

                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Removes a member on the server. Only errorCode "0" removes the row at the given position and
     * refreshes the adapter, so the position must still point at the same member when the reply
     * arrives. A network failure shows the timeout toast.
     */
    public void deleteFamilyMember(String msisdn, String member, final int position) {
        FamilyAddMemberPostModel postModel = new FamilyAddMemberPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (member != null && !member.equals("")) {
            postModel.setMember(member);
        }
        showLoadingWithout();
        apiService.postDeleteFamilyMember(postModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode().equals("0")) {
                                arrayListMember.remove(position);
                                mMemberAdapter.notifyDataSetChanged();
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            }
                        } else {
                            hideLoadingWithout();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Decides what the screen shows for a number. MASTER draws the chart from package volume and
     * remaining data, stores them, marks the master and loads the members. NONE shows the server's
     * message and hides the chart. Any other type is treated as a member: the member list is
     * emptied and the chart comes from the member's own remaining data. Any non-zero errorCode, or
     * a network failure, switches back to the unregistered layout and clears the chart.
     */
    private void initMasterPackageDetail(String msisdn) {
        FamilyMasterPackDetailPostModel postModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }

        if (arrayListFiber.size() > 0) {
            arrayListFiber.clear();
        }
        showLoadingWithout();
        apiService.postFamilyMasterPackageDetail(postModel).enqueue(new Callback<FamilyMasterPackDetailModel>() {
            @Override
            public void onResponse(Call<FamilyMasterPackDetailModel> call, Response<FamilyMasterPackDetailModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                                if (response.body().getType() != null && !response.body().getType().equals("")) {
                                    if (response.body().getType().equals("MASTER")) {
                                        if (response.body().getPackageRemain() != null && !response.body().getPackageRemain().equals("") && response.body().getPackageVolume() != null && !response.body().getPackageVolume().equals("")) {
                                            // The chart and the stored figures change only when
                                            // both values are non-empty; they go straight to
                                            // Float.parseFloat, and a value it rejects ends the
                                            // handler in the catch.
                                            initPieChart(Float.parseFloat(response.body().getPackageVolume()), Float.parseFloat(response.body().getPackageRemain()));
                                            binding.ltRegisterd.tvPackageName.setText(getString(R.string.tv_goicuoc) + " " + response.body().getPackageName());
                                            remainData = response.body().getPackageRemain();
                                            totalData = response.body().getPackageVolume();
                                            Log.d("abcd", "remain Data Familly():" + remainData);
                                        }
                                        isMasterMember = true;
                                        masterNumber = response.body().getMsisdn();
                                        binding.ltRegisterd.chartPercent.setVisibility(View.VISIBLE);
                                        setLayoutView(true);
                                        // Runs with the number passed to this request, so the
                                        // member list belongs to the account that was just
                                        // queried.
                                        initMasterListMember(msisdn, true);
                                        mCurrentFamilyPackage = response.body().getPackageName();
                                    } else if (response.body().getType().equals("NONE")) {
                                        // isMasterMember is not touched here, so the
                                        // setLayoutView(true) call after this branch keeps the
                                        // button set of the previous result.
                                        DialogUtils.showDialogMessage(getMainActivity(), response.body().getMessage(), true, null);
                                        binding.ltRegisterd.chartPercent.setVisibility(View.GONE);
                                        arrayListFiber.clear();
                                    } else {
                                        binding.ltRegisterd.chartPercent.setVisibility(View.VISIBLE);
                                        isMasterMember = false;
                                        arrayListMember.clear();
                                        // Uses the familyId straight from this reply, because the
                                        // field is assigned only after this branch; position 0 is
                                        // unused in member mode.
                                        initMemberDataRemain(msisdn, response.body().getFamilyId(), 0, false);
                                    }
                                    setLayoutView(true);
                                }
                                // Stored for every errorCode "0" reply, including NONE, which can
                                // leave it empty.
                                familyId = response.body().getFamilyId();
                                if (response.body().getFiber() != null && response.body().getFiber().size() > 0) {
                                    arrayListFiber.addAll(response.body().getFiber());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                hideLoadingWithout();
                                binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                                binding.ltRegisterd.clContent.setVisibility(View.GONE);
                                binding.ltRegisterd.chartPercent.clear();
                                binding.ltRegisterd.chartPercent.clearDisappearingChildren();
                                binding.ltRegisterd.chartPercent.invalidate();
                            }

                        }
                        // Cleared on any HTTP-successful reply, whatever its errorCode, which lets
                        // the spinner listener handle later selections.
                        isFirstLoadData = false;
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMasterPackDetailModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
                binding.clUnregisterAccount.clContent.setVisibility(View.VISIBLE);
                binding.ltRegisterd.clContent.setVisibility(View.GONE);
                binding.ltRegisterd.chartPercent.clear();
                binding.ltRegisterd.chartPercent.clearDisappearingChildren();
                binding.ltRegisterd.chartPercent.invalidate();
            }
        });
    }

    /**
     * Removes the given number from its family. It only shows the server's message and does not
     * reload the package state, so the screen keeps its current layout until the next load.
     */
    public void familyMemberLeave(String msisdn) {
        FamilyMasterPackDetailPostModel postModel = new FamilyMasterPackDetailPostModel();
        if (msisdn != null && !msisdn.equals("")) {
            postModel.setMsisdn(msisdn);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        showLoadingWithout();
        apiService.postFamilyLeave(postModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                showToast(response.body().getMessage());
                            }
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoadingWithout();
            }
        });
    }

    /**
     * Clears and refreshes the package list before the request, so the previous items disappear at
     * once. The request body is an empty ServiceDetailListPostModel. A reply with a non-null
     * result appends the packages to the shared list.
     */
    private void getListDataX() {
        showLoadingWithout();
        mModelList.clear();
        mAdapterDataX.notifyDataSetChanged();
        ServiceDetailListPostModel serviceDetailListPostModel = new ServiceDetailListPostModel();

        apiService.postGoiCuocDataXFamily(serviceDetailListPostModel).enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call, Response<ServiceDetailDataXListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResult() != null) {
                            hideLoadingWithout();
                            Log.d("lam999", new Gson().toJson(response.body().getResult()));
                            mModelList.addAll(response.body().getResult());
                            mAdapterDataX.notifyDataSetChanged();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
            }
        });

    }

    /**
     * Sends the member's request for data from its master. onClickAskMoreData passes the current
     * msisdn as masterNumber. The server's message, when not empty, is shown as a toast.
     */
    private void memberRequestData(String masterNumber, String familyId) {
        FamilyMemberDataRemainPostModel remainPostModel = new FamilyMemberDataRemainPostModel();
        if (masterNumber != null && !masterNumber.equals("")) {
            remainPostModel.setMsisdn(masterNumber);
        }
        if (sessionId != null && !sessionId.equals("")) {
            remainPostModel.setSession(sessionId);
        }
        if (familyId != null && !familyId.equals("")) {
            remainPostModel.setFamilyId(familyId);
        }
        showLoadingWithout();
        apiService.postMemberRequestDataModel(remainPostModel).enqueue(new Callback<FamilyMemberRequestDataModel>() {
            @Override
            public void onResponse(Call<FamilyMemberRequestDataModel> call, Response<FamilyMemberRequestDataModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                showToast(response.body().getMessage());
                            }

                        }
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberRequestDataModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Moves data from the master to a member. nDataAdded is a whole megabyte count such as "1000".
     * On errorCode "0" the member list is reloaded, the share dialog is dismissed, and the success
     * toast names the amount and member unless the amount was "0".
     */
    private void addMoreDataForMember(final String member, String familyId, String masterNumber, String nDataAdded) {
        AddMoreDataFamilyMemberPostModel postModel = new AddMoreDataFamilyMemberPostModel();
        // member and familyId are sent whenever they are non-null, even if empty, unlike the other
        // fields.
        if (member != null) {
            postModel.setMember(member);
        }
        if (familyId != null) {
            postModel.setFamilyId(familyId);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (masterNumber != null && !masterNumber.equals("")) {
            postModel.setMasterNumber(masterNumber);
        }
        if (nDataAdded != null && !nDataAdded.equals("")) {
            postModel.setAmout(nDataAdded);
        }

        showLoadingWithout();
        apiService.postAddMoreDataFamilyMember(postModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode().equals("0")) {
                                initMasterListMember(msisdn, true);
                                mDialogShareData.dismiss();
                                if (nDataAdded != null && !nDataAdded.equals("0") && !nDataAdded.equals("")) {
                                    showToast(String.format(getString(R.string.tv_tang_thanh_cong), nDataAdded, member));
                                }
                            }

                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Reduces a member's data through the same postAddMoreDataFamilyMember endpoint, with a
     * negative amount such as "-1000". The success toast strips the minus sign, so it reads 1000;
     * a non-zero errorCode shows the server's message.
     */
    private void lowDownDataFamilyMember(String member, String familyId, String masterNumber, String nDataDeduct) {
        AddMoreDataFamilyMemberPostModel postModel = new AddMoreDataFamilyMemberPostModel();
        if (member != null) {
            postModel.setMember(member);
        }
        if (familyId != null) {
            postModel.setFamilyId(familyId);
        }
        if (sessionId != null && !sessionId.equals("")) {
            postModel.setSession(sessionId);
        }
        if (masterNumber != null && !masterNumber.equals("")) {
            postModel.setMasterNumber(masterNumber);
        }
        if (nDataDeduct != null && !nDataDeduct.equals("")) {
            postModel.setAmout(nDataDeduct);
        }

        showLoadingWithout();

        apiService.postAddMoreDataFamilyMember(postModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            if (response.body().getErrorCode().equals("0")) {
                                initMasterListMember(msisdn, true);
                                mDialogShareData.dismiss();
                                if (nDataDeduct != null && !nDataDeduct.equals("0") && !nDataDeduct.equals("")) {
                                    showToast(String.format(getString(R.string.tv_giam_thanh_cong), nDataDeduct.replace("-", ""), member));
                                }
                            } else {
                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                showToast(getString(R.string.error_time_out));
            }
        });
    }

    /**
     * Draws a two-slice chart of used and remaining data as percentages of the total. With totalMb
     * 5000 and remainingMb 1500, the used slice is (3500 / 5000) * 100 = 70 and the remaining
     * slice 30. A totalMb of 0 gives non-finite values from float division, not an exception. The
     * loader is hidden at the end, which ends the loading for the member path.
     */
    private void initPieChart(float totalMb, float remainingMb) {
        int[] chartColors = new int[]{
                getResources().getColor(R.color.used_piechart),
                getResources().getColor(R.color.orange),
                getResources().getColor(R.color.color_data),
                getResources().getColor(R.color.color_dich_vu)
        };

        binding.ltRegisterd.chartPercent.setUsePercentValues(true);
        binding.ltRegisterd.chartPercent.clear();

        pieEntries = new ArrayList<>();
        colors = new ArrayList<>();

        for (int color : chartColors)
            colors.add(color);

        // setUsePercentValues makes the chart compute each slice's share of the sum again; since
        // the two entries already add up to 100, the displayed values stay the same.
        pieEntries.add(new PieEntry(((totalMb - remainingMb) / totalMb) * 100, getString(R.string.tv_family_used)));
        pieEntries.add(new PieEntry((remainingMb / totalMb) * 100, getString(R.string.tv_family_remain_legend)));

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        binding.ltRegisterd.chartPercent.setData(data);

        binding.ltRegisterd.chartPercent.setDrawHoleEnabled(true);
        // Color.alpha(255) returns 0, a fully transparent colour; the later
        // setHoleColor(Color.WHITE) replaces it.
        binding.ltRegisterd.chartPercent.setHoleColor(Color.alpha(255));
        binding.ltRegisterd.chartPercent.setTransparentCircleRadius(40f); // set the radius of the transparent circle
        binding.ltRegisterd.chartPercent.setHoleRadius(50f);
        binding.ltRegisterd.chartPercent.setTransparentCircleColor(Color.parseColor("#777777"));
        binding.ltRegisterd.chartPercent.setTransparentCircleAlpha(255);

        binding.ltRegisterd.chartPercent.setDrawEntryLabels(false);
        binding.ltRegisterd.chartPercent.getDescription().setEnabled(false);

        binding.ltRegisterd.chartPercent.setDrawSliceText(false);

        binding.ltRegisterd.chartPercent.setHoleColor(Color.WHITE);
        binding.ltRegisterd.chartPercent.setEntryLabelColor(Color.WHITE);

        // Context.getColor needs API 23; on older versions the centre text keeps its default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.ltRegisterd.chartPercent.setCenterTextColor(getContext().getColor(R.color.orange));
        binding.ltRegisterd.chartPercent.setCenterTextSize(15f);
        binding.ltRegisterd.chartPercent.setCenterTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The centre text uses the raw float, so 1500 MB is shown as "1500.0" inside
        // tv_family_remain.
        binding.ltRegisterd.chartPercent.setCenterText(String.format(getString(R.string.tv_family_remain), Html.fromHtml(String.valueOf(remainingMb))));

        binding.ltRegisterd.chartPercent.getLegend().setTextColor(Color.WHITE);
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);

        data.notifyDataChanged();
        binding.ltRegisterd.chartPercent.notifyDataSetChanged();
        binding.ltRegisterd.chartPercent.invalidate();
        // Animates both axes over one second after the data is set.
        binding.ltRegisterd.chartPercent.animateXY(1000, 1000);
        hideLoadingWithout();
    }

    /**
     * Selects the saved account equal to msisdn and loads its package detail at once.
     * isFirstLoadData is set so the listener ignores the selection event the spinner reports after
     * layout. If no entry matches, nothing loads here, and the spinner's default selection reaches
     * the listener, which loads it and updates msisdn.
     */
    private void initSpinnerMobileAccount() {
        mobile_adapter = new SpinnerAccountAdapter(getMainActivity(), R.layout.item_account_dashboard_spinner, mListPhoneAccount);
        binding.ltRegisterd.tvAccount.setAdapter(mobile_adapter);

        if (mListPhoneAccount.size() > 0) {
            for (int i = 0; i < mListPhoneAccount.size(); i++) {
                if (msisdn.equals(mListPhoneAccount.get(i))) {
                    binding.ltRegisterd.tvAccount.setSelection(i);
                    initMasterPackageDetail(binding.ltRegisterd.tvAccount.getSelectedItem().toString());
                    isFirstLoadData = true;
                }
            }
        }

        binding.ltRegisterd.tvAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Later selections reload the detail and make that number the current msisdn,
                // which the add-member, ask-data and DataX requests use afterwards.
                if (!isFirstLoadData) {
                    initMasterPackageDetail(adapterView.getSelectedItem().toString());
                    msisdn = adapterView.getSelectedItem().toString();
                } else {
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Buys a DataX package for the current number. When the server returns a non-zero errorCode,
     * an unsuccessful HTTP status or a network failure, the adapter's isToogledProgrammatically
     * flag is set and that row is rebound. A successful registration only shows the server's
     * message.
     */
    private void onRegisterDataXFamily(String packageId, int position) {
        RegisterServiceDataXPostModel registerServiceDataXPostModel = new RegisterServiceDataXPostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServiceDataXPostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServiceDataXPostModel.setMsisdn(msisdn);
        }
        if (!packageId.equals("") && packageId.length() > 0) {
            registerServiceDataXPostModel.setPackageId(packageId);
        }

        showLoadingWithout();
        apiService.postBuyXDataFamily(registerServiceDataXPostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            showToast(response.body().getMessage());
                            if (!response.body().getErrorCode().equals("0")) {
                                mAdapterDataX.isToogledProgrammatically = true;
                                mAdapterDataX.notifyItemChanged(position);
                            }
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterDataX.isToogledProgrammatically = true;
                        mAdapterDataX.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                if (getMainActivity() == null || !isAdded()) {
                    return;
                }
                hideLoadingWithout();
                showToast(getString(R.string.error_time_out));
                mAdapterDataX.isToogledProgrammatically = true;
                mAdapterDataX.notifyItemChanged(position);
            }
        });
    }

    /**
     * Dims a view by adding a black drawable to its overlay, drawn above all children without a
     * layout pass. The size is fixed to the parent's size at call time, and 0.5 gives alpha 127.
     */
    public static void applyDim(ViewGroup parent, float dimAmount){
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the overlay, not only the one added by applyDim.
     */
    public static void clearDim(ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * The current msisdn is sent as the master number, with the tapped row's number as the member
     * to remove.
     */
    @Override
    public void onDeleteMemberClick(String msisdnDelete, int position) {
        deleteFamilyMember(msisdn, msisdnDelete, position);
    }

    /**
     * Builds the share dialog for one member. The ceiling is the master's remaining data rounded
     * down to a multiple of 500, minus the member's remaining data, rounded down again. With
     * remainData "5300" and a member remain of "1200": 5300 becomes 5000, 5000 - 1200 = 3800,
     * rounded to 3500, giving 7 sections of 500 MB. A ceiling of 0 or less hides the bar and
     * disables the share button.
     */
    @Override
    public void onAddMoreDataClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel) {
        if (familyId != null && !familyId.equals("")) {
            getPositionNoteTotal = 0.0f;
            mDialogShareData = new Dialog(getMainActivity());
            mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogShareData.setContentView(R.layout.dialog_add_more_data_layout);
            mDialogShareData.setCancelable(false);
            BubbleSeekBar bubbleSeekBar = mDialogShareData.findViewById(R.id.bubbleSeekbar);
            final TextView tvMinData = mDialogShareData.findViewById(R.id.tvMinData);
            final TextView tvMaxData = mDialogShareData.findViewById(R.id.tvMaxData);
            final TextView mTvCurrentData = mDialogShareData.findViewById(R.id.tvDataHienThi);
            final TextView dialogCancelText = mDialogShareData.findViewById(R.id.tvCancel);
            TextView dialogShareText = mDialogShareData.findViewById(R.id.tvShare);
            TextView tvOutOfMemory = mDialogShareData.findViewById(R.id.tvOutOfMemory);

            Log.d("abcd", "onclick addmore():" + remainData);
            if (remainData != null) {
                float maximumNumber = Float.valueOf(remainData) - (Float.valueOf(remainData) % 500);
                Log.d("abcd", "onclick addmore():" + maximumNumber);
                // getMemberRemain() goes through CommonUtils.replaceStringComma before
                // Float.parseFloat, as the other member figures do.
                float finalNumber = maximumNumber - Float.parseFloat(CommonUtils.replaceStringComma(listMemberDetailModel.getMemberRemain()));
                // Java's % keeps the dividend's sign, so a negative figure rounds down as well:
                // -700 - (-200) = -500, which goes to the not-enough-data branch.
                final float finalMaximumNumber = finalNumber - (finalNumber % 500);
                tvMinData.setText(String.format(getMainActivity().getString(R.string.data_unit), "0"));
                tvMaxData.setText(String.format(getMainActivity().getString(R.string.data_unit), String.valueOf(finalMaximumNumber)));
                Log.d("abcd", "onclick addmore1():" + finalMaximumNumber);
                if (finalMaximumNumber <= 0.0f) {
                    bubbleSeekBar.setVisibility(View.GONE);
                    dialogShareText.setEnabled(false);
                    tvMaxData.setVisibility(View.GONE);
                    tvMinData.setVisibility(View.GONE);
                    showToast(getString(R.string.tv_dung_luong_khong_du));
                } else {
                    dialogShareText.setEnabled(true);
                    bubbleSeekBar.setVisibility(View.VISIBLE);
                    bubbleSeekBar.getConfigBuilder()
                            .min(0)
                            .max(finalMaximumNumber)
                            .sectionCount(Math.round(finalMaximumNumber / 500))
                            .trackColor(getMainActivity().getResources().getColor(R.color.seekbar_color))
                            .secondTrackColor(getMainActivity().getResources().getColor(R.color.light_mytv))
                            .showSectionMark()
                            .seekBySection()
                            .hideBubble()
                            .autoAdjustSectionMark()
                            .build();
                }

                bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    }

                    @Override
                    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                        // The selection is recorded when the ceiling is at least 500, so a single
                        // section can be selected and shared.
                        if (finalMaximumNumber >= 500) {
                            // Converts the bar position to a section index. With a 3500 ceiling,
                            // mNumber is 7 and pos is 500; a progress of 1500 gives round(3.0) =
                            // 3, shown as "1500.0MB" and stored as 3.
                            float mNumber = Math.round(finalMaximumNumber / 500);
                            float pos = finalMaximumNumber / mNumber;
                            if (pos > 0) {
                                float pos1 = (float) (Math.round(bubbleSeekBar.getProgress() / pos));
                                getPositionNoteTotal = (float) (Math.round(bubbleSeekBar.getProgress() / pos));
                                if (pos1 != 0) {
                                    mTvCurrentData.setText((pos1 * 500) + "MB");
                                } else {
                                    mTvCurrentData.setText((pos1 * 500) + "MB");
                                }
                            }
                        }
                    }

                    @Override
                    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                    }
                });

                dialogCancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogShareData.dismiss();
                    }
                });

                dialogShareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turns the stored index into a whole-number string: 3 * 500 = 1500.0f
                        // becomes "1500.0", cut at the last dot to "1500". An untouched bar sends
                        // "0", for which addMoreDataForMember shows no toast.
                        String getPostionNote = String.valueOf(getPositionNoteTotal * 500).substring(0, String.valueOf(getPositionNoteTotal * 500).lastIndexOf("."));
                        addMoreDataForMember(listMemberDetailModel.getMember(), familyId, masterNumber, getPostionNote);
                    }
                });
            }
            mDialogShareData.show();
        }
    }

    @Override
    public void registerButtonOnClick(String packageId, int position) {
        onRegisterDataXFamily(packageId, position);
    }

    /**
     * Builds the deduct dialog with the same layout, relabelled with the low-data strings. The
     * ceiling is the member's own remaining data rounded down to a multiple of 500; the second
     * rounding leaves it unchanged. A member remain of "1800" gives 1500 and three sections. Below
     * 500 MB the bar is hidden, the button is disabled and a toast is shown.
     */
    @Override
    public void onLowDataClick(FamilyMasterListMemberModel.ListMemberDetailModel listMemberDetailModel) {
        if (familyId != null && !familyId.equals("")) {
            getPositionNoteTotal = 0.0f;
            mDialogShareData = new Dialog(getMainActivity());
            mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogShareData.setContentView(R.layout.dialog_add_more_data_layout);
            mDialogShareData.setCancelable(false);
            BubbleSeekBar bubbleSeekBar = mDialogShareData.findViewById(R.id.bubbleSeekbar);
            final TextView tvMinData = mDialogShareData.findViewById(R.id.tvMinData);
            final TextView tvMaxData = mDialogShareData.findViewById(R.id.tvMaxData);
            final TextView mTvCurrentData = mDialogShareData.findViewById(R.id.tvDataHienThi);
            final TextView dialogCancelText = mDialogShareData.findViewById(R.id.tvCancel);
            TextView dialogShareText = mDialogShareData.findViewById(R.id.tvShare);
            TextView tvOutOfMemory = mDialogShareData.findViewById(R.id.tvOutOfMemory);
            TextView tvPolicyTitle = mDialogShareData.findViewById(R.id.tvTraCuuThanhToan);

            tvPolicyTitle.setText(R.string.tv_tru_dung_luong_gd_vp);
            dialogShareText.setText(R.string.tv_tru_data);

            // The member's remaining value is parsed with Float.valueOf directly, without the
            // comma replacement used in the share dialog.
            if (listMemberDetailModel.getMemberRemain() != null) {

                float maximumNumber = Float.valueOf(listMemberDetailModel.getMemberRemain()) - (Float.valueOf(listMemberDetailModel.getMemberRemain()) % 500);
                final float finalMaximumNumber = maximumNumber - (maximumNumber % 500);
                tvMinData.setText(String.format(getMainActivity().getString(R.string.data_unit), "0"));
                tvMaxData.setText(String.format(getMainActivity().getString(R.string.data_unit), String.valueOf(finalMaximumNumber)));
                // The check uses the raw remaining value, so "499" hides the bar while "500" shows
                // a single 500 MB section.
                if (Float.parseFloat(listMemberDetailModel.getMemberRemain()) < 500.0f) {
                    bubbleSeekBar.setVisibility(View.GONE);
                    dialogShareText.setEnabled(false);
                    tvMaxData.setVisibility(View.GONE);
                    tvMinData.setVisibility(View.GONE);
                    showToast(getString(R.string.tv_alert_less_than_500mb));
                } else {
                    dialogShareText.setEnabled(true);
                    bubbleSeekBar.setVisibility(View.VISIBLE);
                    bubbleSeekBar.getConfigBuilder()
                            .min(0)
                            .max(finalMaximumNumber)
                            .sectionCount(Math.round(finalMaximumNumber / 500))
                            .trackColor(getMainActivity().getResources().getColor(R.color.seekbar_color))
                            .secondTrackColor(getMainActivity().getResources().getColor(R.color.light_mytv))
                            .showSectionMark()
                            .seekBySection()
                            .hideBubble()
                            .autoAdjustSectionMark()
                            .build();
                }

                bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                    }

                    @Override
                    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                        // Like the share dialog, this accepts a ceiling of exactly 500, so one
                        // section can be selected and deducted.
                        if (finalMaximumNumber >= 500) {
                            // Same index conversion as the share dialog; the label adds a minus
                            // sign, e.g. a progress of 1000 on a 1500 ceiling shows "-1000.0MB".
                            float mNumber = Math.round(finalMaximumNumber / 500);
                            float pos = finalMaximumNumber / mNumber;
                            if (pos > 0) {
                                float pos1 = (float) (Math.round(bubbleSeekBar.getProgress() / pos));
                                getPositionNoteTotal = (float) (Math.round(bubbleSeekBar.getProgress() / pos));
                                if (pos1 != 0) {
                                    mTvCurrentData.setText("-" + (pos1 * 500) + "MB");
                                } else {
                                    mTvCurrentData.setText("-" + (pos1 * 500) + "MB");
                                }
                            }
                        }
                    }

                    @Override
                    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                    }
                });

                dialogCancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogShareData.dismiss();
                    }
                });

                dialogShareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a negative amount, e.g. an index of 2 gives "-1000"; an untouched
                        // bar sends "-0", which lowDownDataFamilyMember accepts and for which it
                        // shows the success toast.
                        String getPostionNote = "-" + String.valueOf(getPositionNoteTotal * 500).substring(0, String.valueOf(getPositionNoteTotal * 500).lastIndexOf("."));
                        lowDownDataFamilyMember(listMemberDetailModel.getMember(), familyId, masterNumber, getPostionNote);
                    }
                });
            }
            mDialogShareData.show();
        }
    }
}
