/*
 * Shows the master line of a family data plan and its member list, and lets the master add
 * members, remove them or change how much data each one gets. onInitData loads the member list,
 * then sends one remaining-data request per member; each reply fills that member's row in
 * arrayListMember and pushes the whole list to the adapter. Adding and removing both first request
 * an OTP, then open OtpDialog, then call the add or delete API with the code entered. The share
 * dialog maps a 0–1000 seek bar over the total data and sends the difference from the member's
 * current volume. A contact picker can fill the phone field of the add dialog.
 */
package com.ralrivo.myvinaphone.activities.fragments.homebundle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.homebundle.HomeFamilyManageMemberAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.common.dialog.OtpDialog;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.FamilyMasterListMemberModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberLeaveModel;
import com.ralrivo.myvinaphone.activities.models.SendOTPResponse;
import com.ralrivo.myvinaphone.activities.models.post_model.AddMoreDataFamilyMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyAddMemberPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMasterPackDetailPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleManageMemberBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State comes from two places: the argument bundle read in onViewCreated (master number, remain,
 * total, family id) and the static login values read in onInitData (msisdn, sessionId).
 */
public class HomeFamiLyManageAccountFragment extends BaseFragment {
    /**
     * Bundle keys for newInstance and onViewCreated; TAG below is also used as the key for the
     * family id.
     */
    private static final String REMAIN_DATA = "remain_data";
    private static final String MSISDN = "msisdn";
    private static final String TOTAL_DATA = "total_data";

    private static final String TAG = "HomeFamiLyManageAccount";

    /**
     * Master's remaining data as text from the arguments; setLayoutView parses it as a float.
     */
    private String remainData = "";

    private APIService apiService;
    private FragmentHomebundleManageMemberBinding binding;
    private HomeFamilyManageMemberAdapter mHomeFamilyManageMemberAdapter;
    /**
     * Members of the last list load; the index of each entry is the position captured by its
     * remaining-data request and by delete.
     */
    private ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> arrayListMember;
    private String masterNumber = "";
    private String totalData = "";
    /**
     * Share dialog of the member last tapped; its buttons dismiss it through this field.
     */
    private Dialog mDialogShareData;

    /**
     * Family id from the arguments; sent with share requests, while the list load uses the id
     * returned by the server.
     */
    private String mFamilyId;
    private int getPositionNoteTotal;

    /**
     * Kept as a field so onActivityResult can find the phone field of the open add dialog after
     * the contact picker returns.
     */
    private Dialog mDialogAddMoreMember;

    /**
     * Logged-in number and session from AppVNPT, used for the list load, OTP flow and add/delete
     * calls.
     */
    private String msisdn;
    private String sessionId;

    /**
     * Packs all four values as strings; the family id goes under the TAG key, so onViewCreated
     * reads it back with the same key.
     */
    public static HomeFamiLyManageAccountFragment newInstance(String msisdn, String remainData, String totalData, String familyId) {
        HomeFamiLyManageAccountFragment fragment = new HomeFamiLyManageAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, familyId);
        bundle.putString(MSISDN, msisdn);
        bundle.putString(REMAIN_DATA, remainData);
        bundle.putString(TOTAL_DATA, totalData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        msisdn = AppVNPT.API_MSISDN;
        sessionId = AppVNPT.API_SESSION_ID;
        arrayListMember = new ArrayList<>();
        initMasterListMember(msisdn, true);
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_homebundle_manage_member;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentHomebundleManageMemberBinding.bind(view);
        if (getArguments() != null) {
            remainData = getArguments().getString(REMAIN_DATA);
            mFamilyId = getArguments().getString(TAG);
            masterNumber = getArguments().getString(MSISDN);
            totalData = getArguments().getString(TOTAL_DATA);
            setLayoutView(masterNumber,remainData,totalData);
        }
        setOnClickListener();
        initRecyclerView();
    }

