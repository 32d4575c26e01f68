/*
 * Builds one ViewPager page per service package in the given list, showing the package's image,
 * texts and a registration Switch whose colours and flow depend on the adapter's sectionCode.
 * instantiateItem inflates a page and initView binds the model and attaches listeners. Taps on a
 * styled button reach the page's Switch, whose checked-change handler branches on sectionCode into
 * login checks, SMS or browser launches, order-form dialogs, or the register and unregister
 * callbacks. All pages share the mutable swDangKyDVFake and isToogledProgrammatically fields, so
 * handlers reset or consume them before acting. The listener setters must be called before any
 * page's confirm path runs, because those paths call the callbacks directly.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.CreateOrderFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentRegisterHomeCombo;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.ShareUtils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class CustomPagerDetailItemAdapter extends PagerAdapter {
    /**
     * Held as an Activity for inflating layouts and starting intents. Many handlers cast it to
     * MainActivity to push fragments, so the adapter works only when hosted by that activity.
     */
    private Activity context;
    /**
     * Stored by reference from the constructor. getCount and initView read it directly, so changes
     * made to this list by its owner show up on the next rebuild of the pages.
     */
    private ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> mDetailArrayList;
    /**
     * Called when a register action is confirmed, and directly for section 6. It is invoked
     * without a null check, so it must be set before a user can confirm.
     */
    private CustomPagerDetailItemAdapter.RegisterServiceClick callback;
    /**
     * Called when an unregister action is confirmed, and directly for section 6 when the switch is
     * turned off. Like the register callback, it must be set before those paths can run.
     */
    private UnRegisterServiceClick callbackUnReg;
    private int mSelectedItem = -1;
    /**
     * Re-read from SharePref at the start of every checked change. An empty value means "not
     * logged in" for sections 0, 1, 2, 4, 7 and 15.
     */
    private String sessionLogin = "";
    /**
     * Re-read from SharePref on every checked change. When it is empty while a session exists, the
     * account-management dialog is shown instead of the confirm dialog.
     */
    private String mPhoneNumber;
    /**
     * Fixed for the adapter's lifetime. It selects the switch tint in setSwitchColor and which
     * registration branch onCheckedChanged takes.
     */
    private int sectionCode = 0;
    /**
     * Shared by all pages and reassigned each time initView builds a page, so it points at the
     * most recently built page's button. changeStatusButtonService styles whatever this holds,
     * which is why the handlers set it back to their own page's button before calling it.
     */
    Button swDangKyDVFake;
    /**
     * One-shot guard. Code sets it to true just before calling toggle() on a switch, and the next
     * onCheckedChanged clears it and returns at once, so the code's own reversal of the switch
     * does not start another registration flow.
     */
    public boolean isToogledProgrammatically = false;
    /**
     * Public. This class only ever sets it to false, inside the confirm-dialog handlers.
     */
    public boolean isFirstTimeLoad = false;

    /**
     * Calls SharePref.init before any page exists, so the SharePref.read calls in the page
     * handlers run after initialisation.
     */
    public CustomPagerDetailItemAdapter(Activity context, ArrayList<ServiceDetailListModel.ServiceDetailListModelResult> arrayPackageList, int sectionCode) {
        this.context = context;
        this.mDetailArrayList = arrayPackageList;
        SharePref.init(context);
        this.sectionCode = sectionCode;
    }

    /**
     * Replaces any earlier listener. Only one register listener is kept for all pages.
     */
    public void setRegisterServiceClickListener(CustomPagerDetailItemAdapter.RegisterServiceClick callback) {
        this.callback = callback;
    }

    /**
     * Replaces any earlier listener. Only one unregister listener is kept for all pages.
     */
    public void setUnRegisterServiceClickListener(UnRegisterServiceClick callbackUnReg) {
        this.callbackUnReg = callbackUnReg;
    }

    @Override
    public int getCount() {
        // One page per list entry, counted from the live list on each call.
        return mDetailArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with attachToRoot false and then adds the view explicitly, so the same
        // ViewGroup is both attached to the pager and returned as the page key.
        LayoutInflater inflater = context.getLayoutInflater();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_pager_detail_datapackage, container, false);
        container.addView(layout);
        // Binding runs after the page is attached. initView finds every view inside this layout,
        // so the layout must contain all the ids it looks up.
        initView(layout, position);
        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so removing it from the container fully drops
        // the page.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter, whose default returns null, so pages have no titles.
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the inflated view as its own
        // key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages. initView then runs again and the switch is re-read from model.isActived(), which
        // keeps the pages in step with the list after a register or unregister.
        return POSITION_NONE;
    }

    /**
     * Receives the package name, or for section 15 the package code, then the package id as the
     * code argument, then the package type and the page position.
     */
    public interface RegisterServiceClick {
        public void registerButtonOnClick(String title, String code, String packageType, int position);
    }

    /**
     * Same argument order as RegisterServiceClick. It is used when the switch is turned off and
     * the user confirms, or directly for section 6.
     */
    public interface UnRegisterServiceClick {
        public void unRegisterButtonOnClick(String title, String code, String packageType, int position);
    }

    /**
     * Styles the shared swDangKyDVFake button rather than a specific page's button, so callers
     * must point that field at the right page first. false gives register text in white on the
     * orange background; true gives cancel text in red on the stroked background.
     */
    private void changeStatusButtonService(boolean isUnRegis) {
        if (isUnRegis == false) {
            swDangKyDVFake.setText(context.getResources().getString(R.string.sDangKyDv));
            swDangKyDVFake.setTextColor(context.getResources().getColor(R.color.white));
            swDangKyDVFake.setBackgroundDrawable(context.getDrawable(R.drawable.backgroud_registerdialog_button_orange));
        } else {
            swDangKyDVFake.setText(context.getResources().getString(R.string.sHuyDv));
            swDangKyDVFake.setTextColor(context.getResources().getColor(R.color.red));
            swDangKyDVFake.setBackgroundDrawable(context.getDrawable(R.drawable.background_stroke_roi_nhom));
        }
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range with the same flags. A tapped link
     * then opens in the app's WebViewCommon fragment instead of going through the default URL
     * handling.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Start, end and flags are read before removeSpan, because a span that has been removed
        // reports -1 for its bounds.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        // Captures the original span so its URL is still available after the span itself has been
        // removed from the builder.
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Open the link inside the app's web view
                Log.d("pagerdetail_debug", span.getURL());
                // Opens the link in "web" mode and pushes it with a horizontal animation. This
                // cast needs the hosting activity to be a MainActivity.
                WebViewCommon webViewCommon = WebViewCommon.newInstance(span.getURL(), "web");
                ((MainActivity)context).addFragment(webViewCommon, AnimationType.Horizontal, true);

            }
        };
        // The new span is added before the old one is removed, using the bounds saved earlier.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Parses the HTML, copies it into a mutable SpannableStringBuilder so its spans can be
     * replaced, rewrites every link, then sets the text. LinkMovementMethod is what delivers taps
     * to the ClickableSpans; without it the links would not react.
     */
    protected void setTextViewHTML(TextView text, String html) {
        Log.d("pagerdetail_debug", "setTextViewHTML");
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every URLSpan across the whole text. A text without links gives an empty array,
        // so the loop does nothing and the text is set unchanged.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        if (urls != null && urls.length > 0){
            for(URLSpan span : urls) {
                makeLinkClickable(strBuilder, span);
            }
        }

        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Binds the entry at position to the freshly inflated page and attaches its listeners. Every
     * listener closes over this page's model, position, switch and fakeButton, so each page acts
     * on its own package even though some adapter fields are shared.
     */
    public void initView(ViewGroup viewGroup, final int position) {
        // A null entry skips all text and image binding, leaving those views at their layout
        // defaults.
        final ServiceDetailListModel.ServiceDetailListModelResult model = mDetailArrayList.get(position);
        ImageView ivAvatar = (ImageView) viewGroup.findViewById(R.id.ivAvatar);
        TextView tvPkgName = (TextView) viewGroup.findViewById(R.id.tvPkgName);
        TextView tvPkgShortDesc = (TextView) viewGroup.findViewById(R.id.tvPkgShortDesc);
        ImageView btnFavourite = (ImageView) viewGroup.findViewById(R.id.btnFavourite);
        ImageView btnShare = (ImageView) viewGroup.findViewById(R.id.btnShare);

        TextView tvFullDesc = (TextView) viewGroup.findViewById(R.id.tvFullDesc);

        // This Switch holds the page's registration state, and its checked-change listener below
        // runs every register or unregister flow.
        final Switch swDangKyDV = (Switch) viewGroup.findViewById(R.id.swDangkyDV);
        // A separate register button. It always asks for confirmation and then calls the register
        // callback, whatever the section, and never touches the switch.
        Button btnDangKy = (Button) viewGroup.findViewById(R.id.btnDangKy);
        // This field is overwritten each time a page is built, so this page's handlers set it back
        // to fakeButton before changeStatusButtonService styles it.
        final Button fakeButton = (Button) viewGroup.findViewById(R.id.switchswDangkyDVFake);
        swDangKyDVFake = fakeButton;
        TextView tvDangKyDv = (TextView) viewGroup.findViewById(R.id.tvDangKyDv);

        TextView tvData = (TextView) viewGroup.findViewById(R.id.tvData);
        TextView tvInVoice = (TextView) viewGroup.findViewById(R.id.tvInVoice);
        TextView tvOutVoice = (TextView) viewGroup.findViewById(R.id.tvOutVoice);
        TextView tvTime = (TextView) viewGroup.findViewById(R.id.tvTime);

        TextView tvPrice = (TextView) viewGroup.findViewById(R.id.tvPrice);


        if (model != null) {
            // Glide loads the package image centre-cropped and without a fade animation.
            Glide.with(context).load(model.getImageUrl()).centerCrop().dontAnimate().into(ivAvatar);

            ImageUtils.loadImageFromNetFit(context, model.getImageUrl(), ivAvatar);
            // The name is parsed as HTML, so markup in package names renders as styled text.
            tvPkgName.setText(Html.fromHtml(model.getName()));
            // A null description gives an empty short-description line.
            if (model.getDescription() != null) {
                tvPkgShortDesc.setText(Html.fromHtml(model.getDescription()));
            } else {
                tvPkgShortDesc.setText("");
            }
            // The full description keeps its links, which are rewritten to open inside the app.
            setTextViewHTML(tvFullDesc,model.getFullDescription());
            // The initial checked state mirrors model.isActived(). The checked-change listener is
            // attached only further down, so this setChecked does not start a registration flow
            // while the page is being built.
            if (model.isActived()) {
                swDangKyDV.setChecked(true);
                // swDangKyDVFake was just pointed at this page's button, so this styling lands on
                // the correct page.
                changeStatusButtonService(true);
            } else {
                swDangKyDV.setChecked(false);
                changeStatusButtonService(false);
            }

            // This and the next four optional fields follow the same rule: null or empty shows an
            // empty text, anything else is parsed as HTML.
            if (model.getDataAmount() != null && !model.getDataAmount().isEmpty()) {
                tvData.setText(Html.fromHtml(model.getDataAmount()));
            } else {
                tvData.setText("");
            }

            if (model.getOnnetCallAmount() != null && !model.getOnnetCallAmount().isEmpty()) {
                tvInVoice.setText(Html.fromHtml(model.getOnnetCallAmount()));
            } else {
                tvInVoice.setText("");
            }

            if (model.getOffnetCallAmount() != null && !model.getOffnetCallAmount().isEmpty()) {
                tvOutVoice.setText(Html.fromHtml(model.getOffnetCallAmount()));
            } else {
                tvOutVoice.setText("");
            }

            if (model.getDuration() != null && !model.getDuration().isEmpty()) {
                tvTime.setText(Html.fromHtml(model.getDuration()));
            } else {
                tvTime.setText("");
            }

            if (model.getPrice() != null && !model.getPrice().isEmpty()) {
                tvPrice.setText(Html.fromHtml(model.getPrice()));
            } else {
                tvPrice.setText("");
            }

        }
        // The label is chosen once from the switch state after binding. With a null model it
        // follows the layout's default checked state.
        if (swDangKyDV.isChecked()) {
            tvDangKyDv.setText(R.string.tv_huy_v2);
        } else {
            tvDangKyDv.setText(R.string.tv_dang_ky_2);
        }
        // Name and switch text colours are fixed here; only the switch tint depends on
        // sectionCode.
        tvPkgName.setTextColor(context.getResources().getColor(R.color.text_co_dinh));
        swDangKyDV.setTextColor(context.getResources().getColor(R.color.text_home_tv));
        // Tints this page's switch for the adapter's section.
        setSwitchColor(swDangKyDV, context, sectionCode);

        // Confirm-then-register path that does not go through the switch.
        btnDangKy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A package without a name does nothing when the button is tapped.
                if(model.getName() != null) {
                    // The dialog message is the format string with the package name filled in.
                    DialogUtils.showDialogBeforeAddWithMessage(context,
                            String.format(context.getString(R.string.tv_message_before_register_format), model.getName()),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cleared whichever dialog button was pressed.
                                    isFirstTimeLoad = false;

                                    if (v.getId() == R.id.rlButtonLogin) {
                                        // Passes the name as title, even for section 15, unlike
                                        // the switch path.
                                        callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);

                                    } else {
                                        // Only the rlButtonLogin button registers. Any other
                                        // button of the dialog only closes it, because the
                                        // switch was never changed on this path.
                                    }
                                }
                            });
                }
            }
        });

        // Registered while swDangKyDVFake still equals this page's fakeButton, so the listener
        // belongs to this page's button.
        swDangKyDVFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Section 2 with a non-empty registration URL goes to the web page; any other
                // case, including section 2 with a null or empty URL, is forwarded to the switch.
                if(sectionCode == 2
                        && model.getRegWebUrl() != null
                        && !model.getRegWebUrl().equals("")){
                    // register through the web page
                    AppVNPT.getInstance().logEvent(model.getId() + "", "REG-WEB");

                    // Opens the registration URL in "napgame" mode. The switch and its state are
                    // not changed on this path.
                    WebViewCommon webViewCommon = WebViewCommon.newInstance(model.getRegWebUrl(), "napgame");
                    ((MainActivity)context).addFragment(webViewCommon, AnimationType.Horizontal, true);
                } else {
                    // performClick on a Switch flips its checked state and so fires
                    // onCheckedChanged. Tapping the styled button therefore behaves like tapping
                    // the switch itself.
                    swDangKyDV.performClick();
                }
            }
        });

        // Central flow. isChecked true means the user asked to register, false means to
        // unregister. Only a real state change reaches this listener; setChecked with the current
        // value does not call it.
        swDangKyDV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Other pages built later may have overwritten the shared field, so it is pointed
                // back at this page's button before any styling below.
                swDangKyDVFake = fakeButton;
                // Both values are read fresh on each change, so logging in or out elsewhere takes
                // effect without rebuilding the page.
                sessionLogin = SharePref.read("login_session", "");
                mPhoneNumber = SharePref.read("login_msisdn", "");

                // Consumes exactly one event. Only toggle() calls preceded by setting the flag are
                // skipped; setChecked calls made elsewhere without the flag do run this listener
                // again.
                if (isToogledProgrammatically) {
                    isToogledProgrammatically = false;
                    return;
                }
                // Register branch. The two static login checks apply to every section before any
                // section-specific step.
                if (isChecked) {
                    // Without an API session, a login prompt is shown and the switch and button
                    // are returned to the unregistered look.
                    if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
                        DialogUtils.showDialogLogin(context, context.getString(R.string.message_alert_login));
                        swDangKyDV.setChecked(false);
                        changeStatusButtonService(false);
                        return;
                    }
                    // A session without a subscriber number shows a different login prompt and
                    // reverts the switch the same way.
                    if (AppVNPT.API_MSISDN == null || AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                        DialogUtils.showDialogLogin(context, context.getString(R.string.sDangNhapThueBaoVnp));
                        swDangKyDV.setChecked(false);
                        changeStatusButtonService(false);
                        return;
                    }
                    // Section 14 never registers in-app. It hands off to SMS or a browser and
                    // always turns the switch back off. Section 14 matches none of the later
                    // section lists, so nothing else runs for it.
                    if (sectionCode == 14) {
                        // Compared case-insensitively, so "m1" behaves like "M1".
                        final String codeMytv = model.getCode();
                        if (codeMytv.equalsIgnoreCase("M1")) {
                            // ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to
                            // the number from resources, with the body prefilled. The user still
                            // has to send it.
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                            sendIntent.setData(Uri.parse("smsto:" + context.getString(R.string.tv_smsDes)));
                            sendIntent.putExtra("sms_body", context.getString(R.string.sms_content_mytnet_goingay));
                            context.startActivity(sendIntent);

                        } else if(codeMytv.equalsIgnoreCase("M7")) {
                            // Same as the M1 case but with a different prefilled message body.
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                            sendIntent.setData(Uri.parse("smsto:" + context.getString(R.string.tv_smsDes)));
                            sendIntent.putExtra("sms_body", context.getString(R.string.sms_content_mytnet_goituan));
                            context.startActivity(sendIntent);
                        } else{
                            // The outer catch swallows any failure of the fallback launch, so with
                            // no browser at all nothing visible happens.
                            try{
                                try {
                                    // First tries the browser-specific navigate scheme wrapping
                                    // the site URL. If no app handles it, startActivity throws
                                    // ActivityNotFoundException and the inner catch opens the
                                    // plain URL instead.
                                    Uri uri = Uri.parse("googlechrome://navigate?url=" + context.getString(R.string.s_mytvnet_url));
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    // NEW_TASK starts the browser in its own task.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                // Chrome is not installed
                                    Uri uri = Uri.parse(context.getString(R.string.s_mytvnet_url));
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }
                            } catch (Exception e){

                            }
                        }
                        // Turned off unconditionally after the hand-off, so the switch never stays
                        // on for section 14.
                        swDangKyDV.setChecked(false);
                        changeStatusButtonService(false);
                    }

                    // Sections that register through an order form
                    if (sectionCode == 3
                            || sectionCode == 8
                            || sectionCode == 9
                            || sectionCode == 11
                            || sectionCode == 12) {
                        // Order-form sections check the API session again before building
                        // anything, and revert the switch if it is missing.
                        if (AppVNPT.API_SESSION_ID == null || AppVNPT.API_SESSION_ID.equals("")) {
                            DialogUtils.showDialogLogin(context, ((MainActivity) context).getString(R.string.message_alert_login));
                            swDangKyDV.setChecked(false);
                            changeStatusButtonService(false);
                        } else {
                            //Home Bundle
                            if(sectionCode == 12) {
                                // Section 12 uses dialogs before the order form. A code other than
                                // "HM_1" first shows the speed dialog and then the cycle dialog;
                                // "HM_1" goes straight to the cycle dialog.
                                if (!model.getCode().equals("HM_1")) {
                                    // show dialog 1
                                        final Dialog mDialogShareData = new Dialog(context);
                                        // No title, and not cancelable, so only the dialog's own
                                        // buttons can close it.
                                        mDialogShareData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        mDialogShareData.setContentView(R.layout.dialog_home_combo);
                                        mDialogShareData.setCancelable(false);

                                        TextView tvCancel = (TextView) mDialogShareData.findViewById(R.id.tvCancel);
                                        TextView tvShare = (TextView) mDialogShareData.findViewById(R.id.tvShare);

                                        RadioGroup rdHomeCombo = (RadioGroup) mDialogShareData.findViewById(R.id.rdHomeCombo);

                                        RadioButton rdTocDo1 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo1);
                                        RadioButton rdTocDo2 = (RadioButton) mDialogShareData.findViewById(R.id.rdTocDo2);

                                        TextView tvDataHienTai = (TextView) mDialogShareData.findViewById(R.id.tvDataHienTai);
                                        // The current-package line is the format string filled
                                        // with the package name and its internet speed.
                                        tvDataHienTai.setText(String.format(context.getString(R.string.tv_dang_ky_home_combo), model.getName(), model.getInternetSpeed()));

                                        // Only the first speed option gets a label here, built
                                        // from speed and price. The second option keeps its layout
                                        // text.
                                        rdTocDo1.setText(String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                        // The cancel button of the speed dialog does not abort: it
                                        // dismisses that dialog and opens the cycle dialog, just
                                        // as the share button does.
                                        tvCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDialogShareData.dismiss();

                                                final Dialog mDialogChuky = new Dialog(context);
                                                mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                // The cycle layout offers three options, rdpack1 to
                                                // rdpack3, read when its share button is pressed.
                                                mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                                                mDialogChuky.setCancelable(false);

                                                TextView tvCancel = (TextView) mDialogChuky.findViewById(R.id.tvCancel);
                                                TextView tvShare = (TextView) mDialogChuky.findViewById(R.id.tvShare);

                                                RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);

                                                RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                                                RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                                                RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);

                                                tvShare.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mDialogChuky.dismiss();
                                                        // Option 1 leads to an account-check dialog first.
                                                        // Any other state, including none of the three
                                                        // checked, opens the order form directly, adding a
                                                        // cycle only for option 2 or option 3.
                                                        if (rdpack1.isChecked()) {

                                                            // Uses the AppCompat alert dialog theme and cannot
                                                            // be cancelled from outside its buttons.
                                                            final Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                            dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialogCheckAcount.setCancelable(false);
                                                            dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);

                                                            WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                                            // dimAmount 0.6 together with FLAG_DIM_BEHIND
                                                            // darkens the screen behind the dialog by 60
                                                            // percent.
                                                            lp.dimAmount = 0.6f;
                                                            dialogCheckAcount.getWindow().setAttributes(lp);
                                                            dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                                                            RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                            RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                            // Confirm opens an order form prefilled from the
                                                            // stored profile, with product line "homebundle",
                                                            // the package code, and the speed/price note. No
                                                            // cycle key is added on this path.
                                                            rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialogCheckAcount.dismiss();

                                                                    CreateOrderFragment createOrderFragment = new CreateOrderFragment();

                                                                    Bundle args = new Bundle();
                                                                    // Each profile field falls back to an empty string
                                                                    // when it is not stored.
                                                                    args.putString("full_name", SharePref.read("full_name", ""));
                                                                    args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                    args.putString("address", SharePref.read("address", ""));
                                                                    args.putString("email", SharePref.read("email", ""));
                                                                    args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                    // Stored as the string "0", not an integer.
                                                                    args.putString("is_chi_tiet", "0");

                                                                    args.putString("product_line", "homebundle");
                                                                    args.putString("product_name", model.getCode());

                                                                    // The upgrade note is the same speed and price text
                                                                    // shown on the first speed option.
                                                                    args.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                    createOrderFragment.setArguments(args);
                                                                    ((MainActivity)context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);

                                                                }
                                                            });

                                                            // Cancel on the account check opens the home-combo
                                                            // registration fragment instead of an order form,
                                                            // then closes the dialog.
                                                            rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                                                    ((MainActivity)context).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                                                    dialogCheckAcount.dismiss();
                                                                }
                                                            });
                                                            // show() returns at once; the rest of this handler
                                                            // has already run by the time the user picks a
                                                            // button.
                                                            dialogCheckAcount.show();

                                                        } else {
                                                            // Direct order form for options 2, 3 or none
                                                            // selected. It carries the same profile fields and
                                                            // note as the confirm path, plus the cycle text when
                                                            // one applies.
                                                            CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                                            Bundle args = new Bundle();
                                                            args.putString("full_name", SharePref.read("full_name", ""));
                                                            args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                            args.putString("address", SharePref.read("address", ""));
                                                            args.putString("email", SharePref.read("email", ""));
                                                            args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                            args.putString("is_chi_tiet", "0");
                                                            args.putString("product_line", "homebundle");

                                                            args.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));

                                                            args.putString("product_name", model.getCode());
                                                            // Example: with rdpack2 checked, "chu_ky_thang"
                                                            // holds the 6-month string; with no option checked,
                                                            // the key is absent.
                                                            if (rdpack2.isChecked()) {
                                                                args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                            } else if (rdpack3.isChecked()) {
                                                                args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                            }

                                                            args.putString("product_name", model.getCode());
                                                            // Arguments are attached before the fragment is
                                                            // pushed, so the form can read them when it is
                                                            // created.
                                                            createOrderFragment.setArguments(args);
                                                            ((MainActivity) context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);
                                                        }
                                                    }
                                                });
                                                // Cancelling the cycle dialog restores the
                                                // unregistered look. The shared field is reset first
                                                // because other pages may have replaced it while the
                                                // dialogs were open.
                                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mDialogChuky.dismiss();
                                                        // The switch was already turned off right after the
                                                        // first dialog was shown, so this setChecked does
                                                        // not change state and does not re-enter the
                                                        // listener.
                                                        swDangKyDV.setChecked(false);
                                                        swDangKyDVFake = fakeButton;
                                                        changeStatusButtonService(false);
                                                    }
                                                });
                                                mDialogChuky.show();
                                            }
                                    });
                                        // The share button of the speed dialog leads to the same
                                        // cycle dialog, but on this path the cycle dialog's cancel
                                        // only closes it.
                                        tvShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // show dialog 2
                                                mDialogShareData.dismiss();
                                                // Same cycle dialog layout and option handling as in
                                                // the cancel path above.
                                                final Dialog mDialogChuky = new Dialog(context);
                                                mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                                                mDialogChuky.setCancelable(false);

                                                TextView tvCancel = (TextView) mDialogChuky.findViewById(R.id.tvCancel);
                                                TextView tvShare = (TextView) mDialogChuky.findViewById(R.id.tvShare);

                                                RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);

                                                RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                                                RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                                                RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);
                                                 // Same branching as the other cycle dialog: option 1
                                                 // goes to the account check, anything else goes to
                                                 // the order form with an optional cycle.
                                                 tvShare.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mDialogChuky.dismiss();
                                                        if (rdpack1.isChecked()) {

                                                            // Same dimmed, non-cancelable account-check dialog
                                                            // as above.
                                                            final Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                            dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialogCheckAcount.setCancelable(false);
                                                            dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);

                                                            WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                                            lp.dimAmount = 0.6f;
                                                            dialogCheckAcount.getWindow().setAttributes(lp);
                                                            dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                                                            RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                            RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                            // Confirm builds the same "homebundle" order form,
                                                            // including the speed and price note and without a
                                                            // cycle.
                                                            rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialogCheckAcount.dismiss();

                                                                    CreateOrderFragment createOrderFragment = new CreateOrderFragment();

                                                                    Bundle args = new Bundle();
                                                                    args.putString("full_name", SharePref.read("full_name", ""));
                                                                    args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                                    args.putString("address", SharePref.read("address", ""));
                                                                    args.putString("email", SharePref.read("email", ""));
                                                                    args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                                    args.putString("is_chi_tiet", "0");

                                                                    args.putString("product_line", "homebundle");
                                                                    args.putString("product_name", model.getCode());

                                                                    args.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                                    createOrderFragment.setArguments(args);
                                                                    ((MainActivity)context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);

                                                                }
                                                            });

                                                            // Cancel opens the home-combo registration fragment
                                                            // and closes the dialog.
                                                            rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                                                    ((MainActivity)context).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                                                    dialogCheckAcount.dismiss();
                                                                }
                                                            });
                                                            dialogCheckAcount.show();


                                                        } else {
                                                            // Direct order form with the cycle added only for
                                                            // option 2 or option 3.
                                                            CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                                            Bundle args = new Bundle();
                                                            args.putString("full_name", SharePref.read("full_name", ""));
                                                            args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                            args.putString("address", SharePref.read("address", ""));
                                                            args.putString("email", SharePref.read("email", ""));
                                                            args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                            args.putString("is_chi_tiet", "0");
                                                            args.putString("product_line", "homebundle");
                                                            args.putString("ghi_chu_nang_cap", String.format(context.getString(R.string.tv_toc_do_demo), model.getInternetSpeed(), model.getPrice()));
                                                            args.putString("product_name", model.getCode());
                                                            // Option 2 maps to the 6-month text and option 3 to
                                                            // the 12-month text; option 1 never reaches this
                                                            // branch.
                                                            if (rdpack2.isChecked()) {
                                                                args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                            } else if (rdpack3.isChecked()) {
                                                                args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                            }

                                                            args.putString("product_name", model.getCode());
                                                            createOrderFragment.setArguments(args);
                                                            ((MainActivity)context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);

                                                        }
                                                    }
                                                });
                                                // Only closes the dialog. The switch was already
                                                // reverted when the speed dialog first appeared.
                                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mDialogChuky.dismiss();

                                                    }
                                                });
                                                mDialogChuky.show();
                                            }
                                        });
                                        // Showing the dialog does not block, so the revert that
                                        // follows runs while the dialog is still on screen.
                                        mDialogShareData.show();


                                        // For section 12 the switch is always turned back off.
                                        // Registration goes on through the dialogs and the order
                                        // form, not through the switch state.
                                        swDangKyDV.setChecked(false);
                                        changeStatusButtonService(false);

                                } else {
                                    // show dialog 2
                                        final Dialog mDialogChuky = new Dialog(context);
                                        // "HM_1" path: the same cycle dialog, opened without the
                                        // speed dialog in front of it.
                                        mDialogChuky.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        mDialogChuky.setContentView(R.layout.dialog_hc_selectpackage);
                                        mDialogChuky.setCancelable(false);

                                        TextView tvCancel = (TextView) mDialogChuky.findViewById(R.id.tvCancel);
                                        TextView tvShare = (TextView) mDialogChuky.findViewById(R.id.tvShare);

                                        RadioGroup rdHomeCombo = (RadioGroup) mDialogChuky.findViewById(R.id.rdHomeCombo);

                                        RadioButton rdpack1 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack1);
                                        RadioButton rdpack2 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack2);
                                        RadioButton rdpack3 = (RadioButton) mDialogChuky.findViewById(R.id.rdpack3);

                                        tvShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDialogChuky.dismiss();
                                                // Option 1 again goes to the account check; the
                                                // other states go straight to the order form.
                                                if (rdpack1.isChecked()) {

                                                    // Same dimmed, non-cancelable account-check dialog.
                                                    final Dialog dialogCheckAcount = new Dialog(context, R.style.Theme_AppCompat_Dialog_Alert);
                                                    dialogCheckAcount.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialogCheckAcount.setCancelable(false);
                                                    dialogCheckAcount.setContentView(R.layout.dialog_alert_hc_check_account);

                                                    WindowManager.LayoutParams lp = dialogCheckAcount.getWindow().getAttributes();
                                                    lp.dimAmount = 0.6f;
                                                    dialogCheckAcount.getWindow().setAttributes(lp);
                                                    dialogCheckAcount.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


                                                    RelativeLayout rlButtonConfirm = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonConfirm);
                                                    RelativeLayout rlButtonCancel = (RelativeLayout) dialogCheckAcount.findViewById(R.id.rlButtonCancel);

                                                    // Unlike the non-"HM_1" path, this order form gets
                                                    // no speed/price note, only the profile fields,
                                                    // product line and code.
                                                    rlButtonConfirm.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialogCheckAcount.dismiss();

                                                            CreateOrderFragment createOrderFragment = new CreateOrderFragment();

                                                            Bundle args = new Bundle();
                                                            args.putString("full_name", SharePref.read("full_name", ""));
                                                            args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                            args.putString("address", SharePref.read("address", ""));
                                                            args.putString("email", SharePref.read("email", ""));
                                                            args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                            args.putString("is_chi_tiet", "0");

                                                            args.putString("product_line", "homebundle");
                                                            args.putString("product_name", model.getCode());

                                                            createOrderFragment.setArguments(args);
                                                            ((MainActivity) context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);

                                                        }
                                                    });

                                                    // Cancel opens the home-combo registration fragment,
                                                    // then closes the dialog.
                                                    rlButtonCancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            FragmentRegisterHomeCombo fragment = new FragmentRegisterHomeCombo();
                                                            ((MainActivity)context).addFragmentWithoutBaseFragment(fragment, fragment.TAG);
                                                            dialogCheckAcount.dismiss();
                                                        }
                                                    });
                                                    dialogCheckAcount.show();
                                                } else {
                                                    // Direct order form for "HM_1". It has no upgrade
                                                    // note, and adds a cycle only for option 2 or option
                                                    // 3.
                                                    CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("full_name", SharePref.read("full_name", ""));
                                                    args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                                    args.putString("address", SharePref.read("address", ""));
                                                    args.putString("email", SharePref.read("email", ""));
                                                    args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                                    args.putString("is_chi_tiet", "0");
                                                    args.putString("product_line", "homebundle");
                                                    args.putString("product_name", model.getCode());
                                                    if (rdpack2.isChecked()) {
                                                        args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_6_thang));
                                                    } else if (rdpack3.isChecked()) {
                                                        args.putString("chu_ky_thang", context.getString(R.string.tv_chu_ky_12_thang));
                                                    }

                                                    args.putString("product_name", model.getCode());
                                                    createOrderFragment.setArguments(args);
                                                    ((MainActivity) context).addFragmentWithoutBaseFragment(createOrderFragment, createOrderFragment.TAG);

                                                }
                                            }
                                        });
                                        // Cancel restores the unregistered look on this page's
                                        // button. The switch is already off by then, so setChecked
                                        // does not fire the listener.
                                        tvCancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mDialogChuky.dismiss();
                                                swDangKyDV.setChecked(false);
                                                swDangKyDVFake = fakeButton;
                                                changeStatusButtonService(false);
                                            }
                                        });
                                        // Shown without blocking; the revert below runs straight
                                        // after.
                                        mDialogChuky.show();

                                        // The switch is turned back off while the cycle dialog is
                                        // open.
                                        swDangKyDV.setChecked(false);
                                        changeStatusButtonService(false);

                                }
                            } else {
                                // Sections 3, 8, 9 and 11 open the order form at once, with no
                                // dialog.
                                CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                                Bundle args = new Bundle();
                                args.putString("full_name", SharePref.read("full_name", ""));
                                args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                                args.putString("address", SharePref.read("address", ""));
                                args.putString("email", SharePref.read("email", ""));
                                args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                                args.putSerializable("is_chi_tiet", "0");

                                // The product line is derived from the section, for example
                                // section 8 gives "fiber" and section 11 gives "hometv".
                                if (sectionCode == 3) {
                                    args.putString("product_line", "mytv");
                                } else if (sectionCode == 8) {
                                    args.putString("product_line", "fiber");
                                } else if (sectionCode == 9) {
                                    args.putString("product_line", "phone");
                                } else if (sectionCode == 11) {
                                    args.putString("product_line", "hometv");
                                } else if (sectionCode == 12) {
                                    args.putString("product_line", "homebundle");
                                }

                                // The package code identifies the product in the form.
                                args.putString("product_name", model.getCode());
                                createOrderFragment.setArguments(args);
                                ((MainActivity) context).addFragment(createOrderFragment, AnimationType.Horizontal, true);
                                // The switch is turned back off after the form opens, so
                                // registering through a form never leaves it on.
                                swDangKyDV.setChecked(false);
                                changeStatusButtonService(false);
                            }
                        }
                    } else if (sectionCode == 2
                            || sectionCode == 0
                            || sectionCode == 1
                            || sectionCode == 15
                            || sectionCode == 4
                            || sectionCode == 7) {
                        // These sections rely on the stored login session rather than the static
                        // session id, and need it to be non-empty.
                        if (!sessionLogin.equals("") && sessionLogin.length() > 0) {
                            // A session without a phone number asks the user to manage the
                            // account. Both buttons turn the switch back off silently; only the
                            // login button also opens ManageAccountFragment.
                            if (mPhoneNumber.equals("")) {
                                DialogUtils.showDialogQuanLyTaiKhoan(context, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getId() == R.id.rlButtonLogin) {
                                            // Opened with argument 0 and tagged with the
                                            // fragment's class name.
                                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                                            ((MainActivity)context).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                                            // The flag makes the next listener call return early,
                                            // so the switch goes back off without starting the
                                            // unregister branch.
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        } else {
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        }

                                    }
                                });

                            } else {
                                // The confirm dialog in register mode (true) shows the package
                                // name and phone number, using the end_app_color colour.
                                DialogUtils.showDialogBeforeRegister(context, true, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isFirstTimeLoad = false;
                                        if (v.getId() == R.id.rlButtonLogin) {
                                            // Example: section 15 sends model.getCode() as the
                                            // title; section 2 sends model.getName().
                                            if (sectionCode == 15) {
                                                callback.registerButtonOnClick(model.getCode(), model.getId(), model.getPackageType(), position);
                                            } else {
                                                callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                            }
                                        } else {
                                            // Declining turns the switch back off silently. On
                                            // confirm the switch stays on, and its final state is
                                            // left to the callback's owner.
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Not logged in: a login prompt is shown and the switch reverts, which
                            // re-runs this listener with isChecked false.
                            DialogUtils.showDialogLogin(context, context.getString(R.string.message_alert_login));
                            swDangKyDV.setChecked(false);
                            changeStatusButtonService(false);
                        }
                    } else if (sectionCode == 5) {
                        // Section 5 only shows the map dialog and never registers in-app.
                        DialogUtils.showDialogToMap(context);
                        swDangKyDV.setChecked(false);
                        changeStatusButtonService(false);
                    } else if (sectionCode == 6) {
                        // Section 6 registers immediately with no confirmation, and the switch
                        // stays on.
                        callback.registerButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                    }
                } else {
                    // Unregister branch, reached when the switch goes from on to off. Sections 3,
                    // 8, 9 and 11 open an order form and put the switch back on.
                    if (sectionCode == 3
                            || sectionCode == 8
                            || sectionCode == 9
                            || sectionCode == 11) {
                        // Same prefilled order form as the register path, with the product line
                        // taken from the section.
                        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
                        Bundle args = new Bundle();
                        args.putString("full_name", SharePref.read("full_name", ""));
                        args.putString("phone_number_login", SharePref.read("phone_number_login", ""));
                        args.putString("address", SharePref.read("address", ""));
                        args.putString("email", SharePref.read("email", ""));
                        args.putString("ma_tinh_code", SharePref.read("ma_tinh_code", ""));
                        args.putString("is_chi_tiet", "0");

                        if (sectionCode == 3) {
                            args.putString("product_line", "mytv");
                        } else if (sectionCode == 8) {
                            args.putString("product_line", "fiber");
                        } else if (sectionCode == 9) {
                            args.putString("product_line", "phone");
                        } else if (sectionCode == 11) {
                            args.putString("product_line", "hometv");
                        } else if (sectionCode == 12) {
                            args.putString("product_line", "homebundle");
                        }

                        // Package code and arguments are attached before the push, as on the
                        // register path.
                        args.putString("product_name", model.getCode());
                        createOrderFragment.setArguments(args);
                        ((MainActivity) context).addFragment(createOrderFragment, AnimationType.Horizontal, true);
                        // The switch is forced back on, because cancelling also goes through the
                        // order form.
                        swDangKyDV.setChecked(true);
                        changeStatusButtonService(true);
                    } else if (sectionCode == 2
                            || sectionCode == 0
                            || sectionCode == 1
                            || sectionCode == 15
                            || sectionCode == 4
                            || sectionCode == 7) {
                        // Same session rule as in the register branch.
                        if (!sessionLogin.equals("") && sessionLogin.length() > 0) {
                            // No phone number: the account-management dialog appears, and both
                            // buttons flip the switch back on silently.
                            if (mPhoneNumber.equals("")) {
                                DialogUtils.showDialogQuanLyTaiKhoan(context, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getId() == R.id.rlButtonLogin) {
                                            ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(0);
                                            ((MainActivity)context).addFragmentWithoutBaseFragment(manageAccountFragment, manageAccountFragment.getClass().getName());
                                            // The flag suppresses the listener call caused by this
                                            // toggle.
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        } else {
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        }
                                    }
                                });

                            } else {

                                // The same dialog in unregister mode (false), with package name
                                // and phone number.
                                DialogUtils.showDialogBeforeRegister(context, false, model.getName(), mPhoneNumber, context.getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isFirstTimeLoad = false;
                                        if (v.getId() == R.id.rlButtonLogin) {
                                            if (sectionCode == 15) {
                                                // Section 15 passes the code as title; the other
                                                // sections pass the name.
                                                callbackUnReg.unRegisterButtonOnClick(model.getCode(), model.getId(), model.getPackageType(), position);
                                            } else {
                                                callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                                            }
                                        } else {
                                            // Declining turns the switch back on without
                                            // re-running the flow.
                                            isToogledProgrammatically = true;
                                            swDangKyDV.toggle();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Not logged in: a login prompt is shown and the switch returns to on
                            // with the cancel styling.
                            DialogUtils.showDialogLogin(context, context.getString(R.string.message_alert_login));
                            swDangKyDV.setChecked(true);
                            changeStatusButtonService(true);
                        }
                    } else if (sectionCode == 5) {
                        // Section 5 shows the map dialog and keeps the package shown as
                        // registered.
                        DialogUtils.showDialogToMap(context);
                        swDangKyDV.setChecked(true);
                        changeStatusButtonService(true);
                    } else if (sectionCode == 6) {
                        // Section 6 unregisters at once with no confirmation.
                        callbackUnReg.unRegisterButtonOnClick(model.getName(), model.getId(), model.getPackageType(), position);
                    } else if (sectionCode == 12) {
                        // Section 12 turned off is handled like section 5: map dialog and switch
                        // back on.
                        DialogUtils.showDialogToMap(context);
                        swDangKyDV.setChecked(true);
                        changeStatusButtonService(true);
                    }
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed resource string through ShareUtils, not anything from this page's
                // package.
                ShareUtils.initShareOther(context, context.getString(R.string.tv_goi_cuoc));
            }
        });
    }


    /**
     * Gives thumb and track the same section colour when checked. When unchecked, the thumb is
     * white and the track uses a fixed translucent colour. Sections with no case, such as 10, 14
     * or 15, keep 0, which as an ARGB int is fully transparent when checked.
     */
    public static void setSwitchColor(Switch switchView, Context cxt, int sectionCode) {
        int thumbColor = 0;
        int trackColor = 0;

        // Sections 2 and 4 share one colour, and sections 12 and 13 share another.
        switch (sectionCode) {
            case 0:
                thumbColor = cxt.getResources().getColor(R.color.text_for_you);
                trackColor = cxt.getResources().getColor(R.color.text_for_you);
                break;
            case 1:
                thumbColor = cxt.getResources().getColor(R.color.text_gtgt);
                trackColor = cxt.getResources().getColor(R.color.text_gtgt);
                break;
            case 2:
                thumbColor = cxt.getResources().getColor(R.color.text_di_dong);
                trackColor = cxt.getResources().getColor(R.color.text_di_dong);
                break;
            case 3:
                thumbColor = cxt.getResources().getColor(R.color.text_my_tv);
                trackColor = cxt.getResources().getColor(R.color.text_my_tv);
                break;
            case 4:
                thumbColor = cxt.getResources().getColor(R.color.text_di_dong);
                trackColor = cxt.getResources().getColor(R.color.text_di_dong);
                break;
            case 5:
                thumbColor = cxt.getResources().getColor(R.color.text_family);
                trackColor = cxt.getResources().getColor(R.color.text_family);
                break;
            case 6:
                thumbColor = cxt.getResources().getColor(R.color.text_add_on);
                trackColor = cxt.getResources().getColor(R.color.text_add_on);
                break;
            case 7:
                thumbColor = cxt.getResources().getColor(R.color.end_app_color);
                trackColor = cxt.getResources().getColor(R.color.end_app_color);
                break;
            case 8:
                thumbColor = cxt.getResources().getColor(R.color.text_internet);
                trackColor = cxt.getResources().getColor(R.color.text_internet);
                break;
            case 9:
                thumbColor = cxt.getResources().getColor(R.color.text_co_dinh);
                trackColor = cxt.getResources().getColor(R.color.text_co_dinh);
                break;
            case 11:
                thumbColor = cxt.getResources().getColor(R.color.text_home_tv);
                trackColor = cxt.getResources().getColor(R.color.text_home_tv);
                break;
            case 12:
                thumbColor = cxt.getResources().getColor(R.color.text_home_bundle);
                trackColor = cxt.getResources().getColor(R.color.text_home_bundle);
                break;
            case 13:
                thumbColor = cxt.getResources().getColor(R.color.text_home_bundle);
                trackColor = cxt.getResources().getColor(R.color.text_home_bundle);
                break;

        }
        // A ColorStateList uses the first spec that matches, so the checked spec must come before
        // the empty spec, which matches every state.
        DrawableCompat.setTintList(switchView.getThumbDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        thumbColor,
                        Color.WHITE,
                }
        ));
        // The track uses the same two-state order as the thumb, with its own colour for the
        // unchecked state.
        DrawableCompat.setTintList(switchView.getTrackDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        trackColor,
                        Color.parseColor("#4D000000"),
                }
        ));
    }
}
