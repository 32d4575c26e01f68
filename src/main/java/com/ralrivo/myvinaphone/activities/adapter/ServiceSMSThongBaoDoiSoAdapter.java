/*
 * Binds a list of SMS services into rows that show the name, an HTML description, a formatted
 * price, a period label and an on/off switch. Each switch starts checked when the service code
 * appears in either of two code lists saved in SharePref. When the user flips a switch, the
 * adapter shows a login dialog if there is no session. Otherwise it shows a confirmation dialog
 * whose confirm button passes the service id and row position to the register or unregister
 * callback. Any other button flips the switch back. The public flags let the host force the switch
 * state on the next bind, and they also mark switch changes made by code so the listener skips
 * them.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.models.MobileServiceActivatedVer2Model;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

/**
 * The host must call setRegisterServiceClickListener and setUnRegisterServiceClickListener before
 * users toggle rows, because a null callback means no confirmation dialog is shown and the switch
 * keeps the user's new state.
 */
public class ServiceSMSThongBaoDoiSoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RegisterServiceSMSClick callback;
    private UnRegisterServiceSMSClick callbackUnReg;
    Context context;
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList;
    String mSessionId;
    String mPhoneNumber;

    private ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail> listData =
            new ArrayList<MobileServiceActivatedVer2Model.MobileServiceActivatedDetail>();
    private ArrayList<String> listDataKmcb = new ArrayList<String>();
    private ArrayList<String> listDataTichHop = new ArrayList<String>();

    /**
     * Set to true just before the code itself toggles a switch. The listener then clears it and
     * skips the dialogs, so reverting a cancelled change does not open a new dialog.
     */
    public boolean isToogledProgrammatically = false;
    /**
     * Set by the host to force the next bound row's switch off. onBindViewHolder resets it to
     * false, so only the first row bound afterwards is affected.
     */
    public boolean isAutoError = false;
    /**
     * Works like isAutoError but forces the next bound row's switch on.
     */
    public boolean isAutoErrorUnReg = false;

    /**
     * Reads the session and the phone number once, here. A login that happens after the adapter is
     * built is not seen until a new adapter is created, and an empty session sends every toggle to
     * the login dialog.
     */
    public ServiceSMSThongBaoDoiSoAdapter(Context context,
                                          ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> paramList) {
        SharePref.init(context);
        this.context = context;
        mDetailList = paramList;
        mSessionId = SharePref.read("login_session", "");
        mPhoneNumber = SharePref.read("login_msisdn", "");
    }

    public void setRegisterServiceClickListener(RegisterServiceSMSClick callback) {
        this.callback = callback;
    }

    public void setUnRegisterServiceClickListener(UnRegisterServiceSMSClick callbackUnReg) {
        this.callbackUnReg = callbackUnReg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_services_layout, parent, false);
        return new ItemServiceDataXViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {

        ItemServiceDataXViewHolder viewHolder = (ItemServiceDataXViewHolder) viewHolder1;
        ServiceDetailListModel.ServiceDetailListModelResult model = mDetailList.get(position);
        viewHolder.mTvTitle.setText(model.getName());
        // The description is parsed as HTML, so markup from the model is rendered as styled text
        // rather than shown literally.
        viewHolder.mTvContent.setText(Html.fromHtml(model.getDescription()));
        // The price text is set only for a non-empty price, for example "10000" goes through
        // CommonUtils.numberFormat into the d_unit format. A null or empty price leaves the view
        // with whatever text it already had.
        if (model.getPrice() != null && !model.getPrice().equals("")) {
            viewHolder.mTvServicePrice.setText(String.format(context.getString(R.string.d_unit), CommonUtils.numberFormat(model.getPrice())));
        }

        // Maps period codes to unit labels. The code "6" and any unknown value fall through
        // without setting text.
        if (model.getPeriod() != null) {
            switch (model.getPeriod()) {
                case "1":
                    viewHolder.mTvPeriod.setText(R.string.vnd_ngay);
                    break;
                case "2":
                    viewHolder.mTvPeriod.setText(R.string.vnd_tuan);
                    break;
                case "3":
                    viewHolder.mTvPeriod.setText(R.string.vnd_thang);
                    break;
                case "4":
                    viewHolder.mTvPeriod.setText(R.string.vnd_lan);
                    break;
                case "5":
                    viewHolder.mTvPeriod.setText(R.string.tv_family_period);
                    break;

                case "7":
                    viewHolder.mTvPeriod.setText(R.string.tv_3_ngay_period);
                    break;

                case "8":
                    viewHolder.mTvPeriod.setText(R.string.tv_chu_ky_10_ngay);
                    break;
            }
        }

        // The listener is removed before the switch state is set, so the setChecked calls below do
        // not fire the dialog logic while the row is bound.
        viewHolder.mSwitchServiceButton.setOnCheckedChangeListener(null);
        listDataKmcb.clear();
        listDataTichHop.clear();
        // The saved lists are copied only when both are non-null. If either one is missing, both
        // stay empty and no row is pre-checked from storage.
        if (SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
            listDataKmcb.addAll(SharePref.loadDataKMCB());
            listDataTichHop.addAll(SharePref.loadKMCB());
        }
        // The code is matched against both lists. A match in either one is enough to show the
        // service as active, and no branch here sets the switch to false.
        if (listDataKmcb.contains(model.getCode()) || listDataTichHop.contains(model.getCode())) {
            viewHolder.mSwitchServiceButton.setChecked(true);
        }

        if (isAutoError) {
            viewHolder.mSwitchServiceButton.setChecked(false);
            isAutoError = false;
        }

        if (isAutoErrorUnReg) {
            viewHolder.mSwitchServiceButton.setChecked(true);
            isAutoErrorUnReg = false;
        }

        // Consumes a pending programmatic toggle flag during binding. The switch keeps its current
        // checked state and the flag is cleared before the new listener is attached.
        if (isToogledProgrammatically) {
            if (viewHolder.mSwitchServiceButton.isChecked()) {
                viewHolder.mSwitchServiceButton.setChecked(true);
            } else {
                viewHolder.mSwitchServiceButton.setChecked(false);
            }
            isToogledProgrammatically = false;
        }

        //Bind Toogle

        viewHolder.mSwitchServiceButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A true flag means this change came from toggle() after a cancelled dialog, so
                // the adapter only clears the flag and returns the switch to the user's control.
                if (isToogledProgrammatically) {
                    isToogledProgrammatically = false;
                } else {
                    if (isChecked) {
                        // Without a session the user is sent to log in, and the switch is forced
                        // back to off.
                        if (mSessionId.equals("") || mSessionId.length() <= 0) {
                            DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                            viewHolder.mSwitchServiceButton.setChecked(false);
                        } else {
                            if (callback != null) {
                                // The confirmation dialog shows the service name and the user's
                                // phone number. The true argument selects the register wording.
                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber,
                                        context.getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The rlButtonLogin view acts as the confirm button.
                                                // The callback gets the model id and the position
                                                // captured when this row was bound.
                                                if (view.getId() == R.id.rlButtonLogin) {
                                                    callback.registerButtonOnClick(model.getId(), position);
                                                } else {
                                                    // The flag is set before toggle() so that the
                                                    // listener call it triggers is ignored instead of
                                                    // opening another dialog.
                                                    isToogledProgrammatically = true;
                                                    viewHolder.mSwitchServiceButton.toggle();
                                                }
                                            }
                                        });
                            }
                        }

                    } else {

                        if (mSessionId.equals("") || mSessionId.length() <= 0) {
                            DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                            viewHolder.mSwitchServiceButton.setChecked(false);
                        } else {
                            if (callbackUnReg != null) {
                                // The false argument selects the unregister wording in the same
                                // dialog helper.
                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber,
                                        context.getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.rlButtonLogin) {
                                                    callbackUnReg.unRegisterButtonOnClick(model.getId(), position);
                                                } else {
                                                    // Flips the switch back on after a cancelled
                                                    // unregister, with the flag set first so the
                                                    // listener ignores the change.
                                                    isToogledProgrammatically = true;
                                                    viewHolder.mSwitchServiceButton.toggle();
                                                }
                                            }
                                        });
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives every row its own type. A holder is therefore
     * only reused for rows with that same type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ItemServiceDataXViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvServicePrice, mTvPeriod;
        SwitchCompat mSwitchServiceButton;

        public ItemServiceDataXViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mTvContent = (TextView) itemView.findViewById(R.id.tvContent);
            mTvServicePrice = (TextView) itemView.findViewById(R.id.tvServicePrice);
            mTvPeriod = (TextView) itemView.findViewById(R.id.tvServicePeriod);
            mSwitchServiceButton = (SwitchCompat) itemView.findViewById(R.id.switchServiceButton);

        }

    }

    /**
     * The host implements this to register a service. It receives the service id and the row
     * position so it can update that row afterwards.
     */
    public interface RegisterServiceSMSClick {
        void registerButtonOnClick(String id, int index);
    }

    /**
     * The host implements this to unregister a service, with the same id and position arguments as
     * the register callback.
     */
    public interface UnRegisterServiceSMSClick {
        void unRegisterButtonOnClick(String id, int index);
    }
}
