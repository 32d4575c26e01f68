/*
 * Lists data packages from postGoiCuocDataXFamily in a vertical RecyclerView and lets the user buy
 * one through postBuyXDataFamily. onViewCreated binds the layout and builds the adapter over
 * mModelList. getListDataX empties and refills that list, and it runs from onInitData and on every
 * pull-to-refresh. The adapter reports a buy tap through registerButtonOnClick with a package id
 * and row position. After a purchase returns a non-"0" error code, a non-2xx response or a
 * failure, the fragment sets the adapter's isToogledProgrammatically and redraws that row.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ServiceDetailDataXAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServiceDataXPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.RefreshListenerAdapter;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrivo.myvinaphone.databinding.FragmentCommon2021Binding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyMoreDataXFragment extends BaseFragment implements ServiceDetailDataXAdapter.RegisterServiceDataXClick {
    private FragmentCommon2021Binding binding;
    /**
     * The fragment hands this same instance to the adapter and only changes it in place, each time
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mModelList = new ArrayList<>();
    private ServiceDetailDataXAdapter mAdapterDataX;
    APIService apiService;

    /**
     * Read from the "HOMEDINH" argument; it stays false when there are no arguments or the key is
     * absent.
     */
    private boolean isPackHomeDinh = false;

    @Override
    protected void onInitData() {
        apiService = APIUtils.getSOService();
        if (getArguments() != null) {
            isPackHomeDinh = getArguments().getBoolean("HOMEDINH", false);
        }
        // getListDataX touches mAdapterDataX and binding, so initRecylerView must already have run
        // by this point.
        getListDataX();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentCommon2021Binding.bind(view);
        binding.tvTitle.setText(R.string.tv_mua_them_dl);
        initRecylerView();
        setOnClickListener();
    }

    private void setOnClickListener() {
        binding.ivClose.setOnClickListener(view -> getMainActivity().finishFragment());

        // A pull-to-refresh reloads the list; getListDataX's callbacks stop the refresh indicator.
        binding.allRefressLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getListDataX();
            }
        });
    }

    private void initRecylerView() {
        mAdapterDataX = new ServiceDetailDataXAdapter(getMainActivity(), mModelList);
        binding.recyclerView.setAdapter(mAdapterDataX);
        mAdapterDataX.setRegisterServiceClickListener(this);
        // Turning off splitting stops a multi-touch gesture from reaching two rows at once, so two
        // buy buttons cannot be pressed together.
        binding.recyclerView.setMotionEventSplittingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getMainActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
    }

    private void getListDataX() {
        showLoading();
        // Clearing before the request keeps the list empty while it loads, and stops a refresh
        // from appending a second copy of the results.
        mModelList.clear();
        mAdapterDataX.notifyDataSetChanged();
        ServiceDetailListPostModel postModel = new ServiceDetailListPostModel();
        // The home field is set only for the "HOMEDINH" variant and is otherwise left unset in the
        // request body.
        if (isPackHomeDinh) {
            postModel.setHome("HOMEDINH");
        }
        apiService.postGoiCuocDataXFamily(postModel).enqueue(new Callback<ServiceDetailDataXListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailDataXListModel> call, Response<ServiceDetailDataXListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // A successful response with a null body or null result still hides
                        // loading but leaves the list empty.
                        if (response.body() != null && response.body().getResult() != null) {
                            mModelList.addAll(response.body().getResult());
                            mAdapterDataX.notifyDataSetChanged();
                        }
                    } else {
                        hideLoading();
                        showToast(response.message());
                    }
                } catch (Exception ignored) {
                }
                // Runs after both branches, and also when an exception inside the try was
                // swallowed, so the refresh indicator stops on every response.
                binding.allRefressLayout.finishRefreshing();
            }

            @Override
            public void onFailure(Call<ServiceDetailDataXListModel> call, Throwable t) {
                // Toast, string lookup and UI reset happen only while the fragment is attached to
                // its activity; otherwise the failure is dropped.
                if (getMainActivity() != null && isAdded()) {
                    if (getMainActivity() != null && isAdded()) {
                        showToast(getString(R.string.error_time_out));
                    }
                    hideLoading();
                    binding.allRefressLayout.finishRefreshing();
                }
            }
        });
    }

    private void onRegisterDataXFamily(String pk, int position) {
        RegisterServiceDataXPostModel postModel = new RegisterServiceDataXPostModel();
        // Each field is set only when its value is non-empty; an empty session id, msisdn or
        // package id leaves that field out of the body.
        if (!AppVNPT.API_SESSION_ID.equals("") && AppVNPT.API_SESSION_ID.length() > 0) {
            postModel.setSessionId(AppVNPT.API_SESSION_ID);
        }
        if (!AppVNPT.API_MSISDN.equals("") && AppVNPT.API_MSISDN.length() > 0) {
            postModel.setMsisdn(AppVNPT.API_MSISDN);
        }
        if (!pk.equals("") && pk.length() > 0) {
            postModel.setPackageId(pk);
        }
        showLoading();
        apiService.postBuyXDataFamily(postModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            hideLoading();
                            showToast(response.body().getMessage());
                            // Any error code other than "0", null included, sets the adapter flag
                            // and redraws only the row at position. A "0" code leaves the row
                            // unchanged.
                            if (!"0".equals(response.body().getErrorCode())) {
                                mAdapterDataX.isToogledProgrammatically = true;
                                mAdapterDataX.notifyItemChanged(position);
                            }
                        }
                    } else {
                        // A non-2xx status shows the generic error and redraws the row just as a
                        // business error does.
                        hideLoading();
                        showToast(getString(R.string.tv_da_co_loi));
                        mAdapterDataX.isToogledProgrammatically = true;
                        mAdapterDataX.notifyItemChanged(position);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                // The attached check guards getString and showToast, which need a host activity.
                if (getMainActivity() != null && isAdded()) {
                    hideLoading();
                    showToast(getString(R.string.error_time_out));
                    mAdapterDataX.isToogledProgrammatically = true;
                    mAdapterDataX.notifyItemChanged(position);
                }

            }
        });
    }

    @Override
    public void registerButtonOnClick(String pk, int position) {
        onRegisterDataXFamily(pk, position);
    }

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_common_2021;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
