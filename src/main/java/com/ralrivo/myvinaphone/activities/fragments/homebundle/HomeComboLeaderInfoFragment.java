/*
 * Shows a leader's home-combo account as one of two lists, chosen by a flag: usage charts (data,
 * on-net and off-net voice) with package name and price, or the bundled services. The flag, a
 * family id and a package name come in through newInstance arguments. onViewCreated reads them,
 * builds both adapters, sets which views are visible, then sends two separate Retrofit requests.
 * Each callback fills its adapter and text views, so the binding and adapters must exist before
 * initData runs. Both requests take the phone number and session from the static AppVNPT fields.
 */
package com.ralrivo.myvinaphone.activities.fragments.homebundle;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.homebundle.HomeComboActivedServiceAdapter;
import com.ralrivo.myvinaphone.activities.adapter.homebundle.HomeComboChartAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.FamilyMemberDataRemainModel;
import com.ralrivo.myvinaphone.activities.models.HomeComboRemainInfoModel;
import com.ralrivo.myvinaphone.activities.models.MasterDichVuModel;
import com.ralrivo.myvinaphone.activities.models.homebundle.HomeComboChart;
import com.ralrivo.myvinaphone.activities.models.post_model.FamilyMemberDataRemainPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.HomeComboRemainInfoPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleHomecomboLeaderInfoBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home Bundle: HomeCombo thong tin tai khoan cua Leader
 */
public class HomeComboLeaderInfoFragment extends BaseFragment {
    /**
     * Also used as the argument key for the show-service flag, besides being the log tag.
     */
    private static final String TAG = "HomeComboLeaderInfoFrag";
    /**
     * Stays false until onViewCreated reads the arguments; true shows the service list, false
     * shows the chart list with price and package name.
     */
    private boolean mIsShowService = false;
    /**
     * Set in onViewCreated before any request is sent, because both response callbacks write to
     * these views.
     */
    private FragmentHomebundleHomecomboLeaderInfoBinding binding;
    /**
     * Service rows; only the home-combo remain-info response adds to it.
     */
    private HomeComboActivedServiceAdapter mHomeBundleAdapter;
    /**
     * Chart rows; both responses add to it, so the row order follows the order in which the
     * responses arrive.
     */
    private HomeComboChartAdapter mHomeComboChartAdapter;
    private APIService apiService;
    private static final String TAG_PACKAGENAME = "package_name";
    private static final String TAG_FAMILYID = "family_id";

    /**
     * The packageName argument is later sent as the home id of the remain-info request, not shown
     * as text.
     */
    public static HomeComboLeaderInfoFragment newInstance(boolean isShowService, String familyId, String packageName) {
        HomeComboLeaderInfoFragment fragment = new HomeComboLeaderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG, isShowService);
        bundle.putString(TAG_FAMILYID, familyId);
        bundle.putString(TAG_PACKAGENAME, packageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = APIUtils.getSOService();
        binding = FragmentHomebundleHomecomboLeaderInfoBinding.bind(view);
        // Without arguments the fragment sets up no adapters, keeps the layout's default
        // visibility and sends no request.
        if (getArguments() != null) {
            mIsShowService = getArguments().getBoolean(TAG);
            // Must run before initData: the callbacks call addData on both adapters, which would
            // be null otherwise.
            initAdapter();
            setLayoutView();
            initData(getArguments().getString(TAG_FAMILYID), getArguments().getString(TAG_PACKAGENAME));
        }

    }

