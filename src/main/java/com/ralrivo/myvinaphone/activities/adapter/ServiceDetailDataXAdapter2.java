/*
 * Binds a list of data add-on items into rows of item_services_layout, each showing the service
 * code, a size derived from the volume and a formatted price, with only the buy button visible.
 * The login session and phone number are read from SharePref once in the constructor, and every
 * row's click handler reuses those values. A buy click with an empty session opens the login
 * dialog. Otherwise, if a register listener has been set, a purchase dialog opens that also shows
 * the item's size, and its confirm control passes the service code and row position to that
 * listener.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailDataXListModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.ArrayList;

public class ServiceDetailDataXAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the confirmed purchase. While it is null, a buy click from a logged-in user does
     * nothing.
     */
    private RegisterServiceDataXClick callback;
    private UnRegisterServiceDataXClick callbackUnReg;
    private ArrayList<String> listData = new ArrayList<>();
    private ArrayList<String> listDataKmcb = new ArrayList<>();
    private ArrayList<String> listDataTichHop = new ArrayList<>();
    /**
     * Public flag set to true just before the dialog's non-confirm path toggles the row's switch.
     * Nothing in this class sets it back to false.
     */
    public boolean isToogledProgrammatically = false;
    Context context;
    ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mDetailList;
    String mSessionId, mPhoneNumber;

    /**
     * SharePref is initialised before the two reads so that they use this context. An absent
     * session or number is read as an empty string.
     */
    public ServiceDetailDataXAdapter2(Context context, ArrayList<ServiceDetailDataXListModel.ServiceDataXItemModel> mDetailList) {
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;

        mSessionId = SharePref.read("login_session", "");
        mPhoneNumber = SharePref.read("login_msisdn", ""); // get number login
    }

    public void setRegisterServiceClickListener(RegisterServiceDataXClick callback) {
        this.callback = callback;
    }

    public void setUnRegisterServiceClickListener(UnRegisterServiceDataXClick callbackUnReg) {
        this.callbackUnReg = callbackUnReg;
    }

    /**
     * The view type argument is ignored, and every row inflates the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_layout, parent, false);
        return new ItemServiceDataXViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ItemServiceDataXViewHolder holder = (ItemServiceDataXViewHolder) holder1;
        final ServiceDetailDataXListModel.ServiceDataXItemModel model = mDetailList.get(position);

        holder.mTvTitle.setText(model.getServiceCode()); // name
        // Volume arrives as text. If it is null or not a float, the parse throws, the exception is
        // swallowed, and the content text is left unset.
        try {
            holder.mTvContent.setText("" + CommonUtils.getFileSize(Float.parseFloat(model.getVolume()))); // dung luong
        } catch (Exception e) {
            // ko xu ly
        }

        // The price is shown only when both the raw value and its formatted form are non-empty.
        // Otherwise the price view keeps whatever text it already had.
        if (model.getPrice() != null && !model.getPrice().equals("")) {
            String strPrice = CommonUtils.numberFormat(model.getPrice());
            if (strPrice != null && !strPrice.equals("")) {
                holder.mTvServicePrice.setText(String.format(context.getString(R.string.d_unit), CommonUtils.numberFormat(model.getPrice())));
            }
        }

        // The secondary button is given its label here and is then hidden below, together with the
        // switch.
        holder.switchServiceButtonFake.setText(context.getString(R.string.tv_mua_them_dl_1));

        if (SharePref.loadDataKMCB() != null && SharePref.loadKMCB() != null) {
            listDataKmcb.addAll(SharePref.loadDataKMCB()); // kmcb service
            listDataTichHop.addAll(SharePref.loadKMCB()); // tich hop data service
        }

        // Of the row's three controls, only the buy button is shown. The switch is hidden but
        // still exists, because the dialog's non-confirm path toggles it.
        holder.mSwitchServiceButton.setVisibility(View.GONE);
        holder.switchServiceButtonFake.setVisibility(View.GONE);
        holder.mBtnMuaThem.setVisibility(View.VISIBLE);
        holder.mBtnMuaThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on the session captured at construction, and an empty value
                // means logged out. The login prompt casts the context to MainActivity, so the
                // adapter must be created with that activity as its context.
                if (mSessionId.equals("") || (!(mSessionId.length() > 0))) {
                    DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                    holder.mSwitchServiceButton.setChecked(false);
                } else {
                    if (callback != null) {
                        // The volume is parsed again here. A row whose volume does not parse as a
                        // float shows the dialog without a size, as binding leaves it out too.
                        String volume = "";
                        // Only parse and null failures are caught here. Any other exception thrown
                        // by getFileSize propagates out of the click handler.
                        try {
                            volume = CommonUtils.getFileSize(Float.parseFloat(model.getVolume()));
                        } catch (NumberFormatException | NullPointerException e) {
                        }
                        // Besides the code, phone number and accent colour, the dialog receives
                        // the size string, which is empty when parsing failed.
                        DialogUtils.showDialogBeforeBuyData(
                                context, true, model.getServiceCode(), mPhoneNumber,
                                volume,
                                context.getResources().getColor(R.color.end_app_color),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View clickedView) {
                                        // rlButtonLogin is the dialog's confirm control. Any other
                                        // view passed back raises the flag and flips the hidden
                                        // switch instead of registering.
                                        if (clickedView.getId() == R.id.rlButtonLogin) {
                                            callback.registerButtonOnClick(model.getServiceCode(), position);
                                        } else {
                                            isToogledProgrammatically = true;
                                            holder.mSwitchServiceButton.toggle();
                                        }
                                    }
                                });
                    }
                }
            }
        });

        holder.imgContent.setVisibility(View.GONE);
        holder.tvServicePeriod.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Ids equal the adapter position, so an item's id changes when items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is reused only
     * for the same position. For example, row 5 is always bound to a holder created for type 5.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's views by id once, when the layout is inflated, so that binding can set
     * them directly.
     */
    public static class ItemServiceDataXViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvServicePrice;
        SwitchCompat mSwitchServiceButton;
        Button mBtnMuaThem;
        Button switchServiceButtonFake;
        ImageView imgContent;
        TextView tvServicePeriod;
        LinearLayout lnRoot;

        public ItemServiceDataXViewHolder(View view) {
            super(view);

            mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            mTvContent = (TextView) view.findViewById(R.id.tvContent);
            mTvServicePrice = (TextView) view.findViewById(R.id.tvServicePrice);
            mSwitchServiceButton = (SwitchCompat) view.findViewById(R.id.switchServiceButton);
            mBtnMuaThem = (Button) view.findViewById(R.id.btnMuaThem);
            switchServiceButtonFake = (Button) view.findViewById(R.id.switchServiceButtonFake);
            imgContent = (ImageView) view.findViewById(R.id.imgContent);
            tvServicePeriod = (TextView) view.findViewById(R.id.tvServicePeriod);

            lnRoot = (LinearLayout) view.findViewById(R.id.lnRoot);
        }
    }


    /**
     * Called with the service code and row position once the user confirms the purchase in the
     * dialog.
     */
    public interface RegisterServiceDataXClick {
        void registerButtonOnClick(String serviceCode, int position);
    }

    /**
     * Listener contract for unregistering a service by its code and row position.
     */
    public interface UnRegisterServiceDataXClick {
        void unRegisterButtonOnClick(String serviceCode, int position);
    }

}