    /**
     * The adapter starts with an empty list; rows appear when initMemberDataRemain calls
     * setNewData, and row clicks go to the listener field.
     */
    private void initRecyclerView() {
        mHomeFamilyManageMemberAdapter = new HomeFamilyManageMemberAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mHomeFamilyManageMemberAdapter);
        mHomeFamilyManageMemberAdapter.setListener(listener);
    }

    /**
     * Hides the call controls and the delete and share buttons on the master card, so it only
     * shows the data overview and progress.
     */
    private void setLayoutView(String masterNumber, String master_remain, String master_total) {
        binding.ltMaster.btnDeleteFamily.setVisibility(View.GONE);
        binding.ltMaster.btnShareCall.setVisibility(View.GONE);
        binding.ltMaster.seekBarCall.setVisibility(View.GONE);
        binding.tvDescriptionHomeDinh.setVisibility(View.GONE);
        binding.ltMaster.tvCallOverView.setVisibility(View.GONE);
        binding.ltMaster.btnShareData.setVisibility(View.INVISIBLE);

        binding.ltMaster.tvDataOverView.setText(String.format(getString(R.string.tv_over_view_family_member_data), master_remain, master_total));
        binding.ltMaster.tvTitle.setText(masterNumber);
        // The avatar text is the last three characters of the number, e.g. a number ending in
        // "123" shows "123"; a number shorter than three characters makes substring throw.
        binding.ltMaster.tvTextImage.setText(masterNumber.substring(masterNumber.length() - 3));
        // Progress is remain / total scaled to 1000, e.g. remain "250" and total "1000" give 250;
        // a zero total gives Infinity or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
        binding.ltMaster.seekBarMaster.setProgress((Math.round(Float.parseFloat(master_remain) / Float.parseFloat(master_total) * 1000)));
        // Returning true consumes every touch, so the master bar only shows the value and can't be
        // dragged.
        binding.ltMaster.seekBarMaster.setOnTouchListener((v, event) -> true);
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(v -> getMainActivity().finishFragment());
        binding.btnAddMember.setOnClickListener(v -> onClickAddMember());
    }

    /**
     * Builds a fresh add-member dialog on each tap; setCancelable(false) means back or an outside
     * tap won't close it, only its two buttons.
     */
    private void onClickAddMember() {

        mDialogAddMoreMember = new Dialog(getMainActivity());
        mDialogAddMoreMember.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAddMoreMember.setCancelable(false);
        mDialogAddMoreMember.setContentView(R.layout.dialog_add_family_member);
        WindowManager.LayoutParams lp = mDialogAddMoreMember.getWindow()
                .getAttributes();
        // Dims the screen behind the dialog to 60% and stretches it to full width.
        lp.dimAmount = 0.6f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogAddMoreMember.getWindow().setAttributes(lp);
        mDialogAddMoreMember.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvButtonRegister = mDialogAddMoreMember.findViewById(R.id.tvRegisterButton);
        TextView tvButtonCancel = mDialogAddMoreMember.findViewById(R.id.tvButtonCancel);
        EditText etPhoneNumber = mDialogAddMoreMember.findViewById(R.id.etPhoneNumber);
        ImageView ivContact = mDialogAddMoreMember.findViewById(R.id.ivContact);

        // Request code 102 is the one onActivityResult checks to put the picked number into this
        // dialog.
        ivContact.setOnClickListener(v -> {
            checkReadContactPermission(getMainActivity(), 102);
        });

        // The number is read when the button is pressed; the dialog closes at once and the OTP
        // request runs on its own, with -1 as position because adding doesn't use one.
        tvButtonRegister.setOnClickListener(v -> {
            getAddOrDelMemberOtp(etPhoneNumber.getText().toString(), true, -1);
            mDialogAddMoreMember.dismiss();
        });

        tvButtonCancel.setOnClickListener(v -> mDialogAddMoreMember.dismiss());

        mDialogAddMoreMember.show();
    }

    /**
     * First step of add and remove: asks the server to send an OTP for the logged-in master
     * number, with the service name chosen by isAdd, and opens the code dialog only when the
     * reply's error code is "0".
     */
    private void getAddOrDelMemberOtp(String etPhoneNumber, boolean isAdd, int position) {
        SendOTPPostModel otpModel = new SendOTPPostModel();
        otpModel.setMsisdn(AppVNPT.API_MSISDN);
        if (isAdd) {
            otpModel.setOtpService("family_master_add_member");
        } else {
            otpModel.setOtpService("family_master_del_member");
        }
        apiService.postSendOTP(otpModel).enqueue(new Callback<SendOTPResponse>() {

            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                if (response.isSuccessful()) {
                    SendOTPResponse sendData = response.body();
                    if (sendData != null) {
                        // Any other error code shows the server message and stops the flow; an
                        // empty or unsuccessful response does nothing.
                        if (sendData.getErrorCode().equals("0")) {
                            showOtpDialog(etPhoneNumber, isAdd, position);
                        } else {
                            showToast(sendData.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                // Skips the toast when the fragment is no longer attached, since getString needs
                // it.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Nothing happens when the fragment has no context; otherwise the dialog's listener closes it
     * and passes the code to the add or delete call.
     */
    private void showOtpDialog(String etPhoneNumber, boolean isAdd, int position) {
        if (getContext() != null) {
            OtpDialog otpDialog = new OtpDialog(getContext());
            otpDialog.setListener(otp -> {
                otpDialog.dismiss();
                if (isAdd) {
                    // The typed number passes through CommonUtils.addCountryCode before adding,
                    // while delete sends the member number as stored in the list.
                    addFamilyMember(msisdn, CommonUtils.addCountryCode(etPhoneNumber), otp);
                } else {
                    deleteFamilyMember(msisdn, etPhoneNumber, position, otp);
                }
            });
            otpDialog.show();
        }
    }

    /**
     * On Android 6.0 and newer the picker starts only once PermissionUtils reports READ_CONTACTS
     * ready (its own request code is 994); older versions grant it at install, so the picker
     * starts right away. The contacts result comes back under requestCode.
     */
    public void checkReadContactPermission(Context context, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The cast needs context to be an Activity; any other Context makes it throw.
            PermissionUtils.checkPermission((Activity) context, new String[]{Manifest.permission.READ_CONTACTS},
                    994, new PermissionCallback() {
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
        // hide the loading indicator after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingWithout();
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the add dialog's contact icon: the picked contact's first number fills its field.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && mDialogAddMoreMember != null) {
            // The picker returns a contact URI whose last segment is the contact id; the query
            // reads the NUMBER column of the phone rows with that CONTACT_ID, and
            // try-with-resources closes the cursor.
            try (Cursor numbers = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{data.getData().getLastPathSegment()}, null)) {
                // Only the first phone number is used, with hyphens removed, e.g. "090-000-0123"
                // becomes "0900000123"; a null or empty cursor leaves the field as it was.
                if (numbers != null && numbers.moveToFirst()) {
                    ((EditText) mDialogAddMoreMember.findViewById(R.id.etPhoneNumber)).setText(numbers.getString(0).replace("-", ""));
                }
            }
        }
    }

    /**
     * Loads the family member list for masterNumber, replaces arrayListMember with it and starts
     * one remaining-data request per member; the list load and every reload here pass true for
     * isMasterMember.
     */
    private void initMasterListMember(String masterNumber, boolean isMasterMember) {
        FamilyMasterPackDetailPostModel familyModel = new FamilyMasterPackDetailPostModel();
        // Empty or null values are left off the request instead of being sent as empty fields.
        if (masterNumber != null && !masterNumber.equals("")) {
            familyModel.setMsisdn(masterNumber);
        }
        if (sessionId != null && !sessionId.equals("")) {
            familyModel.setSession(sessionId);
        }

        // Shown here and hidden in every branch of a response that reaches the server, or in
        // onFailure while attached.
        showLoadingWithout();

        apiService.postFamilyListMember(familyModel).enqueue(new retrofit2.Callback<FamilyMasterListMemberModel>() {
            @Override
            public void onResponse(Call<FamilyMasterListMemberModel> call, Response<FamilyMasterListMemberModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            FamilyMasterListMemberModel memberModel = response.body();
                            if (memberModel.getErrorCode() != null && memberModel.getErrorCode().equals("0")) {
                                if (memberModel.getMembers() != null && memberModel.getMembers().size() > 0) {
                                    // Clearing before addAll makes a reload replace the rows
                                    // instead of adding to them; a reply with no members leaves
                                    // the old list untouched.
                                    if (arrayListMember.size() > 0) {
                                        arrayListMember.clear();
                                    }
                                    arrayListMember.addAll(memberModel.getMembers());
                                    // The family id passed on is the one in this reply, not the
                                    // mFamilyId field from the arguments.
                                    initDataForList(memberModel.getMembers(), memberModel.getFamilyId(), isMasterMember);
                                }
                            } else {
                                showToast(response.body().getMessage());
                                hideLoadingWithout();
                            }
                        }
                        // Runs for every successful HTTP response, so the loader also goes away
                        // when the member list is empty.
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMasterListMemberModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded());
                    hideLoadingWithout();
                }
            }
        });
    }


    /**
     * The mFamilyId parameter hides the field of the same name, so each request gets the id passed
     * in; index i goes along so each reply lands in its own row.
     */
    public void initDataForList(ArrayList<FamilyMasterListMemberModel.ListMemberDetailModel> listMembers, String mFamilyId, boolean isMasterMember) {
        for (int i = 0; i < listMembers.size(); i++) {
            initMemberDataRemain(listMembers.get(i).getMember(), mFamilyId, i, isMasterMember);
        }
    }

    /**
     * Fetches total and remaining data and call volume for one member and writes them into
     * arrayListMember at getPos; replies can arrive in any order since each writes only its own
     * index.
     */
    private void initMemberDataRemain(String phoneNumber, String familyId, int getPos, boolean isMasterMember) {

        FamilyMemberDataRemainPostModel familyMemberModel = new FamilyMemberDataRemainPostModel();

        if (phoneNumber != null && !phoneNumber.equals("")) {
            familyMemberModel.setMsisdn(phoneNumber);
        }
        if (sessionId != null && !sessionId.equals("")) {
            familyMemberModel.setSession(sessionId);
        }
        if (familyId != null && !familyId.equals("")) {
            familyMemberModel.setFamilyId(familyId);
        }

        apiService.postFamilyMemberDataRemain(familyMemberModel).enqueue(new retrofit2.Callback<FamilyMemberDataRemainModel>() {
            @Override
            public void onResponse(Call<FamilyMemberDataRemainModel> call, Response<FamilyMemberDataRemainModel> response) {

                try {
                    // Any exception while applying a reply, such as an index outside the current
                    // list, is caught and ignored, leaving that row without values.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("abcd", "remainData Family():" + new Gson().toJson(response.body()));
                        if (isMasterMember) {
                            arrayListMember.get(getPos).setMemberVolume(response.body().getTotalVolume());
                            arrayListMember.get(getPos).setMemberRemain(response.body().getRemainVolume());
                            arrayListMember.get(getPos).setMemberVolumeCall(response.body().getTotalVolumeCall());
                            arrayListMember.get(getPos).setMemberRemainCall(response.body().getRemainVolumeCall());
                            // The whole list is pushed again after each reply, so the adapter
                            // refreshes once per member.
                            mHomeFamilyManageMemberAdapter.setNewData(arrayListMember);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberDataRemainModel> call, Throwable throwable) {
                if (getMainActivity() != null && isAdded()) {
                    if (isAdded());
                    hideLoadingWithout();
                }
            }
        });
    }

    /**
     * Row actions from the adapter: delete goes through the OTP flow with the row's position,
     * share opens the data dialog, and call sharing does nothing here.
     */
    private HomeFamilyManageMemberAdapter.IClickItemListener listener = new HomeFamilyManageMemberAdapter.IClickItemListener() {
        @Override
        public void onDeleteMember(FamilyMasterListMemberModel.ListMemberDetailModel listMember, int position) {
            // The position is kept through the OTP and delete calls so the matching entry can be
            // removed from arrayListMember on success.
            getAddOrDelMemberOtp(listMember.getMember(), false, position);
        }

        @Override
        public void onShareData(FamilyMasterListMemberModel.ListMemberDetailModel data) {
            onAddMoreDataMember(data);
        }

        @Override
        public void onShareCall(FamilyMasterListMemberModel.ListMemberDetailModel model) {

        }
    };


    /**
     * Opens a dialog where the master drags a seek bar to set the member's new data volume; the
     * amount sent is the new value minus the member's current volume, so it can be negative.
     */
    private void onAddMoreDataMember(FamilyMasterListMemberModel.ListMemberDetailModel addMemberDataModel) {
        getPositionNoteTotal = 0;

        mDialogShareData = new Dialog(getMainActivity());
        mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogShareData.setContentView(R.layout.dialog_share_data_layout_2020);
        // Not cancelable, so only Cancel or Share closes it, and both are wired only inside the
        // remainData check below.
        mDialogShareData.setCancelable(false);

        WindowManager.LayoutParams lp = mDialogShareData.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialogShareData.getWindow().setAttributes(lp);
        mDialogShareData.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView mTvMinData = mDialogShareData.findViewById(R.id.tvDataLow);
        TextView tvMaxData = mDialogShareData.findViewById(R.id.tvDataHigh);
        AppCompatSeekBar shareSeekBar = mDialogShareData.findViewById(R.id.seekBarMaster);
        TextView btnCancel = mDialogShareData.findViewById(R.id.tvButtonCancel);
        TextView btnShare = mDialogShareData.findViewById(R.id.tvShare);

        Log.d("abcd", "onclick addmore():" + remainData);
        // With remainData null, no labels, seek bar or button listeners are set before the dialog
        // is shown.
        if (remainData != null) {
            // The bar's scale comes from the master's total data, not from what remains.
            float maximum = Float.valueOf(totalData);
            Log.d("abcd", "onclick addmore():" + maximum);
            mTvMinData.setText(String.format(getMainActivity().getString(R.string.data_unit), "0"));
            tvMaxData.setText(String.format(getMainActivity().getString(R.string.data_unit), String.valueOf(maximum)));
            float finalMaximumNumber = maximum;
            Log.d("abcd", "onclick addmore():" + finalMaximumNumber);

            // A zero or negative total hides both labels and shows a toast, but the rest of the
            // setup below still runs.
            if (finalMaximumNumber <= 0) {
                tvMaxData.setVisibility(View.GONE);
                mTvMinData.setVisibility(View.GONE);
                showToast(getString(R.string.tv_dung_luong_khong_du));
            }

            // The left label starts at the member's current volume with a " MB" suffix; the share
            // button later parses the text before the first space.
            mTvMinData.setText(new StringBuilder().append(addMemberDataModel.getMemberVolume()).append(" MB").toString());

            // Starting position is the member's volume over the total, scaled to 1000, e.g. volume
            // "200" of total 1000 gives 200.
            shareSeekBar.setProgress((int) ((Float.parseFloat(addMemberDataModel.getMemberVolume()) / finalMaximumNumber) * 1000));
            shareSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Converts progress back to whole MB, e.g. total 1000 at progress 350 shows
                    // "350 MB".
                    mTvMinData.setText(new StringBuilder().append((int) (finalMaximumNumber * progress / 1000)).append(" MB").toString());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            btnCancel.setOnClickListener(v -> mDialogShareData.dismiss());

            // Reads the MB figure back from the label and subtracts the current volume, e.g. label
            // "350 MB" with volume "200" sends "150" and "100 MB" sends "-100"; an untouched bar
            // sends "0".
            btnShare.setOnClickListener(v -> {
                int getData = (int) (Float.parseFloat(mTvMinData.getText().toString().substring(0, mTvMinData.getText().toString().indexOf(" ")))
                        - Float.parseFloat(addMemberDataModel.getMemberVolume()));
                String addData = Integer.toString(getData);
                addMoreDataForMember(addMemberDataModel.getMember(), mFamilyId, masterNumber, addData);
                mDialogShareData.dismiss();
            });
        }
        // Shown even when remainData is null, in which case it has no button listeners.
        mDialogShareData.show();
    }

    //add more data
    private void addMoreDataForMember(String member, String familyId, String masterNumber, String addMoreData) {
        // Sends the signed change in MB for one member; member and familyId are set whenever
        // non-null, while session, master number and amount are left off when empty.
        AddMoreDataFamilyMemberPostModel model = new AddMoreDataFamilyMemberPostModel();
        if (member != null) {
            model.setMember(member);
        }
        if (familyId != null) {
            model.setFamilyId(familyId);
        }
        if (sessionId != null && !sessionId.equals("")) {
            model.setSession(sessionId);
        }
        if (masterNumber != null && !masterNumber.equals("")) {
            model.setMasterNumber(masterNumber);
        }
        if (addMoreData != null && !addMoreData.equals("")) {
            model.setAmout(addMoreData);
        }

        // Hidden in each branch of a response before any other work, and in onFailure while
        // attached.
        showLoadingWithout();
        apiService.postAddMoreDataFamilyMember(model).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // Error code "0" reloads the member list so the rows show the new
                            // volumes; a null error code throws and is ignored by the catch.
                            if (response.body().getErrorCode().equals("0")) {
                                initMasterListMember(msisdn, true);


                                // No toast for "0" or empty; a positive amount such as "150" goes
                                // into the increase message, and for a negative one such as "-100"
                                // substring(1) drops the minus sign so the decrease message shows
                                // "100".
                                if (addMoreData != null && !addMoreData.equals("0") && !addMoreData.equals("")) {
                                    if (Integer.parseInt(addMoreData) > 0) {
                                        showToast(String.format(getString(R.string.tv_tang_thanh_cong), addMoreData, member));
                                    } else {
                                        showToast(String.format(getString(R.string.tv_giam_thanh_cong), addMoreData.substring(1), member));
                                    }
                                }

                            } else if (response.body().getMessage() != null) {
                                // Otherwise the server message is shown when there is one.
                                showToast(response.body().getMessage());
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    hideLoadingWithout();
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }
        });
    }

    /**
     * Last step of adding: sends the master number, the new member's number and the OTP, with
     * empty values left off the request.
     */
    public void addFamilyMember(String masterNumber, String member, String otp) {
        FamilyAddMemberPostModel familyAddMemberPostModel = new FamilyAddMemberPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            familyAddMemberPostModel.setSession(sessionId);
        }
        if (masterNumber != null && !masterNumber.equals("")) {
            familyAddMemberPostModel.setMsisdn(masterNumber);
        }
        if (member != null && !member.equals("")) {
            familyAddMemberPostModel.setMember(member);
        }
        if (otp != null && !otp.isEmpty()) {
            familyAddMemberPostModel.setOtp(otp);
        }

        showLoadingWithout();
        apiService.postAddFamilyMember(familyAddMemberPostModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // The error code isn't checked; any reply with a message shows it and
                            // reloads the list, and one without a message does neither.
                            if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                                initMasterListMember(masterNumber, true);
                            }
                        } else {
                            hideLoadingWithout();
                        }
                    } else {
                        hideLoadingWithout();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoadingWithout();
                }
            }
        });
    }

    /**
     * Last step of removing: sends the same request model as adding, to the delete endpoint; on
     * success the member leaves the local list by index instead of through a reload.
     */
    public void deleteFamilyMember(String masterNumber, String member, int position, String otp) {


        FamilyAddMemberPostModel familyAddMemberPostModel = new FamilyAddMemberPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            familyAddMemberPostModel.setSession(sessionId);
        }
        if (masterNumber != null && !masterNumber.equals("")) {
            familyAddMemberPostModel.setMsisdn(masterNumber);
        }
        if (member != null && !member.equals("")) {
            familyAddMemberPostModel.setMember(member);
        }

        if (otp != null && !otp.isEmpty()) {
            familyAddMemberPostModel.setOtp(otp);
        }

        showLoadingWithout();
        apiService.postDeleteFamilyMember(familyAddMemberPostModel).enqueue(new Callback<FamilyMemberLeaveModel>() {
            @Override
            public void onResponse(Call<FamilyMemberLeaveModel> call, Response<FamilyMemberLeaveModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoadingWithout();
                            // Error code "0" removes the entry at the row position saved when
                            // delete was tapped, then shows the server message; any other code
                            // only shows the message.
                            if (response.body().getErrorCode().equals("0")) {

                                // A position outside the list throws here and the catch ignores
                                // it, so no message is shown.
                                arrayListMember.remove(position);
                                mHomeFamilyManageMemberAdapter.notifyDataSetChanged();

                                if (response.body().getMessage() != null) {
                                    showToast(response.body().getMessage());
                                }
                            } else if (response.body().getMessage() != null) {
                                showToast(response.body().getMessage());
                            }
                        } else {
                            hideLoadingWithout();
                        }

                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberLeaveModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoadingWithout();
                }
            }
        });
    }

}