    /**
     * set layout view
     */
    private void setLayoutView() {
        // With the flag set, only the service list shows and the package, price, period, divider
        // and chart list are removed; without it the period view is INVISIBLE, so it still takes
        // space.
        if (mIsShowService) {
            binding.tvPackageName.setVisibility(View.GONE);
            binding.tvSoTien.setVisibility(View.GONE);
            binding.tvPeriod.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.recyclerViewService.setVisibility(View.VISIBLE);
        } else {
            binding.tvPackageName.setVisibility(View.VISIBLE);
            binding.tvSoTien.setVisibility(View.VISIBLE);
            binding.tvPeriod.setVisibility(View.INVISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerViewService.setVisibility(View.GONE);
        }
    }

    /**
     * init adapter
     */
    private void initAdapter() {
        // Both adapters start empty and grow only through addData from the callbacks.
        mHomeComboChartAdapter = new HomeComboChartAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(mHomeComboChartAdapter);

        mHomeBundleAdapter = new HomeComboActivedServiceAdapter(new ArrayList<>());
        binding.recyclerViewService.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerViewService.setAdapter(mHomeBundleAdapter);
    }

    /**
     * init data
     */
    private void initData(String familyId, String packageName) {
        // Both requests are enqueued back to back and run at the same time; neither waits for the
        // other.
        initMemberDataRemain(AppVNPT.API_MSISDN, familyId);
        initHomeComboRemainMaster(AppVNPT.API_MSISDN, packageName);
    }

    /**
     * get dung luong
     */
    private void initMemberDataRemain(String msisdn, String familyId) {
        // Each field is set only when its value is non-null and non-empty; otherwise the model
        // keeps its default.
        FamilyMemberDataRemainPostModel model = new FamilyMemberDataRemainPostModel();

        if (msisdn != null && !msisdn.equals("")) {
            model.setMsisdn(msisdn);
        }

        if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }

        if (familyId != null && !familyId.equals("")) {
            model.setFamilyId(familyId);
        }

        apiService.postFamilyMemberDataRemain(model).enqueue(new Callback<FamilyMemberDataRemainModel>() {
            @Override
            public void onResponse(Call<FamilyMemberDataRemainModel> call, Response<FamilyMemberDataRemainModel> response) {
                try {
                    // A successful response adds one data chart row, total and remain in "MB"; a
                    // failed or empty response adds nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        mHomeComboChartAdapter.addData(new HomeComboChart(getString(R.string.tv_dung_luong_home_bundle), response.body().getTotalVolume(), response.body().getRemainVolume(), "MB"));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<FamilyMemberDataRemainModel> call, Throwable t) {
                // Hides the loading indicator only while the fragment is attached to its activity.
                if (getMainActivity() != null && isAdded()) {
                    if (!isAdded()) return;
                    hideLoadingWithout();
                }
            }
        });
    }

    /**
     * init thong tin HomeCombo
     */
    private void initHomeComboRemainMaster(String msisdn, String homeId) {
        // Unlike the data request, session and msisdn are set whenever they are non-null, even if
        // empty; the home id still needs to be non-empty.
        HomeComboRemainInfoPostModel model = new HomeComboRemainInfoPostModel();

        if (AppVNPT.API_SESSION_ID != null) {
            model.setSession(AppVNPT.API_SESSION_ID);
        }

        if (msisdn != null) {
            model.setMsisdn(msisdn);
        }

        if (homeId != null && !homeId.equals("")) {
            model.setHome(homeId);
        }
        // The loading indicator is shown only here; each outcome of this request hides it except
        // an exception thrown while reading the body.
        showLoadingWithout();

        apiService.postHomeComboRemainInfo(model).enqueue(new Callback<HomeComboRemainInfoModel>() {
            @Override
            public void onResponse(Call<HomeComboRemainInfoModel> call, Response<HomeComboRemainInfoModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Hidden as soon as the HTTP call succeeds, before the body is checked.
                        hideLoadingWithout();

                        if (response.body() != null) {

                            if (response.body().getErrorCode() != null) {

                                // Only error code "0" fills the views; any other code, a missing
                                // code or a missing body only hides the loading indicator.
                                if (response.body().getErrorCode().equals("0")) {

                                    if (response.body().getHomeInfo() != null) {

                                        // Both price and name must be present or neither text is
                                        // set; the price is formatted by CommonUtils.numberFormat
                                        // and put into the d_unit string.
                                        if (response.body().getHomeInfo().getPrice() != null && response.body().getHomeInfo().getName() != null) {
                                            String moneyValue = CommonUtils.numberFormat(response.body().getHomeInfo().getPrice());

                                            binding.tvSoTien.setText(String.format(getString(R.string.d_unit), moneyValue));
                                            binding.tvPackageName.setText(String.format(getString(R.string.tv_name_home_bundle), response.body().getHomeInfo().getName()));
                                        }

                                        // Each non-null service part adds one row, in the fixed
                                        // order internet, MyTV, MyTV Net, value-added services.
                                        if (response.body().getHomeInfo().getFiber() != null) {
                                            MasterDichVuModel fiber = new MasterDichVuModel(getString(R.string.tv_home_bundle_home_internet), response.body().getHomeInfo().getFiber());
                                            mHomeBundleAdapter.addData(fiber);
                                        }

                                        if (response.body().getHomeInfo().getMyTV() != null) {
                                            MasterDichVuModel mytv = new MasterDichVuModel(getString(R.string.tv_home_bundle_mytv), response.body().getHomeInfo().getMyTV());
                                            mHomeBundleAdapter.addData(mytv);
                                        }

                                        if (response.body().getHomeInfo().getMyTVNet() != null) {
                                            MasterDichVuModel mytv = new MasterDichVuModel(getString(R.string.tv_mytv_net), response.body().getHomeInfo().getMyTVNet());
                                            mHomeBundleAdapter.addData(mytv);
                                        }

                                        if (response.body().getHomeInfo().getGtgt() != null) {
                                            MasterDichVuModel gtgt = new MasterDichVuModel(getString(R.string.tv_home_bundle_vas), response.body().getHomeInfo().getGtgt());
                                            mHomeBundleAdapter.addData(gtgt);
                                        }

                                    }

                                    if (response.body().getListVoiceRemain() != null) {
                                        Log.d("abcd", "list voice remaind():"+new Gson().toJson(response.body().getListVoiceRemain()));
                                        if (response.body().getListVoiceRemain().size() > 0) {

                                            for (int i = 0; i < response.body().getListVoiceRemain().size(); i++) {

                                                // An entry missing its total, remain or code is
                                                // skipped, and codes other than VOICE_IN and
                                                // VOICE_OUT add no row.
                                                if (response.body().getListVoiceRemain().get(i).getTotal() != null && response.body().getListVoiceRemain().get(i).getRemain() != null && response.body().getListVoiceRemain().get(i).getCode() != null) {

                                                    Log.d("abcd","init dothi");
                                                    if (response.body().getListVoiceRemain().get(i).getCode().equals("VOICE_IN")) {
                                                        mHomeComboChartAdapter.addData(new HomeComboChart(getString(R.string.tv_thoai_noi_mang_home_bundle), response.body().getListVoiceRemain().get(i).getTotal(), response.body().getListVoiceRemain().get(i).getRemain(), "phút"));
                                                    } else if (response.body().getListVoiceRemain().get(i).getCode().equals("VOICE_OUT")) {
                                                        // Copied into a local because the lambda may only
                                                        // capture an effectively final value.
                                                        int index = i;
                                                        // Posted 100 ms later on the current thread's
                                                        // looper, so off-net rows come after any VOICE_IN
                                                        // row added in the same loop: for a list [VOICE_OUT,
                                                        // VOICE_IN], the on-net row is added at once and the
                                                        // off-net row 100 ms later. isAdded is checked again
                                                        // because the fragment may be detached by then and
                                                        // getString needs an attached fragment.
                                                        new Handler().postDelayed(() -> { if (isAdded()) mHomeComboChartAdapter.addData(new HomeComboChart(getString(R.string.tv_thoai_ngoai_mang_home_bundle), response.body().getListVoiceRemain().get(index).getTotal(), response.body().getListVoiceRemain().get(index).getRemain(), "phút")); }, 100);
                                                    }
                                                }
                                            }

                                        }

                                    }

                                } else {
                                    hideLoadingWithout();

                                }
                            } else {
                                hideLoadingWithout();

                            }
                        } else {
                            hideLoadingWithout();

                        }
                    } else {
                        hideLoadingWithout();

                    }
                } catch (Exception e) {
                    // Any exception while reading the response is only logged, and the remaining
                    // rows and texts are skipped.
                    Log.d("devuser", "exception " + e);
                }
            }

            @Override
            public void onFailure(Call<HomeComboRemainInfoModel> call, Throwable t) {
                // A network or conversion failure hides the loading indicator and changes no view.
                hideLoadingWithout();

            }
        });
    }

    @Override
    public int getFrameContainer() {
        // Layout resource for this fragment; it must match
        // FragmentHomebundleHomecomboLeaderInfoBinding, which onViewCreated binds to the created
        // view.
        return R.layout.fragment_homebundle_homecombo_leader_info;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public boolean isShowBackButton() {
        // Returns false, so this fragment asks for no back button.
        return false;
    }
}
