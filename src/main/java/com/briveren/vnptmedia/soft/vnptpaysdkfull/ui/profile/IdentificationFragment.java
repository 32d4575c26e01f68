/*
 * Shows a three-page swipeable guide to the wallet identification levels (low, medium, high). Each
 * page fills in its limits from the static fee tables in Constants and highlights the page that
 * matches the signed-in user's wallet level. The outer fragment puts a ViewPager inside itself,
 * with an adapter that creates one page fragment per position and passes that position in the
 * page's arguments. An indicator follows the pager, and the selected page number is written into
 * the argument bundle on stop so the same page comes back when the view is rebuilt. Prepaid data
 * read from the arguments goes into a static field that every page reads, and it decides whether
 * the continue button and the pending panel are shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.DataPrePaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInFragmentIntroduce;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;

import java.text.DecimalFormat;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;
import fenbeno.vnptmedia.vnpt.com.fenbeno.R.id;

public class IdentificationFragment extends Fragment {

    private static final String TAG = IntroActivity.class.getSimpleName();
    /**
     * Groups thousands with no decimals, e.g. 2000000 becomes "2,000,000" under a comma-grouping
     * default locale; shared by every page's limit text.
     */
    private static DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Static, so the page fragments can read it without a reference to this fragment; it is
     * replaced each time onCreateView runs with arguments, and it keeps its old value when there
     * are none.
     */
    private static DataPrePaid dataPrePaid = null;
    private ViewPager mViewPager;
    private ViewPagerIndicator mIndicator;
    /**
     * Holds the very Bundle returned by getArguments(), so the page number that onStop puts into
     * it stays in the fragment's arguments and is read back by onViewCreated.
     */
    private Bundle mBundle;
    private boolean isPromotion = false;
    private String stepCode = "";

    /**
     * Moves one page forward with smooth scrolling; on the last page the ViewPager clamps the
     * index, so the page stays where it is.
     */
    private View.OnClickListener mNextPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        }
    };

    /**
     * Opens the home activity and forwards the promotion flag and step code that onViewCreated
     * read from the arguments.
     */
    private View.OnClickListener mGoToHomePageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.putExtra("FROM_PROMOTIONS", isPromotion);
            intent.putExtra("STEP_CODE", stepCode);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.identification_fragment, container, false);

        ImageView mIvClose = rootView.findViewById(id.ivBack);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the close icon to the activity's back handling rather than removing this
                // fragment directly.
                getActivity().onBackPressed();
            }
        });
        mBundle = getArguments();
        if (getArguments() != null) {
            // If the arguments lack the key, getSerializable returns null and the shared prepaid
            // data is cleared.
            dataPrePaid = (DataPrePaid) getArguments().getSerializable("dataPrePaid");
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();

        // With no arguments a fresh Bundle is made; it is not set as the arguments, so it only
        // helps while this same instance stays alive (it is retained, see onViewCreated).
        if (mBundle == null) {
            mBundle = new Bundle();
        }

        // onStop runs only after onViewCreated, so mIndicator is set here; the saved index is what
        // onViewCreated selects on the next view creation.
        mBundle.putInt("SELECTED_PAGE_NUMBER", mIndicator.getSelectedPageNumber());
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Keeps this instance, and with it mBundle and the flags, across configuration changes.
        setRetainInstance(true);

        // Any failure while reading the arguments is swallowed and leaves the defaults false and
        // ""; the step code is read only for promotions and can be null if the key is missing.
        try {
            if (getArguments() != null) {
                isPromotion = getArguments().getBoolean("FROM_PROMOTIONS", false);
                if (isPromotion) {
                    stepCode = getArguments().getString("STEP_CODE");
                }
            }
        } catch (Exception e) {
        }

        mIndicator = rootView.findViewById(id.indicator);

        mViewPager = rootView.findViewById(id.view_pager);
        // Uses the child fragment manager so the pages are nested in this fragment, which makes
        // getParentFragment() non-null inside each page.
        mViewPager.setAdapter(new IdentificationPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = mViewPager.getAdapter();
                if (adapter != null) {
                    adapter.getCount();
                    adapter.getCount();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When arguments exist but no page was ever saved, getInt returns 0, so the first visit
        // opens page 0; e.g. leaving while on page 2 stores 2, and coming back selects the
        // indicator and the pager at 2.
        if (mBundle != null) {
            int savedPosition = mBundle.getInt("SELECTED_PAGE_NUMBER");
            mIndicator.setViewPager(mViewPager);
            mIndicator.select(savedPosition);
            mViewPager.setCurrentItem(mBundle.getInt("SELECTED_PAGE_NUMBER"));
        } else {
            mViewPager.setCurrentItem(0);
            mIndicator.setViewPager(mViewPager);
            mIndicator.select(0);
        }

        // Resets any horizontal rotation on the indicator so its dots are drawn unflipped.
        mIndicator.setRotationY(0.f);
    }


    /**
     * Static so it holds no reference to the outer fragment; FragmentPagerAdapter calls getItem
     * only when its manager has no fragment for a position yet.
     */
    private static class IdentificationPagerAdapter extends FragmentPagerAdapter {
        public IdentificationPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at three pages, matching the cases 0, 1 and 2 in
            // IdentificationPageFragment.setContent.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new IdentificationPageFragment();
            Bundle bundle = new Bundle();
            // The position goes into the arguments rather than a field so it survives when the
            // framework recreates the page.
            bundle.putInt("FRAGMENT_POSITION", position);

            fragment.setArguments(bundle);

            return fragment;
        }
    }

    /**
     * Public, static and with an empty constructor so the framework can recreate it from its class
     * name and restore its arguments.
     */
    public static class IdentificationPageFragment extends Fragment {

        private int mPageNumber;

        public IdentificationPageFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Pages created by the adapter are nested, so this branch applies only if the class is
            // shown with no parent fragment.
            if (getParentFragment() == null)
                setRetainInstance(false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments mPageNumber stays 0 and the low-level page is drawn.
                mPageNumber = bundle.getInt("FRAGMENT_POSITION");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.identification_wallet_page_fragment, container, false);
        }

        @Override
        public void onViewCreated(final View rootView, Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);

            if (rootView != null) {
                setContent(rootView);
            }
        }

        /**
         * Every page inflates the same layout, and this method relabels it and shows or hides
         * sections by page number. Fixed default limits are written first and then overwritten by
         * matching entries from the Constants lists. Because the loops never break, the last
         * matching entry wins.
         */
        private void setContent(final View rootView) {
            TextView tvLevel = rootView.findViewById(id.tvLevel);
            TextView tvName = rootView.findViewById(id.tvLevel1);
            TextView tvCondition = rootView.findViewById(id.tvLevel2);
            TextView tvDes3 = rootView.findViewById(id.tvLevel3);
            TextView tvDes4 = rootView.findViewById(id.tvLevel4);
            TextView tvDes5 = rootView.findViewById(id.tvLevel5);
            TextView tvDes = rootView.findViewById(id.tvDescription);
            TextView tvDes1 = rootView.findViewById(id.tvDes1);
            TextView tvDes2 = rootView.findViewById(id.tvDes2);
            TextView tvDes3_2 = rootView.findViewById(id.tvDes3);
            TextView tvDes4_2 = rootView.findViewById(id.tvDes4);
            TextView tvDes5_2 = rootView.findViewById(id.tvDes5);
            ImageView ivLast = rootView.findViewById(id.ivLast);
            TextView tvNote1 = rootView.findViewById(id.note1);
            TextView tvNote23 = rootView.findViewById(id.note23);

            TextView tvNoteSeaBank = rootView.findViewById(id.tvNoteSeabank);
            // Both branches render the same text; API 24+ uses the flags overload of
            // Html.fromHtml. The resource is a format string whose %s receives the red font
            // snippet, and LinkMovementMethod makes its links tappable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNoteSeaBank.setMovementMethod(LinkMovementMethod.getInstance());
                tvNoteSeaBank.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_seabank_prepaid), "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNoteSeaBank.setMovementMethod(LinkMovementMethod.getInstance());
                tvNoteSeaBank.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_seabank_prepaid), "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>")));
            }
            LinearLayout lnLevel1 = rootView.findViewById(id.lnLevel1);
            LinearLayout lnContentIdentify = rootView.findViewById(id.lnMyIdentification);
            LinearLayout lnContentPending = rootView.findViewById(id.lnPendingIdentification);
            LinearLayout lnContentThap = rootView.findViewById(id.lnContentThap);
            LinearLayout lnContentTb = rootView.findViewById(id.lnContentTb);
            LinearLayout lnContentCao = rootView.findViewById(id.lnContentCao);
            Button btn = rootView.findViewById(id.continue_button);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), IdentificationActivity.class);
                    startActivity(i);
                }
            });

            // Wallet levels are compared as strings "1" to "5"; every check below guards against a
            // null manager and a null level.
            SessionManager manager = SessionManager.getInstance(getActivity());

            // The button is changed only for users at level 1 or 2. It is hidden when the prepaid
            // status is 0 or 1 and shown otherwise, e.g. level "2" with status 0 gives GONE. Users
            // at other levels keep the layout's default visibility.
            if (manager != null && manager.getWalletLevel() != null
                    && (manager.getWalletLevel().equalsIgnoreCase("1")
                    || manager.getWalletLevel().equalsIgnoreCase("2")))
                btn.setVisibility(dataPrePaid != null && (dataPrePaid.getStatus() == 1 || dataPrePaid.getStatus() == 0) ? View.GONE : View.VISIBLE);

            // Each page marks the user's current level: page 0 for levels 1 and 2, page 1 for
            // levels 3 and 4, page 2 for level 5.
            switch (mPageNumber) {
                case 0: {
                    tvLevel.setText("Thấp");
                    lnLevel1.setVisibility(View.GONE);
                    if (manager != null && manager.getWalletLevel() != null && (manager.getWalletLevel().equalsIgnoreCase("1")
                            || manager.getWalletLevel().equalsIgnoreCase("2"))) {

                        lnContentIdentify.setVisibility(View.VISIBLE);
                    }
                    tvName.setText("5.000.000đ");
                    tvCondition.setText("2.000.000đ/ngày");
                    tvDes5.setText("2.000.000đ/ngày");
                    ivLast.setBackground(getResources().getDrawable(R.drawable.pay_per_click));
                    tvDes5_2.setText("thanh toán qua ví (3)");
                    tvDes2.setText("tiền nạp tại app FenbeNo (2)");
                    String text1 = "(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào " + "số thẻ";
                    // The offset 82 used below must equal the length of the first literal, so the
                    // link styles cover only the trailing "số thẻ". If the wording changes, the
                    // offset must move too, or the wrong characters get styled; setSpan throws if
                    // an offset passes the end of the text.
                    SpannableString price = new SpannableString(text1);
                    // gray intro text, then the trailing part is colored, underlined and clickable
                    price.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, 82,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                    price.setSpan(fcsBlue, 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    price.setSpan(new UnderlineSpan(), 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Replaces the host activity's R.id.fragment container with the cash-in
                    // introduction flagged isCashinNow. The transaction goes on the back stack so
                    // back returns here. commitAllowingStateLoss avoids an exception when the tap
                    // arrives after the state was saved.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Bundle bundle = new Bundle();
                            CashInFragmentIntroduce fragment = new CashInFragmentIntroduce();
                            bundle.putBoolean("isCashinNow", true);
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                                    replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    };
                    price.setSpan(clickableSpan, 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString price_2 = new SpannableString(". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, bạn cần tiêu dùng qua ví để nạp thêm.");
                    price_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0,
                            price_2.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // TextUtils.concat keeps the spans of both pieces; the movement method is what
                    // lets the ClickableSpan receive taps.
                    tvNote1.setText(TextUtils.concat(price, price_2));
                    tvNote1.setMovementMethod(LinkMovementMethod.getInstance());
                    // Any exception, such as an entry with a null wallet level, skips the rest of
                    // the updates, and the texts keep whatever was set before it.
                    try {
                        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                            for (TransactionFee item : Constants.FEE_LIST) {

                                // Cash-in and cash-out limits for this page come only from bank
                                // 165 entries at level "2".
                                if (item.getBankId() == 165 && item.getWalletLevel().equalsIgnoreCase("2")) {
                                    tvCondition.setText(nft.format(item.getMaxCashInPerDay()) + "đ/ngày");
                                    tvDes5.setText(nft.format(item.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }
                        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                            for (TransactionFee item : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                                // This loop runs after the fee loop, so when a level "2" entry
                                // exists, tvDes5 ends up showing the maximum payment rather than
                                // the cash-out value set just above.
                                if (item.getWalletLevel().equalsIgnoreCase("2")) {
                                    tvDes3.setText(nft.format(item.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvDes4.setText(nft.format(item.getMaxTransferPerDay()) + "đ/ngày");
                                    tvDes5.setText(nft.format(item.getMaxPaymentPerDay()) + "đ/ngày");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                }
                case 1: {
                    // Same layout as page 0, but the low-level section is hidden and the defaults
                    // are the medium values.
                    tvLevel.setText("Trung bình");
                    tvName.setText("5.000.000đ");
                    tvCondition.setText("10.000.000đ/ngày");
                    tvDes5.setText("5.000.000đ/ngày");
                    lnContentThap.setVisibility(View.GONE);
                    if (manager != null && manager.getWalletLevel() != null && (manager.getWalletLevel().equalsIgnoreCase("3")
                            || manager.getWalletLevel().equalsIgnoreCase("4"))) {

                        lnContentIdentify.setVisibility(View.VISIBLE);
                    }
                    // The pending panel appears only for users still at level 1 or 2 whose prepaid
                    // status is 0, the same status that hides the continue button.
                    if (manager != null && manager.getWalletLevel() != null &&
                            (manager.getWalletLevel().equalsIgnoreCase("1")
                                    || manager.getWalletLevel().equalsIgnoreCase("2"))) {
                        if (dataPrePaid != null && dataPrePaid.getStatus() == 0) {
                            lnContentPending.setVisibility(View.VISIBLE);
                        }

                    }
                    // Only this page sets the (2)(3) footnote; the other pages keep the layout's
                    // text.
                    tvNote23.setText("(2)(3) Số tiền chuyển, nhận, rút chỉ giới hạn trong số tiền đã nạp tại app FenbeNo. (không tính số tiền nạp qua chuyển khoản ngân hàng)");
                    String text1 = "(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào " + "số thẻ";
                    SpannableString price = new SpannableString(text1);
                    price.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, 82,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                    price.setSpan(fcsBlue, 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    price.setSpan(new UnderlineSpan(), 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Bundle bundle = new Bundle();
                            CashInFragmentIntroduce fragment = new CashInFragmentIntroduce();
                            bundle.putBoolean("isCashinNow", true);
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                                    replace(R.id.fragment, fragment).commitAllowingStateLoss();
                        }
                    };
                    price.setSpan(clickableSpan, 82, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString price_2 = new SpannableString(". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, bạn cần tiêu dùng qua ví để nạp thêm.");
                    price_2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0,
                            price_2.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNote1.setText(TextUtils.concat(price, price_2));
                    tvNote1.setMovementMethod(LinkMovementMethod.getInstance());
                    try {
                        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                            for (TransactionFee item : Constants.FEE_LIST) {

                                // Entries at level "3" or "4" both match, so if the list holds
                                // both, the one that comes later sets the texts.
                                if (item.getBankId() == 165 && (item.getWalletLevel().equalsIgnoreCase("3")
                                        || item.getWalletLevel().equalsIgnoreCase("4"))) {
                                    tvCondition.setText(nft.format(item.getMaxCashInPerDay()) + "đ/ngày");
                                    tvDes5.setText(nft.format(item.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }
                        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                            for (TransactionFee item : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                                // Unlike page 0, tvDes5 is not touched here, so it keeps the
                                // cash-out value from the fee loop.
                                if (item.getWalletLevel().equalsIgnoreCase("3")
                                        || item.getWalletLevel().equalsIgnoreCase("4")) {
                                    tvDes3.setText(nft.format(item.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvDes4.setText(nft.format(item.getMaxTransferPerDay()) + "đ/ngày");
                                }

                            }
                        }

                    } catch (Exception e) {

                    }
                    break;
                }
                // Written without braces, so its variables share the switch scope; no link
                // footnote is built for this page.
                case 2:
                    if (manager != null && manager.getWalletLevel() != null &&
                            manager.getWalletLevel().equalsIgnoreCase("5")) {
                        lnContentIdentify.setVisibility(View.VISIBLE);
                    }
                    tvLevel.setText("Cao");
                    tvName.setText("Không giới hạn");
                    tvCondition.setText("15.000.000đ/ngày");
                    tvDes3.setText("15.000.000đ/ngày");
                    tvDes4.setText("5.000.000đ/ngày");
                    tvDes5.setText("5.000.000đ/ngày");
                    // Same override order as the other pages, matching level "5" entries: bank 165
                    // fees first, then payment and transfer limits.
                    try {
                        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
                            for (TransactionFee item : Constants.FEE_LIST) {
                                if (item.getBankId() == 165 && item.getWalletLevel().equalsIgnoreCase("5")) {
                                    tvCondition.setText(nft.format(item.getMaxCashInPerDay()) + "đ/ngày");
                                    tvDes5.setText(nft.format(item.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }
                        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                            for (TransactionFee item : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                                if (item.getWalletLevel().equalsIgnoreCase("5")) {
                                    tvDes3.setText(nft.format(item.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvDes4.setText(nft.format(item.getMaxTransferPerDay()) + "đ/ngày");
                                }

                            }
                        }

                    } catch (Exception e) {

                    }
                    // Rewrites the row descriptions for the high level, then shows only its
                    // content section and hides the other two.
                    tvDes1.setText("tiền nạp ví qua chuyển khoản ngân hàng");
                    tvDes4_2.setText("chuyển/nhận tiền từ ví đến ví");
                    tvDes5_2.setText("rút tiền về tài khoản ngân hàng liên kết");
                    lnContentTb.setVisibility(View.GONE);
                    lnContentThap.setVisibility(View.GONE);
                    lnContentCao.setVisibility(View.VISIBLE);
                    break;
            }

        }

        @Override
        public void onResume() {
            super.onResume();
        }
    }
}
