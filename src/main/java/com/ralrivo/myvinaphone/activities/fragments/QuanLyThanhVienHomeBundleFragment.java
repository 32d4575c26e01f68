/*
 * Shows the family bundle's master line and its members, and lets the master add or delete
 * members, change master and share data or call minutes with a member. Setup fetches the family
 * status first; the master row from that reply triggers the member list and the master's usage,
 * and every other row triggers a per-member usage request that fills in the shared member list.
 * Add, delete and change master each request an OTP first, then send it with the action. The
 * fields familyId, mMasterPhoneNumber and remainData are filled by the async replies, and later
 * actions depend on them, so those actions only work once the replies have arrived.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.MemberBundleAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.dialog.OtpDialog;
import com.ralrivo.myvinaphone.activities.eventbus.AddMemberEvent;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeFamilyMasterEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusModel;
import com.ralrivo.myvinaphone.activities.models.CheckFamilyStatusPostModel;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberLeaveModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.ShareDataMemberHomeBundleModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyAddMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyChangeMasterPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMasterPackDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ShareDataMemberHomeBundlePostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's listener for the delete, add-call, add-data and change-master row actions,
 * so each row button routes back into the request methods here.
 */
public class QuanLyThanhVienHomeBundleFragment extends BaseFragment implements MemberBundleAdapter.DeleteMemberClick, MemberBundleAdapter.AddMoreCallClick, MemberBundleAdapter.AddMoreDataClick, MemberBundleAdapter.ChangeMaster {
    @BindView(R.id.seekBarMaster)
    AppCompatSeekBar mSeekBarMaster;
    @BindView(R.id.btnAddMember)
    Button mBtnAddMember;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewThueBao;
    @BindView(R.id.tvDataOverView)
    TextView mTvDataMasterOverView;
    @BindView(R.id.tvCallOverView)
    TextView mTvCallaMasterOverView;
    @BindView(R.id.tvDescriptionHomeDinh)
    TextView mTvDescriptionHomeDinh;
    @BindView(R.id.btnShareData)
    Button mBtnShareData;
    @BindView(R.id.btnShareCall)
    Button mBtnShareCall;
    @BindView(R.id.seekBarCall)
    AppCompatSeekBar seekBarCallMaster;
    @BindView(R.id.tvTitle)
    TextView mTvMasterAccount;
    @BindView(R.id.btnDeleteFamily)
    ImageView mBtnDeleteFamily;
    @BindView(R.id.ivClose)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tvTextImage)
    TextView mTvTextImage;
    /**
     * Built anew on every onInitData call around the arrayListMember list; replies change that
     * list and then notify this adapter.
     */
    private MemberBundleAdapter mMemberAdapter;
    /**
     * Member rows shown by the adapter: replaced by the member-list reply, and their usage fields
     * are updated in place by each member's usage reply.
     */
    private ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> arrayListMember;
    /**
     * Raw members from the family status reply, cleared before every status request so repeated
     * reloads do not stack rows.
     */
    private ArrayList<CheckFamilyStatusModel.CheckFamilyStatusMemberModel> arrayListMemberCombo;
    private Dialog mDialogShareData;
    private Dialog mDialogAddMoreMember;
    private Dialog mDialogShareCall;
    /**
     * Package name from the last successful status reply with an accepted pack id.
     */
    private String mCurrentFamilyPackage = "";
    EventBus bus;
    APIService apiService;
    String remainData = "";
    /**
     * Set only when the master's usage reply arrives; used as the msisdn for the add, delete and
     * change-master OTP requests.
     */
    String mMasterPhoneNumber;
    /**
     * Data and call limits read from the fragment arguments; the share dialogs parse them with
     * Integer.parseInt and Double.valueOf to size their sliders.
     */
    String dataShare = "";
    String callShare = "";
    /**
     * Stays empty until a status reply lists the signed-in number as master, and while it is empty
     * the add-data and add-call dialogs do not open.
     */
    String familyId = "";
    /**
     * Read from the "HOMEDINH" argument; it hides the call views and adds the home field to
     * add-member requests.
     */
    private boolean isPackHomeDinh = false;
    final DecimalFormat format = new DecimalFormat("#,##0.##");
    float getPositionNoteTotal = 0F;
    /**
     * Sent as the input field of every logService record.
     */
    private final static String IN_PUT = "ANDROID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here lets onAddFamilyMember receive the AddMemberEvent that showOtpDialog
        // posts once an add OTP is entered.
        setHasOptionsMenu(true);
        bus = EventBus.getDefault();
        bus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    /**
     * The list and adapter are created before the status request so its callbacks have a target.
     * This method runs again after a member is added, which resets both lists and reloads
     * everything.
     */
    @Override
    protected void onInitData() {
        arrayListMember = new ArrayList<>();
        arrayListMemberCombo = new ArrayList<>();
        apiService = APIUtils.getSOService();
        initRecyclerViewMember();
        initFamilyCheckStatus(AppVNPT.API_MSISDN);
        mTvTitleToolbar.setText(R.string.tv_quan_ly_thanh_vien);
        mBtnAddMember.setText(this.getString(R.string.tv_add_more_member));
        mSeekBarMaster.setMax(100);
        seekBarCallMaster.setMax(100);
        // A missing arguments bundle throws here and is caught, so setLayoutView is skipped and
        // the default layout stays.
        try {
            dataShare = getArguments().getString("dataShare", "");
            callShare = getArguments().getString("callShare", "");
            isPackHomeDinh = (getArguments().getBoolean("HOMEDINH", false));
            setLayoutView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete-family and both share buttons are always hidden here; for the HOMEDINH pack the
     * call slider, call summary and share-call button are removed from the layout.
     */
    private void setLayoutView() {
        // cài đặt view cho quản lý thành viên
        mBtnDeleteFamily.setVisibility(View.GONE);
        mBtnShareData.setVisibility(View.INVISIBLE);
        mBtnShareCall.setVisibility(View.INVISIBLE);
        if (isPackHomeDinh == true) {
            seekBarCallMaster.setVisibility(View.GONE);
            mTvCallaMasterOverView.setVisibility(View.GONE);
            mBtnShareCall.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivClose)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * The adapter receives this fragment for all four row callbacks, so row clicks call
     * onDeleteMemberClick, onAddMoreDataClick, onAddMoreCallClick and onChangeMasterClick.
     */
    private void initRecyclerViewMember() {
        mMemberAdapter = new MemberBundleAdapter(this.getMainActivity(), arrayListMember);
        mRecyclerViewThueBao.setAdapter(mMemberAdapter);
        mMemberAdapter.setDeleteMemberClickListener(this);
        mMemberAdapter.setAddMoreDataListener(this);
        mMemberAdapter.setChangeMasterListner(this);
        mMemberAdapter.setCallbackAddCallMore(this);
        LinearLayoutManager linearLayoutManagerProduct = new LinearLayoutManager(getMainActivity());
        linearLayoutManagerProduct.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewThueBao.setLayoutManager(linearLayoutManagerProduct);
    }

    @OnClick(R.id.btnAddMember)
    void onClickAddMember() {
        showAddMemberDialog();
    }

    /**
     * Runs after the server has sent an OTP. Adding goes through EventBus to onAddFamilyMember,
     * while deleting calls deleteFamilyMember directly with the row position for removing it on
     * success. Nothing happens when the fragment has no context.
     */
    private void showOtpDialog(String phoneNumber, boolean isAddNumber, int mPosition) {
        if (getContext() != null) {
            OtpDialog otpDialog = new OtpDialog(getContext());
            otpDialog.setListener(otp -> {
                otpDialog.dismiss();
                if (isAddNumber) {
                    EventBus.getDefault()
                            .post(new AddMemberEvent(phoneNumber, otp));
                } else {
                    deleteFamilyMember(AppVNPT.API_MSISDN, phoneNumber, mPosition, otp);
                }
            });
            otpDialog.show();
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, so only its own buttons close it; it is
     * stored in a field because onActivityResult writes the picked contact's number into its phone
     * field.
     */
    private void showAddMemberDialog() {

        mDialogAddMoreMember = new Dialog(getMainActivity());
        mDialogAddMoreMember.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAddMoreMember.setCancelable(false);
        mDialogAddMoreMember.setContentView(R.layout.dialog_add_family_member);
        WindowManager.LayoutParams lp = mDialogAddMoreMember.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogAddMoreMember.getWindow().setAttributes(lp);
        mDialogAddMoreMember.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvRegister = mDialogAddMoreMember.findViewById(R.id.tvRegisterButton);
        TextView tvCancel = mDialogAddMoreMember.findViewById(R.id.tvButtonCancel);
        final EditText edtPhoneNumber = mDialogAddMoreMember.findViewById(R.id.etPhoneNumber);
        ImageView ivContact = mDialogAddMoreMember.findViewById(R.id.ivContact);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 102 must match the check in onActivityResult, or the picked contact
                // is ignored.
                checkReadContactPermission(getMainActivity(), 102);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the number goes to the OTP request as typed,
                // and the country code is added later in onAddFamilyMember.
                if (!edtPhoneNumber.getText().toString().equals("")) {
                    getAddOrDelMemberOtp(edtPhoneNumber.getText().toString(), true, -1);
                    mDialogAddMoreMember.dismiss();
                } else {
                    showToast(getMainActivity().getString(R.string.tv_nhap_so));
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAddMoreMember.dismiss();
            }
        });

        mDialogAddMoreMember.show();
    }

    /**
     * Asks the server to send an OTP to the master's number for either the add or the delete
     * service, picked by isAddNumber. Error code "0" opens the OTP entry dialog; any other code
     * shows the server message. HTTP errors and network failures show nothing.
     */
    private void getAddOrDelMemberOtp(String phoneNumber, boolean isAddNumber, int mPosition) {
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        // Uses mMasterPhoneNumber, so this needs the master's usage reply to have arrived first.
        sendOTPPostModel.setMsisdn(mMasterPhoneNumber);
        if (isAddNumber) {
            sendOTPPostModel.setOtpService("family_master_add_member");
        } else {
            sendOTPPostModel.setOtpService("family_master_del_member");
        }

        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equals("0")) {
                            showOtpDialog(phoneNumber, isAddNumber, mPosition);
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Runs on the main thread because it starts a request that shows loading and updates views.
     * The typed number gets a country code through CommonUtils.addCountryCode before it is sent
     * with the OTP from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFamilyMember(AddMemberEvent addMemberEvent) {
        String phoneAdd = addMemberEvent.phoneNumber;
        phoneAdd = CommonUtils.addCountryCode(phoneAdd);
        addFamilyMember(AppVNPT.API_MSISDN, phoneAdd, addMemberEvent.getOtp());
    }


    /**
     * On Android M and later the picker opens only once the contacts permission callback reports
     * ready. Older versions open it at once because the permission is granted at install.
     */
    public void checkReadContactPermission(Context context, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 994, new PermissionCallback() {
                @Override
                public void onPermissionReady() {
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, requestCode);
                }
            });
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, requestCode);
        }

        // Hides the loading indicator one second after the picker is requested, whether or not
        // permission was granted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading shows on every resume, including the return from the contact picker, and is
        // hidden after one second whatever the data requests are doing.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The add-member dialog is the only place that starts a request 102 pick, so
        // mDialogAddMoreMember is already set when this runs.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            EditText edtSoDT = mDialogAddMoreMember.findViewById(R.id.etPhoneNumber);
            onPickContactResult(data, edtSoDT);
        }
    }

    /**
     * Reads the picked contact, then looks up its phone rows by contact id. With several numbers,
     * a chooser fills the field with the chosen number with dashes removed; with one number, that
     * number goes in as stored. A contact without a phone number shows a toast, and any exception
     * is logged. The contact cursor is closed in finally.
     */
    private void onPickContactResult(Intent data, EditText edt) {
        if (data != null) {
            Uri contactData = data.getData();
            Cursor c = getMainActivity().getContentResolver().query(contactData, null, null, null, null);
            try {

                if (c.moveToNext()) {

                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // HAS_PHONE_NUMBER comes back as text here, so the flag is compared with the
                    // string "1".
                    if (hasPhone.equalsIgnoreCase("1")) {

                        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE};

                        Cursor phone = getMainActivity().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);

                        int PhoneNumberIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // The count decides the path: more than one row builds the chooser list,
                        // otherwise moveToNext reads the only row if there is one.
                        if (phone.getCount() > 1) {
                            //If user has more than 1 number
                            List<String> listOfNumbers = new ArrayList<>();
                            if (phone.moveToFirst()) {
                                while (!phone.isAfterLast()) {
                                    listOfNumbers.add(phone.getString(PhoneNumberIndex));
                                    phone.moveToNext();
                                }

                                final CharSequence[] items = listOfNumbers.toArray(new String[listOfNumbers.size()]);

                                new AlertDialog.Builder(getMainActivity())
                                        .setTitle(R.string.pick_contact_number)
                                        .setItems(items, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int item) {
                                                // Dashes are removed only on this chooser path; the
                                                // single-number path below keeps the number as
                                                // stored.
                                                String number = items[item].toString().replace("-", "");
                                                edt.setText(number);
                                            }
                                        }).create().show();
                            }
                        } else if (phone.moveToNext()) {
                            //User has only 1 number
                            edt.setText(phone.getString(PhoneNumberIndex));
                        }
                        phone.close();
                    } else {
                        if (getMainActivity() != null) {
                            Toast.makeText(getMainActivity(), R.string.read_contact_empty, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            } catch (Exception ex) {
                Log.i(TAG, "onPickContactResult", ex);
            } finally {
                c.close();
            }
        }
    }

    /**
     * Session and account are sent only when non-empty. On error code "0" with an accepted pack
     * id, the reply's members are stored and walked: the master row starts the member list and
     * master usage requests and sets familyId, and every other row starts a usage request for that
     * member. The pack id also sets the adapter's home flag. Any other pack id clears the master
     * views and shows the server message. Exceptions in the callback are swallowed.
     */
    private void initFamilyCheckStatus(String account) {
        CheckFamilyStatusPostModel checkFamilyStatusPostModel = new CheckFamilyStatusPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            checkFamilyStatusPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (account != null && !account.equals("")) {
            checkFamilyStatusPostModel.setAccount(account);
        }
        showLoading();
        // Cleared before sending so this list only holds members from this reply.
        if (arrayListMemberCombo.size() > 0) {
            arrayListMemberCombo.clear();
        }
        apiService.postCheckFamilyStatus(checkFamilyStatusPostModel).enqueue(new Callback<CheckFamilyStatusModel>() {
            @Override
            public void onResponse(Call<CheckFamilyStatusModel> call, Response<CheckFamilyStatusModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Loading is hidden as soon as a successful HTTP reply arrives, before the
                        // body is checked; the requests started below show their own loading.
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    if (response.body().getFamilyPackageInfo() != null) {
                                        if (response.body().getFamilyPackageInfo().getProId() != null) {
                                            // Only these two pack ids are handled as family
                                            // bundles here; any other id goes to the else branch
                                            // that resets the master views.
                                            if (response.body().getFamilyPackageInfo().getProId().equals("792") || response.body().getFamilyPackageInfo().getProId().equals("855")) {
                                                if (response.body().getListMember() != null && response.body().getListMember().size() > 0) {
                                                    arrayListMemberCombo.addAll(response.body().getListMember());
                                                    for (int masPosition = 0; masPosition < arrayListMemberCombo.size(); masPosition++) {
                                                        // A row counts as master only when its number equals
                                                        // the signed-in msisdn and its flag is "1"; a master
                                                        // flag on any other number goes to the member
                                                        // branch.
                                                        if (arrayListMemberCombo.get(masPosition).getSubscriberNumber().equals(AppVNPT.API_MSISDN) && arrayListMemberCombo.get(masPosition).getIsMaster().equals("1")) {
                                                            initMasterListMember(account);
                                                            initMemberDataRemain(response.body().getFamilyPackageInfo().getPackageName(), arrayListMemberCombo.get(masPosition).getSubscriberNumber(), response.body().getFamilyPackageInfo().getFamilyId(), 0, true);
                                                            familyId = response.body().getFamilyPackageInfo().getFamilyId();
                                                        } else {
                                                            initMemberDataRemain(response.body().getFamilyPackageInfo().getPackageName(), arrayListMemberCombo.get(masPosition).getSubscriberNumber(), response.body().getFamilyPackageInfo().getFamilyId(), masPosition - 1, false);
                                                        }
                                                    }
                                                }
                                                mCurrentFamilyPackage = response.body().getFamilyPackageInfo().getPackageName();
                                                // "855" turns on the adapter's home flag and "792"
                                                // turns it off; no other id reaches this point.
                                                if (response.body().getFamilyPackageInfo().getProId().equals("855")) {
                                                    mMemberAdapter.setHomeDinh(true);
                                                } else {
                                                    mMemberAdapter.setHomeDinh(false);
                                                }
                                            } else {
                                                mSeekBarMaster.setProgress(0);
                                                mTvMasterAccount.setText("");
                                                seekBarCallMaster.setProgress(0);
                                                hideLoading();
                                                showToast(response.body().getMessage());
                                            }
                                        }
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<CheckFamilyStatusModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Fetches remaining and total data and call for one number. For the master it fills the header
     * views and stores the master number and remainData. For a member it copies the four values
     * onto the matching rows of arrayListMember. Replies come back in any order, and a member
     * reply only changes rows already in the list.
     */
    private void initMemberDataRemain(String packageName, String phoneNumber, String familyId, int masPosition, boolean isMasterNumber) {
        FamilyMemberDataRemainPostModel familyMemberDataRemainPostModel = new FamilyMemberDataRemainPostModel();
        if (phoneNumber != null && !phoneNumber.equals("")) {
            familyMemberDataRemainPostModel.setMsisdn(phoneNumber);
        }
        if (packageName != null && !packageName.equals("")) {
            familyMemberDataRemainPostModel.setPackageName(packageName);
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMemberDataRemainPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (familyId != null && !familyId.equals("")) {
            familyMemberDataRemainPostModel.setFamilyId(familyId);
        }
        apiService.postFamilyMemberDataRemain(familyMemberDataRemainPostModel).enqueue(new Callback<FamilyMemberDataRemainModel>() {
            @Override
            public void onResponse(Call<FamilyMemberDataRemainModel> call, Response<FamilyMemberDataRemainModel> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("debugtag", new Gson().toJson(response.body()));
                            if (isMasterNumber) {
                                // Checked before touching views or getString, since the reply can
                                // arrive after the fragment is detached.
                                if (isAdded()) {
                                    mMasterPhoneNumber = phoneNumber;
                                    mTvMasterAccount.setText(CommonUtils.removeCountryCode(response.body().getMsisdn()));
                                    // The badge shows the last three characters of the returned
                                    // msisdn, e.g. "84912345678" shows "678".
                                    mTvTextImage.setText(response.body().getMsisdn().substring(response.body().getMsisdn().length() - 3));
                                    // set layout value position master
                                    mSeekBarMaster.setProgress(Math.round ((Float.parseFloat(response.body().getRemainVolume()) / Float.parseFloat(response.body().getTotalVolume())) * 100));
                                    // Removes a trailing ".0" so a whole number such as "3.0" shows as "3".
                                    mTvDataMasterOverView.setText(String.format(getString(R.string.tv_over_view_family_member_data), response.body().getRemainVolume().replaceAll("\\.0$", ""), response.body().getTotalVolume()));
                                    remainData = response.body().getRemainVolume();
                                    // Same percentage rule for call minutes: remain "30" of total
                                    // "120" gives round(25.0) = 25.
                                    seekBarCallMaster.setProgress(Math.round((Float.parseFloat(response.body().getRemainVolumeCall()) / Float.parseFloat(response.body().getTotalVolumeCall())) * 100));
                                    mTvCallaMasterOverView.setText(String.format(getString(R.string.tv_over_view_family_member_call), response.body().getRemainVolumeCall().replaceAll("\\.0$", ""), response.body().getTotalVolumeCall()));
                                }

                            } else {
                                // set value data, call va data remain cho tung child number
                                List<FamilyMasterListMemberModel.ListMemberDetailModel> listChild = new ArrayList<>();
                                // Matching ignores case against getMember, and every model,
                                // matched or not, is copied into listChild, so the list keeps its
                                // order and size.
                                for (FamilyMasterListMemberModel.ListMemberDetailModel model : arrayListMember) {
                                    if (phoneNumber.equalsIgnoreCase(model.getMember())) {
                                        model.setMemberVolume(response.body().getTotalVolume());
                                        model.setMemberRemain(response.body().getRemainVolume());
                                        model.setMemberRemainCall(response.body().getRemainVolumeCall());
                                        model.setMemberVolumeCall(response.body().getTotalVolumeCall());
                                    }
                                    listChild.add(model);
                                }
                                // The list is refilled in place rather than replaced, so the
                                // adapter still points to the same list object.
                                arrayListMember.clear();
                                arrayListMember.addAll(listChild);
                            }
                            mMemberAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberDataRemainModel> call, Throwable t) {
                // Failure reporting runs only while attached, since getString needs the fragment's
                // context.
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            }
        });
    }

    /**
     * masPosition is sent as the msisdn of the member-list request. The list is cleared before
     * sending, and on error code "0" with a non-empty member list it is refilled and handed to the
     * adapter. A non-zero code shows the server message. Loading is hidden on every
     * successful-HTTP path.
     */
    private void initMasterListMember(String masPosition) {
        Log.d("debugtag2","initMasterListMember");
        FamilyMasterPackDetailPostModel familyMasterPackDetailPostModel = new FamilyMasterPackDetailPostModel();
        if (masPosition != null && !masPosition.equals("")) {
            familyMasterPackDetailPostModel.setMsisdn(masPosition);
        }
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyMasterPackDetailPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (arrayListMember.size() > 0) {
            arrayListMember.clear();
        }
        showLoading();
        apiService.postFamilyListMember(familyMasterPackDetailPostModel).enqueue(new Callback<FamilyMasterListMemberModel>() {
            @Override
            public void onResponse(Call<FamilyMasterListMemberModel> call, Response<FamilyMasterListMemberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("debugtag2",new Gson().toJson(response.body()));
                            if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                                if (response.body().getMembers() != null && response.body().getMembers().size() > 0) {
                                    Log.d("debugtag2","vao day");
                                    arrayListMember.clear();
                                    arrayListMember.addAll(response.body().getMembers());
                                    // Hands the adapter the same list object that the usage
                                    // replies later update in place.
                                    mMemberAdapter.setmMemberList(arrayListMember);
                                    mMemberAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(response.body().getMessage());
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                        hideLoading();
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMasterListMemberModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            }
        });
    }

    /**
     * Adds a member to the master's family with the OTP. The "HOMEDINH" home field is sent only
     * for that pack. A success reruns onInitData, which rebuilds the lists and reloads everything.
     */
    public void addFamilyMember(String masPosition, String phoneNumber, String otpCode) {
        FamilyAddMemberPostModel familyAddMemberPostModel = new FamilyAddMemberPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyAddMemberPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (masPosition != null && !masPosition.equals("")) {
            familyAddMemberPostModel.setMsisdn(masPosition);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            familyAddMemberPostModel.setMember(phoneNumber);
        }
         // The home field is sent only when the fragment was opened for the HOMEDINH pack; other
         // packs omit it.
         if (isPackHomeDinh) {
             familyAddMemberPostModel.setHome("HOMEDINH");
         }
        // An empty or null OTP is left out of the request instead of being sent blank.
        if (otpCode != null && !otpCode.isEmpty()) {
            familyAddMemberPostModel.setOtp(otpCode);
        }
        showLoading();
        apiService.postAddFamilyMember(familyAddMemberPostModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    if (response.body().getMessage() != null) {
                                        showToast(response.body().getMessage());
                                    }
                                    onInitData();
                                } else {
                                    hideLoading();
                                    if (response.body().getMessage() != null) {
                                        showToast(response.body().getMessage());
                                    }
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            }
        });
    }

    /**
     * Uses the add-member request model with the delete endpoint. On error code "0" it removes the
     * row at itemPosition, the position the adapter passed with the click, so the list must not
     * have changed since the click. The server message shows whether the delete worked or not, and
     * a non-successful HTTP reply shows the system error text.
     */
    public void deleteFamilyMember(String masPosition, String phoneNumber, int itemPosition, String otpCode) {
        FamilyAddMemberPostModel familyAddMemberPostModel = new FamilyAddMemberPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            familyAddMemberPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        if (masPosition != null && !masPosition.equals("")) {
            familyAddMemberPostModel.setMsisdn(masPosition);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            familyAddMemberPostModel.setMember(phoneNumber);
        }
        if (otpCode != null && !otpCode.isEmpty()) {
            familyAddMemberPostModel.setOtp(otpCode);
        }
        showLoading();
        apiService.postDeleteFamilyMember(familyAddMemberPostModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            if (response.body().getErrorCode().equals("0")) {
                                // Skipped when the list is empty; otherwise the index must still
                                // be inside the list, and an out-of-range index throws and is
                                // swallowed by the catch below.
                                if (arrayListMember.size() > 0) {
                                    arrayListMember.remove(itemPosition);
                                }

                                mMemberAdapter.notifyDataSetChanged();
                            }
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                        } else {
                            hideLoading();
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                        }
                    } else {
                        hideLoading();
                        showToast(getString(R.string.tv_loi_he_thong_android));
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                }
            }
        });


    }

    /**
     * Sends a change-master OTP to phoneNumber, the current master. Any reply with a body shows
     * the server message and opens the OTP dialog, whatever the error code. Confirming logs the
     * step with start and end times and then calls changeFamilyMaster.
     */
    private void postSendOTP(String phoneNumber, String newMaster) {
        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(phoneNumber);
        sendOTPPostModel.setOtpService("family_change_master");
        apiService.postSendOTP(sendOTPPostModel).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (isAdded()) {
                                showToast(response.body().getMessage());
                            }
                            Dialog dialogAlert = new Dialog(getMainActivity());
                            // The start time is taken when the dialog is built, so the log covers
                            // the time from showing the dialog to pressing confirm.
                            String startDate = CommonUtils.getCurrentDateFullForm();
                            dialogAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogAlert.setCancelable(false);
                            dialogAlert.setContentView(R.layout.dialog_alert_enter_otp);
                            WindowManager.LayoutParams lp = dialogAlert.getWindow().getAttributes();
                            lp.dimAmount = 0.6f;
                            dialogAlert.getWindow().setAttributes(lp);
                            dialogAlert.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                            RelativeLayout mButtonConfirm = dialogAlert.findViewById(R.id.rlButtonConfirm);
                            RelativeLayout mRelativeButtonCancel = dialogAlert.findViewById(R.id.rlButtonCancel);
                            TextView mMessageDialog = dialogAlert.findViewById(R.id.tvMessage);
                            TextView mTvButton = dialogAlert.findViewById(R.id.tvRegisterButton);
                            mTvButton.setText(R.string.tv_xac_nhan);
                            mMessageDialog.setText(R.string.tv_vui_long_nhap_ma_xac_thuc_master);

                            final EditText etOtp = dialogAlert.findViewById(R.id.etOtp);
                            mButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!etOtp.getText().toString().equals("")) {
                                        logService(startDate, CommonUtils.getCurrentDateFullForm(), "OK", getString(R.string.tv_vui_long_nhap_ma_xac_thuc_master));
                                        changeFamilyMaster(newMaster, phoneNumber, etOtp.getText().toString());
                                    } else {
                                        showToast(getString(R.string.tv_request_otp));
                                    }
                                    // The dialog closes even when the OTP field was empty, so that
                                    // case needs a new request to try again.
                                    dialogAlert.dismiss();
                                }
                            });
                            mRelativeButtonCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogAlert.dismiss();
                                }
                            });
                            dialogAlert.show();
                        }

                    } else {
                        if (isAdded()) {
                            showToast(getString(R.string.tv_loi_he_thong_android));
                        }
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }

    /**
     * The new master goes in msisdnKey and the current master in msisdn. On error code "0" the
     * fragment finishes first and then ChangeFamilyMasterEvent is posted, so other subscribers can
     * refresh for the new master.
     */
    private void changeFamilyMaster(String newMaster, String phoneNumber, String otpCode) {
        FamilyChangeMasterPostModel familyChangeMasterPostModel = new FamilyChangeMasterPostModel();
        if (newMaster != null) {
            familyChangeMasterPostModel.setMsisdnKey(newMaster);
        }
        if (phoneNumber != null) {
            familyChangeMasterPostModel.setMsisdn(phoneNumber);
        }
        if (otpCode != null) {
            familyChangeMasterPostModel.setOtp(otpCode);
        }
        if (AppVNPT.API_SESSION_ID != null) {
            familyChangeMasterPostModel.setSession(AppVNPT.API_SESSION_ID);
        }
        showLoading();
        apiService.postChangeMaster(familyChangeMasterPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                            if (response.body().getErrorCode() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    getMainActivity().finishFragment();
                                    EventBus.getDefault()
                                            .post(new ChangeFamilyMasterEvent());
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
                hideLoading();
            }
        });
    }


    /**
     * Opens only after a status reply has set familyId. The slider maps progress i to
     * (int)(dataShare * 1024 * i / 1000) MB: with dataShare "2" the maximum label is 2048 and
     * progress 500 gives 1024 MB. Share sends the label's number as a data amount with no type.
     */
    @Override
    public void onAddMoreDataClick(FamilyMasterListMemberModel.ListMemberDetailModel model) {
        if (familyId != null && !familyId.equals("")) {
            getPositionNoteTotal = 0;
            mDialogShareData = new Dialog(getMainActivity());
            mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogShareData.setContentView(R.layout.dialog_share_data_layout_2020);
            mDialogShareData.setCancelable(false);
            WindowManager.LayoutParams lp = mDialogShareData.getWindow().getAttributes();
            lp.dimAmount = 0.6f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialogShareData.getWindow().setAttributes(lp);
            mDialogShareData.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            final TextView mTvMinData = mDialogShareData.findViewById(R.id.tvDataLow);
            TextView mTvMaxData = mDialogShareData.findViewById(R.id.tvDataHigh);
            AppCompatSeekBar mSeekBarShareDataMaster = mDialogShareData.findViewById(R.id.seekBarMaster);
            TextView mButtonCancel = mDialogShareData.findViewById(R.id.tvButtonCancel);
            TextView mButtonShare = mDialogShareData.findViewById(R.id.tvShare);
            if (remainData != null) {
                mTvMinData.setText(String.format(getMainActivity().getString(R.string.data_unit), "0"));
                // The top label is dataShare times 1024, e.g. "2" shows 2048 in the data_unit
                // format.
                mTvMaxData.setText(String.format(getMainActivity().getString(R.string.data_unit), String.valueOf(Integer.parseInt(dataShare) * 1024)));
                final Double maxData = Double.valueOf(dataShare) * 1024;
                mSeekBarShareDataMaster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        mTvMinData.setText(((int) ((maxData * i) / 1000) + " MB"));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                mButtonCancel.setOnClickListener(view -> mDialogShareData.dismiss());
                mButtonShare.setOnClickListener(view -> {
                    // The amount is the label text before its first space, e.g. "1024 MB" gives
                    // "1024", so the label must keep the number-space-unit form that
                    // onProgressChanged writes.
                    String mvalue = mTvMinData.getText().toString().substring(0, mTvMinData.getText().toString().indexOf(" "));
                    addMoreDataForMemberHome(null, AppVNPT.API_MSISDN, model.getMember(), mvalue);
                    mDialogShareData.dismiss();
                });
            }
            mDialogShareData.show();
        }
    }

    /**
     * Sends a share from the signed-in number to a member. type is null for data and "CALL" for
     * minutes, and it is sent only when non-empty. A successful reply that has a message reloads
     * the member list and the family status, and then closes the data dialog.
     */
    private void addMoreDataForMemberHome(String type, String masPosition, String phoneNumber, String amount) {
        ShareDataMemberHomeBundlePostModel share = new ShareDataMemberHomeBundlePostModel();

        if (AppVNPT.API_SESSION_ID != null) {
            share.setSession(AppVNPT.API_SESSION_ID);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            share.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (masPosition != null && !masPosition.equals("")) {
            share.setMaster(masPosition);
        }
        if (type != null && !type.equals("")) {
            share.setType(type);
        }
        if (amount != null && !amount.equals("")) {
            // Strips ".0" so a value such as "3.0" is sent as "3".
            if (amount.contains(".0")) {
                amount = amount.replace(".0", "");
            }
            share.setAmount(amount);
        }
        if (phoneNumber != null) {
            share.setMember(phoneNumber);
        }
        showLoading();
        apiService.postShareDataMemberHomeBundle(share).enqueue(new Callback<ShareDataMemberHomeBundleModel>() {
            @Override
            public void onResponse(Call<ShareDataMemberHomeBundleModel> call, Response<ShareDataMemberHomeBundleModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null && response.body().getMessage() != null) {
                            showToast(response.body().getMessage());
                            // reload layout homebundle
                            initMasterListMember(masPosition);
                            initFamilyCheckStatus(AppVNPT.API_MSISDN);
                            mDialogShareData.dismiss();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<ShareDataMemberHomeBundleModel> call, Throwable t) {
                hideLoading();
            }
        });
    }

    @Override
    public void onDeleteMemberClick(String phoneNumber, int position) {
        getAddOrDelMemberOtp(phoneNumber, false, position);
    }

    @Override
    public void onChangeMasterClick(String newMaster) {
        // The OTP goes to the current master number set by the master's usage reply.
        postSendOTP(mMasterPhoneNumber, newMaster);
    }

    /**
     * Records one step of a service action with the signed-in customer id and msisdn, sending ""
     * for either one when it is missing. The reply and any failure are ignored, so logging never
     * blocks or changes the calling flow.
     */
    public void logService(String startDate, String endDate, String action, String output) {
        LogDoiDauSoPostModel logDoiDauSoPostModel = new LogDoiDauSoPostModel();
        logDoiDauSoPostModel.setAction(action);
        logDoiDauSoPostModel.setOutPut(output);
        logDoiDauSoPostModel.setInput(IN_PUT);
        if (AppVNPT.API_CUST_ID != null && !AppVNPT.API_CUST_ID.equals("")) {
            logDoiDauSoPostModel.setCustomerId(AppVNPT.API_CUST_ID);
        } else {
            logDoiDauSoPostModel.setCustomerId("");
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            logDoiDauSoPostModel.setMsisdn(AppVNPT.API_MSISDN);
        } else {
            logDoiDauSoPostModel.setMsisdn("");
        }
        if (startDate != null) {
            logDoiDauSoPostModel.setStartDate(startDate);
        }
        if (endDate != null) {
            logDoiDauSoPostModel.setEndDate(endDate);
        }
        apiService.postLogDoiSo(logDoiDauSoPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    /**
     * Works like the data share dialog but in minutes with no 1024 factor: callShare "100" shows
     * 100 at the top, and progress 250 gives (int)(100 * 250 / 1000) = 25 minutes. Share sends the
     * amount with type "CALL".
     */
    @Override
    public void onAddMoreCallClick(FamilyMasterListMemberModel.ListMemberDetailModel model) {
        if (familyId != null && !familyId.equals("")) {
            getPositionNoteTotal = 0;
            mDialogShareCall = new Dialog(getMainActivity());
            mDialogShareCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogShareCall.setContentView(R.layout.dialog_share_data_layout_2020);
            mDialogShareCall.setCancelable(false);
            WindowManager.LayoutParams lp = mDialogShareCall.getWindow().getAttributes();
            lp.dimAmount = 0.6f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialogShareCall.getWindow().setAttributes(lp);
            mDialogShareCall.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            TextView mTvThemMemberCall = mDialogShareCall.findViewById(R.id.tvThemMember);
            mTvThemMemberCall.setText(R.string.tv_gioi_han_call);
            final TextView mTvMinCall = mDialogShareCall.findViewById(R.id.tvDataLow);
            TextView mTvMaxCall = mDialogShareCall.findViewById(R.id.tvDataHigh);
            AppCompatSeekBar mSeekBarShareCallMaster = mDialogShareCall.findViewById(R.id.seekBarMaster);
            TextView mButtonCancel = mDialogShareCall.findViewById(R.id.tvButtonCancel);
            TextView mButtonShare = mDialogShareCall.findViewById(R.id.tvShare);
            if (remainData != null) {
                mTvMinCall.setText(String.format(getMainActivity().getString(R.string.phut_unit), "0"));
                mTvMaxCall.setText(String.format(getMainActivity().getString(R.string.phut_unit), String.valueOf(Integer.parseInt(callShare))));
                final Double maxCall = Double.valueOf(callShare);
                mSeekBarShareCallMaster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        mTvMinCall.setText(((int) ((maxCall * i) / 1000)) + " phút");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                mButtonCancel.setOnClickListener(view -> mDialogShareCall.dismiss());
                mButtonShare.setOnClickListener(view -> {
                    // Parses the number before the first space of a label such as "25 phút",
                    // giving "25".
                    String mvalue = mTvMinCall.getText().toString().substring(0, mTvMinCall.getText().toString().indexOf(" "));
                    addMoreDataForMemberHome("CALL", AppVNPT.API_MSISDN, model.getMember(), mvalue);
                    mDialogShareCall.dismiss();
                });
            }

            mDialogShareCall.show();
        }
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homebundle_manage_member;
    }

    /**
     * The toolbar's own close icon, bound to onClickBack, takes the place of the base back button.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
