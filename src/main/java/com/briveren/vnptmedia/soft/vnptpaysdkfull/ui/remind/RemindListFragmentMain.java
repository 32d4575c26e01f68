/*
 * Loads the wallet user's bill reminders on a background thread and lists them, flattening the
 * groups in the reply into one list of rows. Each resume empties the list and starts a load unless
 * one is still running. The task clears its own reference when it finishes, so the next resume can
 * start another load. The reply is JSON parsed with Gson, and only error code "00" fills the list;
 * any other outcome shows a message in the empty-state text instead.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import java.util.ArrayList;
import java.util.List;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * List of the bills to remind (legacy): on every resume loads the reminders of the wallet user and
 * shows them through ReminderAdapter, each row stamped with its group's service codes.
 */
public class RemindListFragmentMain extends Fragment {
    /**
     * Rows handed to ReminderAdapter; every change here is followed by notifyDataSetChanged so the
     * list view redraws.
     */
    private final List<RemindItem> lstItems = new ArrayList<>();
    private ReminderAdapter mAdapter;
    private TextView tvEmpty;
    private AwesomeProgressDialog mDialog;
    /**
     * Non-null only while a load is running, and used as the guard against starting a second load.
     */
    private GetListReminderTask getListReminderTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remind_list_fragment_main, container, false);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvEmpty = view.findViewById(R.id.tvEmpty);
        ListView listView = view.findViewById(R.id.listView);
        mAdapter = new ReminderAdapter(lstItems, getActivity());
        listView.setAdapter(mAdapter);
        mDialog = new AwesomeProgressDialog(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptied before reloading so that a resume does not append the same reminders twice.
        lstItems.clear();
        mAdapter.notifyDataSetChanged();
        if (getListReminderTask == null) {
            SessionManager session = SessionManager.getInstance(getActivity());
            // The request carries the session phone number, email and wallet id, with the other
            // fields left empty.
            GetRemindRequest request = new GetRemindRequest("", "", session.getPhoneNumber(), session.getEmail(), session.getWalletId() + "", "");
            getListReminderTask = new GetListReminderTask(request);
            getListReminderTask.execute();
        }
    }

    private class GetListReminderTask extends AsyncTask<String, String, String> {
        private final GetRemindRequest remindRequest;

        GetListReminderTask(GetRemindRequest remindRequest) {
            this.remindRequest = remindRequest;
        }

        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return RemindServiceCommon.getRemindList(remindRequest);
        }

        @Override
        protected void onPostExecute(String command) {
            // Cleared first so that a later resume may start a new load whatever the outcome
            // below.
            getListReminderTask = null;
            mDialog.hide();
            GetRemindResponse response = null;
            // An empty reply, or JSON that Gson cannot parse, ends as a null response and takes
            // the error path.
            try {
                if (!TextUtils.isEmpty(command)) {
                    response = new Gson().fromJson(command, GetRemindResponse.class);
                }
            } catch (Exception e) {
                response = null;
            }
            if (response == null || !"00".equalsIgnoreCase(response.getErrorCode())) {
                // Shows the server's description when there is one, and the generic busy message
                // otherwise.
                tvEmpty.setText(response != null && response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            if (response.getRemindGroupItems() != null) {
                for (RemindGroupItems group : response.getRemindGroupItems()) {
                    if (group.getListItems() == null) {
                        continue;
                    }
                    for (RemindItem item : group.getListItems()) {
                        // Copies the group's service code, provider code and name onto each item,
                        // because the flattened rows no longer know their group.
                        item.setServiceCode(group.getServiceCode());
                        item.setServiceProviderCode(group.getServiceProviderCode());
                        item.setGroupName(group.getGroupName());
                        lstItems.add(item);
                    }
                }
            }
            // This text is visible only when a successful reply held no items, for example when
            // every group was null or empty.
            tvEmpty.setText("Bạn chưa có hóa đơn cần nhắc.");
            tvEmpty.setVisibility(lstItems.isEmpty() ? View.VISIBLE : View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }
}
