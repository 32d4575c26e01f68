/*
 * Shows the linked extra SIMs of the multi-SIM service as removable rows and handles unlinking,
 * unsubscribing and moving on to registration. onInitData splits the comma-separated "data"
 * argument into entries and adds one inflated row per entry to ln_multiSim. Each row's close icon
 * opens a confirmation dialog through showDialogAlertMultiSim, which calls either unLinkMultiSim
 * or unSubMultiSim. Those requests run asynchronously and remove the row only when the server
 * returns error code "0". totalSIM holds the row count at load time, and unLinkMultiSim lowers it
 * on success. Both the close handlers and the register button read it.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.api.APIUtils;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.models.CommonModel;
import com.ralrivo.myvinaphone.activities.models.MultiSimSlotModel;
import com.ralrivo.myvinaphone.activities.models.UnLinkMultiSimPostModel;
import com.ralrivo.myvinaphone.activities.models.post_model.CommonPostModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen listing the extra SIMs. The rows are built in code rather than by an adapter, so each
 * row's close listener holds on to its own View.
 */
public class ListMultiSimFragment extends BaseFragment {
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.ln_multiSim)
    LinearLayout ln_multiSim;

    /**
     * Retrofit service, assigned in onInitData. The unlink and unsubscribe requests depend on it,
     * so they must not run before onInitData.
     */
    private APIService apiService;
    /**
     * Entry count from onInitData, lowered by a successful unlink. A value of 1 switches the close
     * action to unsubscribing, and a value below 3 allows registering another SIM.
     */
    private int totalSIM = 0;
    /**
     * Kept as a field so the button and close listeners inside setNotifyRegisterMultiSim can
     * dismiss the same dialog.
     */
    private Dialog notify;
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }
    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getStringFragment(this, R.string.tv_multi_sim, ""));
        apiService = APIUtils.getSOService();

        // A missing arguments bundle leaves data as "", and a missing "data" key makes it null.
        // Both produce zero rows.
        String data = "";
        if (getArguments() != null) {
            data = getArguments().getString("data");
        }
        String sims[] = null;
        if (data != null) {
            // Trailing empty pieces are dropped by split, and empty pieces in the middle are
            // skipped below. For example, "A,,B" gives ["A","","B"], which yields two entries
            // built with the index strings "0" and "2".
            sims = data.split(",");
        }
        Log.d("multi.sim", "data = " + data);
        ArrayList<MultiSimSlotModel> arrayListSim = new ArrayList<>();
        if (sims != null) {
            for (int i = 0; i < sims.length; i++) {
                if (sims[i] != null && ! sims[i].isEmpty()) {
                    // The original split index, not the list position, is stored with each entry.
                    // The slot sent to the server therefore stays tied to where the serial
                    // appeared in the argument.
                    arrayListSim.add(new MultiSimSlotModel(sims[i], i + ""));
                }

            }
        }
        // Set once from the filtered list, before any rows exist. For the "A,,B" example it is 2.
        totalSIM = arrayListSim.size();
        for (int i = 0; i <arrayListSim.size() ; i++) {
            if (arrayListSim.get(i) != null && !arrayListSim.get(i).getSerial().isEmpty()) {
                // Inflated with the container as parent but not attached, so the layout params are
                // correct. The row is added explicitly at the end of this iteration.
                final View customView = LayoutInflater.from(getContext()).inflate(R.layout.multi_sim_list_sim, ln_multiSim, false);
                ((TextView)customView.findViewById(R.id.tvSimN)).setText(String.format(getContext().getResources().getString(R.string.tv_simphu_n),   (i + 1)  + "") + " " + arrayListSim.get(i).getSerial());
                // Final copy of the loop index so the click listener can capture it.
                final int finalI = i;
                ((ImageView) customView.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("multi.sim", "string = " +    String.format(getString(R.string.unlink_sim_n_multi_sim), "1"));
                        // The last remaining SIM unsubscribes the whole service instead of unlinking a slot
                        if (totalSIM == 1) {
                            // The slot passed on is the stored index plus one. If getSlot returns
                            // "2", the dialog receives "3". The row label, by contrast, uses the
                            // list position plus one.
                            showDialogAlertMultiSim(getContext(), getString(R.string.un_sub_multi_sim), customView, true, (Integer.parseInt(arrayListSim.get(finalI).getSlot()) + 1) + "");
                        } else {
                            showDialogAlertMultiSim(getContext(), String.format(getString(R.string.unlink_sim_n_multi_sim), (finalI + 1) + ""), customView, false, (Integer.parseInt(arrayListSim.get(finalI).getSlot()) + 1) + "");
                        }

                    }
                });
                ln_multiSim.addView(customView);
            }

        }
    }

    /**
     * Leaves this screen through the hosting activity.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }
    /**
     * Registration is allowed only while fewer than three SIMs are counted. Otherwise an error
     * alert is shown and no navigation happens.
     */
    @OnClick(R.id.btnDangKy)
    void onClickRegister() {
        // This local instance is never used. The fragment that is actually opened is created in
        // setNotifyRegisterMultiSim.
        QuanLyMultiSimFragment fragment = new QuanLyMultiSimFragment();
        if (totalSIM < 3) {
            setNotifyRegisterMultiSim(getString(R.string.list_sim_3_success));
        } else {
            DialogUtils.showDialogAlert(getMainActivity(), getString(R.string.list_sim_3_error));
        }
    }
    /**
     * Confirmation dialog for removing one row. Cancel only dismisses it. Confirm dismisses it
     * first, then calls unSubMultiSim when is_unreg is true, or unLinkMultiSim with slot
     * otherwise. customView travels along so the right row can be removed once the request
     * succeeds.
     */
    public void showDialogAlertMultiSim(final Context context, String message, final View customView,boolean is_unreg, final String slot) {
        CommonUtils.getCurrentDateFullForm();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert_before_register);

        TextView tvDialogMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        tvDialogMessage.setVisibility(View.VISIBLE);
        tvDialogMessage.setText(message);

        final TextView btn_register = (TextView) dialog.findViewById(R.id.tvRegisterButton);
        TextView tvButtonCancel = (TextView) dialog.findViewById(R.id.tvButtonCancel);

        tvButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // is_unreg is read inside the listener, so it must stay effectively final.
                if (is_unreg) {
                    unSubMultiSim("", customView);
                } else {
                    unLinkMultiSim(slot, customView);
                }
            }
        });

        dialog.show();

    }
    /**
     * Builds the unlink request and adds session and MSISDN from the AppVNPT globals only when
     * they are non-empty. A missing login therefore sends the request without them.
     */
    private void unLinkMultiSim(String slot, final View customView) {
        try {
            UnLinkMultiSimPostModel model = new UnLinkMultiSimPostModel();

            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                model.setSession(AppVNPT.API_SESSION_ID);
            }
            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                model.setMsisdn(AppVNPT.API_MSISDN);
            }
            model.setSlot(slot);
            // The loading indicator is hidden on every response path and in onFailure.
            showLoadingWithout();
            apiService.postUnLinkMultiSim(model).enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideLoadingWithout();
                            if (response.body() != null) {
                                if (response.body().getErrorCode() != null) {
                                    // Only code "0" counts as success. Any other code just shows
                                    // the server's message and keeps the row.
                                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                        // Decremented before the row is removed so the count
                                        // matches the rows still shown, both for the last-SIM rule
                                        // and the register limit.
                                        totalSIM = totalSIM - 1;
                                        ln_multiSim.removeView(customView);
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());

                                    } else {
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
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
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                    try {
                        hideLoadingWithout();
                    } catch (Exception ex) {
                    }
                }

            });

        } catch (Exception ex) {
            Log.d(TAG, "Failed:" + ex.getMessage());

        }
    }
    /**
     * Cancels the whole multi-SIM service for this subscriber. The request carries only session
     * and MSISDN, and no slot.
     */
    private void unSubMultiSim(String itemID, final View customView) {
        try {
            CommonPostModel model = new CommonPostModel();

            if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                model.setSessionId(AppVNPT.API_SESSION_ID);
            }
            if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                model.setMsisdn(AppVNPT.API_MSISDN);
            }
            showLoadingWithout();
            apiService.postUnRegMultiSim(model).enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            hideLoadingWithout();
                            if (response.body() != null) {
                                if (response.body().getErrorCode() != null) {
                                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
                                        // On success only the tapped row is removed from the
                                        // container.
                                        ln_multiSim.removeView(customView);
                                    } else {
                                        DialogUtils.showDialogAlert(getMainActivity(), response.body().getMessage());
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
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {
                    try {
                        hideLoadingWithout();
                    } catch (Exception ex) {
                    }
                }

            });

        } catch (Exception ex) {
            Log.d(TAG, "Failed:" + ex.getMessage());

        }
    }
    /**
     * Notice dialog shown before registering. Its button opens QuanLyMultiSimFragment through
     * showNext with horizontal animation, and the close image only dismisses it.
     */
    public void setNotifyRegisterMultiSim(String message) {
        notify = new Dialog(getContext());
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0 is fully transparent, so only the content of notify_msg_cancel is drawn.
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        notify.setContentView(R.layout.notify_msg_cancel);
        TextView notifyText = (TextView) notify.findViewById(R.id.textNotify);
        Button btnReject = (Button) notify.findViewById(R.id.btn_multi_register);
        ImageView closeMenuItem = (ImageView) notify.findViewById(R.id.close_img);
        notifyText.setText(message);
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                QuanLyMultiSimFragment fragment = new QuanLyMultiSimFragment();
                showNext(fragment, AnimationType.Horizontal, true);
            }
        });
        closeMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
            }
        });
        notify.setCancelable(true);
        notify.show();

    }
    @Override
    public int getFrameContainer() {
        // Layout inflated by BaseFragment. It must contain every view bound above.
        return R.layout.fragment_list_multi_sim;
    }

    @Override
    public boolean isShowBackButton() {
        return false;
    }

    @Override
    public void setupActionBar() {

    }
}
