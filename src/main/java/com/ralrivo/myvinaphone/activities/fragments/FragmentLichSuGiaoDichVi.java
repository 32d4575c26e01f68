/*
 * Fetches a list of records for a date range from a remote API and shows it in a vertical
 * RecyclerView. On init, the two date fields are filled with the first and last day of the current
 * month and checked for emptiness. Each date is then converted from dd/MM/yyyy to yyyyMMddHHmmss
 * and posted together with the stored AppVNPT.TOKEN_VI_DIEN_TU and API_MSISDN values. The search
 * icon and the Done key on either field repeat the same validate, convert and request path. A
 * successful response with a non-null list replaces the contents of listItem, the list handed to
 * the adapter, and then notifies the adapter.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.LichSuGiaoDichViAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichViModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LichSuGiaoDichViPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLichSuGiaoDichVi extends BaseFragment {
    LichSuGiaoDichViAdapter mAdapter;
    APIService apiService;
    @BindView(R.id.etTuNgay)
    EditText mEtTuNgay;
    @BindView(R.id.etDenNgay)
    EditText mEtDenNgay;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ivSearch)
    ImageView mIvSearch;
    /**
     * Backing rows for the adapter. The response handler clears and refills this list in place and
     * then calls notifyDataSetChanged, so initRecyclerView must run before the first response
     * arrives, as it does in onInitData.
     */
    public ArrayList<LichSuGiaoDichViModel.LichSuGiaoDichViData.LichSuGiaoDichViList> listItem = new ArrayList<>();
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lich_su_giao_dich_vi;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    protected void onInitData() {
        // The service has to be set before initLichSuVi runs, which happens further down in this
        // method.
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_lich_su_vi_gd);
        initEditTextDate();
        initRecyclerView();
        // With next = 0 the month is not shifted, so the default range is the whole current month:
        // on 15/03/2024 the fields become 01/03/2024 and 31/03/2024.
        mEtTuNgay.setText(getFirstDateOfPreviousMonthLichSuVi(0));
        mEtDenNgay.setText(getLastDateOfPreviousMonthLichSuVi(0));
        // The first request is sent at startup, without any user action, using this default range.
        if (onValidateSubmit()) {
            initLichSuVi(convertDateLichSu(mEtTuNgay.getText().toString()), convertDateLichSu(mEtDenNgay.getText().toString()));
        }
    }

    private void initEditTextDate() {
        // Vô hiệu hóa chọn văn bản trong edit text và paste
        mEtTuNgay.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            // Returning false cancels the action mode before it starts, so the selection toolbar
            // with copy and paste never appears. The same callback shape is repeated for the other
            // field below.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        mEtDenNgay.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        mEtTuNgay.addTextChangedListener(CommonUtils.getDateTextWatcher(mEtTuNgay));
        mEtDenNgay.addTextChangedListener(CommonUtils.getDateTextWatcher(mEtDenNgay));
        mEtDenNgay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a search; other IME actions fall through without a
                // request.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (onValidateSubmit()) {
                        initLichSuVi(convertDateLichSu(mEtTuNgay.getText().toString()), convertDateLichSu(mEtDenNgay.getText().toString()));
                    }
                }
                // Returning false leaves the event unconsumed, so the platform's default handling
                // of the Done action still runs after the request has been started.
                return false;
            }
        });

        mEtTuNgay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (onValidateSubmit()) {
                        initLichSuVi(convertDateLichSu(mEtTuNgay.getText().toString()), convertDateLichSu(mEtDenNgay.getText().toString()));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns, as dd/MM/yyyy, the first day of the month that lies next months before the current
     * one. For example, next = 1 on 31/03/2024 first moves to 29/02/2024, because add clamps the
     * day to the shorter month, and setting day 1 then gives 01/02/2024.
     */
    public String getFirstDateOfPreviousMonthLichSuVi(int next) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -next);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(firstDay);
    }

    public String getLastDateOfPreviousMonthLichSuVi(int next) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -next);
        // getActualMaximum uses the month reached after the shift, so month length and leap years
        // are respected. On 15/03/2024, next = 1 gives 29/02/2024 and next = 0 gives 31/03/2024.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDay = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(lastDay);
    }

    private void initRecyclerView() {
        // listItem is given to the adapter here. Later refreshes mutate that list and notify
        // mAdapter instead of creating a new adapter.
        mAdapter = new LichSuGiaoDichViAdapter(getMainActivity(), listItem);
        mRecyclerView.setAdapter(mAdapter);
        // Disabling splitting keeps a multi-touch gesture from being dispatched to more than one
        // row at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Tells RecyclerView that adapter content changes do not alter its own size, so updates
        // need not re-measure the view itself.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.ivSearch)
    void onClickSearchLichSu() {
        if (onValidateSubmit()) {
            initLichSuVi(convertDateLichSu(mEtTuNgay.getText().toString()), convertDateLichSu(mEtDenNgay.getText().toString()));
        }
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }

    /**
     * Checks only that each field has text, not its format or the order of the two dates. If both
     * fields are empty, the toast shows the end-date message, a newline, then the start-date
     * message, and the method returns false.
     */
    public boolean onValidateSubmit() {
        String alertMsg = "";
        if (mEtDenNgay.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(alertMsg)) {
                alertMsg += "\n" + getString(R.string.tv_nhap_den_ngay);
            } else {
                alertMsg += getContext().getString(R.string.tv_nhap_den_ngay);
            }
        }
        if (mEtTuNgay.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(alertMsg)) {
                alertMsg += "\n" + getString(R.string.tv_yeu_cap_tu_ngay);
            } else {
                alertMsg += getContext().getString(R.string.tv_yeu_cap_tu_ngay);
            }
        }
        if (!TextUtils.isEmpty(alertMsg)) {
            Toast.makeText(getMainActivity(), alertMsg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Each request field is set only when its source is non-null and non-empty. A date that failed
     * conversion and came back as "" is therefore left unset in the post model instead of being
     * sent.
     */
    private void initLichSuVi(String tuNgay, String denNgay) {
        LichSuGiaoDichViPostModel lichSuGiaoDichViPostModel = new LichSuGiaoDichViPostModel();
        if (AppVNPT.TOKEN_VI_DIEN_TU != null && !AppVNPT.TOKEN_VI_DIEN_TU.equals("")) {
            lichSuGiaoDichViPostModel.setTokenVi(AppVNPT.TOKEN_VI_DIEN_TU);
        }
        if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
            lichSuGiaoDichViPostModel.setPhoneNumber(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
        }
        if (tuNgay != null && !tuNgay.equals("")) {
            lichSuGiaoDichViPostModel.setFromTime(tuNgay);
        }
        if (denNgay != null && !denNgay.equals("")) {
            lichSuGiaoDichViPostModel.setToTime(denNgay);
        }
        // The matching hideLoading calls are in the two callbacks below. In onResponse,
        // hideLoading runs whether or not the HTTP call was successful.
        showLoading();
        apiService.postLichSuGiaoDichVi(lichSuGiaoDichViPostModel).enqueue(new Callback<LichSuGiaoDichViModel>() {
            @Override
            public void onResponse(Call<LichSuGiaoDichViModel> call, Response<LichSuGiaoDichViModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A server error description is shown as a toast even when the HTTP call
                        // succeeded. The list is still updated below if data is present.
                        if (response.body() != null && response.body().getErrorDescription() != null) {
                            showToast(response.body().getErrorDescription());
                        }
                        hideLoading();
                        // When the body, its data or its list is null, the previous rows stay on
                        // screen; only a non-null list replaces them.
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getListData() != null) {
                                    // New rows replace the items already in listItem.
                                    listItem.clear();
                                    listItem.addAll(response.body().getData().getListData());
                                    mAdapter.notifyDataSetChanged();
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
            public void onFailure(Call<LichSuGiaoDichViModel> call, Throwable t) {
                hideLoading();
                // getString needs the fragment to be attached to its activity, and this callback
                // can arrive after the fragment has been removed, so the toast is skipped in that
                // case.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }

    /**
     * Turns dd/MM/yyyy into yyyyMMddHHmmss with the time at midnight, so "05/03/2024" becomes
     * "20240305000000". Unparseable text returns "" after the stack trace is printed.
     */
    public String convertDateLichSu(String date) {
        String output = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over:
            // "32/01/2024" parses as 01/02/2024 instead of failing.
            Date date1 = sdf.parse(date);//get java date from this string:

            SimpleDateFormat V = new SimpleDateFormat("yyyyMMddHHmmss");
            return V.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
