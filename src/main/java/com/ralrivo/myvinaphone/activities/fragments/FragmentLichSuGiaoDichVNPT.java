/*
 * Shows a customer's transaction history for a date range. The two date fields start at the first
 * and last day of the current month, and a search is sent at once when both are filled. The search
 * icon and the keyboard Done action on either date field all run onValidateSubmit and then
 * initLichSuVi. The request is posted asynchronously with the session and customer ids held in
 * AppVNPT. The reply replaces the contents of mListItems, the list that was handed to the adapter.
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
import com.ralrivo.myvinaphone.activities.adapter.LichSuGiaoDichVNPTAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.LichSuGiaoDichVNPTModel;
import com.ralrivo.myvinaphone.activities.models.post_model.LichSuGiaoDichVNPTPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLichSuGiaoDichVNPT extends BaseFragment {

    /**
     * The fields tagged with BindView are assigned by the binding class, so they are null before
     * binding and again after unbind.
     */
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

    LichSuGiaoDichVNPTAdapter mAdapter;
    APIService apiService;
    /**
     * Cleared and refilled in place on each successful reply, never reassigned, because this same
     * object was passed to the adapter when it was built.
     */
    private ArrayList<LichSuGiaoDichVNPTModel.LishSuGiaoDichVNPTResult> mListItems = new ArrayList<>();

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        mTvTitleToolbar.setText(R.string.tv_lich_su_gd_vnpt);
        initEditTextDate();
        // initRecyclerView must run before the first request below, because the response callback
        // calls mAdapter.notifyDataSetChanged.
        initRecyclerView();

        // An offset of 0 leaves the month unshifted, so the defaults span the current month, e.g.
        // 01/02/yyyy to 28/02/yyyy in February of a non-leap year.
        mEtTuNgay.setText(getFirstDateOfPreviousMonthLichSuVi(0));
        mEtDenNgay.setText(getLastDateOfPreviousMonthLichSuVi(0));
        // The formatted dates are never empty, so this check passes and the first load starts
        // right away.
        if(onValidateSubmit()) {
            initLichSuVi(AppVNPT.API_CUST_ID, mEtTuNgay.getText().toString(), mEtDenNgay.getText().toString());
        }
    }
    private void initEditTextDate() {
        // Block the text selection action mode (copy/paste menu) on the date fields
        mEtTuNgay.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false here cancels the action mode, so the copy/paste toolbar never
            // appears for this field.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // The same blocking callback, for the end-date field.
        mEtDenNgay.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        mEtTuNgay.addTextChangedListener(CommonUtils.getDateTextWatcher(mEtTuNgay));
        mEtDenNgay.addTextChangedListener(CommonUtils.getDateTextWatcher(mEtDenNgay));
        // Done on either field runs the same validate-and-load as the search icon. Returning false
        // leaves the event unconsumed, so the default IME handling still runs.
        mEtDenNgay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(onValidateSubmit()){
                        initLichSuVi(AppVNPT.API_CUST_ID, mEtTuNgay.getText().toString(), mEtDenNgay.getText().toString());
                    }
                }
                return false;
            }
        });

        mEtTuNgay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(onValidateSubmit()){
                        initLichSuVi(AppVNPT.API_CUST_ID, mEtTuNgay.getText().toString(), mEtDenNgay.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Moves today back by firstDate months, sets the day to that month's actual minimum (1), and
     * formats the result as dd/MM/yyyy in the default locale.
     */
    public String getFirstDateOfPreviousMonthLichSuVi(int firstDate) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -firstDate);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(cal.getTime());
    }

    /**
     * Moves today back by lastDate months and then picks that month's last day. getActualMaximum
     * follows the month length, so February gives 28 or 29.
     */
    public String getLastDateOfPreviousMonthLichSuVi(int lastDate) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -lastDate);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(cal.getTime());
    }

    private void initRecyclerView() {
        mAdapter = new LichSuGiaoDichVNPTAdapter(getMainActivity(), mListItems);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off splitting of touches across rows, so a multi-finger gesture is delivered to
        // one child.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        // Declares that the list's own size does not depend on adapter contents, so item changes
        // need not trigger a full relayout.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getMainActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    @OnClick(R.id.ivSearch)
    void onClickSearchLichSu() {
        if (onValidateSubmit()) {
            initLichSuVi(AppVNPT.API_CUST_ID, mEtTuNgay.getText().toString(), mEtDenNgay.getText().toString());
        }
    }
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().onBackPressed();
    }
    /**
     * Checks only that each field is non-empty. Messages are joined with a newline, end date
     * first, so two empty fields give a two-line long toast and return false.
     */
    public boolean onValidateSubmit() {
        String error_msg = "";
        if (mEtDenNgay.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(error_msg)) {
                error_msg += "\n" + getString(R.string.tv_nhap_den_ngay);
            } else {
                error_msg += getContext().getString(R.string.tv_nhap_den_ngay);
            }
        }
        if (mEtTuNgay.getText().toString().equals("")) {
            if (!TextUtils.isEmpty(error_msg)) {
                error_msg += "\n" + getString(R.string.tv_yeu_cap_tu_ngay);
            } else {
                error_msg += getContext().getString(R.string.tv_yeu_cap_tu_ngay);
            }
        }
        if (!TextUtils.isEmpty(error_msg)) {
            Toast.makeText(getMainActivity(), error_msg, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Each post-model field is set only for a non-null, non-empty value; otherwise that field
     * keeps the model's default.
     */
    private void initLichSuVi(String apiCustId, String tuNgay, String denNgay) {
        LichSuGiaoDichVNPTPostModel model = new LichSuGiaoDichVNPTPostModel();
        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (apiCustId != null && !apiCustId.equals("")) {
            model.setCustomerId(apiCustId);
        }
        if (tuNgay != null && !tuNgay.equals("")) {
            model.setFromDate(tuNgay);
        }
        if (denNgay != null && !denNgay.equals("")) {
            model.setToDate(denNgay);
        }
        // The spinner is shown before enqueue; each response branch and onFailure call
        // hideLoading.
        showLoading();
        Call<LichSuGiaoDichVNPTModel> call = apiService.postLichSuGiaoDichVNPT(model);
        // enqueue sends the request asynchronously, and the callback may arrive after the fragment
        // has left the screen.
        call.enqueue(new Callback<LichSuGiaoDichVNPTModel>() {
            @Override
            public void onResponse(Call<LichSuGiaoDichVNPTModel> call, Response<LichSuGiaoDichVNPTModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        if (response.body() != null) {
                            if (response.body().getResult() != null) {
                                // A null result keeps the previous rows and shows the
                                // tv_khong_ton_tai_lich_su message. An empty result list clears
                                // the rows.
                                mListItems.clear();
                                mListItems.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                showToast(getString(R.string.tv_khong_ton_tai_lich_su));
                            }
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<LichSuGiaoDichVNPTModel> call, Throwable t) {
                hideLoading();
                // The toast is shown only while the fragment is attached, since getString needs a
                // host context.
                if (getMainActivity() != null && isAdded()) {
                    showToast(getString(R.string.error_time_out));
                }
            }
        });
    }
    @Override
    public int getFrameContainer() {
        // The layout inflated for this fragment; it holds the date fields, list, title, back and
        // search views bound here.
        return R.layout.fragment_lich_su_giao_dich_vi;
    }

    @Override
    public boolean isShowBackButton() {
        // Returns false. Back navigation on this screen goes through the layout's ivBack icon,
        // which calls the activity's onBackPressed.
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
