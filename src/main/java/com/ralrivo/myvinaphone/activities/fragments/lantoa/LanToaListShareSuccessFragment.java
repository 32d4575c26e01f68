/*
 * Screen for searching results by province and month: the user picks a province in the spinner and
 * a month in the grid, then the search button posts both to the API and lists the returned items.
 * onCreateView sets up the spinner, starts the province request, builds the month grid with its
 * year buttons and seeds mDate with the current year and month. mProvinceId and mDate are the
 * shared state: the spinner and grid listeners write them and onSeachClick reads them. The spinner
 * holds a placeholder first, so province entries are shifted by one against arrayListProvinces.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.lantoa.LanToaResultAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.Province1800Model;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaResultPostModel;
import com.ralrivo.myvinaphone.activities.models.lantoa.LanToaResultResModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanToaListShareSuccessFragment extends BaseFragment {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.spnTinhThanh)
    Spinner spnTinhThanh;
    @BindView(R.id.rc_lantoa_result)
    RecyclerView rc_lantoa_result;
    RecyclerView recyclerMonth;
    GridSelectMonthAdapter selectMonthAdapter;
    TextView tvYear;
    ImageView btnIncrease, btnDecrease;
    List<MonthState> listMonthState = new ArrayList<>();
    /**
     * Year currently shown in the grid; starts at the current year and changes only through the
     * two arrow buttons.
     */
    int iYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Same list instance handed to LanToaResultAdapter; postResult clears it and refills it from
     * the response.
     */
    ArrayList<LanToaResultResModel.Result> dataList;
    LanToaResultAdapter adapter;
    private APIService apiService;
    private ArrayList<String> mTinhThanhListString = new ArrayList<>();
    ArrayList<Province1800Model.Province1800Result> arrayListProvinces = new ArrayList<>();
    private ArrayAdapter<String> mDropDownAccountAdapter;
    /**
     * Empty means no province is chosen, which blocks the search.
     */
    private String mProvinceId = "";
    /**
     * Four-digit year followed by a two-digit month, or empty when the shown year has no selected
     * month yet.
     */
    private String mDate = "";

    @Override
    protected void onInitData() {

    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_ds_thanhcong;
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used right after this call, so super.onCreateView must already have
        // inflated _root and bound them.
        super.onCreateView(inflater, container, savedInstanceState);
        mTvTitleToolbar.setText(getStringFragment(LanToaListShareSuccessFragment.this, R.string.lantoa_result_title, ""));
        mTvTitleToolbar.setTextSize(18);
        apiService = APIUtils.getSOService();
        // Must run before initSpinnerTinhThanh, which calls notifyDataSetChanged on the adapter
        // created here.
        customSpinner();
        // The province list is still empty here, so the spinner only shows the placeholder until
        // the request returns.
        initSpinnerTinhThanh();
        getListProvince1800();
        getProvinceIdAfterChange();
        recyclerMonth = _root.findViewById(R.id.rcSelectMonth);
        tvYear = _root.findViewById(R.id.tvYear);
        btnDecrease = _root.findViewById(R.id.btnDecrease);
        btnIncrease = _root.findViewById(R.id.btnIncrease);
        recyclerMonth.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        selectMonthAdapter = new GridSelectMonthAdapter(getActivity(), iYear);
        recyclerMonth.setAdapter(selectMonthAdapter);
        selectMonthAdapter.setClickListener(new GridSelectMonthAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int year, int month) {
                Log.d("abcd", "year():" + year);
                Log.d("abcd", "month():" + month);
                // %02d pads the month to two digits, e.g. month 3 becomes "03", so mDate becomes
                // the year followed by "03".
                String monthFormat = String.format("%02d", month);
                Log.d("dev.user", "monthFormat = " + monthFormat);
                mDate = year + monthFormat;
                Log.d("dev.user", "mDate = " + mDate);
            }
        });
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // +1 turns the 0-based Calendar month into the 1-based number used in mDate, matching what
        // the grid reports.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mDate = currentYear + String.format("%02d", currentMonth);
        Log.d("dev.user", "mDate = " + mDate);
        Log.d("dev.user", "currentMonth = " + currentMonth);
        tvYear.setText(currentYear + "");
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moving forward stops at the current year, since later years have no valid months
                // in the grid.
                if (iYear < currentYear) {
                    iYear++;
                    tvYear.setText(iYear + "");
                    selectMonthAdapter.setYear(iYear);
                    // The grid preselects the current month only in the current year.
                    mDate = iYear == currentYear ? currentYear + String.format("%02d", currentMonth) : "";
                }


            }
        });
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iYear >= 1) {
                    iYear--;
                }
                tvYear.setText(iYear + "");
                selectMonthAdapter.setYear(iYear);
                // In any other year mDate is empty until a month is tapped, so searching before
                // that sends an empty date.
                mDate = iYear == currentYear ? currentYear + String.format("%02d", currentMonth) : "";
            }
        });

        dataList = new ArrayList<>();
        dataList.clear();
        // The result list is set up after the listeners; the search button works with whatever
        // dataList holds at click time.
        rc_lantoa_result.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanToaResultAdapter(getContext(), dataList);
        rc_lantoa_result.setAdapter(adapter);

        return _root;
    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @OnClick(R.id.lantoa_search_btn)
    public void onSeachClick() {
        // Only the province is checked here; the date is sent as it is, even when empty.
        if (!mProvinceId.isEmpty()) {
            postResult(mProvinceId, mDate);
        } else {
            DialogUtils.showDialogAlert(getContext(), getString(R.string.lantoa_miss_province));
        }

    }

    public void postResult(String tinhId, String date) {
        LanToaResultPostModel postModel = new LanToaResultPostModel();
        // Cleared before the request so a new search never appends to the previous results.
        dataList.clear();
        postModel.setSession(AppVNPT.API_SESSION_ID);
        postModel.setDate(date);
        postModel.setTinhId(tinhId);
        showLoading();
        apiService.postResultLanToa(postModel).enqueue(new Callback<LanToaResultResModel>() {
            @Override
            public void onResponse(Call<LanToaResultResModel> call, Response<LanToaResultResModel> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // An error code of "0" means success; any other code shows the server
                        // message in a dialog.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            dataList.addAll(response.body().getResult());
                            adapter.updateList(dataList);
                        } else DialogUtils.showDialogAlert(getContext(), response.body().getMessage());
                    }
                } else DialogUtils.showDialogAlert(getContext(), getString(R.string.network_error_noti));
            }

            @Override
            public void onFailure(Call<LanToaResultResModel> call, Throwable t) {
                // A failed call only hides the loading indicator and leaves the list empty.
                hideLoading();
            }
        });
    }

    public void customSpinner() {
        mDropDownAccountAdapter = new ArrayAdapter<>(getMainActivity(), R.layout.simple_spinner_lantoa_item, mTinhThanhListString);
        mDropDownAccountAdapter.setDropDownViewResource(R.layout.spinner_dropdown_lantoa_item);
        spnTinhThanh.setAdapter(mDropDownAccountAdapter);
    }

    private void initSpinnerTinhThanh() {
        // With arrayListProvinces still empty at startup, this leaves just the placeholder entry.
        if (mTinhThanhListString.size() > 0) mTinhThanhListString.clear();
        if (arrayListProvinces != null) {
            mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
            for (int i = 0; i < arrayListProvinces.size(); i++) {
                mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
            }
            mDropDownAccountAdapter.notifyDataSetChanged();
        }
    }

    private void getListProvince1800() {
        CommonPostModel commonPostModel = new CommonPostModel();
        commonPostModel.setSessionId(AppVNPT.API_SESSION_ID);

        apiService.postProvinceLanToa(commonPostModel).enqueue(new Callback<Province1800Model>() {
            @Override
            public void onResponse(Call<Province1800Model> call, Response<Province1800Model> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                // The province list is also stored in SharePref.
                                SharePref.storeArrayListProvince1800(response.body().getResult());
                                // The result is appended to the existing list, so spinner position
                                // n maps to province n - 1.
                                arrayListProvinces.addAll(response.body().getResult());

                                if (arrayListProvinces != null) {
                                    // Rebuilds the spinner strings with the placeholder first,
                                    // mirroring initSpinnerTinhThanh.
                                    mTinhThanhListString.clear();
                                    mTinhThanhListString.add(getString(R.string.tv_chon_tinh_thanh_order));
                                    for (int i = 0; i < arrayListProvinces.size(); i++) {
                                        mTinhThanhListString.add(arrayListProvinces.get(i).getProvinceName());
                                    }
                                    mDropDownAccountAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else showToast(response.errorBody().string());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Province1800Model> call, Throwable t) {
                // Only shows the toast while the fragment is still attached, since getString needs
                // a host.
                if (getMainActivity() != null) {
                    if (isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                }
            }
        });
    }


    public void getProvinceIdAfterChange() {
        spnTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "choose province" placeholder entry
                if (position != 0) {
                    // Subtracts one to skip the placeholder, e.g. spinner position 1 maps to
                    // arrayListProvinces index 0.
                    mProvinceId = arrayListProvinces.get(position - 1).getProvinceId();
                } else {
                    mProvinceId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mProvinceId = "";
            }
        });
    }
}
