/*
 * Shows the signed-in wallet's identification level as three selectable tabs, each with daily
 * limits for payment, cash-in, cash-out, transfer and receiving drawn as custom progress bars.
 * onCreate reads the wallet level, styles the fixed titles and icons, then builds the data at once
 * from the static caches in Constants, or shows a progress dialog and runs two chained AsyncTasks
 * that refill those caches and then call setupData. setupData turns the cached limits into per-tab
 * values in millions and picks the starting tab. onClickButton then animates the bars between tabs
 * and swaps the tab images and the upgrade banner.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class ActivityIdentifiInfo extends BaseActivity implements View.OnClickListener {

    private View v1;
    private View v2;
    private ImageView ivOne, ivTwo, ivThree;
    private View llUp;
    private UIV3TextView tvUp;
    /**
     * Tab now shown, 1 to 3. It stays 0 until setupData picks a tab, and stays 0 afterwards when
     * the wallet level is none of the handled values.
     */
    private int currentId;//1 2 3
    private AwesomeProgressDialog pDialog;
    /**
     * Both tasks are held so onDestroy can cancel them. destroyed is set there and is checked by
     * each task's onCancelled, so no new task starts and no view is touched after teardown.
     */
    private GetTransactionFeeLimitTask feeLimitTask;
    private GetFeeTask feeTask;
    private boolean destroyed;
    /**
     * Read once in onCreate. Null or empty is treated like level "1" or "2" throughout, "3" and
     * "4" map to tab 2, and "5" maps to tab 3.
     */
    private String walletLevel;
    View llLevelOneTwo, llLevel3Note, llPaymentMax, vPaymentMax;
    UIV3IndentifiProgressBar progressLowPayment, progressMaxPayment, progressCashinPayment, progressCashoutPayment, progressTransferPayment, progressReceivedPayment;
    UIV3TextView tvLevel3Note, tvTitleProgress;
    /**
     * Display width in pixels, the base from which setupData derives the bar width.
     */
    int screenwitdh;

    private SessionManager sessionManager;

    /**
     * Fallback daily limits in VND, kept when the caches have no entry for a level. The min values
     * come from wallet level "2" entries, normal from "3" or "4", and max from "5". They feed tabs
     * 1, 2 and 3 in that order.
     */
    int minPayment = 2000000;
    int normalPayment = 10000000;
    int maxPayment = 15000000;

    int minTransfer = 0;
    int normalTransfer = 10000000;
    int maxTransfer = 15000000;

    int minReceived = 0;
    int normalReceived = 10000000;
    int maxReceived = 15000000;

    int minCashin = 0;
    int normalCashin = 10000000;
    int maxCashin = 15000000;

    int minCashout = 0;
    int normalCashout = 10000000;
    int maxCashout = 15000000;

    /**
     * Limits of the user's own level, copied in setupData from the min, normal or max set. They
     * give each bar its current position.
     */
    int currentPayment, currentTransfer, currentReceived, currentCashin, currentCashout;

    /**
     * Maps a tab id (1 to 3) to a map from bar index to a limit in whole millions: 0 payment, 1
     * cash-in, 2 cash-out, 3 transfer, 4 received. It stays empty until setupData runs, and
     * onClickButton checks that before acting.
     */
    private Map<Integer, Map<Integer, Integer>> mapValue = new HashMap<>();

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The three tab images select tabs 1 to 3, and the upgrade banner opens the identification
        // helper sheet.
        int id = view.getId();
        if (id == R.id.ivOne) {
            onClickButton(1);
        } else if (id == R.id.ivTwo) {
            onClickButton(2);
        } else if (id == R.id.ivThree) {
            onClickButton(3);
        } else if (id == R.id.llUp) {
            showBottomHelper();
        }
    }

    /**
     * Switches the visible tab. The outer branch picks layout, images and banner from the user's
     * wallet level and the chosen tab. Then every bar animates from the previous tab's values to
     * the new tab's values.
     */
    void onClickButton(int id) {
        // Tapping the tab already shown does nothing.
        if (currentId == id) return;
        // Before setupData fills mapValue there is nothing to animate, so taps made while the data
        // is loading are ignored.
        if (!mapValue.containsKey(id)) return;
        // For an empty level, "1" or "2", tab 1 is the user's own level. Tabs 2 and 3 are locked
        // and show an upgrade banner naming the target level.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            // Tabs 1 and 2 share one layout: the level 3 note, the extra payment row and its view
            // are hidden, and the longer title is used.
            if (id == 1 || id == 2) {
                llLevel3Note.setVisibility(View.GONE);
                llLevelOneTwo.setVisibility(View.VISIBLE);
                llPaymentMax.setVisibility(View.GONE);
                vPaymentMax.setVisibility(View.GONE);

                // Only the label before " (đ)" is coloured and bolded. indexOf returns 0 here, so
                // each span runs from 0 to the label's length and the suffix stays plain.
                SpannableString sb = new SpannableString(
                        "Hạn mức của Ngăn Ví / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            } else if (id == 3) {
                // Tab 3 shows the level 3 note and the extra payment row under the shorter title.
                llLevel3Note.setVisibility(View.VISIBLE);
                llLevelOneTwo.setVisibility(View.GONE);
                llPaymentMax.setVisibility(View.VISIBLE);
                vPaymentMax.setVisibility(View.VISIBLE);

                SpannableString sb = new SpannableString(
                        "Hạn mức / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            }

            // The user's own tab needs no banner. The higher tabs keep their lock images.
            if (id == 1) {
                Glide.with(this).load(R.drawable.img_level_1_selected).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_lock).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
                llUp.setVisibility(View.GONE);
            } else if (id == 2) {
                Glide.with(this).load(R.drawable.img_level_1_checked).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_selected_lock).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
                // The banner's background and text follow the tab being previewed, so a later tap
                // on it opens the helper for that level.
                llUp.setVisibility(View.VISIBLE);
                llUp.setBackgroundResource(R.drawable.bkg_inden_level_2);
                tvUp.setText("Định danh lên cấp 2");
            } else if (id == 3) {
                Glide.with(this).load(R.drawable.img_level_1_checked).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_lock).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_selected_lock).into(ivThree);
                llUp.setVisibility(View.VISIBLE);
                llUp.setBackgroundResource(R.drawable.bkg_inden_level_3);
                tvUp.setText("Định danh lên cấp 3");
            }
        } else if (walletLevel.equalsIgnoreCase("3") || walletLevel.equalsIgnoreCase("4")) {
            if (id == 1 || id == 2) {
                llLevel3Note.setVisibility(View.GONE);
                llLevelOneTwo.setVisibility(View.VISIBLE);
                llPaymentMax.setVisibility(View.GONE);
                vPaymentMax.setVisibility(View.GONE);

                SpannableString sb = new SpannableString(
                        "Hạn mức của Ngăn Ví / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            } else if (id == 3) {
                llLevel3Note.setVisibility(View.VISIBLE);
                llLevelOneTwo.setVisibility(View.GONE);
                llPaymentMax.setVisibility(View.VISIBLE);
                vPaymentMax.setVisibility(View.VISIBLE);

                SpannableString sb = new SpannableString(
                        "Hạn mức / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            }

            if (id == 1) {
                Glide.with(this).load(R.drawable.img_level_1_selected_normal).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_checked).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
                llUp.setVisibility(View.GONE);
            } else if (id == 2) {
                Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_selected).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
                llUp.setVisibility(View.GONE);
            } else if (id == 3) {
                Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_checked).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_selected_lock).into(ivThree);
                llUp.setVisibility(View.VISIBLE);
                llUp.setBackgroundResource(R.drawable.bkg_inden_level_3);
                tvUp.setText("Định danh lên cấp 3");
            }
        } else if (walletLevel.equalsIgnoreCase("5")) {
            llUp.setVisibility(View.GONE);
            if (id == 1 || id == 2) {
                llLevel3Note.setVisibility(View.GONE);
                llLevelOneTwo.setVisibility(View.VISIBLE);
                llPaymentMax.setVisibility(View.GONE);
                vPaymentMax.setVisibility(View.GONE);

                SpannableString sb = new SpannableString(
                        "Hạn mức của Ngăn Ví / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                        sb.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            } else if (id == 3) {
                llLevel3Note.setVisibility(View.VISIBLE);
                llLevelOneTwo.setVisibility(View.GONE);
                llPaymentMax.setVisibility(View.VISIBLE);
                vPaymentMax.setVisibility(View.VISIBLE);

                SpannableString sb = new SpannableString(
                        "Hạn mức / ngày" + " (đ)");
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                        sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức / ngày"),
                        sb.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitleProgress.setText(sb);
            }

            if (id == 1) {
                Glide.with(this).load(R.drawable.img_level_1_selected_normal).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_default).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_checked).into(ivThree);
            } else if (id == 2) {
                Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_selected_normal).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_checked).into(ivThree);
            } else if (id == 3) {
                Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
                Glide.with(this).load(R.drawable.img_level_2_default).into(ivTwo);
                Glide.with(this).load(R.drawable.img_level_3_selected).into(ivThree);
            }
        }
        // Each bar animates from the old tab's value to the new one. A level 2 user moving from
        // tab 1 (payment 2) to tab 3 (payment 15) gives switchLevel(2, 15) on both payment bars.
        Map<Integer, Integer> beforeMap = mapValue.get(currentId);
        Map<Integer, Integer> newMap = mapValue.get(id);
        // When currentId is 0 there is no map for it, so the new values serve as both ends of the
        // switch.
        if (beforeMap == null) beforeMap = newMap;
        // Both payment bars are driven by index 0, and each other bar by its own index.
        progressMaxPayment.switchLevel(beforeMap.get(0), newMap.get(0));
        progressLowPayment.switchLevel(beforeMap.get(0), newMap.get(0));
        progressCashinPayment.switchLevel(beforeMap.get(1), newMap.get(1));
        progressCashoutPayment.switchLevel(beforeMap.get(2), newMap.get(2));
        progressTransferPayment.switchLevel(beforeMap.get(3), newMap.get(3));
        progressReceivedPayment.switchLevel(beforeMap.get(4), newMap.get(4));
        // Updated last, so the next switch starts from this tab's values.
        currentId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifi_info);
        sessionManager = SessionManager.getInstance(this);
        // walletLevel is only assigned here, so a level change in the session reaches this screen
        // only when it is created again.
        walletLevel = sessionManager.getWalletLevel();
        pDialog = new AwesomeProgressDialog(this);
        // screen width, used to size the progress bars
        DisplayMetrics mMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        screenwitdh = mMetrics.widthPixels;
        View ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        ivOne = findViewById(R.id.ivOne);
        ivOne.setOnClickListener(this);
        ivTwo = findViewById(R.id.ivTwo);
        ivTwo.setOnClickListener(this);
        ivThree = findViewById(R.id.ivThree);
        ivThree.setOnClickListener(this);
        llLevelOneTwo = findViewById(R.id.llLevelOneTwo);
        llLevel3Note = findViewById(R.id.llLevel3Note);

        UIV3TextView tvPaymentTitle = findViewById(R.id.tvPaymentTitle);
        // The fixed titles use the same span pattern as the tab titles: the label is coloured and
        // bold, and the " (đ)" suffix is left plain.
        SpannableString sb = new SpannableString("Hạn mức thanh toán / ngày" + " (đ)");
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                sb.toString().indexOf("Hạn mức thanh toán / ngày"),
                sb.toString().indexOf("Hạn mức thanh toán / ngày") + "Hạn mức thanh toán / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), sb.toString().indexOf("Hạn mức thanh toán / ngày"),
                sb.toString().indexOf("Hạn mức thanh toán / ngày") + "Hạn mức thanh toán / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPaymentTitle.setText(sb);

        UIV3TextView tvTitleLimit = findViewById(R.id.tvTitleLimit);
        SpannableString sb1 = new SpannableString("Giới hạn Thẻ trả trước" + " (đ)");
        sb1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                sb1.toString().indexOf("Giới hạn Thẻ trả trước"),
                sb1.toString().indexOf("Giới hạn Thẻ trả trước") + "Giới hạn Thẻ trả trước".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb1.setSpan(new StyleSpan(Typeface.BOLD), sb1.toString().indexOf("Giới hạn Thẻ trả trước"),
                sb1.toString().indexOf("Giới hạn Thẻ trả trước") + "Giới hạn Thẻ trả trước".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitleLimit.setText(sb1);

        tvTitleProgress = findViewById(R.id.tvTitleProgress);
        llPaymentMax = findViewById(R.id.llPaymentMax);
        vPaymentMax = findViewById(R.id.vPaymentMax);

        ImageView ivCashin = findViewById(R.id.ivCashin);
        progressCashinPayment = findViewById(R.id.progressCashinPayment);
        ImageView ivCashout = findViewById(R.id.ivCashout);
        progressCashoutPayment = findViewById(R.id.progressCashoutPayment);
        ImageView ivTransfer = findViewById(R.id.ivTransfer);
        progressTransferPayment = findViewById(R.id.progressTransferPayment);
        ImageView ivReceived = findViewById(R.id.ivReceived);
        progressReceivedPayment = findViewById(R.id.progressReceivedPayment);
        progressMaxPayment = findViewById(R.id.progressMaxPayment);
        tvLevel3Note = findViewById(R.id.tvLevel3Note);
        tvLevel3Note.setText("Hỗ trợ đầy đủ tất cả tính năng");
        progressLowPayment = findViewById(R.id.progressLowPayment);
        // This is the starting layout before any data arrives. Level "5" starts on the tab 3
        // layout with the extra payment row, and every other level starts on the tab 1 and 2
        // layout. setupData later sets the tab images to match.
        if (walletLevel != null && walletLevel.equalsIgnoreCase("5")) {
            llLevel3Note.setVisibility(View.VISIBLE);
            llLevelOneTwo.setVisibility(View.GONE);

            SpannableString sb3 = new SpannableString("Hạn mức / ngày" + " (đ)");
            sb3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                    sb3.toString().indexOf("Hạn mức / ngày"),
                    sb3.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb3.setSpan(new StyleSpan(Typeface.BOLD), sb3.toString().indexOf("Hạn mức / ngày"),
                    sb3.toString().indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTitleProgress.setText(sb3);

            llPaymentMax.setVisibility(View.VISIBLE);
            vPaymentMax.setVisibility(View.VISIBLE);
        } else {
            llLevel3Note.setVisibility(View.GONE);
            llLevelOneTwo.setVisibility(View.VISIBLE);

            SpannableString sb2 = new SpannableString(
                    "Hạn mức của Ngăn Ví / ngày"
                            + " (đ)");
            sb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)),
                    sb2.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                    sb2.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb2.setSpan(new StyleSpan(Typeface.BOLD), sb2.toString().indexOf("Hạn mức của Ngăn Ví / ngày"),
                    sb2.toString().indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTitleProgress.setText(sb2);

            llPaymentMax.setVisibility(View.GONE);
            vPaymentMax.setVisibility(View.GONE);
        }
        TextView tvCashoutTitle = findViewById(R.id.tvCashoutTitle);
        TextView tvTransferTitle = findViewById(R.id.tvTransferTitle);
        TextView tvReceivedTitle = findViewById(R.id.tvReceiveTitle);
        // Clearing the image bitmap leaves only the background drawable visible, so each icon is
        // drawn as a background.
        ivCashin.setImageBitmap(null);
        ivCashin.setBackgroundResource(R.drawable.ic_wallet_cashin);

        // features not available at the lower levels are shown greyed out
        int lockTextColor = 0;
        // An empty level, "1" or "2" gets the inactive cash-out, transfer and receive icons and
        // the lighter text colour. Every other value gets the active icons and the dark colour.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            ivCashout.setImageBitmap(null);
            ivCashout.setBackgroundResource(R.drawable.ic_wallet_cashout_inactive);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(R.drawable.ic_wallet_transfer_inactive);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(R.drawable.ic_wallet_received_inactive);
            lockTextColor = R.color.neural_500;
        } else {
            ivCashout.setImageBitmap(null);
            ivCashout.setBackgroundResource(R.drawable.ic_wallet_cashout);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(R.drawable.ic_wallet_transfer);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(R.drawable.ic_wallet_received);
            lockTextColor = R.color.neural_900;
        }
        // lockTextColor holds a colour resource id, which is resolved here to the actual colour
        // applied to the three titles.
        int colorLock = ContextCompat.getColor(this, lockTextColor);
        tvCashoutTitle.setTextColor(colorLock);
        tvTransferTitle.setTextColor(colorLock);
        tvReceivedTitle.setTextColor(colorLock);

        llUp = findViewById(R.id.llUp);
        // Hidden until a tab switch calls for the upgrade banner.
        llUp.setVisibility(View.GONE);
        llUp.setOnClickListener(this);
        tvUp = findViewById(R.id.tvUp);

        // Both caches must be non-empty for the screen to draw at once. If either one is missing,
        // both lists are fetched again, limits first and fees second.
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && !Constants.TRANSACTION_FEE_LIMIT_LIST.isEmpty()
                && Constants.FEE_LIST != null && !Constants.FEE_LIST.isEmpty()) {
            setupData();
        } else {
            // The dialog stays up until GetFeeTask finishes, or until it is cancelled while the
            // screen still lives.
            pDialog.show();
            GetTransactionFeeLimitTask task = new GetTransactionFeeLimitTask();
            feeLimitTask = task;
            task.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before cancelling so the tasks' onCancelled callbacks see it and neither
        // starts a task nor touches views. cancel(false) lets a running request finish but routes
        // its result to onCancelled instead of onPostExecute.
        destroyed = true;
        if (feeLimitTask != null) feeLimitTask.cancel(false);
        if (feeTask != null) feeTask.cancel(false);
        // Closes the dialog in case a fetch was still running when the screen went away.
        pDialog.hide();
        super.onDestroy();
    }

    /**
     * Builds the per-tab values from the two caches, picks the starting tab and draws every bar.
     * It runs either straight from onCreate or at the end of the fetch chain.
     */
    private void setupData() {
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
            // Each limit entry overwrites the set for its level, so when both "3" and "4" are
            // present the later entry in the list wins. Entries for any other level, such as "1",
            // are skipped.
            for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                if (transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                    minPayment = transactionFee.getMaxPaymentPerDay();
                    minTransfer = transactionFee.getMaxTransferPerDay();
                    minReceived = transactionFee.getMaxTransferPerDay();
                } else if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                    normalPayment = transactionFee.getMaxPaymentPerDay();
                    normalTransfer = transactionFee.getMaxTransferPerDay();
                    normalReceived = transactionFee.getMaxTransferPerDay();
                } else if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                    maxPayment = transactionFee.getMaxPaymentPerDay();
                    maxTransfer = transactionFee.getMaxTransferPerDay();
                    maxReceived = transactionFee.getMaxTransferPerDay();
                }
            }
        }


        // Cash-in and cash-out limits are taken only from fee entries whose bank id is 165. All
        // other entries are skipped, and the defaults stay where none match.
        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                if (transactionFee.getBankId() == 165) {
                    if (transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                        minCashin = transactionFee.getMaxCashInPerDay();
                        minCashout = transactionFee.getMaxCashOutPerDay();
                    } else if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                        normalCashin = transactionFee.getMaxCashInPerDay();
                        normalCashout = transactionFee.getMaxCashOutPerDay();
                    } else if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                        maxCashin = transactionFee.getMaxCashInPerDay();
                        maxCashout = transactionFee.getMaxCashOutPerDay();
                    }
                }
            }
        }

        // Values are kept in whole millions by integer division, so 2,000,000 becomes 2 and
        // 15,500,000 becomes 15. Tab 1 always holds 0 for cash-out, transfer and received.
        Map<Integer, Integer> map1 = new HashMap<>();
        map1.put(0, minPayment / 1000000);
        map1.put(1, minCashin / 1000000);
        map1.put(2, 0 / 1000000);
        map1.put(3, 0 / 1000000);
        map1.put(4, 0 / 1000000);

        Map<Integer, Integer> map2 = new HashMap<>();
        map2.put(0, normalPayment / 1000000);
        map2.put(1, normalCashin / 1000000);
        map2.put(2, normalCashout / 1000000);
        map2.put(3, normalTransfer / 1000000);
        map2.put(4, normalReceived / 1000000);

        Map<Integer, Integer> map3 = new HashMap<>();
        map3.put(0, maxPayment / 1000000);
        map3.put(1, maxCashin / 1000000);
        map3.put(2, maxCashout / 1000000);
        map3.put(3, maxTransfer / 1000000);
        map3.put(4, maxReceived / 1000000);

        // Filling mapValue is what lets onClickButton act on taps.
        mapValue.put(1, map1);
        mapValue.put(2, map2);
        mapValue.put(3, map3);

        // The user's own level picks the current values, the tab images and the tab to start on:
        // empty, "1" or "2" start on tab 1, "3" or "4" on tab 2, and "5" on tab 3. Any other value
        // leaves currentId at 0 with no tab highlighted.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            currentPayment = minPayment;
            currentTransfer = minTransfer;
            currentReceived = minReceived;
            currentCashin = minCashin;
            currentCashout = minCashout;

            Glide.with(this).load(R.drawable.img_level_1_selected).into(ivOne);
            Glide.with(this).load(R.drawable.img_level_2_lock).into(ivTwo);
            Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
            v1.setBackgroundResource(R.color.neural_300);
            v2.setBackgroundResource(R.color.neural_300);

            currentId = 1;
        } else if (walletLevel.equalsIgnoreCase("3") || walletLevel.equalsIgnoreCase("4")) {
            currentPayment = normalPayment;
            currentTransfer = normalTransfer;
            currentReceived = normalReceived;
            currentCashin = normalCashin;
            currentCashout = normalCashout;

            Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
            Glide.with(this).load(R.drawable.img_level_2_selected).into(ivTwo);
            Glide.with(this).load(R.drawable.img_level_3_lock).into(ivThree);
            v1.setBackgroundResource(R.color.primary_500);
            v2.setBackgroundResource(R.color.neural_300);

            currentId = 2;
        } else if (walletLevel.equalsIgnoreCase("5")) {
            currentPayment = maxPayment;
            currentTransfer = maxTransfer;
            currentReceived = maxReceived;
            currentCashin = maxCashin;
            currentCashout = maxCashout;

            Glide.with(this).load(R.drawable.img_level_1_default).into(ivOne);
            Glide.with(this).load(R.drawable.img_level_2_default).into(ivTwo);
            Glide.with(this).load(R.drawable.img_level_3_selected).into(ivThree);
            v1.setBackgroundResource(R.color.primary_500);
            v2.setBackgroundResource(R.color.primary_500);

            currentId = 3;
        }

        // Bar width is the screen width minus two dimen_16dp offsets and one dimen_80dp offset. On
        // a 1080 px screen where these resolve to 48 and 240 px, width = 1080 - 96 - 240 = 744.
        int width = screenwitdh - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
        // Each bar gets its width, the three level marks and the user's current value, all in
        // millions.
        progressLowPayment.setMargin(width, minPayment / 1000000, normalPayment / 1000000, maxPayment / 1000000, currentPayment / 1000000);
        progressMaxPayment.setMargin(width, minPayment / 1000000, normalPayment / 1000000, maxPayment / 1000000, currentPayment / 1000000);

        progressCashinPayment.setMargin(width, minCashin / 1000000, normalCashin / 1000000, maxCashin / 1000000, currentCashin / 1000000);
        // For the same levels whose icons onCreate set inactive, the cash-out, transfer and
        // received bars get a current value of 0. The first mark of these three bars is 0 for
        // every level.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            progressCashoutPayment.setMargin(width, 0, normalCashout / 1000000, maxCashout / 1000000, 0);
            progressTransferPayment.setMargin(width, 0, normalTransfer / 1000000, maxTransfer / 1000000, 0);
            progressReceivedPayment.setMargin(width, 0, normalReceived / 1000000, maxReceived / 1000000, 0);
        } else {
            progressCashoutPayment.setMargin(width, 0, normalCashout / 1000000, maxCashout / 1000000, currentCashout / 1000000);
            progressTransferPayment.setMargin(width, 0, normalTransfer / 1000000, maxTransfer / 1000000, currentTransfer / 1000000);
            progressReceivedPayment.setMargin(width, 0, normalReceived / 1000000, maxReceived / 1000000, currentReceived / 1000000);
        }
        // A GOTO_MAX extra opens tab 3 right away through onClick, so the usual tab-switch checks
        // run. It sits here because the switch needs mapValue filled.
        if (getIntent() != null && getIntent().getBooleanExtra("GOTO_MAX", false)) {
            onClick(ivThree);
        }
    }

    /**
     * First step of the fetch chain. It loads per-level transaction limits off the main thread and
     * then starts GetFeeTask.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            TransactionService service = new TransactionService();
            // Runs on a background thread. A null response is tolerated by onPostExecute.
            return service.getTransactionFeeLimit();
        }

        /**
         * Cancellation while the screen is alive still moves on to the fee fetch, so the dialog is
         * hidden and the bars are drawn.
         */
        @Override
        protected void onCancelled() {
            if (destroyed) return;
            GetFeeTask task = new GetFeeTask();
            feeTask = task;
            task.execute();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse transactionFeeLimitResponse) {
            // The cache is replaced only when the response carries a non-empty list. Otherwise the
            // earlier TRANSACTION_FEE_LIMIT_LIST, possibly null, is kept, and setupData falls back
            // to the default limits for any level that is missing.
            if (transactionFeeLimitResponse != null) {
                if(transactionFeeLimitResponse.getData() != null){
                    if (transactionFeeLimitResponse.getData().getListTransactionLimit() != null &&
                            transactionFeeLimitResponse.getData().getListTransactionLimit().size() > 0) {
                        Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<TransactionFee>();
                        // An exception while copying leaves the entries added so far in the cache.
                        try {
                            for (int i = 0; i < transactionFeeLimitResponse.getData().getListTransactionLimit().size(); i++) {
                                TransactionFee transactionFeeInfo = transactionFeeLimitResponse.getData().getListTransactionLimit().get(i);
                                Constants.TRANSACTION_FEE_LIMIT_LIST.add(transactionFeeInfo);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }

            }
            // The fee fetch starts whatever the outcome of this request, so the second task is the
            // one that closes the dialog.
            GetFeeTask task = new GetFeeTask();
            feeTask = task;
            task.execute();
        }
    }

    /**
     * Second and last step of the chain. It loads the fee entries, refreshes FEE_LIST, then closes
     * the dialog and calls setupData on the main thread.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            TransactionService service = new TransactionService();
            return service.getFeeLimit();
        }

        /**
         * This finishes the chain on cancellation as well while the screen is alive, using
         * whichever lists are cached.
         */
        @Override
        protected void onCancelled() {
            if (destroyed) return;
            pDialog.hide();
            setupData();
        }

        @Override
        protected void onPostExecute(ListTransactionFee transactionFee) {
            // As with the limits, FEE_LIST is replaced only by a non-empty result, and a partial
            // copy remains if an exception interrupts it.
            if (transactionFee != null && transactionFee.getData() != null && transactionFee.getData().size() > 0) {
                Constants.FEE_LIST = new ArrayList<TransactionFee>();
                try {
                    for (int i = 0; i < transactionFee.getData().size(); i++) {
                        TransactionFee transactionFeeInfo = transactionFee.getData().get(i);
                        Constants.FEE_LIST.add(transactionFeeInfo);
                    }
                } catch (Exception ex) {
                }
            }
            // setupData runs even when both fetches failed, and then draws the bars from the
            // cached or default limits.
            pDialog.hide();
            setupData();
        }
    }

    /**
     * Opens the identification helper sheet, with the tab now shown passed as the last argument.
     * Choosing a bank opens the bank-connect screen, and the ID option shows a one-button notice.
     */
    private void showBottomHelper() {
        IdentifiedBottomHelper.showIdenDialog(this, new IdentifiedBottomHelper.ChoseIdenListenner() {
            @Override
            public void bankClick() {
                Intent bankConnect = new Intent(ActivityIdentifiInfo.this, ActivityChoseBankToConnect.class);
                startActivity(bankConnect);
            }

            @Override
            public void idClick() {
                new UIV3AlertDialogOneButton(ActivityIdentifiInfo.this).setTitle("Thông Báo")
                        .setContent("Vui lòng truy cập ứng dụng ExampleWallet để thực hiện tính năng này!")
                        .setButtonTitle("Đóng")
                        .setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }

            @Override
            public void findNear() {
            }
        }, currentId);
    }
}
