/*
 * Binds a list of service packages into RecyclerView rows and turns taps on them into navigation,
 * order forms, confirmation dialogs and callbacks. Each row shows the package's name, HTML
 * description, price, period label and banner. Each row also has a switch button whose look
 * follows the active flag, and an optional compare checkbox. What a tap does depends on a section,
 * taken from the type of MainActivity's current fragment or from TAG_SECTION_CODE, a field every
 * row shares. The host supplies the register, unregister and select callbacks through setters, and
 * the adapter needs MainActivity as its context.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.CreateOrderFragment;
import com.ralrivo.myvinaphone.activities.fragments.CuocNongRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.DoiGoiFamilyFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentRegisterHomeCombo;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailAddOnFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailCoDinhFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailDiDongFragmentVer3;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailFamilyFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailForYouFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailGTGTFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailHomeBundleFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailHomeBundleUpgradeFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailItemFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailMyTVNetFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailRoamingServiceFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailVungFragment;
import com.ralrivo.myvinaphone.activities.fragments.ServiceDetailXemThemDiDongFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

/**
 * Declared over the generic RecyclerView.ViewHolder, so onBindViewHolder and
 * changeStatusButtonService cast each holder to ItemServiceDetailViewHolder. The casts hold
 * because onCreateViewHolder only ever creates that holder type.
 */
