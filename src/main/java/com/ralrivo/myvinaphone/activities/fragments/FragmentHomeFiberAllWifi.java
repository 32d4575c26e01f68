/*
 * Shows the modem's Wi-Fi networks in a list and lets the user change one network's password or
 * switch it on or off. onViewCreated binds the views, gets the API service and attaches the
 * adapter, and onInitData loads the list. getListAllWifi posts a "device/getListWlan" request
 * built from the session id and the optical fiber id. It fills mListWifi and passes that list to
 * the adapter. The adapter reports clicks through listener: id 0 opens the password dialog, which
 * calls changePasswordWifi after validation, and id 1 calls changeOnOffWifi. Both updates send the
 * item's current settings and change that same item object in place only after the server
 * confirms.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.adapter.AllWifiAdapter;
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

public class FragmentHomeFiberAllWifi extends BaseFragment {
    /**
     * Tag for this fragment's log lines.
     */
    public final static String TAG = "FragmentHomeFiberAllWif";

    @BindView(R.id.tvTitleToolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Owned by this fragment and given to the adapter; each reload clears and refills it instead
     * of replacing it.
     */
    private ArrayList<GNMSThongTinWifiModel> mListWifi = new ArrayList<>();
    private AllWifiAdapter mAllWifiAdapter;
    /**
     * Assigned in onViewCreated and used by every request this fragment sends.
     */
    APIService apiServiceTrangThaiModem;

    /**
     * layout of this fragment
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_fiber_list_all_wifi;
    }

    /**
     * load the wifi list
     */
    @Override
    protected void onInitData() {
        getListAllWifi();
    }

    @Override
    public void setupActionBar() {
    }

    /**
     * hide back button
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used, including the RecyclerView in initAdapter and
        // the toolbar views below.
        ButterKnife.bind(this, view);
        apiServiceTrangThaiModem = APIUtils.getSOService();
        initAdapter();
        tvTitleToolbar.setText(getString(R.string.sManageListWifi));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops the activity's fragment back stack instead of relying on the base
                // class back button, which isShowBackButton turns off.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }
    /*
     *Adapter set list ds wifi
     *
     * */

    private void initAdapter() {
        // listener is a field initializer, so it is already non-null when it is handed to the
        // adapter here.
        mAllWifiAdapter = new AllWifiAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAllWifiAdapter);
        mAllWifiAdapter.setListener(listener);
    }

    /*
     * Get list wifi
     *
     * */

    private void getListAllWifi() {
        // The loading indicator is hidden in both callbacks once the request finishes.
        showLoadingWithout();
        Log.d(TAG, "optical fiber " + AppVNPT.OPTICAL_FIBER);
        final GNMSPostModel model = new GNMSPostModel();
        // ActionParams and ActionQueryParams are inner classes, so each needs an enclosing
        // GNMSPostModel; a new throwaway instance is made for that, separate from model.
        GNMSPostModel.ActionParams actionParams = new GNMSPostModel().new ActionParams();
        GNMSPostModel.ActionQueryParams queryParams = new GNMSPostModel().new ActionQueryParams();
        queryParams.setOptical(AppVNPT.OPTICAL_FIBER);
        model.setAction("device/getListWlan");
        model.setActionParms(actionParams);
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setCmdQueryParms(queryParams);
        // Clearing before the call means the response replaces the earlier networks instead of
        // adding to them; for example, a reload that returns 2 networks leaves exactly 2 entries,
        // not 4.
        if (mListWifi != null && mListWifi.size() > 0) {
            mListWifi.clear();
        }
        apiServiceTrangThaiModem.postGNMSThongTinWifi(model).enqueue(new Callback<List<GNMSThongTinWifiModel>>() {
            @Override
            public void onResponse(Call<List<GNMSThongTinWifiModel>> call, Response<List<GNMSThongTinWifiModel>> response) {
                try {
                    // On an unsuccessful response or an empty body the list stays cleared, so the
                    // adapter keeps showing whatever it was last given.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body() != null) {
                            mListWifi.addAll(response.body());
                            mAllWifiAdapter.setmData(mListWifi);
                        }
                    }
                    hideLoadingWithout();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<GNMSThongTinWifiModel>> call, Throwable t) {
                Log.d(TAG, "get list wifi failed " + t);
                // A network failure only shows a message; the list stays cleared.
                Toast.makeText(getActivity(), R.string.tv_mat_ket_noi_wifi, Toast.LENGTH_SHORT).show();
                hideLoadingWithout();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("devlog", "onDestroyView");
    }
    /**
     * Uses the dialog's own views, so a new field set is built for each call; item is the network
     * whose password the dialog changes.
     */
    private void showDialog(GNMSThongTinWifiModel item) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_doi_mat_khau);

        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        final EditText etOldPass = dialog.findViewById(R.id.etOldPass);
        final EditText etNewPass = dialog.findViewById(R.id.etNewPass);
        final EditText etReEnterNewPass = dialog.findViewById(R.id.etReEnterNewPass);
        Button button = dialog.findViewById(R.id.btnSubmit);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //button submit
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both new-password fields filled, then equal, then at least
                // 8 characters; each failure shows a message and leaves the dialog open.
                if (etNewPass.getText().toString().equals("") || etReEnterNewPass.getText().toString().equals("")) {
                    // The message uses getActivity(), so it is shown only while the fragment is
                    // still attached.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.tv_can_nhap_thong_tin), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!etNewPass.getText().toString().equals(etReEnterNewPass.getText().toString())) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.tv_form_notmatch), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Example: "abcd1234" is 8 characters and passes, while "abcd123" is 7 and
                        // is rejected.
                        if (etNewPass.getText().toString().length() < 8) {
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.tv_validation_wifi_password), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            dialog.dismiss();
                            // The dialog closes before the request is sent; the two fields are
                            // equal at this point, so sending the confirmation field sends the new
                            // password.
                            changePasswordWifi(AppVNPT.OPTICAL_FIBER, item, etReEnterNewPass.getText().toString(), "device/updateWifi");
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /*
     * cap nhat mat khau wifi
     * */

    private void changePasswordWifi(String optical, GNMSThongTinWifiModel item, String newPass, String action) {
        GNMSUpdateWifiPostModel model = new GNMSUpdateWifiPostModel();
        GNMSUpdateWifiPostModel.ActionQueryParams queryParams = new GNMSUpdateWifiPostModel().new ActionQueryParams();
        GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
        ArrayList<GNMSUpdateWifiPostModel.ActionParams> list = new ArrayList<>();
        // A null item leaves the list empty. For any other item exactly one entry is added, and
        // its fields are copied from the item only when newPass is non-null.
        if (item != null) {
            if (newPass != null) {
                actionParams.setEnable(item.isEnable());
                actionParams.setAuthMode(item.getAuthMode());
                actionParams.setEncrypt(item.getEncrypt());
                actionParams.setPassword(newPass);
                actionParams.setSsid(item.getSsid());
                actionParams.setType(item.getType());
            }
            list.add(actionParams);
        }
        queryParams.setOptical(optical);
        model.setAction(action);
        model.setActionParamsUpdateWifi(list);
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setCmdQueryParms(queryParams);
        apiServiceTrangThaiModem.postUpdateWifi(model).enqueue(new Callback<GNMSModel>() {
            @Override
            public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                try {
                    // The local item gets the new password only when the response body has a
                    // non-null result and the fragment is still attached, so the adapter's object
                    // matches the modem only after confirmation.
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        if (isAdded()) {
                            item.setPassword(newPass);
                            Toast.makeText(getActivity(), "\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<GNMSModel> call, Throwable t) {
                Toast.makeText(getActivity(), "Th\u00f4ng tin nh\u1eadp ch\u01b0a \u0111\u00fang, vui l\u00f2ng th\u1ef1c hi\u1ec7n l\u1ea1i", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     * cap nhat trang thai wifi on off
     * */
    private void changeOnOffWifi(String optical, GNMSThongTinWifiModel item, String action) {
        // Unlike the password change, this request shows the loading indicator, and both callbacks
        // hide it.
        showLoadingWithout();
        GNMSUpdateWifiPostModel model = new GNMSUpdateWifiPostModel();
        GNMSUpdateWifiPostModel.ActionQueryParams queryParams = new GNMSUpdateWifiPostModel().new ActionQueryParams();
        GNMSUpdateWifiPostModel.ActionParams actionParams = new GNMSUpdateWifiPostModel().new ActionParams();
        ArrayList<GNMSUpdateWifiPostModel.ActionParams> list = new ArrayList<>();
        if (item != null) {
            // Sends the item's current enable state along with its other settings.
            actionParams.setEnable(item.isEnable());
            actionParams.setAuthMode(item.getAuthMode());
            actionParams.setEncrypt(item.getEncrypt());
            // The stored password is sent again so the update keeps it unchanged.
            actionParams.setPassword(item.getPassword());
            actionParams.setSsid(item.getSsid());
            actionParams.setType(item.getType());
            list.add(actionParams);
        }
        queryParams.setOptical(optical);
        model.setAction(action);
        model.setActionParamsUpdateWifi(list);
        model.setSession(AppVNPT.API_SESSION_ID);
        model.setCmdQueryParms(queryParams);
        apiServiceTrangThaiModem.postUpdateWifi(model).enqueue(new Callback<GNMSModel>() {
            @Override
            public void onResponse(Call<GNMSModel> call, Response<GNMSModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Thao t\u00e1c th\u1ef1c hi\u1ec7n th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();

                            // The local enable flag is flipped only after a confirmed result; for
                            // example, an item sent with enable true is set to false here.
                            item.setEnable(!item.isEnable());
                        }
                    }
                } catch (Exception e) {

                }
                // Runs after the try block, so the indicator is hidden whether or not the response
                // is accepted.
                hideLoadingWithout();
            }

            @Override
            public void onFailure(Call<GNMSModel> call, Throwable t) {
                Toast.makeText(getActivity(), "Thao t\u00e1c th\u1ef1c hi\u1ec7n kh\u00f4ng th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();
                hideLoadingWithout();
            }
        });
    }
    private AllWifiAdapter.IClickListener listener = new AllWifiAdapter.IClickListener() {
        @Override
        public void onClick(GNMSThongTinWifiModel model, int viewId) {
            // Any viewId other than 0 or 1 is ignored.
            if (viewId == 0) {
                // The dialog needs an activity, so it is not opened when the fragment is detached.
                if ((getActivity() != null)) {
                    showDialog(model);
                }
            } else if (viewId == 1) {
                changeOnOffWifi(AppVNPT.OPTICAL_FIBER, model, "device/onOffWifi");
            }
        }
    };
}
