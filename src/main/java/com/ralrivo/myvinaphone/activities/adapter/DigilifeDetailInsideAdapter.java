/*
 * Shows a list of service packages as RecyclerView cards, each with a banner image, a name, an
 * HTML description, a formatted price, a billing-period label and a register/cancel button.
 * Tapping a card opens ServiceDetailItemFragment through MainActivity, passing the whole list and
 * the tapped position. Tapping the button checks the global session and subscriber number in
 * AppVNPT, then calls the unregister or the register callback depending on the item's activated
 * flag. Compare mode, switched by setShowCompare, replaces the action row with a checkbox whose
 * changes go to the package-content listener. The callbacks and that listener are called without
 * null checks, so they must be set before rows can be tapped.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class DigilifeDetailInsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList;
    /**
     * Read from shared preferences once, at construction; the click handler in onBindViewHolder
     * checks AppVNPT.API_SESSION_ID instead of this value.
     */
    String mSessionId;
    private RegisterServiceClick callback;
    private UnRegisterServiceClick callbackUnReg;
    Dialog notify;
    private boolean isShowCompare;
    private ServiceDetailInsideAdapter.IPackageContentClickListener listener;
    private boolean unCheckItem = false;
    /**
     * Defaults to 99 and is replaced only by the section-code constructor; the card click always
     * passes section code 15 to the fragment, whatever this holds.
     */
    int TAG_SECTION_CODE = 99;
    boolean isSearch = false;

    public DigilifeDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList) {
        // SharePref is initialised with the context before the session is read; each constructor
        // repeats this pair of steps.
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        this.mSessionId = SharePref.read("login_session", "");
    }

    public DigilifeDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList, int section_code) {
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        this.mSessionId = SharePref.read("login_session", "");
        this.TAG_SECTION_CODE = section_code;
    }

    public DigilifeDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList, boolean isSearch) {
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        this.mSessionId = SharePref.read("login_session", "");
        this.isSearch = isSearch;
    }

    public void setListener(ServiceDetailInsideAdapter.IPackageContentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, because the checkbox and action-row visibility are only applied in
     * onBindViewHolder.
     */
    public void setShowCompare(boolean showCompare) {
        isShowCompare = showCompare;
        notifyDataSetChanged();
    }

    /**
     * Sets the compare flag of the item at pos to false and rebinds only that row, so its checkbox
     * shows the cleared state.
     */
    public void setCheckItem(final int pos, boolean status) {
        mDetailList.get(pos).setCheck(false);
        notifyItemChanged(pos);
    }

    /**
     * Clears the compare flag on every item, then rebinds all rows so no checkbox stays ticked.
     */
    public void setUncheckAll() {
        for (ServiceDetailListModel.ServiceDetailListModelResult item : mDetailList){
            item.setCheck(false);
        }

        notifyDataSetChanged();
    }

    public void setRegisterServiceClickListener(RegisterServiceClick callback) {
        this.callback = callback;
    }

    public void setUnRegisterServiceClickListener(UnRegisterServiceClick callbackUnReg) {
        this.callbackUnReg = callbackUnReg;
    }

    /**
     * Positions outside 0..size-1 are ignored. No notify is sent, so the button keeps its old
     * style until the caller rebinds that row.
     */
    public void setValueItem(final int itemPosition, final boolean status) {

        if ((itemPosition >= 0) && (itemPosition < mDetailList.size())) {
            mDetailList.get(itemPosition).setActived(status);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same card layout.
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_layout, parent, false);

        return new ItemServiceDetailViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemServiceDetailViewHolder itemHolder = (ItemServiceDetailViewHolder) holder;
        ServiceDetailListModel.ServiceDetailListModelResult myModel = mDetailList.get(pos);
        myModel.getPackageType();
        // The fragment receives the entire list, its size as the tab count and the tapped
        // position, so it can page through all items. The cast requires the adapter's context to
        // be a MainActivity.
        itemHolder.mLnRoot.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            bundle.putInt("numberTab", mDetailList.size());
            bundle.putSerializable("detail_item_service", mDetailList);
            bundle.putInt("item_position_service", pos);
            bundle.putInt("section_code", 15);

            ServiceDetailItemFragment fragment = new ServiceDetailItemFragment();
            fragment.setArguments(bundle);

            ((MainActivity) context).addFragment(fragment, AnimationType.Horizontal, true);
        });

        // Maps the period code to a label: "1" day, "2" week, "3" month, "4" per use, "5" family,
        // "7" three days, "8" ten days. A null period or a code with no case, such as "6", leaves
        // the label as it was.
        if (myModel.getPeriod() != null) {
            switch (myModel.getPeriod()) {
                case "1":
                    itemHolder.mTvPeriod.setText(R.string.vnd_ngay);
                    break;
                case "2":
                    itemHolder.mTvPeriod.setText(R.string.vnd_tuan);
                    break;
                case "3":
                    itemHolder.mTvPeriod.setText(R.string.vnd_thang);
                    break;
                case "4":
                    itemHolder.mTvPeriod.setText(R.string.vnd_lan);
                    break;
                case "5":
                    itemHolder.mTvPeriod.setText(R.string.tv_family_period);
                    break;
                case "7":
                    itemHolder.mTvPeriod.setText(R.string.tv_3_ngay_period);
                    break;
                case "8":
                    itemHolder.mTvPeriod.setText(R.string.tv_chu_ky_10_ngay);
                    break;
            }
        }

        if (myModel.getImageUrl() != null) {
            // Loads the banner with 30-pixel rounded corners and no fade-in. When the URL is null,
            // the image view is left as it is.
            Glide.with(itemHolder.imgBanner.getContext())
                    .load(myModel.getImageUrl())
                    .transform(new RoundedCorners(30))
                    .dontAnimate()
                    .into(itemHolder.imgBanner);
        }

        if (myModel.getName() != null) {
            itemHolder.mTvTitle.setText(myModel.getName());
        }

        if (myModel.getDescription() != null) {
            // The description is HTML, so its tags render as styled text.
            itemHolder.mTvContent.setText(Html.fromHtml(myModel.getDescription()));
        }

        // The price is skipped when it is null or empty. It is also skipped when
        // CommonUtils.numberFormat returns null, and in both cases the previous text stays.
        if ((myModel.getPrice() != null) && !myModel.getPrice().equals("")) {
            String priceModel = CommonUtils.numberFormat(myModel.getPrice());
            if (priceModel != null) {
                itemHolder.mTvServicePrice.setText(priceModel);
            }
        }

        // Shows "cancel" styling for an active package and "register" styling otherwise.
        if (myModel.isActived()) {
            changeStatusButtonService(holder, true);
        } else {
            changeStatusButtonService(holder, false);
        }

        itemHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.dark_blue));
        itemHolder.mTvServicePrice.setTextColor(context.getResources().getColor(R.color.lease_text_normal_color));

        // The flow is: no session id shows the login prompt; a session without a subscriber number
        // shows the subscriber-login prompt; otherwise a callback is called. Both refusals reset
        // the button to register styling.
        itemHolder.mSwitchServiceButtonFake.setOnClickListener(v -> {
            if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
                DialogUtils.showDialogLogin(this.context, this.context.getString(R.string.message_alert_login));
                changeStatusButtonService(holder, false);
            } else {
                if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    DialogUtils.showDialogLogin(this.context, this.context.getString(R.string.sDangNhapThueBaoVnp));
                    changeStatusButtonService(holder, false);
                } else {
                    // The activated flag is read at click time. The callbacks receive the package
                    // code, the package type and the row position, which callers can pass back to
                    // setValueItem.
                    if (myModel.isActived()) {
                        callbackUnReg.unRegisterButtonOnClick(myModel.getCode(), myModel.getPackageType(), pos);
                    } else {
                        callback.registerButtonOnClick(myModel.getCode(), myModel.getPackageType(), pos);
                    }
                }
            }
        });

        // Compare mode and the register/cancel row are exclusive: exactly one of the checkbox and
        // the action row is visible.
        if(isShowCompare){
            itemHolder.mRbCompare.setVisibility(View.VISIBLE);
            itemHolder.mLnAction.setVisibility(View.GONE);
        }else {
            itemHolder.mRbCompare.setVisibility(View.GONE);
            itemHolder.mLnAction.setVisibility(View.VISIBLE);
        }

        // The old listener is removed before setChecked, so binding a reused row does not fire
        // onSelect for the restored state.
        itemHolder.mRbCompare.setOnCheckedChangeListener(null);
        itemHolder.mRbCompare.setChecked(myModel.isCheck());
        itemHolder.mRbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The checkbox is disabled and re-enabled 500 ms later, so rapid toggles cannot send a
            // burst of onSelect calls.
            itemHolder.mRbCompare.setEnabled(false);
            listener.onSelect(
                    mDetailList.get(pos),
                    pos,
                    isChecked
            );

            // The no-argument Handler posts to the looper of the current thread, which is the UI
            // thread during a click.
            new Handler().postDelayed(()->{
                itemHolder.mRbCompare.setEnabled(true);
            }, 500);
        });

    }

    /**
     * Builds a titleless dialog with a transparent window showing the login-required message. Its
     * button dismisses the dialog and starts LoginActivity, and the dialog can be cancelled with
     * back or by tapping outside.
     */
    public void setNotifyRequired(String strMessage) {
        notify = new Dialog(context);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView txtNotify = notify.findViewById(R.id.textNotify);
        Button btnLogin = notify.findViewById(R.id.btnLogin);
        txtNotify.setText(R.string.message_alert_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
        notify.setCancelable(true);
        notify.show();
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Inactive: register text in orange on a rounded background. Active: cancel text in red on a
     * stroked background.
     */
    private void changeStatusButtonService(RecyclerView.ViewHolder holder, boolean mIsActived) {
        ItemServiceDetailViewHolder itemHolder = (ItemServiceDetailViewHolder) holder;
        if (!mIsActived) {
            itemHolder.mSwitchServiceButtonFake.setText(context.getResources().getString(R.string.sDangKyDv));
            itemHolder.mSwitchServiceButtonFake.setTextColor(context.getResources().getColor(R.color.orange));
            itemHolder.mSwitchServiceButtonFake.setBackgroundDrawable(context.getDrawable(R.drawable.rounded_corner_button));

        } else {
            itemHolder.mSwitchServiceButtonFake.setText(context.getResources().getString(R.string.sHuyDv));
            itemHolder.mSwitchServiceButtonFake.setTextColor(context.getResources().getColor(R.color.red));
            itemHolder.mSwitchServiceButtonFake.setBackgroundDrawable(context.getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position.
        // onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    public void clear() {
        // The size is taken before clearing, so the removal notice covers exactly the rows that
        // existed; an empty list sends a zero-length range.
        final int size = mDetailList.size();
        mDetailList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> getmDetailList() {
        return mDetailList;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter.
     */
    public void setmDetailList(ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList) {
        this.mDetailList = mDetailList;
    }

    /**
     * The first argument receives the package code, not its display name.
     */
    public interface RegisterServiceClick {
        void registerButtonOnClick(String serviceName, String packageType, int pos);
    }


    public interface UnRegisterServiceClick {
        void unRegisterButtonOnClick(String serviceName, String packageType, int pos);
    }

    /**
     * Called when a compare checkbox changes, with the item, its position and the new checked
     * state.
     */
    public interface IPackageContentClickListener {
        void onSelect(ServiceDetailListModel.ServiceDetailListModelResult item, int pos, boolean checked);
    }

    /**
     * Finds the card's child views once per holder, so binding does no lookups.
     */
    public static class ItemServiceDetailViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, mTvContent, mTvPeriod, mTvServicePrice;
        Button mSwitchServiceButtonFake, mBtnNangCap;
        LinearLayout mLnRoot, mLnAction;
        ImageView imgBanner;
        CheckBox mRbCompare;

        public ItemServiceDetailViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mTvContent = view.findViewById(R.id.tvContent);
            mTvServicePrice = view.findViewById(R.id.tvServicePrice);
            mSwitchServiceButtonFake = view.findViewById(R.id.switchServiceButtonFake);
            mLnRoot = view.findViewById(R.id.lnRoot);
            mTvPeriod = view.findViewById(R.id.tvServicePeriod);
            mBtnNangCap = view.findViewById(R.id.btnNangCap);
            imgBanner = view.findViewById(R.id.imgContent);
            mRbCompare = view.findViewById(R.id.rbCheck);
            mLnAction = view.findViewById(R.id.lnAction);
        }
    }
}