public class ServiceDetailInsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives unregister requests from the switch button on active rows. For the mobile-style and
     * fixed-line sections, whether it is set also decides whether the cancel dialog appears at
     * all.
     */
    private UnRegisterServiceClick callbackUnReg;
    /**
     * Receives register requests. Most paths pass the package name as the first argument; the
     * upgrade button passes the package code instead. Most paths test it for null first, and then
     * the tap does nothing when it is unset.
     */
    private RegisterServiceClick callback;
    /**
     * Receives row selections: each compare-checkbox toggle with the box's new state, and the
     * register fallback for sections with no dialog of their own, which passes true.
     */
    private IPackageContentClickListener listener;
    /**
     * Read on every bind to choose, for all rows alike, between the compare checkbox and the
     * action area.
     */
    private boolean isShowCompare;
    /**
     * Cast to MainActivity for every current-fragment check and every fragment push, so any other
     * context type fails at the first bind.
     */
    Context context;
    /**
     * Holds the dialog built by the latest setNotifyRequired call, so that the dialog's login
     * button can dismiss it; each call replaces the previous one.
     */
    Dialog notify;
    private boolean unCheckItem = false;
    /**
     * Holds the caller's own list object, not a copy. clear() therefore empties it for the caller
     * too, and a root tap puts this same list into the detail fragment's bundle.
     */
    ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList;
    /**
     * Read from SharePref under login_session. It is read again on every switch-button click,
     * before the mobile-style and fixed-line branches test it for emptiness.
     */
    String mSessionId;
    /**
     * Copied from AppVNPT.API_MSISDN. An empty value makes the logged-in branches offer the
     * manage-account dialog instead of a register or cancel dialog.
     */
    String mPhoneNumber;
    /**
     * Shared by every row. The default 99 matches none of the codes tested below, so with it a
     * row's section comes only from the current fragment's type. Click listeners read the field at
     * the moment of the click, not the value it had at bind time.
     */
    int TAG_SECTION_CODE = 99;
    /**
     * When true, onBindViewHolder rewrites TAG_SECTION_CODE from each row's package type before
     * wiring that row's listeners.
     */
    boolean isSearch = false;

    /**
     * Basic form: TAG_SECTION_CODE stays 99 and search is off, so every section decision falls to
     * the type of MainActivity's current fragment.
     */
    public ServiceDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList) {
        // SharePref must be initialised before the session read below. The session id and MSISDN
        // are read here and read again on each switch-button click.
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        // The empty-string default is what the switch-button checks treat as logged out.
        mSessionId = SharePref.read("login_session", "");
        // A snapshot taken once here; the click handler copies the global value again, so later
        // logins are picked up without rebuilding the adapter.
        mPhoneNumber = AppVNPT.API_MSISDN;
    }

    /**
     * Fixes one section code for all rows, for example 12 for home bundle or 14 for mytvnet. With
     * search off, only a root tap while the MyTV fragment is current rewrites it, to 3.
     */
    public ServiceDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList, int TAG_SECTION_CODE) {
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        mSessionId = SharePref.read("login_session", "");
        mPhoneNumber = AppVNPT.API_MSISDN;
        this.TAG_SECTION_CODE = TAG_SECTION_CODE;
    }

    /**
     * Search form: with isSearch true, each bind derives the section from the row's package type,
     * so one list can mix rows from different sections.
     */
    public ServiceDetailInsideAdapter(Context context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailList, boolean isSearch) {
        SharePref.init(context);
        this.context = context;
        this.mDetailList = mDetailList;
        mSessionId = SharePref.read("login_session", "");
        mPhoneNumber = AppVNPT.API_MSISDN;
        this.isSearch = isSearch;
    }

    /**
     * Needed whenever compare checkboxes can be toggled, because each toggle calls onSelect on
     * this listener.
     */
    public void setListener(IPackageContentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the mobile-style, DoiGoiFamilyFragment, add-on and upgrade paths. It runs only after
     * the user confirms a dialog, except for add-on, which calls it as soon as the button is
     * tapped.
     */
    public void setRegisterServiceClickListener(RegisterServiceClick callback) {
        this.callback = callback;
    }

    /**
     * Used on active rows. For the mobile-style sections, confirming the cancel dialog forwards to
     * it; for add-on it is called straight away.
     */
    public void setUnRegisterServiceClickListener(UnRegisterServiceClick callbackUnReg) {
        this.callbackUnReg = callbackUnReg;
    }

    /**
     * Does not notify the adapter. The new value reaches only rows bound afterwards, so callers
     * refresh the list themselves, for example with notifyDataSetChanged.
     */
    public void setShowCompare(boolean isShowCompare) {
        this.isShowCompare = isShowCompare;
    }

    /**
     * Clears one row's compare flag and rebinds only that row. The rebind detaches the checkbox
     * listener before setting the box from the model, so onSelect is not fired again. position
     * must be a valid index into the list.
     */
    public void setCheckItem(int position, boolean isCheck) {
        mDetailList.get(position).setCheck(false);
        notifyItemChanged(position);
    }

    /**
     * Clears the compare flag on every row, then rebinds them all. Each rebind sets its box
     * unchecked with the listener detached, so no onSelect calls result.
     */
    public void setUncheckAll() {
        for (ServiceDetailListModel.ServiceDetailListModelResult iBody : mDetailList) {
            iBody.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reads fields instead of
     * searching the view tree on every bind.
     */
    public static class ItemServiceDetailViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, mTvContent;
        ImageView imgBanner;
        LinearLayout mLnRoot;
        Button mSwitchServiceButtonFake;
        TextView mTvServicePrice;
        TextView mTvPeriod;
        Button mBtnNangCap;
        CheckBox mRbCompare;
        LinearLayout mLnAction;
        public ItemServiceDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTvContent = itemView.findViewById(R.id.tvContent);
            mTvServicePrice = itemView.findViewById(R.id.tvServicePrice);
            mSwitchServiceButtonFake = itemView.findViewById(R.id.switchServiceButtonFake);
            mLnRoot = itemView.findViewById(R.id.lnRoot);
            mTvPeriod = itemView.findViewById(R.id.tvServicePeriod);
            mBtnNangCap = itemView.findViewById(R.id.btnNangCap);
            imgBanner = itemView.findViewById(R.id.imgContent);
            mRbCompare = itemView.findViewById(R.id.rbCheck);
            mLnAction = itemView.findViewById(R.id.lnAction);
        }
    }

    /**
     * Inflates the same row layout whatever viewType is. Since getItemViewType returns the
     * position, viewType here only keeps holders for different positions apart.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; attaching it here
        // as well would fail when the view is added again.
        View viewMain = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_layout, parent, false);
        return new ItemServiceDetailViewHolder(viewMain);
    }

    /**
     * Fills one row and wires three listeners: the root tap opens the detail screen, the switch
     * button registers or unregisters, and the compare box reports to onSelect. All three branch
     * on the section; in search mode the section is first rewritten from this row's package type.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemServiceDetailViewHolder.
        final ItemServiceDetailViewHolder itemHolder = (ItemServiceDetailViewHolder) holder;
        // model and position are captured by the click listeners below. They run with these
        // bind-time values even if the list changes before the tap, until the row is rebound.
        final ServiceDetailListModel.ServiceDetailListModelResult model = mDetailList.get(position);

        String packageType = model.getPackageType();

        // Maps the package type string, ignoring case, to a section code. For example, type "12"
        // or "3" gives 2, "20" gives 14, and "5", "6" and "7" all give 1. A type not listed leaves
        // TAG_SECTION_CODE as the previous row or the constructor left it.
        if (isSearch) {
            if (packageType.equalsIgnoreCase("2")) {
                TAG_SECTION_CODE = 4;
            } else if (packageType.equalsIgnoreCase("12") || packageType.equalsIgnoreCase("3")) {
                TAG_SECTION_CODE = 2; // napgame
            } else if (packageType.equalsIgnoreCase("10")) {
                TAG_SECTION_CODE = 7; // di dong
            } else if (packageType.equalsIgnoreCase("19")) {
                TAG_SECTION_CODE = 12;  // home bundle
            } else if (packageType.equalsIgnoreCase("4")) {
                TAG_SECTION_CODE = 5;  // family
            } else if (packageType.equalsIgnoreCase("18")) {
                TAG_SECTION_CODE = 11; // hometv
            } else if (packageType.equalsIgnoreCase("17")) {
                TAG_SECTION_CODE = 8; // vungxa
            } else if (packageType.equalsIgnoreCase("20")) {
                TAG_SECTION_CODE = 14; // mytvnet
            } else if (packageType.equalsIgnoreCase("5")) {
                TAG_SECTION_CODE = 1; // GTGT
            } else if (packageType.equalsIgnoreCase("6")) {
                TAG_SECTION_CODE = 1; // GTGT
            } else if (packageType.equalsIgnoreCase("7")) {
                TAG_SECTION_CODE = 1; // GTGT
            }
        }

        // The root tap opens ServiceDetailItemFragment with the whole list and this row's index,
        // so the detail screen can page across all rows starting at the tapped one.
        itemHolder.mLnRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // numberTab carries the list size, so a 6-row list opens the detail screen with 6
                // tabs.
                bundle.putInt("numberTab", mDetailList.size());
                bundle.putSerializable("detail_item_service", mDetailList);
                bundle.putInt("item_position_service", position);
                // The MyTV fragment wins over every code and also writes 3 into the shared field.
                // Later binds, and switch taps on other rows, then follow the MyTV paths too.
                if (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) {
                    bundle.putInt("section_code", 3);
                    TAG_SECTION_CODE = 3;
                } else {
                    // Codes 2, 7 and 4 match by value alone, before any fragment test. Each later
                    // case matches on the current fragment's type or on the code, tested in order.
                    // For example, with code 8 on the GTGT fragment the result is 1, not 8. If
                    // nothing matches, section_code is left out of the bundle.
                    if (TAG_SECTION_CODE == 2) {
                        // napgame
                        bundle.putInt("section_code", 2);
                    } else if (TAG_SECTION_CODE == 7) {
                        // di dong
                        bundle.putInt("section_code", 7);
                    } else if (TAG_SECTION_CODE == 4) {
                        // di dong
                        bundle.putInt("section_code", 4);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1)) {
                        // gtgt
                        bundle.putInt("section_code", 1);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)) {
                        // foryou
                        bundle.putInt("section_code", 0);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) || (TAG_SECTION_CODE == 5)) {
                        // family
                        bundle.putInt("section_code", 5);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (TAG_SECTION_CODE == 6)) {
                        // add on
                        bundle.putInt("section_code", 6);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8)) {
                        // vung
                        bundle.putInt("section_code", 8);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)) {
                        // co dinh
                        bundle.putInt("section_code", 9);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) || (TAG_SECTION_CODE == 7)) {
                        // roaming
                        bundle.putInt("section_code", 7);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment) || (TAG_SECTION_CODE == 7)) {
                        // roaming
                        bundle.putInt("section_code", 7);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11)) {
                        // hometv
                        bundle.putInt("section_code", 11);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                        // homebundle
                        bundle.putInt("section_code", 12);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleUpgradeFragment) || (TAG_SECTION_CODE == 13)) {
                        // homebundle - ho nang cap
                        bundle.putInt("section_code", 13);
                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVNetFragment) || (TAG_SECTION_CODE == 14)) {
                        // mytvnet
                        bundle.putInt("section_code", 14);
                    }
                }
                // A fresh detail fragment is made for every tap and pushed through MainActivity
                // with the horizontal animation.
                ServiceDetailItemFragment fragment = new ServiceDetailItemFragment();
                fragment.setArguments(bundle);
                ((MainActivity) context).addFragment(fragment, AnimationType.Horizontal, true);
            }
        });

        // Period code to label: codes 1 to 5, 7 and 8 each have their own string. Any other code,
        // 6 among them, leaves the label as it was, which on a rebound holder is the earlier text.
        // A null period skips the switch, which would otherwise throw on a null string.
        if (model.getPeriod() != null) {
            String period = model.getPeriod();
            switch (period) {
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

        // CenterCrop runs before RoundedCorners(30), so the 30-pixel corners are cut from the
        // cropped bitmap, and dontAnimate shows the image without a fade. A null URL leaves the
        // image view untouched.
        if (model.getImageUrl() != null) {
            Glide.with(itemHolder.imgBanner.getContext()).load(model.getImageUrl()).transform(new CenterCrop(), new RoundedCorners(30)).dontAnimate().into(itemHolder.imgBanner);
        }

        if (model.getName() != null) {
            // A null name keeps whatever title the holder already shows.
            itemHolder.mTvTitle.setText(model.getName());
        }

        // The description is HTML, so it is rendered as styled text rather than shown as raw tags.
        if (model.getDescription() != null) {
            itemHolder.mTvContent.setText(Html.fromHtml(model.getDescription()));
        }

        // A null price, an empty price, or a null result from CommonUtils.numberFormat leaves the
        // price view as it was.
        if (model.getPrice() != null) {
            if (!model.getPrice().equals("")) {
                String price = CommonUtils.numberFormat(model.getPrice());
                if (price != null) {
                    itemHolder.mTvServicePrice.setText(price);
                }
            }
        }

        // the mobile-style sections keep the button as laid out
        if (!((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1)
                || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailDiDongFragmentVer3) ||
                (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) ||
                (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) ||
                (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailXemThemDiDongFragment) ||
                (((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) ||
                (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment) ||
                (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) ||
                (TAG_SECTION_CODE == 0) || (TAG_SECTION_CODE == 5) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 12) || (TAG_SECTION_CODE == 2) || (TAG_SECTION_CODE == 4))) {
            // For sections outside the mobile-style set: add-on and MyTV (codes 6 and 3) only mark
            // active rows. The upgrade section (code 13) swaps the switch button for the upgrade
            // button. Every other section shows the switch button and hides the upgrade button.
            if (((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3) || (TAG_SECTION_CODE == 6))) {
                if (model.isActived()) {
                    // Marks the row as cancellable; the unconditional update after this block sets
                    // the same look again from isActived.
                    changeStatusButtonService(holder, true);
                }

            } else {
                if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleUpgradeFragment) || (TAG_SECTION_CODE == 13)) {
                    // ho nang cap
                    itemHolder.mSwitchServiceButtonFake.setVisibility(View.GONE);
                    // Only the upgrade button is visible in this section, so the switch-button
                    // listener set further down never gets a tap here.
                    itemHolder.mBtnNangCap.setVisibility(View.VISIBLE);
                    itemHolder.mBtnNangCap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm message is tv_message_before_register_format filled with
                            // the package name.
                            String mContent = String.format(context.getString(R.string.tv_message_before_register_format), model.getName());
                            DialogUtils.showDialogBeforeAddWithMessage(context, mContent, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dialog listeners in this adapter run for the dialog's
                                    // buttons; only the view with id rlButtonLogin counts as
                                    // confirm, and the other buttons trigger nothing from here.
                                    if (view.getId() == R.id.rlButtonLogin) {
                                        // The upgrade path passes model.getCode() as the first
                                        // argument, where the switch-button paths pass the name.
                                        // With no callback set, confirming leaves the dialog with
                                        // no effect.
                                        if (callback != null) {
                                            callback.registerButtonOnClick(model.getCode(), model.getId(), model.getPackageType(), position);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Reset both buttons explicitly, because a holder that was earlier in the
                    // upgrade section would otherwise keep the upgrade button showing.
                    itemHolder.mSwitchServiceButtonFake.setVisibility(View.VISIBLE);
                    itemHolder.mBtnNangCap.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every row after the section setup, so the switch button's final text and
        // colours always match isActived, whatever the branches above did.
        if (model.isActived()) {
            changeStatusButtonService(holder, true);
        } else {
            changeStatusButtonService(holder, false);
        }
        // Title and price colours are set on every bind, so a reused holder never keeps colours it
        // was given before.
        itemHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.dark_blue));
        itemHolder.mTvServicePrice.setTextColor(context.getResources().getColor(R.color.lease_text_normal_color));


        // Order of checks: the global session, then the global MSISDN, then registration if the
        // row is inactive or cancellation if it is active; within each, the section picks the
        // action. Several paths that only open a dialog or a form put the button back to its
        // register look.
        itemHolder.mSwitchServiceButtonFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These login gates read the global AppVNPT values at click time. The checks
                // further down use mSessionId and mPhoneNumber, which are read again here on
                // each click. An empty MSISDN shows the subscriber-login message, and an empty
                // session shows the general login message; both paths reset the button to its
                // register look.
                mSessionId = SharePref.read("login_session", "");
                mPhoneNumber = AppVNPT.API_MSISDN;
                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                    if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                        // Inactive row: registration flow. The else branch further down handles
                        // cancellation for active rows.
                        if (!model.isActived()) {
                            // A napgame row (code 2) with a non-empty registration URL is handled
                            // on the web. The tap logs an event with the package id and REG-WEB,
                            // opens the URL in WebViewCommon, and returns before any other branch
                            // runs.
                            if (TAG_SECTION_CODE == 2 && model.getRegWebUrl() != null && !model.getRegWebUrl().equals("")) {
                                // napgame
                                AppVNPT.getInstance().logEvent(model.getId() + "", "REG-WEB");

                                WebViewCommon fragment = WebViewCommon.newInstance(model.getRegWebUrl(), "napgame");
                                ((MainActivity) context).addFragment(fragment, AnimationType.Horizontal, true);
                                return;
                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVNetFragment) || (TAG_SECTION_CODE == 14)) {
                                if (model.getCode().equalsIgnoreCase("M1")) { // gói ngày
                                    // ACTION_SENDTO with an smsto: URI targets apps that handle
                                    // that scheme. The recipient comes from tv_smsDes and the
                                    // message text from the sms_body extra.
                                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                                    sendIntent.setData(Uri.parse("smsto:" + context.getString(R.string.tv_smsDes)));
                                    sendIntent.putExtra("sms_body", context.getString(R.string.sms_content_mytnet_goingay));
                                    context.startActivity(sendIntent);
                                } else if (model.getCode().equalsIgnoreCase("M7")) { // gói tuần
                                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                                    sendIntent.setData(Uri.parse("smsto:" + context.getString(R.string.tv_smsDes)));
                                    sendIntent.putExtra("sms_body", context.getString(R.string.sms_content_mytnet_goituan));
                                    context.startActivity(sendIntent);
                                } else {
                                    // open in Chrome, otherwise in any browser
                                    try {
                                        // Any failure left over from either launch attempt is
                                        // caught here, and the tap then ends with no further
                                        // action.
                                        try {
                                            // The googlechrome scheme only resolves when an app
                                            // handles it. Otherwise startActivity throws
                                            // ActivityNotFoundException, and the plain URL is
                                            // opened with ACTION_VIEW by whichever app handles it.
                                            Uri uri = Uri.parse("googlechrome://navigate?url=" + context.getString(R.string.s_mytvnet_url));
                                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(i);
                                        } catch (ActivityNotFoundException e) {
                                            // The fallback opens the same s_mytvnet_url, so the
                                            // user reaches the same page either way.
                                            Uri uri = Uri.parse(context.getString(R.string.s_mytvnet_url));
                                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(i);
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }

                            // Fixed-line group (codes 3, 8, 9, 11 and 12, or their fragments):
                            // registration goes through CreateOrderFragment. Home bundle first
                            // asks for a package option.
                            if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)
                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11) || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                // Dang ky
                                if (AppVNPT.API_SESSION_ID != null && !AppVNPT.API_SESSION_ID.equals("")) {
                                    // Home bundle has two dialog flows, keyed on the package code.
                                    // HM_1 goes straight to the cycle chooser; every other code
                                    // first shows the speed dialog.
                                    if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                        // home bundle
                                        if (model.getCode().equals("HM_1")) { // hien dang ky theo chu ky
                                            // Cycle chooser. It is not cancelable, so back and
                                            // outside taps do nothing and it closes only through
                                            // its cancel or pay text.
                                            Dialog mDialogShareData = new Dialog(context);
                                            mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            mDialogShareData.setContentView(R.layout.dialog_hc_selectpackage);
                                            mDialogShareData.setCancelable(false);

                                            TextView tvCancel = mDialogShareData.findViewById(R.id.tvCancel);
                                            TextView tvPayment = mDialogShareData.findViewById(R.id.tvShare);

                                            // rdHomeCombo is looked up but only its three buttons
                                            // are read, each with isChecked when pay is tapped.
                                            RadioGroup rdHomeCombo = (RadioGroup) mDialogShareData.findViewById(R.id.rdHomeCombo);
                                            RadioButton rdpack1 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack1);
                                            RadioButton rdpack2 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack2);
                                            RadioButton rdpack3 = (RadioButton) mDialogShareData.findViewById(R.id.rdpack3);

                                            tvPayment.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialogShareData.dismiss();

                                                    // rdpack1 leads to an account check rather than
                                                    // straight to the order form. Confirm opens the
                                                    // order form without chu_ky_thang; cancel opens
                                                    // FragmentRegisterHomeCombo instead.
                                                    if (rdpack1.isChecked()) {
                                                        // Uses the AppCompat alert theme so this check looks
                                                        // like an alert rather than a plain dialog.
                                                        Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                        dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialogCheckAcount.setCancelable(false);
                                                        dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                                        // dimAmount takes a value from 0 (no dimming) to 1
                                                        // (fully dark). FLAG_DIM_BEHIND makes the window
                                                        // apply it, so the screen behind the alert is dimmed
                                                        // by 0.6.
                                                        WindowManager.LayoutParams lpDialog = dialogCheckAcount.getWindow().getAttributes();
                                                        lpDialog.dimAmount = 0.6f;
                                                        dialogCheckAcount.getWindow().setAttributes(lpDialog);
                                                        dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                                        RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                        RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                        // Confirm dismisses the alert before pushing the
                                                        // form, so the alert is not left over the new
                                                        // fragment.
                                                        rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialogCheckAcount.dismiss();

                                                                // The order form is prefilled from the profile
                                                                // fields stored in SharePref, each defaulting to the
                                                                // empty string. It is tagged with
                                                                // CreateOrderFragment.TAG when pushed.
                                                                CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                                Bundle payment = new Bundle();
                                                                payment.putString("full_name", SharePref.read("full_name", ""));
                                                                payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                payment.putString("address", SharePref.read("address", ""));
                                                                payment.putString("email", SharePref.read("email", ""));
                                                                payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                // is_chi_tiet "0" and product_line "homebundle" are
                                                                // fixed for this flow; product_name carries the
                                                                // package code, here HM_1.
                                                                payment.putString("is_chi_tiet", "0");
                                                                payment.putString("product_line", "homebundle");
                                                                payment.putString("product_name", model.getCode());
                                                                fragmentPayment.setArguments(payment);
                                                                ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                            }
                                                        });

                                                        rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Cancel routes to FragmentRegisterHomeCombo, pushed
                                                                // before the alert is dismissed.
                                                                FragmentRegisterHomeCombo diFragment = new FragmentRegisterHomeCombo();
                                                                ((MainActivity) context).addFragmentWithoutBaseFragment(diFragment, diFragment.TAG);
                                                                dialogCheckAcount.dismiss();
                                                            }
                                                        });
                                                        dialogCheckAcount.show();
                                                    } else {
                                                        // Without rdpack1, rdpack2 adds chu_ky_thang from
                                                        // tv_chu_ky_6_thang and rdpack3 from
                                                        // tv_chu_ky_12_thang. With no button checked, the
                                                        // key is left out and the form opens without a
                                                        // cycle.
                                                        CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                        Bundle payment = new Bundle();
                                                        payment.putString("full_name", SharePref.read("full_name", ""));
                                                        payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                        payment.putString("address", SharePref.read("address", ""));
                                                        payment.putString("email", SharePref.read("email", ""));
                                                        payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                        payment.putString("is_chi_tiet", "0");
                                                        payment.putString("product_line", "homebundle");
                                                        payment.putString("product_name", model.getCode());
                                                        if (rdpack2.isChecked()) {
                                                            payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                        } else if (rdpack3.isChecked()) {
                                                            payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                        }
                                                        payment.putString("product_name", model.getCode());
                                                        fragmentPayment.setArguments(payment);
                                                        ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                    }
                                                }
                                            });

                                            // Cancel closes the chooser and puts the button back
                                            // to its register look.
                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialogShareData.dismiss();
                                                    changeStatusButtonService(holder, false);
                                                }
                                            });

                                            // show() does not wait for the user, so the reset just
                                            // below runs at once. The button shows register while
                                            // the chooser is open, whatever the user then picks.
                                            mDialogShareData.show();

                                            changeStatusButtonService(holder, false);
                                        } else {
                                            // Non-HM_1 home bundle: this first dialog states the
                                            // package name and internet speed, and labels rdTocDo1
                                            // with speed and price.
                                            Dialog mDialogShareData = new Dialog(context);
                                            mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            mDialogShareData.setContentView(R.layout.dialog_home_combo);
                                            mDialogShareData.setCancelable(false);

                                            TextView tvCancel = mDialogShareData.findViewById(R.id.tvCancel);
                                            TextView tvPayment = mDialogShareData.findViewById(R.id.tvShare);

                                            RadioGroup rdHomeCombo = (RadioGroup) mDialogShareData.findViewById(R.id.rdHomeCombo);
                                            RadioButton rdTocDo1 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo1);
                                            RadioButton rdTocDo2 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo2);
                                            TextView tvDataHienTai = mDialogShareData.findViewById(R.id.tvDataHienTai);

                                            // tv_dang_ky_home_combo is filled with the name and
                                            // then the speed; tv_toc_do_demo is filled with the
                                            // speed and then the price.
                                            tvDataHienTai.setText(String.format(context.getString(R.string.tv_dang_ky_home_combo), model.getName(), model.getInternetSpeed()));
                                            rdTocDo1.setText(String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                            // Cancel on this dialog does not abort. Like pay, it
                                            // opens the cycle chooser, so the only exit from here
                                            // without ordering is the chooser's own cancel.
                                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    mDialogShareData.dismiss();

                                                    // The same cycle chooser as in the HM_1 flow; the
                                                    // orders built from it also carry ghi_chu_nang_cap.
                                                    Dialog mDialogChuky = new Dialog(context);
                                                    mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                                                    mDialogChuky.setCancelable(false);

                                                    TextView tvCancel = mDialogChuky.findViewById(R.id.tvCancel);
                                                    TextView tvPayment = mDialogChuky.findViewById(R.id.tvShare);

                                                    RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);
                                                    RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                                                    RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                                                    RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);

                                                    tvPayment.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            mDialogChuky.dismiss();

                                                            // rdpack1 again runs the account check before the
                                                            // order form. Confirm orders with no cycle key;
                                                            // cancel opens FragmentRegisterHomeCombo.
                                                            if (rdpack1.isChecked()) {
                                                                Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                                dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                dialogCheckAcount.setCancelable(false);
                                                                dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                                                WindowManager.LayoutParams lpDialog = dialogCheckAcount.getWindow().getAttributes();
                                                                lpDialog.dimAmount = 0.6f;
                                                                dialogCheckAcount.getWindow().setAttributes(lpDialog);
                                                                dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                                                RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                                RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                                rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        dialogCheckAcount.dismiss();

                                                                        CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                                        Bundle payment = new Bundle();
                                                                        payment.putString("full_name", SharePref.read("full_name", ""));
                                                                        payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                        payment.putString("address", SharePref.read("address", ""));
                                                                        payment.putString("email", SharePref.read("email", ""));
                                                                        payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                        payment.putString("is_chi_tiet", "0");
                                                                        payment.putString("product_line", "homebundle");
                                                                        payment.putString("product_name", model.getCode());
                                                                        // ghi_chu_nang_cap repeats the rdTocDo1 label, so
                                                                        // the order form carries the speed and price the
                                                                        // first dialog showed.
                                                                        payment.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                        fragmentPayment.setArguments(payment);
                                                                        ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                                    }
                                                                });

                                                                rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        FragmentRegisterHomeCombo diFragment = new FragmentRegisterHomeCombo();
                                                                        ((MainActivity) context).addFragmentWithoutBaseFragment(diFragment, diFragment.TAG);
                                                                        dialogCheckAcount.dismiss();
                                                                    }
                                                                });
                                                                dialogCheckAcount.show();
                                                            } else {
                                                                // rdpack2 or rdpack3 set chu_ky_thang as in the HM_1
                                                                // flow, alongside the speed-and-price note.
                                                                CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                                Bundle payment = new Bundle();
                                                                payment.putString("full_name", SharePref.read("full_name", ""));
                                                                payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                payment.putString("address", SharePref.read("address", ""));
                                                                payment.putString("email", SharePref.read("email", ""));
                                                                payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                payment.putString("is_chi_tiet", "0");
                                                                payment.putString("product_line", "homebundle");
                                                                payment.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                payment.putString("product_name", model.getCode());
                                                                if (rdpack2.isChecked()) {
                                                                    payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                                } else if (rdpack3.isChecked()) {
                                                                    payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                                }
                                                                payment.putString("product_name", model.getCode());
                                                                fragmentPayment.setArguments(payment);
                                                                ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                            }
                                                        }
                                                    });

                                                    // Cancelling the chooser is the one path here that
                                                    // ends with the button reset and no form opened.
                                                    tvCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mDialogChuky.dismiss();
                                                            changeStatusButtonService(holder, false);
                                                        }
                                                    });

                                                    mDialogChuky.show();
                                                }
                                            });

                                            // The pay text builds the same chooser as the cancel
                                            // text above, so both buttons of the first dialog lead
                                            // to identical orders.
                                            tvPayment.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    mDialogShareData.dismiss();

                                                    Dialog mDialogChuky = new Dialog(context);
                                                    mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                                                    mDialogChuky.setCancelable(false);

                                                    TextView tvCancel = mDialogChuky.findViewById(R.id.tvCancel);
                                                    TextView tvPayment = mDialogChuky.findViewById(R.id.tvShare);

                                                    RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);
                                                    RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                                                    RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                                                    RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);

                                                    // Same outcome table as above: rdpack1 runs the
                                                    // account check, rdpack2 and rdpack3 add a cycle,
                                                    // and no selection orders with no cycle.
                                                    tvPayment.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            mDialogChuky.dismiss();

                                                            if (rdpack1.isChecked()) {
                                                                Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                                dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                dialogCheckAcount.setCancelable(false);
                                                                dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);
                                                                WindowManager.LayoutParams lpDialog = dialogCheckAcount.getWindow().getAttributes();
                                                                lpDialog.dimAmount = 0.6f;
                                                                dialogCheckAcount.getWindow().setAttributes(lpDialog);
                                                                dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                                                RelativeLayout rlButtonConfirm = dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                                RelativeLayout rlButtonCancel = dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                                rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        dialogCheckAcount.dismiss();

                                                                        CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                                        Bundle payment = new Bundle();
                                                                        payment.putString("full_name", SharePref.read("full_name", ""));
                                                                        payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                        payment.putString("address", SharePref.read("address", ""));
                                                                        payment.putString("email", SharePref.read("email", ""));
                                                                        payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                        payment.putString("is_chi_tiet", "0");
                                                                        payment.putString("product_line", "homebundle");
                                                                        payment.putString("product_name", model.getCode());
                                                                        payment.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                        fragmentPayment.setArguments(payment);
                                                                        ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                                    }
                                                                });

                                                                rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        FragmentRegisterHomeCombo diFragment = new FragmentRegisterHomeCombo();
                                                                        ((MainActivity) context).addFragmentWithoutBaseFragment(diFragment, diFragment.TAG);
                                                                        dialogCheckAcount.dismiss();
                                                                    }
                                                                });
                                                                dialogCheckAcount.show();
                                                            } else {
                                                                CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                                                Bundle payment = new Bundle();
                                                                payment.putString("full_name", SharePref.read("full_name", ""));
                                                                payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                payment.putString("address", SharePref.read("address", ""));
                                                                payment.putString("email", SharePref.read("email", ""));
                                                                payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                payment.putString("is_chi_tiet", "0");
                                                                payment.putString("product_line", "homebundle");
                                                                payment.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                payment.putString("product_name", model.getCode());
                                                                if (rdpack2.isChecked()) {
                                                                    payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                                } else if (rdpack3.isChecked()) {
                                                                    payment.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                                }
                                                                payment.putString("product_name", model.getCode());
                                                                fragmentPayment.setArguments(payment);
                                                                ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                                            }
                                                        }
                                                    });

                                                    tvCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mDialogChuky.dismiss();
                                                            changeStatusButtonService(holder, false);
                                                        }
                                                    });

                                                    mDialogChuky.show();
                                                }
                                            });

                                            mDialogShareData.show();

                                            // As in the HM_1 flow, the button returns to register
                                            // as soon as the dialog is on screen.
                                            changeStatusButtonService(holder, false);
                                        }
                                    } else {
                                        // Other fixed-line sections open the order form at once,
                                        // with product_line chosen by section. MyTV (code 3) gives
                                        // mytv, code 8 fiber, code 9 phone and code 11 hometv. If
                                        // no case matches, product_line is not put.
                                        CreateOrderFragment fragmentPayment = new CreateOrderFragment();
                                        Bundle payment = new Bundle();
                                        payment.putString("full_name", SharePref.read("full_name", ""));
                                        payment.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                        payment.putString("address", SharePref.read("address", ""));
                                        payment.putString("email", SharePref.read("email", ""));
                                        payment.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                        payment.putString("is_chi_tiet", "0");
                                        if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3)) {
                                            // my tv
                                            payment.putString("product_line", "mytv");
                                        } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8)) {
                                            // Vung
                                            payment.putString("product_line", "fiber");
                                        } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)) {
                                            // co dinh
                                            payment.putString("product_line", "phone");
                                        } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11)) {
                                            // hometv
                                            payment.putString("product_line", "hometv");
                                        } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                            // home bundle
                                            payment.putString("product_line", "homebundle");
                                        }

                                        // product_name carries the package code, not the display
                                        // name.
                                        payment.putString("product_name", model.getCode());
                                        fragmentPayment.setArguments(payment);
                                        ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentPayment, fragmentPayment.TAG);
                                        // The button goes back to register after the form is
                                        // pushed, because opening the form does not itself
                                        // register anything.
                                        changeStatusButtonService(holder, false);
                                    }
                                } else {
                                    // Unlike the other login prompts, this one uses
                                    // setNotifyRequired, whose button opens LoginActivity
                                    // directly.
                                    setNotifyRequired(context.getString(R.string.tv_not_login_yet));
                                    changeStatusButtonService(holder, false);
                                }
                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailDiDongFragmentVer3) || (TAG_SECTION_CODE == 2) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 4) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1) || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)
                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailXemThemDiDongFragment) || (((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) || (TAG_SECTION_CODE == 7) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment) || (TAG_SECTION_CODE == 7)) {
                                // Mobile-style group (codes 0, 1, 2, 4 and 7, or their fragments).
                                // The check uses the session just refreshed from SharePref, not
                                // AppVNPT.API_SESSION_ID tested above, and an empty value leads to
                                // the login dialog.
                                if (!mSessionId.equals("") && (mSessionId.length() > 0)) {
                                    // A session with an empty phone number cannot register a
                                    // mobile package, so the user is offered account management
                                    // instead.
                                    if (mPhoneNumber.equals("")) {
                                        DialogUtils.showDialogQuanLyTaiKhoan(context, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirm opens
                                                // ManageAccountFragment.newInstance(0), pushed under
                                                // its class name as tag.
                                                if (v.getId() == R.id.rlButtonLogin) {
                                                    ManageAccountFragment fragmentManageAccount = ManageAccountFragment.newInstance(0);
                                                    ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentManageAccount, fragmentManageAccount.getClass().getName());
                                                }
                                            }
                                        });
                                    } else {
                                        // With no register callback set, this tap does nothing.
                                        // The branches differ only in the colour passed to the
                                        // dialog and are tested in order, so a row that matches
                                        // MyTV and a later section gets the MyTV colour.
                                        if (callback != null) {
                                            // The boolean passed to showDialogBeforeRegister is
                                            // true on every register path here and false on every
                                            // cancel path below.
                                            if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3)) {
                                                // my tv
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_my_tv), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            // Sends the package name, id, package type and the
                                                            // bind-time position; the callback is expected to
                                                            // perform the actual registration.
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailDiDongFragmentVer3) || (TAG_SECTION_CODE == 2) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 4) ||
                                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailXemThemDiDongFragment)
                                                    || (((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) || (TAG_SECTION_CODE == 7)
                                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment) || (TAG_SECTION_CODE == 7)) {
                                                // di dong
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_di_dong), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1)) {
                                                // gtgt
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_gtgt), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)) {
                                                // foryou
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_for_you), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) || (TAG_SECTION_CODE == 5)) {
                                                // family
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_family), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (TAG_SECTION_CODE == 6)) {
                                                // add on
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_add_on), new View.OnClickListener() {
                                                    // Add-on rows normally register without a dialog in
                                                    // the fallback branch; this dialog applies only when
                                                    // a mobile-style fragment or code also matched.
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8)) {
                                                // vung
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_internet), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)) {
                                                // co dinh
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_co_dinh), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11)) {
                                                // hometv
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_home_tv), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                                // home bundle
                                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_home_bundle), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    // An empty stored session shows the generic login dialog and
                                    // resets the button, so the row does not look registered.
                                    DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                                    changeStatusButtonService(holder, false);
                                }
                            } else {
                                // Remaining sections. Family (code 5) shows the map dialog;
                                // DoiGoiFamilyFragment asks before registering; add-on (code 6)
                                // registers with no dialog; any other section hands the row to the
                                // select listener with true, to show its details.
                                if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) || (TAG_SECTION_CODE == 5)) {
                                    // family
                                    DialogUtils.showDialogToMap(context);
                                    // The map dialog does not register, so the button returns to
                                    // its register look.
                                    changeStatusButtonService(holder, false);
                                } else if ((((MainActivity) context).getCurrentFragment() instanceof DoiGoiFamilyFragment)) {

                                    // Confirming with tv_ask_before_register sends the package
                                    // name and id to the register callback.
                                    DialogUtils.showDialogBeforeAddWithMessage(context, context.getString(R.string.tv_ask_before_register), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (view.getId() == R.id.rlButtonLogin) {
                                                callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                            }
                                        }
                                    });
                                } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (TAG_SECTION_CODE == 6)) {
                                    // add on
                                    callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                } else {
                                    // hien chi tiet goi
                                    if (listener != null) listener.onSelect(model, position, true);
                                }
                            }
                        } else {
                            // Active row: cancellation flow, with sections grouped the same way as
                            // for registration.
                            if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)
                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11) || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                // Fixed-line sections need a non-empty session, and then a phone
                                // number, before any cancel dialog; otherwise the login or
                                // manage-account dialog appears.
                                if (!mSessionId.equals("") && (mSessionId.length() > 0)) {
                                    if (mPhoneNumber.equals("")) {
                                        DialogUtils.showDialogQuanLyTaiKhoan(context, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.rlButtonLogin) {
                                                    ManageAccountFragment fragmentManageAccount = ManageAccountFragment.newInstance(0);
                                                    ((MainActivity) context).addFragmentWithoutBaseFragment(fragmentManageAccount, fragmentManageAccount.getClass().getName());
                                                }
                                            }
                                        });
                                    } else {
                                        // Home bundle shows the map dialog and keeps the cancel
                                        // look. The method continues past this point, so with an
                                        // unregister callback set the section dialog below is
                                        // shown as well.
                                        if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                            // home bundle
                                            DialogUtils.showDialogToMap(context);
                                            changeStatusButtonService(holder, true);
                                        }
                                        // In this group, the callback being set only decides
                                        // whether the cancel dialog appears.
                                        if (callbackUnReg != null) {
                                            if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailMyTVFragment) || (TAG_SECTION_CODE == 3)) {
                                                // my tv
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_my_tv), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailDiDongFragmentVer3) || (TAG_SECTION_CODE == 2) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 4) ||
                                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailXemThemDiDongFragment)
                                                    || (((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) || (TAG_SECTION_CODE == 7)
                                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment) || (TAG_SECTION_CODE == 7)) {
                                                // di dong
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_di_dong), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1)) {
                                                // gtgt
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_gtgt), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)) {
                                                // foryou
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_for_you), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (v.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) || (TAG_SECTION_CODE == 5)) {
                                                // family
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_family), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (TAG_SECTION_CODE == 6)) {
                                                // add on
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_add_on), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailVungFragment) || (TAG_SECTION_CODE == 8)) {
                                                // vung
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_internet), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailCoDinhFragment) || (TAG_SECTION_CODE == 9)) {
                                                // co dinh
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_co_dinh), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeTVFragment) || (TAG_SECTION_CODE == 11)) {
                                                // hometv
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_home_tv), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailHomeBundleFragment) || (TAG_SECTION_CODE == 12)) {
                                                // home bundle
                                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_home_bundle), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (view.getId() == R.id.rlButtonLogin) {
                                                            // confirming does nothing for this section
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    // Logged-out users on an active row get the login dialog, and
                                    // the button is set to the register look.
                                    DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                                    changeStatusButtonService(holder, false);
                                }
                            } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailDiDongFragmentVer3) || (TAG_SECTION_CODE == 2) || (TAG_SECTION_CODE == 7) || (TAG_SECTION_CODE == 4) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1) || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)
                                    || (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailXemThemDiDongFragment) || (((MainActivity) context).getCurrentFragment() instanceof CuocNongRoamingFragment) || (TAG_SECTION_CODE == 7) ||
                                    (((MainActivity) context).getCurrentFragment() instanceof ServiceDetailRoamingServiceFragment)) {
                                // Mobile-style active rows need a non-empty SharePref session.
                                // With an unregister callback set, every section in the group gets
                                // the dialog in the di dong colour, and confirm sends the name to
                                // unRegisterButtonOnClick.
                                if (!mSessionId.equals("") && (mSessionId.length() > 0)) {
                                    if (callbackUnReg != null) {
                                        // di dong
                                        DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_di_dong), new View.OnClickListener() {
                                            // Confirm hands name, id, package type and position to
                                            // the host, which performs the cancellation.
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.rlButtonLogin) {
                                                    callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                }
                                            }
                                        });
                                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailGTGTFragment) || (TAG_SECTION_CODE == 1)) {
                                        // gtgt
                                        DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_gtgt), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The inner null test repeats the guard of the
                                                // branch above before calling the callback.
                                                if (v.getId() == R.id.rlButtonLogin && callbackUnReg != null) {
                                                    callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                }
                                            }
                                        });
                                    } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailForYouFragment) || (TAG_SECTION_CODE == 0)) {
                                        // foryou
                                        DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.text_for_you), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (v.getId() == R.id.rlButtonLogin && callbackUnReg != null) {
                                                    callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                                    changeStatusButtonService(holder, false);
                                }
                            } else {
                                // Family (code 5) shows the map dialog and keeps the cancel look.
                                // Add-on (code 6) sends the cancel request at once, with no
                                // confirm. Other sections do nothing on this tap.
                                if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailFamilyFragment) || (TAG_SECTION_CODE == 5)) {
                                    // family
                                    DialogUtils.showDialogToMap(context);
                                    // Keeps the cancel look, since the row stays active after the
                                    // map dialog.
                                    changeStatusButtonService(holder, true);
                                } else if ((((MainActivity) context).getCurrentFragment() instanceof ServiceDetailAddOnFragment) || (TAG_SECTION_CODE == 6)) {
                                    // add on
                                    callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                }
                            }
                        }
                    } else {
                        DialogUtils.showDialogLogin(context, context.getString(R.string.sDangNhapThueBaoVnp));
                        changeStatusButtonService(holder, false);
                    }
                } else {
                    DialogUtils.showDialogLogin(context, context.getString(R.string.message_alert_login));
                    changeStatusButtonService(holder, false);
                }
            }
        });

        // Compare mode hides the action area so each row shows only its checkbox, and the reverse
        // otherwise. The choice is the same for every row.
        if (isShowCompare) {
            itemHolder.mRbCompare.setVisibility(View.VISIBLE);
            itemHolder.mLnAction.setVisibility(View.GONE);
        } else {
            itemHolder.mRbCompare.setVisibility(View.GONE);
            itemHolder.mLnAction.setVisibility(View.VISIBLE);
        }

        // The old listener is removed first because setChecked fires OnCheckedChangeListener.
        // Otherwise binding a checked model would report a toggle that the user never made.
        itemHolder.mRbCompare.setOnCheckedChangeListener(null);
        itemHolder.mRbCompare.setChecked(model.isCheck());
        itemHolder.mRbCompare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The box is disabled for 500 ms after each toggle, so rapid taps cannot send a burst
            // of onSelect calls. The Handler is created inside the listener, which runs on the UI
            // thread, so re-enabling also runs there.
            itemHolder.mRbCompare.setEnabled(false);
            // Reads the row from the list by the bind-time position when the toggle happens, and
            // passes the new checked state as isCheck.
            listener.onSelect(mDetailList.get(position),position, isChecked);
            new Handler().postDelayed(() -> itemHolder.mRbCompare.setEnabled(true), 500);
        });
    }

    /**
     * Builds a new login-required dialog on each call and stores it in notify, replacing any
     * earlier one.
     */
    public void setNotifyRequired(String message) {
        notify = new Dialog(context);
        notify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the shape of the notify_msg layout show, instead
        // of the default dialog frame.
        notify.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notify.setContentView(R.layout.notify_msg);
        TextView msg = (TextView) notify.findViewById(R.id.textNotify);
        Button login = (Button) notify.findViewById(R.id.btnLogin);
        msg.setText(message);
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is gone when the user returns from LoginActivity.
                notify.dismiss();
                Intent loginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(loginIntent);
            }

        });
        // Cancelable, so back closes the dialog without opening login.
        notify.setCancelable(true);
        notify.show();

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it reads 0 right after clear().
        return mDetailList.size();
    }


    /**
     * Changes only the switch button's look, never the model, so the next bind sets the look again
     * from isActived.
     */
    private void changeStatusButtonService(final RecyclerView.ViewHolder holder, boolean isActived) {
        final ItemServiceDetailViewHolder itemHolder = (ItemServiceDetailViewHolder) holder;
        // false gives the sDangKyDv text in orange on rounded_corner_button.
        if (!isActived) {
            itemHolder.mSwitchServiceButtonFake.setText(context.getResources().getString(R.string.sDangKyDv));
            itemHolder.mSwitchServiceButtonFake.setTextColor(context.getResources().getColor(R.color.orange));
            itemHolder.mSwitchServiceButtonFake.setBackgroundDrawable(context.getDrawable(R.drawable.rounded_corner_button));
        } else {
            itemHolder.mSwitchServiceButtonFake.setText(context.getResources().getString(R.string.sHuyDv));
            itemHolder.mSwitchServiceButtonFake.setTextColor(context.getResources().getColor(R.color.red));
            itemHolder.mSwitchServiceButtonFake.setBackgroundDrawable(context.getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    /**
     * Called with the name, id, package type and position from the mobile-style and add-on cancel
     * paths; the parameter named code receives the package name there.
     */
    public interface UnRegisterServiceClick {
        void unRegisterButtonOnClick(String code, String id, String packageType, int position);
    }

    /**
     * Called after a register confirm, or straight away for add-on. The upgrade button passes the
     * package code as the first argument; every other path passes the name.
     */
    public interface RegisterServiceClick {
        void registerButtonOnClick(String code, String id, String packageType, int position);
    }

    /**
     * Reads the size before clearing so the removal notice covers the old rows; 5 rows give
     * notifyItemRangeRemoved(0, 5). The list cleared is the one the caller passed in.
     */
    public void clear() {
        int size = this.mDetailList.size();
        this.mDetailList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * onSelect receives the row's model and index. isCheck is the box's new state when it comes
     * from the compare checkbox, and true when it comes from the register fallback that shows
     * package details.
     */
    public interface IPackageContentClickListener {
        void onSelect(ServiceDetailListModel.ServiceDetailListModelResult model,int position, boolean isCheck);
    }

    /**
     * Ids are plain positions, so an id names a slot in the list rather than a particular package.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * position it was created for. onCreateViewHolder still inflates the same layout for every
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
