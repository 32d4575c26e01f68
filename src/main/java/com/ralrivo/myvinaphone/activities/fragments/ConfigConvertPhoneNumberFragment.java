/*
 * Rewrites phone numbers whose area code has been replaced, either in the device contacts or on
 * the SIM card. On init it fetches the area-code schedule from the API and shows every entry in
 * the list. It keeps old/new code pairs in listConfigNumber only for entries whose cut-over time
 * has passed, so a tap before that response arrives runs with no pairs. A tap starts one of two
 * AsyncTasks, chosen by the "change_contact" argument. One searches contacts by old prefixes and
 * updates matching phone rows; the other reads all SIM entries, deletes them, rewrites prefixes in
 * memory and inserts them back, and both then close the fragment and post a
 * ConvertPhoneNumberContactEvent when a session id is set.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ConfigDoiSoAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ConvertPhoneNumberContactEvent;
import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;
import com.ralrivo.myvinaphone.activities.models.CapNhatContactModel;
import com.ralrivo.myvinaphone.activities.models.ConfigurationNumber;
import com.ralrivo.myvinaphone.activities.models.ContactSIMModel;
import com.ralrivo.myvinaphone.activities.models.LichDoiSoModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.PermissionUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigConvertPhoneNumberFragment extends BaseFragment {
    APIService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvDoiSo)
    TextView mTvDoiSo;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    /**
     * Backing list shared with the adapter; the schedule response fills it in place so
     * notifyDataSetChanged can redraw it.
     */
    ArrayList<LichDoiSoModel.LichDoiSoDetailModel> listLichDoiSoItem = new ArrayList<>();

    ConfigDoiSoAdapter mAdapter;
    /**
     * Rows of contact id, digits-only number and raw number built by querryPhoneNumber; the list
     * is only appended to, so each run in the same fragment adds its rows again.
     */
    ArrayList<CapNhatContactModel> listCapNhatContact = new ArrayList<>();

    /**
     * Old/new area-code pairs whose cut-over time is not in the future; both conversion paths read
     * only this list.
     */
    ArrayList<ConfigurationNumber> listConfigNumber = new ArrayList<>();
    /**
     * Field rather than task-local so the same dialog instance is reused across taps and onPause
     * can dismiss it.
     */
    Dialog simDialog;
    /**
     * Taken from the application context when the SIM task starts, so the entries can be written
     * back after the fragment detaches.
     */
    ContentResolver simContentResolver;

    /**
     * SIM entries read from the ICC provider; updateContactSIM rewrites their numbers in place
     * before they are inserted back.
     */
    ArrayList<ContactSIMModel> mListContact = new ArrayList<>();

    //Thay đổi Sim hay Phone
    String mContactChanging = "";

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_config_convert_phone;
    }

    @Override
    protected void onInitData() {
        // The service must exist before initLichDoiSo enqueues its call, and initRecyclerView runs
        // first so mAdapter is set when the response is handled.
        apiService = APIUtils.getSOService();
        initRecyclerView();
        mTvTitleToolbar.setText(R.string.tv_cau_hinh_doi_so);
        initLichDoiSo();
        checkWriteContactPermissionFirstTime(getMainActivity());
        try {
            // Without arguments getArguments() returns null; the exception is caught and the empty
            // default keeps the contacts path.
            mContactChanging = getArguments().getString("change_contact","");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    @OnClick(R.id.tvDoiSo)
    void onClickDoiSo() {
        if (listConfigNumber != null && listCapNhatContact != null) {
            // "SIM" or "sim" runs the SIM rewrite; everything else runs the contacts rewrite, each
            // on the thread-pool executor.
            if (mContactChanging.equalsIgnoreCase("sim")){
                new SIMChangeAsynctask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }else {
                new LongOperation().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        }
    }

    /**
     * Khoi tao recyclerView
     *
     * @return void
     */
    private void initRecyclerView() {
        mAdapter = new ConfigDoiSoAdapter(getMainActivity(), listLichDoiSoItem);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getMainActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Hides the convert button while the list moves in either direction and shows it again
        // once scrolling is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0) {
                    mTvDoiSo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTvDoiSo.setVisibility(View.VISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Goi api lich doi so
     *
     * @return void
     */
    private void initLichDoiSo() {
        CommonPostModel request = new CommonPostModel();
        Call<LichDoiSoModel> call = apiService.postLichDoiSo(request);
        call.enqueue(new Callback<LichDoiSoModel>() {
            @Override
            public void onResponse(Call<LichDoiSoModel> call, Response<LichDoiSoModel> response) {
                try {
                    // Only a successful body with error code "0" is used; an exception while
                    // reading it is caught with no further handling.
                    if (response.isSuccessful() && response.body() != null && response.body().getErrorCode().equals("0")) {
                        listLichDoiSoItem.addAll(response.body().getResult());
                        for (int i = 0; i < listLichDoiSoItem.size(); i++) {
                            // Example: a cut-over date one day before now gives a positive diff
                            // and the pair joins listConfigNumber; a future date gives a negative
                            // diff and the row is only displayed.
                            long diff = System.currentTimeMillis() - CommonUtils.convertStringDateToMillis(listLichDoiSoItem.get(i).getCutOverDate());
                            if (diff >= 0) {
                                ConfigurationNumber item = new ConfigurationNumber(listLichDoiSoItem.get(i).getOldAreaCode(), listLichDoiSoItem.get(i).getNewAreaCode());
                                listConfigNumber.add(item);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<LichDoiSoModel> call, Throwable t) {

            }
        });
    }

    /**
     * Writes the first argument as the new Phone.NUMBER of the phone data row that belongs to
     * contactNumberId and whose stored number equals the fourth argument. The first argument is
     * trimmed and must be empty or digits only: "0123" is written, while "012 3" returns false
     * without touching the provider. An empty value applies an empty batch and still returns true;
     * a provider failure is printed and returns false.
     */
    public boolean updateContact(String name, String contactNumberId, String olPhoneNumber, String newPhoneNumbe) {
        boolean isUpdated = false;
        try {
            name = name.trim();
            if (name.equals("") || match(name, "^[0-9]*$")) {

                ContentResolver contentResolver = getMainActivity().getContentResolver();

                // Placeholders keep the contact id, MIME type and number out of the SQL text.
                String selection = ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID +
                        " = ?" +
                        " AND " +
                        ContactsContract.Data.MIMETYPE +
                        " = ?" +
                        " AND " +
                        ContactsContract.CommonDataKinds.Phone.NUMBER +
                        " = ?";

                String[] selectionParams = new String[]{contactNumberId,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        newPhoneNumbe};

                ArrayList<ContentProviderOperation> ops = new ArrayList<>();

                if (!name.equals("")) {
                    ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(selection, selectionParams)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, name)
                            .build());
                }
                contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);

                isUpdated = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isUpdated;
    }

    /**
     * check string is numeric
     *
     * @return boolean
     */
    private boolean match(String input, String pattern) {
        // Compiles the pattern on each call and requires the whole input to match, so "^[0-9]*$"
        // also accepts the empty string.
        Pattern p = Pattern.compile(pattern);
        return p.matcher(input).matches();
    }

    /**
     * querry contact
     *
     * @return void
     */

    private void querryPhoneNumber(ArrayList<ConfigurationNumber> list_config) {
        // Builds one OR query with four starts-with filters per pair: the old code as given plus
        // the three forms from the CommonUtils country-code helpers, so numbers saved with or
        // without a country prefix are found.
        Query q = Contacts.getQuery();
        List<Query> query_contains = new ArrayList<>();
        for (int i = 0; i < list_config.size(); i++) {
            Query qPhoneNumberStartsWith = Contacts.getQuery();

            qPhoneNumberStartsWith.whereStartsWith(Contact.Field.PhoneNumber,
                    list_config.get(i).getOldArea());
            Query qPhoneNumberContains0 = Contacts.getQuery();
            qPhoneNumberContains0.whereStartsWith(Contact.Field.PhoneNumber,
                    CommonUtils.addCountryCodePhoneNumber(list_config.get(i).getOldArea()));
            Query qPhoneNumberContains841 = Contacts.getQuery();
            qPhoneNumberContains841.whereStartsWith(Contact.Field.PhoneNumber,
                    CommonUtils.addCountryCodePhoneNumber0084(list_config.get(i).getOldArea()));
            Query qPhoneNumberContains84 = Contacts.getQuery();
            qPhoneNumberContains84.whereStartsWith(Contact.Field.PhoneNumber,
                    CommonUtils.addCountryCodePhoneNumber84(list_config.get(i).getOldArea()));

            query_contains.add(qPhoneNumberStartsWith);
            query_contains.add(qPhoneNumberContains0);
            query_contains.add(qPhoneNumberContains841);
            query_contains.add(qPhoneNumberContains84);
        }
        q.or(query_contains);
        // This blocking contacts query runs on the AsyncTask background thread through
        // doInBackground.
        List<Contact> results = q.find();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                // Every phone number of each matched contact is listed, not only the matching one;
                // the prefix check below filters them. Example: "+84 (12) 345" is kept as digits
                // "8412345" next to the raw string.
                for (int j = 0; j < results.get(i).getPhoneNumbers().size(); j++) {
                    CapNhatContactModel contactModel = new CapNhatContactModel(String.valueOf(results.get(i).getId()),
                            results.get(i).getPhoneNumbers().get(j).getNumber().replaceAll("[^\\p{Digit}]+", ""),
                            results.get(i).getPhoneNumbers().get(j).getNumber());
                    listCapNhatContact.add(contactModel);
                }
            }

            if (listCapNhatContact != null && listCapNhatContact.size() > 0) {
                for (int i = 0; i < listCapNhatContact.size(); i++) {
                    for (int j = 0; j < list_config.size(); j++) {
                        // The number is compared after CommonUtils.removeCountryCode against each
                        // old code; a row matching several pairs triggers one update per pair.
                        if (listCapNhatContact.get(i).getPhoneNumber() != null && CommonUtils.removeCountryCode(listCapNhatContact.get(i).getPhoneNumber()).startsWith(list_config.get(j).getOldArea())) {
                            String phoneNumber = listCapNhatContact.get(i).getPhoneNumber();
                            String phoneNumberReplace = CommonUtils.changeContact(CommonUtils.removeCountryCode(phoneNumber), list_config.get(j).getNewArea());
                            // The replacement comes from the digits-only number, while the fourth
                            // argument, getPhoneNumberCurrent, must equal the stored value for the
                            // update to select the row.
                            updateContact(phoneNumberReplace, listCapNhatContact.get(i).getContactId(), phoneNumber, listCapNhatContact.get(i).getPhoneNumberCurrent());
                        }
                    }
                }
            }
        }
    }

    /**
     * check contact permission
     *
     * @return void
     */
    public void checkWriteContactPermissionFirstTime(Context context) {
        // The runtime WRITE_CONTACTS request (code 994) applies from Marshmallow on; context must
        // be an Activity for the cast, and the empty callback means nothing waits for the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkPermission((Activity) context, new String[]{
                            Manifest.permission.WRITE_CONTACTS},
                    994, new PermissionCallback() {
                        @Override
                        public void onPermissionReady() {
                        }
                    });
        }
        // The loading indicator shows for a fixed 2500 ms whatever the permission outcome.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);

    }

    /**
     * get list contact from SIM
     *
     * @return void
     */
    private void initContactDataFromSIM() {
        // Reads the SIM phonebook provider; each row's _id, number and name columns become a
        // ContactSIMModel.
        Uri simUri = Uri.parse("content://icc/adn/");
        Cursor cursor = getMainActivity().getContentResolver().query(simUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactSIMModel item = new ContactSIMModel(cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("number")),
                        cursor.getString(cursor.getColumnIndex("name")));
                mListContact.add(item);
            }
            cursor.close();
        }

        // Chains the whole SIM pass on the calling background thread: read, then delete, rewrite
        // and re-insert.
        deleteAllContactSIM();
    }

    /**
     * delete ALl contact in SIM
     *
     * @return void
     */
    private void deleteAllContactSIM() {
        Uri simUri = Uri.parse("content://icc/adn/");
        ContentResolver contentResolver = getMainActivity().getContentResolver();
        Cursor cursor = contentResolver.query(simUri, null, null, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Deletes each entry by its name, sent as tag, together with its number.
                    contentResolver.delete(simUri, "tag='" + cursor.getString(cursor.getColumnIndex("name")) +
                                    "' AND number='" + cursor.getString(cursor.getColumnIndex("number")) + "'",
                            null);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Runs only after every entry is deleted, so the rewritten list is inserted without the
        // old entries left beside it.
        updateContactSIM(listConfigNumber);
    }

    /**
     * check and update SIM
     *
     * @return void
     */
    private void updateContactSIM(ArrayList<ConfigurationNumber> list_config) {
        // Each entry whose number, without country code, starts with a pair's old code gets the
        // CommonUtils.changeContact result in place; others keep their number.
        if (mListContact != null && mListContact.size() > 0) {

            for (int i = 0; i < mListContact.size(); i++) {
                for (int j = 0; j < list_config.size(); j++) {

                    if (mListContact.get(i).getPhoneNumber() != null && CommonUtils.removeCountryCode(mListContact.get(i).getPhoneNumber()).startsWith(list_config.get(j).getOldArea())) {
                        String phoneNumber = mListContact.get(i).getPhoneNumber();
                        String phoneNumberReplace = CommonUtils.changeContact(CommonUtils.removeCountryCode(phoneNumber), list_config.get(j).getNewArea());
                        mListContact.get(i).setPhoneNumber(phoneNumberReplace);
                    }
                }
            }

            if (mListContact != null && mListContact.size() > 0) {
                createContactSIM(mListContact);
            }
        }

    }


    /**
     * update contact in SIM
     *
     * @return void
     */
    private void createContactSIM(ArrayList<ContactSIMModel> mListContact) {
        if (mListContact == null || mListContact.size() <= 0)
            return;
        // Every entry is inserted back, changed or not, because deleteAllContactSIM removed them
        // all; the name goes in the tag column.
        Uri uri = Uri.parse("content://icc/adn/");
        for (int i = 0; i < mListContact.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tag", mListContact.get(i).getContactName());
            contentValues.put("number", mListContact.get(i).getPhoneNumber());
            simContentResolver.insert(uri, contentValues);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed here so a paused fragment does not keep the progress window showing.
        if (simDialog != null && simDialog.isShowing()){
            simDialog.dismiss();
        }
    }

    /**
     * Runs the device-contacts conversion off the main thread behind a progress dialog owned by
     * this task instance.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        Dialog mDialog;

        @Override
        protected void onPreExecute() {
            if (mDialog != null) {
                mDialog.dismiss();
            }

            if (mDialog == null) {
                mDialog = new Dialog(getMainActivity());
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // setCancelable(false) keeps the back key from closing the dialog while the batch
                // runs.
                mDialog.setCancelable(false);
                mDialog.setContentView(R.layout.custom_progress_dialog);
            }

            if (mDialog != null) {
                mDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // *************From querry Contact**************

            querryPhoneNumber(listConfigNumber);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            // The fragment is closed only if still attached; the event and the SharePref record
            // below run either way when a session id is set.
            if (getMainActivity() != null && isAdded()) {
                showToast(getString(R.string.tv_thong_bao_doi_so));
                getMainActivity().finishFragment();
            }
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                EventBus.getDefault().post(new ConvertPhoneNumberContactEvent());
                SharePref.addPhoneConverted(AppVNPT.API_MSISDN);
            }
        }
    }

    /**
     * Runs the SIM conversion off the main thread behind the shared simDialog.
     */
    private class SIMChangeAsynctask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            if (simDialog != null) {
                simDialog.dismiss();
            }

            if (simDialog == null) {
                simDialog = new Dialog(getMainActivity());
                simDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                simDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                simDialog.setCancelable(false);
                simDialog.setContentView(R.layout.custom_progress_dialog);
            }

            if (simDialog != null && !simDialog.isShowing()) {
                simDialog.show();
            }
            // Captured on the main thread before doInBackground, because createContactSIM inserts
            // through this field.
            simContentResolver = getMainActivity().getApplicationContext().getContentResolver();
        }

        @Override
        protected String doInBackground(String... params) {

            // *************Querry contact from SIM**************
            initContactDataFromSIM();
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (simDialog != null && simDialog.isShowing()) {
                // The dialog is dismissed so its window does not stay attached; the same instance
                // is shown again on the next tap.
                simDialog.dismiss();
            }
            // Same close rule as the contacts task: only when still attached, while the event and
            // SharePref record depend only on the session id.
            if (getMainActivity() != null && isAdded()) {
                showToast(getString(R.string.tv_thong_bao_doi_so));
                getMainActivity().finishFragment();
            }
            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                EventBus.getDefault().post(new ConvertPhoneNumberContactEvent());
                SharePref.addPhoneConverted(AppVNPT.API_MSISDN);
            }
        }
    }
}
