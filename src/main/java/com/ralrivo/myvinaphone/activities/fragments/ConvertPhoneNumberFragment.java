/*
 * Lists the device contacts whose numbers start with an old area prefix from a server schedule,
 * backs up every contact to a vCard file and shares it, and logs a conversion event to the server.
 * onInitData builds the list view and requests the schedule. The schedule response fills
 * listLichDoiSoItem, derives listConfigNumber from enabled entries, then checks permissions and
 * queries contacts into arrayListContact, which the adapter shares by reference. The exchange
 * button either runs LongOperation, which writes contacts.vcf off the main thread and then opens a
 * share chooser, or moves on to ConfigConvertPhoneNumberFragment. A ConvertPhoneNumberContactEvent
 * from EventBus triggers a toast and a log post covering the span from fragment start to that
 * moment.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.WelcomeApplication;
import com.ralrivo.myvinaphone.activities.adapter.ContactAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ConvertPhoneNumberContactEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.ConfigurationNumber;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.InviteSMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LogDoiDauSoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertPhoneNumberFragment extends BaseFragment {
    /**
     * These three constants are sent as the action, output and input fields of every log posted by
     * logDoiDauSo.
     */
    private static final String ACTION_CHANGE_PREFIX = "CHANGE_PREFIX_CONTACTS";
    private static final String OUT_PUT = "MY VNPT";
    private static final String IN_PUT = "ANDROID";
    @BindView(R.id.ivMenuToolbar2)
    ImageView mIvMenuToolbar;
    @BindView(R.id.rlMenuToolbar)
    RelativeLayout mRlMenuToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lnNavDoiSo)
    LinearLayout mLnNavDoiSo;
    @BindView(R.id.tvSMSContact)
    TextView mTvSMSContact;
    @BindView(R.id.tvDoiSo)
    TextView mTvDoiSo;

    /**
     * Shared by reference with ContactAdapter and filled only by initContactDataFromDevice; the
     * exchange button does nothing but show a toast while it is empty.
     */
    ArrayList<Contact> arrayListContact = new ArrayList<>();
    /**
     * Set by initDanhBaFile; the file itself is created only when LongOperation runs.
     */
    File filevcf;
    String vfile;
    Dialog mDialog;
    /**
     * Opened in doInBackground, written by get for each contact row and closed at the end of
     * getVcardString, so those three steps must run in that order within one backup.
     */
    FileOutputStream mFileOutputStream = null;
    String storage_path;
    /**
     * Rebuilt by each getVcardString call; holds the same vCard text that is written to the file,
     * one entry per row read.
     */
    ArrayList<String> vCard;
    Cursor cursor;
    ContactAdapter mAdapter;
    /**
     * Digits-only phone numbers of the matched contacts, with the country code handled for numbers
     * written with +84.
     */
    ArrayList<String> mListContactString = new ArrayList<>();
    APIService apiService;
    EventBus bus;
    /**
     * Old/new area code pairs from enabled schedule entries; it must be filled before
     * initContactDataFromDevice runs, because the contact query builds one group of prefix filters
     * per pair.
     */
    ArrayList<ConfigurationNumber> listConfigNumber = new ArrayList<>();
    /**
     * Passed to ContactAdapter by reference, so adding to it and calling notifyDataSetChanged
     * updates the list view.
     */
    ArrayList<LichDoiSoModel.LichDoiSoDetailModel> listLichDoiSoItem = new ArrayList<>();
    /**
     * Read from the "from_type" argument; the value "welcome" makes the back button restart the
     * welcome screen instead of popping back.
     */
    private String fromType = "";
    /**
     * Captured once at init and sent as the start date of every conversion log from this fragment.
     */
    private String startDate = "";

    @Override
    protected void onInitData() {
        // Must be assigned before initLichDoiSo, which is called at the end of this method and
        // uses the service.
        apiService = APIUtils.getSOService();
        startDate = CommonUtils.getCurrentDateFullForm();
        SharePref.init(getMainActivity());
        // The recommendation dialog appears on every visit until the user taps it, which stores
        // "1"; any other stored value, including the default "", shows it again.
        if (!"1".equals(SharePref.read("dialog_doi_so", ""))) {
            DialogUtils.showDialogMessage(getMainActivity(), getString(R.string.tv_khuyen_nghi_doi_danh_ba), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePref.write("dialog_doi_so", "1");
                }
            });
        }
        bus = EventBus.getDefault();
        // Registration here pairs with the unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        bus.register(this);
        initDanhBaFile();
        mTvTitleToolbar.setText(getMainActivity().getString(R.string.tv_doi_dau_so_vnp));
        mRlMenuToolbar.setVisibility(View.GONE);
        mIvMenuToolbar.setVisibility(View.GONE);
        // The adapter must exist before initLichDoiSo, because the schedule callback calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        initLichDoiSo();
        try {
            // getArguments can return null when no bundle was passed; the exception is caught and
            // fromType keeps its "" default.
            fromType = getArguments().getString("from_type", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only builds the path contacts.vcf at the top of external storage; nothing is written here.
     */
    private void initDanhBaFile() {
        vfile = "contacts.vcf";
        storage_path = Environment.getExternalStorageDirectory().toString() + "/" + vfile;
        filevcf = new File(storage_path);
    }


    /**
     * Runs on the background thread of LongOperation. It walks every row of the phone table,
     * calling get once per row with the cursor on that row, then closes the output stream so the
     * file is complete before data() shares it.
     */
    private void getVcardString() {
        vCard = new ArrayList<>();
        cursor = getMainActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // A null cursor counts as zero rows and falls through to the log message.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                get(cursor);
                cursor.moveToNext();
            }
        } else {
            Log.d("TAG", "No Contacts in Your Phone");
        }
        try {
            mFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    /**
     * Builds the contact's vCard URI from the row's lookup key, reads its bytes, and appends the
     * text both to vCard and to the open file stream. Any exception is caught per row, so one
     * unreadable contact does not stop the loop in getVcardString.
     */
    public void get(Cursor cursor2) {
        String lookupKey = cursor2.getString(cursor2.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
        try {
            AssetFileDescriptor fd = getMainActivity().getContentResolver().openAssetFileDescriptor(uri, "r");
            FileInputStream fis;
            fis = fd.createInputStream();
            byte[] buf = null;
            // On API 26 and up the bytes come from readBytes; below that, a buffer of the
            // descriptor's declared length is allocated and filled by the read that follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buf = readBytes(fis);
            } else {
                buf = new byte[(int) fd.getDeclaredLength()];
            }
            fis.read(buf);
            // Decoded with the platform default charset, then re-encoded the same way for the file
            // write.
            String vCardString = new String(buf);
            vCard.add(vCardString);
            mFileOutputStream.write(vCardString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void data() {
        File filevcf = this.filevcf;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri uri = FileProvider.getUriForFile(
                    getMainActivity(),
                    "com.ralrivo.myvinaphone.provider",
                    filevcf);

            sendIntent.setType("vnd.android.cursor.dir/email");
            // The second setType replaces the first, so the type sent is application/x-vcard.
            sendIntent.setType("application/x-vcard");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sendIntent, "Send email"));
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType("vnd.android.cursor.dir/email");
            sendIntent.setType("application/x-vcard");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filevcf.getAbsolutePath()));
            startActivity(Intent.createChooser(sendIntent, "Send email"));
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, without
     * closing the stream. For example, a 2500-byte stream is read as 1024, 1024 and 452 bytes
     * before the end.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        // we need to know how may bytes were read to write them to the byteBuffer
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    /**
     * Needs at least one matched contact. In the dialog, the button with id rlButtonLogin starts
     * the backup; a click on any other view opens the configuration screen directly.
     */
    @OnClick(R.id.rlButtonExchangePhoneNumber)
    void onClickExchangePhoneNumber() {
        if (arrayListContact.size() > 0) {
            DialogUtils.showDialogBeforeAddWithMessage(getMainActivity(), getString(R.string.tv_sao_luu_danh_ba), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.rlButtonLogin) {
                        // THREAD_POOL_EXECUTOR lets this task run in parallel with other
                        // AsyncTasks instead of waiting in the default serial queue.
                        new LongOperation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                    } else {
                        ConfigConvertPhoneNumberFragment configConvertPhoneNumberFragment = new ConfigConvertPhoneNumberFragment();
                        showNext(configConvertPhoneNumberFragment, AnimationType.Horizontal, true);
                    }
                }
            });
        } else {
            showToast(getString(R.string.tv_danh_ba_khong_co));
        }
    }

    /**
     * Shows a blocking progress dialog, writes the vCard file on a worker thread, then shares the
     * file on the main thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        private LongOperation() {
        }

        @Override
        protected void onPreExecute() {
            // An existing dialog is dismissed and then reused; a new one is built only when none
            // is held.
            if (mDialog != null)
                mDialog.dismiss();

            if (mDialog == null) {
                mDialog = new Dialog(getMainActivity());
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mDialog.setCancelable(false);
                mDialog.setContentView(R.layout.custom_progress_dialog);
            }

            if (mDialog != null && !mDialog.isShowing())
                mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (!filevcf.exists()) {
                    filevcf.createNewFile();
                }
                // The false flag truncates the file, so each backup replaces the previous contents
                // instead of appending.
                mFileOutputStream = new FileOutputStream(storage_path, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            getVcardString();
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.hide();
                // Clearing the field makes the next run build a fresh dialog.
                mDialog = null;
            }
            // Runs only after getVcardString has closed the stream, so the shared file is fully
            // written.
            data();
        }
    }


    @OnClick(R.id.ivBack)
    void onClickBack() {
        // When opened from the welcome flow, the host activity is finished and the welcome screen
        // started again rather than popping the back stack.
        if (fromType != null && fromType.equals("welcome")) {
            getMainActivity().finish();
            startActivity(new Intent(getMainActivity(), WelcomeApplication.class));
        } else {
            getMainActivity().onBackPressed();
        }

    }

    @OnClick(R.id.tvSMSContact)
    void onClickSMSContact() {
        ThongBaoDoiSoFragment thongBaoDoiSoFragment = new ThongBaoDoiSoFragment();
        showNext(thongBaoDoiSoFragment, AnimationType.Horizontal, true);
    }


    /**
     * Requests contact read and storage write together under request code 994, which
     * onRequestPermissionsResult handles. Below API 23 permissions are granted at install, so
     * contacts are queried at once. The loading indicator is shown for a fixed 2500 ms,
     * independent of when the query finishes.
     */
    public void checkReadContactPermissionList(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermissionFragment(this, (Activity) context,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 994,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                            initContactDataFromDevice(listConfigNumber);
                        }
                    });
        } else {
            initContactDataFromDevice(listConfigNumber);
        }

        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }

    /**
     * Builds a single OR query with four prefix filters per old area code: the code as stored and
     * three country-code forms from CommonUtils. Matches are appended to arrayListContact, then
     * every phone number of each match is reduced to digits and added to mListContactString.
     */
    private void initContactDataFromDevice(ArrayList<ConfigurationNumber> listConfigNumber) {
        Query q = Contacts.getQuery();
        List<Query> orQueries = new ArrayList<Query>();
        q.include(Contact.Field.DisplayName, Contact.Field.PhotoUri, Contact.Field.PhoneNumber, Contact.Field.ContactId);
        for (int i = 0; i < listConfigNumber.size(); i++) {
            Query query1 = Contacts.getQuery();
            query1.whereStartsWith(Contact.Field.PhoneNumber, listConfigNumber.get(i).getOldArea());

            Query query2 = Contacts.getQuery();
            query2.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber(listConfigNumber.get(i).getOldArea()));

            Query query3 = Contacts.getQuery();
            query3.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber0084(listConfigNumber.get(i).getOldArea()));

            Query query4 = Contacts.getQuery();
            query4.whereStartsWith(Contact.Field.PhoneNumber, CommonUtils.addCountryCodePhoneNumber84(listConfigNumber.get(i).getOldArea()));

            orQueries.add(query1);
            orQueries.add(query2);
            orQueries.add(query3);
            orQueries.add(query4);
        }
        q.or(orQueries);
        List<Contact> contactList = q.find();
        arrayListContact.addAll(contactList);
        if (arrayListContact.size() > 0) {
            for (int i = 0; i < arrayListContact.size(); i++) {
                for (int j = 0; j < arrayListContact.get(i).getPhoneNumbers().size(); j++) {
                    if (arrayListContact.get(i).getPhoneNumbers() != null && arrayListContact.get(i).getPhoneNumbers().size() > 0) {
                        // Numbers written with +84 have all non-digits removed first and then pass
                        // through removeCountryCode; all other numbers are only stripped to
                        // digits, so "091-234" becomes "091234".
                        if (arrayListContact.get(i).getPhoneNumbers().get(j).getNumber().startsWith("+84")) {
                            mListContactString.add(CommonUtils.removeCountryCode(arrayListContact.get(i).getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", "")));
                        } else {
                            mListContactString.add(arrayListContact.get(i).getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", ""));
                        }
                    }
                }
            }
        } else {
            showToast(getString(R.string.tv_danh_ba_khong_co));
        }
        // The adapter holds arrayListContact by reference, so this refreshes the list with the new
        // matches.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts a conversion log with the fixed action, output and input values. A null or empty
     * customer id or MSISDN is sent as "", and a null date is left unset. The success body is
     * ignored; a failure shows a toast only while the fragment is attached.
     */
    private void logDoiDauSo(String startDate, String endData) {
        LogDoiDauSoPostModel doiDauSoPostModel = new LogDoiDauSoPostModel();
        doiDauSoPostModel.setAction(ACTION_CHANGE_PREFIX);
        doiDauSoPostModel.setOutPut(OUT_PUT);
        doiDauSoPostModel.setInput(IN_PUT);
        if (AppVNPT.API_CUST_ID != null && !AppVNPT.API_CUST_ID.equals("")) {
            doiDauSoPostModel.setCustomerId(AppVNPT.API_CUST_ID);
        } else {
            doiDauSoPostModel.setCustomerId("");
        }

        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            doiDauSoPostModel.setMsisdn(AppVNPT.API_MSISDN);
        } else {
            doiDauSoPostModel.setMsisdn("");
        }

        if (startDate != null) {
            doiDauSoPostModel.setStartDate(startDate);
        }
        if (endData != null) {
            doiDauSoPostModel.setEndDate(endData);
        }
        apiService.postLogDoiSo(doiDauSoPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        response.body();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Delivered on the main thread whenever another screen posts this event while the fragment is
     * registered; it logs the span from fragment init to now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvertPhoneNumberEvent(ConvertPhoneNumberContactEvent convertPhoneNumberContactEvent) {
        showToast(getString(R.string.tv_thong_bao_doi_so_thanh_cong));
        logDoiDauSo(startDate, CommonUtils.getCurrentDateFullForm());
    }

    /**
     * Only the first result is checked. If it was denied and the system says no rationale should
     * be shown, a dialog asks the user to turn the permission on; otherwise, including an empty
     * result array, contacts are queried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 994) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        PermissionUtils.showDialogTurnOnPermission(getString(R.string.confirm_check_permission),
                                getMainActivity());
                    }
                } else {
                    initContactDataFromDevice(listConfigNumber);
                }
            }
        }
    }

    @Override
    public int getFrameContainer() {
        // The layout inflated for this fragment.
        return R.layout.fragment_convert_phone_number;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * The adapter receives both the contact list and the schedule list by reference. The scroll
     * listener hides the bottom bar while the list moves in either direction and shows it again
     * once scrolling stops.
     */
    private void initRecyclerView() {
        mAdapter = new ContactAdapter(getMainActivity(), arrayListContact, listLichDoiSoItem);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Scroll Down
                    mLnNavDoiSo.setVisibility(View.GONE);
                } else if (dy < 0) {
                    // Scroll Up
                    mLnNavDoiSo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLnNavDoiSo.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Posts an empty request for the schedule. On error code "0" the entries are added to the
     * shared list, each entry whose enabled flag equals "true" ignoring case becomes an old/new
     * pair, and the contact permission check and query run. Any exception inside the response
     * handler is swallowed.
     */
    private void initLichDoiSo() {
        CommonPostModel commonModel = new CommonPostModel();
        apiService.postLichDoiSo(commonModel).enqueue(new Callback<LichDoiSoModel>() {
            @Override
            public void onResponse(Call<LichDoiSoModel> call, Response<LichDoiSoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        LichDoiSoModel lichDoiSoModel = response.body();
                        if (lichDoiSoModel != null && lichDoiSoModel.getErrorCode().equals("0")) {
                            listLichDoiSoItem.addAll(response.body().getResult());
                            mAdapter.notifyDataSetChanged();
                            if (listLichDoiSoItem.size() > 0) {
                                for (int i = 0; i < listLichDoiSoItem.size(); i++) {
                                    if (listLichDoiSoItem.get(i).getIsEnabled().equalsIgnoreCase("true")) {
                                        ConfigurationNumber number = new ConfigurationNumber(listLichDoiSoItem.get(i).getOldAreaCode(), listLichDoiSoItem.get(i).getNewAreaCode());
                                        listConfigNumber.add(number);
                                    }
                                }
                                checkReadContactPermissionList(getMainActivity());
                                // The SMS option is shown only when the subscriber number starts
                                // with one of these prefixes and also with 84 plus an enabled
                                // entry's old or new area code; a number starting with none of the
                                // prefixes hides it. For example, "84912…" does not start with
                                // "841" and hides it.
                                if (AppVNPT.API_MSISDN.startsWith("841") || AppVNPT.API_MSISDN.startsWith("8481")
                                        || AppVNPT.API_MSISDN.startsWith("8482") || AppVNPT.API_MSISDN.startsWith("8483")
                                        || AppVNPT.API_MSISDN.startsWith("8484") || AppVNPT.API_MSISDN.startsWith("8485")) {
                                    if (listLichDoiSoItem != null && listLichDoiSoItem.size() > 0) {
                                        for (int i = 0; i < listLichDoiSoItem.size(); i++) {
                                            if (listLichDoiSoItem.get(i).getIsEnabled().equals("true")) {
                                                if (AppVNPT.API_MSISDN.startsWith(CommonUtils.addCountryCodePhoneNumber84(listLichDoiSoItem.get(i).getOldAreaCode()))
                                                        || AppVNPT.API_MSISDN.startsWith(CommonUtils.addCountryCodePhoneNumber84(listLichDoiSoItem.get(i).getNewAreaCode()))) {
                                                    mTvSMSContact.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    mTvSMSContact.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<LichDoiSoModel> call, Throwable t) {
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Sends the given numbers as recipients, set only when the list is non-empty, along with the
     * session and subscriber number. Each response branch hides the loading indicator, and a
     * server message, if present, is shown as a toast.
     */
    private void inviteContact(ArrayList<String> arrayList) {
        InviteSMSPostModel inviteSMSPostModel = new InviteSMSPostModel();
        if (arrayList != null && arrayList.size() > 0) {
            inviteSMSPostModel.setToMsisdn(arrayList);
        }
        inviteSMSPostModel.setSession(AppVNPT.API_SESSION_ID);
        inviteSMSPostModel.setMsisdn(AppVNPT.API_MSISDN);

        showLoading();
        apiService.postSMSInvite(inviteSMSPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        CommonModel commonModel = response.body();
                        if (commonModel != null) {
                            if (commonModel.getMessage() != null) {
                                hideLoading();
                                showToast(commonModel.getMessage());
                            } else {
                                hideLoading();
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
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * A subscriber number starting with "841" is taken as the old form, so the new number is
     * derived with addCountryCodeDoiSo; any other number is taken as the new form and the old one
     * is derived with convertNewContactToOld. A null number leaves all three number fields unset.
     */
    private void inviteSMSU2U(ArrayList<String> arrayList) {
        InviteSMSPostModel inviteSMSPostModel = new InviteSMSPostModel();
        if (arrayList != null && arrayList.size() > 0) {
            inviteSMSPostModel.setToMsisdn(arrayList);
        }
        inviteSMSPostModel.setSession(AppVNPT.API_SESSION_ID);

        if (AppVNPT.API_MSISDN != null) {
            if (AppVNPT.API_MSISDN.startsWith("841")) {
                inviteSMSPostModel.setMsisdnNew(CommonUtils.addCountryCodeDoiSo(AppVNPT.API_MSISDN));
                inviteSMSPostModel.setMsisdn(AppVNPT.API_MSISDN);
                inviteSMSPostModel.setMsisdnOld(AppVNPT.API_MSISDN);
            } else {
                inviteSMSPostModel.setMsisdnNew(AppVNPT.API_MSISDN);
                inviteSMSPostModel.setMsisdn(CommonUtils.convertNewContactToOld(AppVNPT.API_MSISDN));
                inviteSMSPostModel.setMsisdnOld(CommonUtils.convertNewContactToOld(AppVNPT.API_MSISDN));
            }
        }
        // The message body is sent empty with this fixed type.
        inviteSMSPostModel.setMessageType("CHANGE_PHONE_NUMBER_FREE_TEXT");
        inviteSMSPostModel.setMessage("");
        if (AppVNPT.API_FULL_NAME != null) {
            inviteSMSPostModel.setMsisdnOwner(AppVNPT.API_FULL_NAME);
        }

        showLoading();
        apiService.postSMSU2U(inviteSMSPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                try {
                    if (response.isSuccessful()) {
                        CommonModel commonModel = response.body();
                        if (commonModel != null) {
                            if (commonModel.getMessage() != null) {
                                hideLoading();
                                showToast(commonModel.getMessage());
                            } else {
                                hideLoading();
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
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
}
