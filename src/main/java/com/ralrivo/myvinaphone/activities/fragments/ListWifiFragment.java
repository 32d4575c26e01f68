/*
 * Shows the modem's Wi-Fi networks in a list and lets the user rename one, change its password or
 * switch it on or off. On data setup it posts a "device/getListWlan" request and fills mListWifi,
 * the list the adapter was built over. The adapter reports row actions back through the three
 * listener interfaces. Each action copies the chosen entry's fields into an update request with
 * one field replaced and posts it. When the update comes back with a result, the fragment shows
 * that text and fetches the whole list again.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.ListWifiAdapter;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.GNMSModel;
import com.ralrivo.myvinaphone.activities.models.GNMSThongTinWifiModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.GNMSUpdateWifiPostModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListWifiFragment extends BaseFragment implements ListWifiAdapter.OnChangeNameClick, ListWifiAdapter.OnChangePasswordClick,
        ListWifiAdapter.OnChangeOnOffWifiClick {
    /**
     * Assigned in onInitData. Every request method uses it, so none of them may run before that.
     */
    private APIService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    private ListWifiAdapter mAdapter;

    /**
     * Handed to the adapter in initRecyclerView. It is cleared and refilled on each fetch, and the
     * adapter is notified after each change.
     */
    private ArrayList<GNMSThongTinWifiModel> mListWifi = new ArrayList<>();

    @Override
    public int getFrameContainer() {
        return R.layout.fragment_list_wifi_modem;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
        // Runs in onSetupCreateView because mTvTitleToolbar is only usable once view binding has
        // filled it.
        mTvTitleToolbar.setText(R.string.tv_danh_sach_wifi);
        initRecyclerView();
    }

    @Override
    protected void onInitData() {
        this.apiService = APIUtils.getSOService();
        // The service is fetched first because initThongTinWifi uses apiService straight away.
        initThongTinWifi(AppVNPT.OPTICAL_FIBER, "device/getListWlan");
    }

    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    private void initRecyclerView() {
        // Registering this fragment as all three listeners is what routes row actions into
        // changeNameClick, changePasswordClick and changeOnOffWifi below.
        mAdapter = new ListWifiAdapter(getMainActivity(), mListWifi);
        mRecyclerView.setAdapter(mAdapter);
        // With splitting off, a second finger cannot send touches to another row while one row is
        // being touched.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setOnChangeNameListener(this);
        mAdapter.setOnChangePasswordListener(this);
        mAdapter.setOnChangeOnOffListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMainActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the list request. optical goes into the query params, and actionCmmd becomes the
     * action name. The ActionParams object is sent with nothing set on it.
     */
    private void initThongTinWifi(String optical, String actionCmmd) {
        try {
            GNMSPostModel gnmsPostModel = new GNMSPostModel();
            GNMSPostModel.ActionParams actionParams = new GNMSPostModel().new ActionParams();
            GNMSPostModel.ActionQueryParams actionQueryParms = new GNMSPostModel().new ActionQueryParams();
            actionQueryParms.setOptical(optical);
            gnmsPostModel.setAction(actionCmmd);
            gnmsPostModel.setActionParms(actionParams);
            gnmsPostModel.setSession(AppVNPT.API_SESSION_ID);
            gnmsPostModel.setCmdQueryParms(actionQueryParms);

            // The old entries are cleared before the request goes out. After an update the list is
            // shown empty until new data arrives, so stale rows never mix with the fresh response.
            if (mListWifi != null && mListWifi.size() > 0) {
                mListWifi.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Each branch of onResponse and onFailure calls hideLoading, so the loading indicator
            // is closed whether the fetch succeeds, returns an error code or fails.
            showLoading();
            apiService.postGNMSThongTinWifi(gnmsPostModel).enqueue(new Callback<List<GNMSThongTinWifiModel>>() {
                @Override
                public void onResponse(Call<List<GNMSThongTinWifiModel>> call, Response<List<GNMSThongTinWifiModel>> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    // Adds to the list emptied above. Two fetches that overlap
                                    // could both add their results.
                                    mListWifi.addAll(response.body());
                                    mAdapter.notifyDataSetChanged();
                                    hideLoading();
                                } else {
                                    hideLoading();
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
                public void onFailure(Call<List<GNMSThongTinWifiModel>> call, Throwable t) {
                    hideLoading();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one ActionParams for the entry at position, with only the password replaced. No
     * loading indicator is shown here. The refetch after a successful update shows one.
     */
    private void changePasswordWifi(String optical, ArrayList<GNMSThongTinWifiModel> listWifi, String passwrod,
                                    String actionCmd, int position) {
        try {
            GNMSUpdateWifiPostModel gnmsPostModel = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionQueryParms = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> listActionParams = new ArrayList<>();
            // If listWifi is null, an empty params list is sent. If passwrod is null, one
            // ActionParams is still added but all its fields are left unset.
            if (listWifi != null) {
                if (passwrod != null) {
                    // Example: entry 1 has ssid "Home" and type and auth mode as stored, and the
                    // new password is "abc12345". The request then carries entry 1's enable flag,
                    // auth mode, encrypt, ssid "Home" and type, with password "abc12345". A
                    // position outside the list throws IndexOutOfBoundsException, which the outer
                    // catch prints, and nothing is posted.
                    actionParams.setEnable(listWifi.get(position).isEnable());
                    actionParams.setAuthMode(listWifi.get(position).getAuthMode());
                    actionParams.setEncrypt(listWifi.get(position).getEncrypt());
                    actionParams.setPassword(passwrod);
                    actionParams.setSsid(listWifi.get(position).getSsid());
                    actionParams.setType(listWifi.get(position).getType());
                }
                listActionParams.add(actionParams);
            }
            actionQueryParms.setOptical(optical);
            gnmsPostModel.setAction(actionCmd);
            gnmsPostModel.setActionParamsUpdateWifi(listActionParams);
            gnmsPostModel.setSession(AppVNPT.API_SESSION_ID);
            gnmsPostModel.setCmdQueryParms(actionQueryParms);
            apiService.postUpdateWifi(gnmsPostModel).enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        // Only a successful response with a non-null result triggers the toast and
                        // the refetch. isAdded is checked because the toast needs an attached
                        // activity.
                        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null && isAdded()) {
                            Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                            initThongTinWifi(AppVNPT.OPTICAL_FIBER, "device/getListWlan");
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same request shape as the password change, but the SSID is replaced with name and the stored
     * password is kept. The loading indicator opens first and normally stays up until the
     * refetch's response hides it.
     */
    private void changeNameWifi(String optical, ArrayList<GNMSThongTinWifiModel> listWifi, String name,
                                String actionCmd, int position) {
        try {
            showLoading();
            GNMSUpdateWifiPostModel gnmsPostModel = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionQueryParms = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> listActionParams = new ArrayList<>();
            if (listWifi != null) {
                if (name != null) {
                    actionParams.setEnable(listWifi.get(position).isEnable());
                    actionParams.setAuthMode(listWifi.get(position).getAuthMode());
                    actionParams.setEncrypt(listWifi.get(position).getEncrypt());
                    actionParams.setPassword(listWifi.get(position).getPassword());
                    actionParams.setSsid(name);
                    actionParams.setType(listWifi.get(position).getType());
                }
                listActionParams.add(actionParams);
            }
            actionQueryParms.setOptical(optical);
            gnmsPostModel.setAction(actionCmd);
            gnmsPostModel.setActionParamsUpdateWifi(listActionParams);
            gnmsPostModel.setSession(AppVNPT.API_SESSION_ID);
            gnmsPostModel.setCmdQueryParms(actionQueryParms);
            apiService.postUpdateWifi(gnmsPostModel).enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    // When attached, the indicator is not hidden here.
                                    // initThongTinWifi shows it again and hides it once the list
                                    // response arrives.
                                    if (isAdded()) {
                                        Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                                        initThongTinWifi(AppVNPT.OPTICAL_FIBER, "device/getListWlan");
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
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    hideLoading();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-sends the entry at position with every field copied from the current list, the enable
     * flag included. The result is posted as an update of that one network.
     */
    private void initChangeOnOffWifi(String optical, ArrayList<GNMSThongTinWifiModel> listWifi,
                                     String actionCmd, boolean isChecked, int position) {
        try {
            showLoading();
            GNMSUpdateWifiPostModel gnmsPostModel = new GNMSUpdateWifiPostModel();
            GNMSUpdateWifiPostModel.ActionQueryParams actionQueryParms = new GNMSUpdateWifiPostModel().new ActionQueryParams();
            GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
            ArrayList<GNMSUpdateWifiPostModel.ActionParams> listActionParams = new ArrayList<>();
            if (listWifi != null) {
                actionParams.setEnable(listWifi.get(position).isEnable());
                actionParams.setAuthMode(listWifi.get(position).getAuthMode());
                actionParams.setEncrypt(listWifi.get(position).getEncrypt());
                actionParams.setPassword(listWifi.get(position).getPassword());
                actionParams.setSsid(listWifi.get(position).getSsid());
                actionParams.setType(listWifi.get(position).getType());
                listActionParams.add(actionParams);
            }
            actionQueryParms.setOptical(optical);
            gnmsPostModel.setAction(actionCmd);
            gnmsPostModel.setActionParamsUpdateWifi(listActionParams);
            gnmsPostModel.setSession(AppVNPT.API_SESSION_ID);
            gnmsPostModel.setCmdQueryParms(actionQueryParms);
            apiService.postUpdateWifi(gnmsPostModel).enqueue(new Callback<GNMSModel>() {
                @Override
                public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getResult() != null) {
                                    // After a successful update the indicator is hidden. The
                                    // refetch below then opens it again until the new list
                                    // arrives.
                                    hideLoading();
                                    if (isAdded()) {
                                        hideLoading();
                                        Toast.makeText(getActivity(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                                        initThongTinWifi(AppVNPT.OPTICAL_FIBER, "device/getListWlan");
                                    }
                                } else {
                                    hideLoading();
                                }
                            } else {
                                hideLoading();
                            }
                        } else {
                            // On an error status, the two adapter flags are set and only that row
                            // is redrawn. The adapter can then rebind the row's switch knowing the
                            // change came from code and failed.
                            mAdapter.isAutoError = true;
                            mAdapter.isToogledProgrammatically = true;
                            mAdapter.notifyItemChanged(position);
                            hideLoading();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<GNMSModel> call, Throwable t) {
                    // A network failure takes the same path as an error status, so the row is
                    // redrawn with the flags set.
                    mAdapter.isAutoError = true;
                    mAdapter.isToogledProgrammatically = true;
                    mAdapter.notifyItemChanged(position);
                    hideLoading();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The adapter callbacks pass their arguments straight through to the private request methods.
     * The adapter supplies optical, the list, the action name and the row position.
     */
    @Override
    public void changePasswordClick(String optical, ArrayList<GNMSThongTinWifiModel> listWifi, String passwrod,
                                    String actionCmd, int postion) {
        changePasswordWifi(optical, listWifi, passwrod, actionCmd, postion);
    }

    @Override
    public void changeNameClick(String optical, ArrayList<GNMSThongTinWifiModel> listWifi, String name,
                                String actionCmd, int postion) {
        changeNameWifi(optical, listWifi, name, actionCmd, postion);
    }

    @Override
    public void changeOnOffWifi(String optical, ArrayList<GNMSThongTinWifiModel> listWifi,
                                String actionCmd, boolean isChecked, int postion) {
        initChangeOnOffWifi(optical, listWifi, actionCmd, isChecked, postion);
    }
}
