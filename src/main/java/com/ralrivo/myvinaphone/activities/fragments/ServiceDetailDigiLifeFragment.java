/*
 * Shows a list of service packages for the signed-in number, where the user can register or cancel
 * a package, or pick up to two packages to compare. onInitData reads the session and number,
 * builds the RecyclerView adapter over mModeListDigilife and then fetches the list. Each response
 * is copied in server order into mModelListDigilifeTemp, and into mModeListDigilife with locally
 * saved registered codes moved to the top. EventBus events reload everything when the number
 * changes, or re-sort the rows when registration status changes. Registering needs an OTP request,
 * an OTP dialog and a REG call, while cancelling sends UNREG directly; on success, either one
 * updates the tapped row.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.DigilifeDetailInsideAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.eventbus.ChangeMsisdnGoiCuocEvent;
import com.ralrivo.myvinaphone.activities.eventbus.UpdateDigiLifeStatus;
import com.ralrivo.myvinaphone.activities.listeners.MyOnClickListener;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.RegisterServiceModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.models.post_model.RegisterServicePostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.SendOTPPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.ServiceDetailListPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.databinding.FragmentPackageDigilifeBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailDigiLifeFragment extends BaseFragment {
    private FragmentPackageDigilifeBinding binding;
    private ServiceFragment.MyPagerAdapter.IPackageFragment listener;
    private DigilifeDetailInsideAdapter mAdapterDigilife;
    private APIService apiService;
    private String sessionId;
    private String msisdn;
    /**
     * Upper bound on checked rows. A third check drops the oldest pick instead of being refused
     * (see the adapter listener in setupRvDigiLife).
     */
    private final int MAXIMUM_ITEM_TO_COMPARE = 2;
    /**
     * Adapter positions in mModeListDigilife of the older and newer of the current picks, not
     * indexes into mModelListDigilifePick. Only onChangeMsisdn resets them; a plain reload through
     * getListDigilife keeps them.
     */
    private int firstPosDigilife;
    private int secondPosDigilife;
    /**
     * Number of checked rows; each listener call leaves it between 0 and MAXIMUM_ITEM_TO_COMPARE.
     */
    private int numCountItemDigilife = 0;
    /**
     * Backing list shared with the adapter as the same instance. Any change to it must be followed
     * by a notify call on mAdapterDigilife, or the rows will not redraw.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModeListDigilife = new ArrayList<>();
    /**
     * Copy of the latest response in server order, refilled on each load.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDigilifeTemp = new ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>();
    /**
     * Items currently checked for comparison, in the order they were checked, minus any that were
     * evicted or unchecked.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mModelListDigilifePick = new ArrayList<>();
    private String isTraSau = "";
    private String mSession = "";
    private boolean isShowAppbar = false;
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> LIST_SERVICE_DATA_TEMP = new ArrayList<>();
    View view;

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        // Reads the SHOW_APPBAR flag from the arguments before the base setup runs. Without a
        // bundle the flag stays false.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                isShowAppbar = bundle.getBoolean("SHOW_APPBAR", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onSetupCreateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding wraps the view that is already inflated. bus is assigned and registered here
        // and unregistered in onDestroyView, so each created view registers exactly once.
        binding = FragmentPackageDigilifeBinding.bind(view);
        bus = EventBus.getDefault();
        bus.register(this);
        this.setLayoutView();
        this.setOnClickListener();
        this.view = view;
    }

    private void setOnClickListener() {
        // Every change to the checkbox state is reverted at once, so the box never stays checked.
        // Clicking it only opens the comparison screen with newInstance(true), and the see-detail
        // button opens the same screen with false.
        binding.ltDigiLife.cbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> binding.ltDigiLife.cbCompare.setChecked(false));
        binding.ltDigiLife.cbCompare.setOnClickListener(view -> showNext(ServiceDetailDigiLife.newInstance(true), AnimationType.Horizontal, true));
        binding.ltDigiLife.clBtnSeeDetail.setOnClickListener(view -> showNext(ServiceDetailDigiLife.newInstance(false), AnimationType.Horizontal, true));
    }

    private void loadMoreDigilife(boolean isLoadMore) {
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listHide = new ArrayList<>();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listShow = new ArrayList<>();

        for (int i = 0; i < mModelListDigilifeTemp.size(); i++) {
            if (i < 3) {
                listShow.add(mModelListDigilifeTemp.get(i));
            } else {
                listHide.add(mModelListDigilifeTemp.get(i));
            }
        }

        if (isLoadMore) {
            mModeListDigilife.addAll(listHide);
        } else {
            mModeListDigilife.clear();
            mModeListDigilife.addAll(listShow);
        }

        mAdapterDigilife.notifyDataSetChanged();
    }

    private void setLayoutView() {
        binding.ltDigiLife.ivContent.setImageResource(R.drawable.ic_datapackage_content_digilife);
        binding.ltDigiLife.tvTitle.setText(getResources().getString(R.string.tv_digilife));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the event log each time the pager reports this page as visible, not only the first
        // time.
        if (isVisibleToUser) {
            AppVNPT.getInstance().sendEventLog("So_luot_mo_app_Digi_Life", "onClick", 1);
        }
    }

    EventBus bus;

    /**
     * Runs on the main thread because it rebuilds the adapter and touches views. Nothing happens
     * without a saved session, or before onInitData has created the adapter. Otherwise the
     * comparison state is reset, then a new adapter and a fresh load replace the old ones for the
     * number now in AppVNPT.API_MSISDN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMsisdn(ChangeMsisdnGoiCuocEvent event) {
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;
        if (sessionId != null && sessionId.length() > 0) {
            if (mModeListDigilife != null && mAdapterDigilife != null) {
                // Drops the old adapter together with its check marks. setupRvDigiLife then
                // installs a new one over the same mModeListDigilife instance.
                mAdapterDigilife = null;
                numCountItemDigilife = 0;
                firstPosDigilife = 0;
                secondPosDigilife = 0;
                mModelListDigilifePick.clear();
                setupRvDigiLife();
                getListDigilife();
            }
        }
    }

    @Override
    protected void onInitData() {
        // apiService and the adapter must exist before getListDigilife runs, because it enqueues
        // on apiService and its callback notifies mAdapterDigilife.
        apiService = APIUtils.getSOService();
        sessionId = SharePref.read("login_session", "");
        msisdn = AppVNPT.API_MSISDN;

        this.setupRvDigiLife();
        this.getListDigilife();
    }

    /**
     * The adapter is given mModeListDigilife itself, so edits to the list show up after notify
     * calls. The register and unregister callbacks drop the name argument and pass on only the
     * package code and the row position.
     */
    private void setupRvDigiLife() {
        mAdapterDigilife = new DigilifeDetailInsideAdapter(getMainActivity(), mModeListDigilife, 4);
        binding.ltDigiLife.recyclerView.setAdapter(mAdapterDigilife);
        mAdapterDigilife.setRegisterServiceClickListener((pack_code, name, pos) -> onRegisterDigilife(pack_code, pos));
        mAdapterDigilife.setUnRegisterServiceClickListener((pack_code, name, pos) -> onUnRegisterDigilife(pack_code, pos));
        // Stops one multi-touch gesture from being split across two rows. Nested scrolling is
        // turned off so the list does not run its own nested scroll inside the parent layout.
        binding.ltDigiLife.recyclerView.setMotionEventSplittingEnabled(false);
        binding.ltDigiLife.recyclerView.setHasFixedSize(true);
        binding.ltDigiLife.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.ltDigiLife.recyclerView.setLayoutManager(linearLayoutManager);

        // Keeps at most MAXIMUM_ITEM_TO_COMPARE picks and evicts the oldest. Example, checking
        // rows 2, 5, then 7: row 2 gives count 1 and firstPos 2; row 5 gives count 2 and secondPos
        // 5. Row 7 pushes the count to 3, so row 2 is removed from the picks and unchecked, count
        // drops back to 2 and firstPos becomes 5. Because count is not 1, secondPos becomes 7,
        // leaving picks for rows 5 and 7.
        mAdapterDigilife.setListener((obj, pos, check) -> {
            if (!check) {
                // Unchecking the older pick promotes the newer one, so the next eviction removes
                // the right row. Unchecking the newer pick leaves secondPosDigilife unchanged
                // until the next check sets it.
                numCountItemDigilife--;
                mModelListDigilifePick.remove(obj);
                if (pos == firstPosDigilife) {
                    firstPosDigilife = secondPosDigilife;
                }
            } else {
                numCountItemDigilife++;
                if (numCountItemDigilife > MAXIMUM_ITEM_TO_COMPARE) {
                    mModelListDigilifePick.remove(mModeListDigilife.get(firstPosDigilife));
                    mAdapterDigilife.setCheckItem(firstPosDigilife, false);
                    numCountItemDigilife--;
                    firstPosDigilife = secondPosDigilife;
                }
                if (numCountItemDigilife == 1) {
                    firstPosDigilife = pos;
                } else {
                    secondPosDigilife = pos;
                }
                mModelListDigilifePick.add(obj);
            }
        });
    }

    /**
     * Both lists are cleared and the adapter is notified before the request, so the list shows
     * empty while loading. The session is sent only when one is saved.
     */
    public void getListDigilife() {
        if (mModelListDigilifeTemp != null) {
            mModelListDigilifeTemp.clear();
        }
        if (mModeListDigilife != null) {
            mModeListDigilife.clear();
        }
        if (mAdapterDigilife != null) {
            mAdapterDigilife.notifyDataSetChanged();
        }
        ServiceDetailListPostModel digilifeModel = new ServiceDetailListPostModel();
        if (sessionId != null && !sessionId.equals("")) {
            digilifeModel.setSession(sessionId);
        }
        showLoadingWithout();
        apiService.postListDigilife(digilifeModel).enqueue(new Callback<ServiceDetailListModel>() {
            @Override
            public void onResponse(Call<ServiceDetailListModel> call, Response<ServiceDetailListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body throws at this call and lands in the catch, which only hides
                        // the loader.
                        if (response.body().getResult() != null) {
                            Log.d("abcd", "(caaaa):" + new Gson().toJson(response.body().getResult()));
                            hideLoadingWithout();
                            // Both lists are cleared a second time, so this response alone fills
                            // them.
                            if (mModelListDigilifeTemp != null) {
                                mModelListDigilifeTemp.clear();
                            }
                            if (mModeListDigilife != null) {
                                mModeListDigilife.clear();
                            }
                            if (mAdapterDigilife != null) {
                                mAdapterDigilife.notifyDataSetChanged();
                            }
                            // The see-detail button appears only when there are more than 3
                            // results, and is hidden again for a shorter list.
                            if (response.body().getResult().size() > 3) {
                                binding.ltDigiLife.clBtnSeeDetail.setVisibility(View.VISIBLE);
                            } else {
                                binding.ltDigiLife.clBtnSeeDetail.setVisibility(View.GONE);
                            }
                            mModelListDigilifeTemp.addAll(response.body().getResult());
                            ArrayList<String> listRegistered = SharePref.loadDigiLife();
                            Log.d("abcd", "checkRegister:" + new Gson().toJson(listRegistered));
                            // Codes saved through SharePref are marked active and inserted at
                            // index 0, so they end up first, in reverse response order; the other
                            // items keep response order. Example: response A, B, C with B and C
                            // saved gives C, B, A. With no saved list, everything is copied in
                            // order.
                            for (int i = 0; i < mModelListDigilifeTemp.size(); i++) {
                                if (listRegistered != null) {
                                    if (listRegistered.contains(mModelListDigilifeTemp.get(i).getCode())) {
                                        ServiceDetailListModel.ServiceDetailListModelResult itemAdd = mModelListDigilifeTemp.get(i);
                                        // The temp list and the shown list hold the same objects,
                                        // so this flag also shows up on the entry in
                                        // mModelListDigilifeTemp.
                                        itemAdd.setActived(true);
                                        mModeListDigilife.add(0, itemAdd);
                                    } else {
                                        mModeListDigilife.add(mModelListDigilifeTemp.get(i));
                                    }

                                } else {
                                    mModeListDigilife.add(mModelListDigilifeTemp.get(i));

                                }

                            }
                            Log.d("abcd", "mModelListDigilifeTemp:" + new Gson().toJson(mModelListDigilifeTemp));
                            Log.d("abcd", "mModeListDigilife:" + new Gson().toJson(mModeListDigilife));

                            mAdapterDigilife.notifyDataSetChanged();

                        } else {
                            hideLoadingWithout();
                        }
                    }
                } catch (Exception ex) {
                    hideLoadingWithout();
                }
            }

            @Override
            public void onFailure(Call<ServiceDetailListModel> call, Throwable t) {
                isAdded();
                // A network failure only hides the loader, so the list stays empty after the
                // clearing done before the request.
                hideLoadingWithout();
            }
        });
    }

    // update trạng thái DIGILIFE
    @Subscribe
    public void updateDigiLifeStatus(UpdateDigiLifeStatus data) {
        data.getPos();

        // No threadMode is given, so EventBus calls this on the posting thread. The current rows
        // are re-sorted the same way as in the load: saved codes move to the front and are marked
        // active. Rows whose code is no longer saved are not set back to inactive. Example: C, B,
        // A with B and C saved becomes B, C, A, because each saved row is pushed to the front in
        // turn.
        ArrayList<String> listRegistered = SharePref.loadDigiLife();
        ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> listTemp = new ArrayList<ServiceDetailListModel.ServiceDetailListModelResult>();
        for (int i = 0; i < mModeListDigilife.size(); i++) {
            if (listRegistered != null) {
                if (listRegistered.contains(mModeListDigilife.get(i).getCode())) {
                    ServiceDetailListModel.ServiceDetailListModelResult itemAdd = mModeListDigilife.get(i);
                    itemAdd.setActived(true);
                    listTemp.add(0, itemAdd);
                } else {
                    listTemp.add(mModeListDigilife.get(i));
                }

            } else {
                listTemp.add(mModeListDigilife.get(i));

            }
        }
        // The list is refilled in place rather than replaced, because the adapter holds this same
        // instance.
        mModeListDigilife.clear();
        mModeListDigilife.addAll(listTemp);
        mAdapterDigilife.notifyDataSetChanged();
    }


    /**
     * pos indexes mModeListDigilife and must be valid when the dialog opens. Only a click on
     * rlButtonLogin goes on to registerDigilife; other clicks do nothing here.
     */
    public void onRegisterDigilife(String pack_code, int pos) {
        DialogUtils.showDialogBeforeRegister(getContext(), true, mModeListDigilife.get(pos).getName(), CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), getContext().getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rlButtonLogin) {
                    registerDigilife(pack_code, pos);
                }
            }
        });
    }

    /**
     * Same confirmation flow as registering, with the dialog in its cancel mode (false). Only
     * rlButtonLogin leads on to unRegisterDigilife.
     */
    public void onUnRegisterDigilife(String pack_code, int pos) {
        DialogUtils.showDialogBeforeRegister(getContext(), false, mModeListDigilife.get(pos).getName(), CommonUtils.removeCountryCode(AppVNPT.API_MSISDN), getContext().getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rlButtonLogin) {
                    unRegisterDigilife(pack_code, pos);
                }
            }
        });
    }

    /**
     * Registration takes two steps: first an OTP is requested, then the OTP dialog sends the REG
     * call with the entered code. Before the request, a broadcast receiver is registered and SMS
     * User Consent is started for messages from sender 900, so the incoming code can be captured.
     */
    public void registerDigilife(final String packageCode, final int position) {
        showLoading();
        // lắng nghe OTP
        getContext().registerReceiver(intBroadcastReceiver(), intentFilter);
        // lắng nghe OTP
        SmsRetriever.getClient(getMainActivity()).startSmsUserConsent("900");

        SendOTPPostModel sendOTPPostModel = new SendOTPPostModel();
        sendOTPPostModel.setMsisdn(AppVNPT.API_MSISDN);
        sendOTPPostModel.setOtpService("package_register");
        sendOTPPostModel.setSession(AppVNPT.API_SESSION_ID);
        sendOTPPostModel.setVertical_app("MYVNPT");

        apiService.postSendOTPDigiLife(sendOTPPostModel).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The first loader is hidden on any response. It is shown again only when the OTP
                // send returns error code 0 and the OTP dialog opens.
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equals("0")) {
                            showLoading();
                            DialogUtils.showDialogEnterOTPAlterRegisterPack(getContext(), new MyOnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Built when the OTP dialog is confirmed, so it reads
                                    // sessionId and msisdn as they are at that moment, not as they
                                    // were when registration started. Blank values are left unset,
                                    // and the transaction id is the current time in milliseconds
                                    // as text.
                                    RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
                                    if (!sessionId.equals("") && sessionId.length() > 0) {
                                        registerServicePostModel.setSessionId(sessionId);
                                    }
                                    if (!msisdn.equals("") && msisdn.length() > 0) {
                                        registerServicePostModel.setMsisdn(msisdn);
                                    }
                                    if (!packageCode.equals("") && packageCode.length() > 0) {
                                        registerServicePostModel.setPackageCode(packageCode);
                                    }
                                    registerServicePostModel.setChannel("ANDROID");
                                    registerServicePostModel.setAction("REG");
                                    registerServicePostModel.setTransactionId("" + System.currentTimeMillis());
                                    // The OTP sent is whatever getMyText returns on this dialog
                                    // listener.
                                    registerServicePostModel.setOtp(getMyText());

                                    showLoading();
                                    apiService.postDangKyDigiLife(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
                                        @Override
                                        public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                                            try {
                                                hideLoading();
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        showToast(response.body().getMessage());
                                                        // Only error code 0 marks the row at position as
                                                        // active; any other code just shows the server
                                                        // message in the toast above.
                                                        if (response.body().getErrorCode().equals("0")) {
                                                            mModeListDigilife.get(position).setActived(true);
                                                            mAdapterDigilife.notifyItemChanged(position);
                                                        }
                                                    } else {
                                                        showToast(getString(R.string.tv_dang_ky_fail_tu_tao));
                                                    }
                                                } else {
                                                    // A non-successful HTTP response also refreshes the
                                                    // row, so the adapter redraws it from its unchanged
                                                    // data.
                                                    hideLoadingWithout();
                                                    showToast(getString(R.string.error_time_out));
                                                    mAdapterDigilife.notifyItemChanged(position);
                                                }
                                            } catch (Exception ex) {

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                                            hideLoading();
                                            showToast(getString(R.string.error_time_out));
                                        }
                                    });
                                }
                            });
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast(getString(R.string.tv_case_tru1_check_msisdn));
                    }
                } else {
                    showToast(getString(R.string.tv_case_tru1_check_msisdn));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.tv_case_tru1_check_msisdn));
            }
        });
    }

    /**
     * Cancelling needs no OTP. It calls the same endpoint as registering with action UNREG, using
     * the same rules that skip a blank session, number or package code.
     */
    public void unRegisterDigilife(String packageCode, int position) {
        showLoading();
        RegisterServicePostModel registerServicePostModel = new RegisterServicePostModel();
        if (!sessionId.equals("") && sessionId.length() > 0) {
            registerServicePostModel.setSessionId(sessionId);
        }
        if (!msisdn.equals("") && msisdn.length() > 0) {
            registerServicePostModel.setMsisdn(msisdn);
        }
        if (!packageCode.equals("") && packageCode.length() > 0) {
            registerServicePostModel.setPackageCode(packageCode);
        }
        registerServicePostModel.setChannel("ANDROID");
        registerServicePostModel.setAction("UNREG");
        registerServicePostModel.setTransactionId("" + System.currentTimeMillis());

        apiService.postDangKyDigiLife(registerServicePostModel).enqueue(new Callback<RegisterServiceModel>() {
            @Override
            public void onResponse(Call<RegisterServiceModel> call, Response<RegisterServiceModel> response) {
                try {
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            showToast(response.body().getMessage());
                            // On code 0 the row is marked inactive but stays where it is, so it
                            // keeps its place at the top until the next reload or re-sort.
                            if (response.body().getErrorCode().equals("0")) {
                                mModeListDigilife.get(position).setActived(false);
                                mAdapterDigilife.notifyItemChanged(position);
                            }
                        } else {
                            showToast(getString(R.string.tv_huy_khong_thanh_cong));
                        }
                    } else {
                        hideLoadingWithout();
                        showToast(getString(R.string.error_time_out));
                        mAdapterDigilife.notifyItemChanged(position);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<RegisterServiceModel> call, Throwable t) {
                hideLoading();
                showToast(getString(R.string.tv_case_tru1_check_msisdn));
            }
        });
    }

    public void setListener(ServiceFragment.MyPagerAdapter.IPackageFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so events stop reaching this fragment once
        // its view and binding are gone.
        super.onDestroyView();
        bus.unregister(this);
        getMainActivity();
    }

    @Override
    public int getFrameContainer() {
        // Layout resource handed to the base class. Its views are bound in onViewCreated through
        // FragmentPackageDigilifeBinding.
        return R.layout.fragment_package_digilife;
    }

    @Override
    public boolean isShowBackButton() {
        return true;
    }
}
