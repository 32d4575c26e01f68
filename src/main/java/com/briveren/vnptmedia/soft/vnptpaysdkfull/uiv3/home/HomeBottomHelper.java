/*
 * Builds and shows modal bottom sheets: grids of home service items, a picker that combines one
 * saved card with a grid of banks, and confirmation sheets for automatic top-up, bill payment and
 * cash-in. Each static method inflates its own layout, fills it from its arguments, wires the
 * close and action controls, then sets the view as the dialog content and shows it; nothing is
 * kept between calls. Results go back to the caller through the two listener interfaces declared
 * here or through the adapters' own click listeners. Most action handlers dismiss the sheet before
 * calling back, but choosing the saved card leaves it open.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.SpacesItemDecoration;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.home.UIV3HomeItemAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.payment.ListVisaCardAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Stateless holder of static sheet builders; every sheet is a fresh BottomSheetDialog owned only
 * by the listeners created in that call.
 */
public class HomeBottomHelper {

    /**
     * Shows items in a grid with the title capitalized word by word through WordUtils.capitalize.
     * The column count is the smaller of the item count and four: 3 items give 3 columns in one
     * row, 9 items give 4 columns over 3 rows. An empty list gives a span count of zero, which
     * GridLayoutManager rejects, so the list needs at least one item.
     */
    public static void showListCategory(Context context, String nameCategory, List<HomeItem> homeItems, UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_service, null);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> bottomSheetDialog.dismiss());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(WordUtils.capitalize(nameCategory));
        RecyclerView rvType = view.findViewById(R.id.rvType);

        GridLayoutManager layoutManager;
        // With fewer than four items, each item gets its own column, so a short list spreads
        // across the full width instead of leaving empty cells.
        if (homeItems.size() >= 4) {
            layoutManager = new GridLayoutManager(context, 4);
        } else {
            layoutManager = new GridLayoutManager(context, homeItems.size());
        }
        rvType.setLayoutManager(layoutManager);
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        // Wraps the caller's listener so that a tap first dismisses the sheet and then forwards
        // the item. A null listener is allowed, in which case a tap only closes the sheet.
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem homeItem) {
                bottomSheetDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(homeItem);
                }
            }
        }));

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Same sheet as the overload above, but the title is shown exactly as given and the caller
     * picks the column count. major must be at least 1, since GridLayoutManager rejects smaller
     * span counts.
     */
    public static void showListCategory(Context context, String nameCategory, List<HomeItem> homeItems, int major, UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_service, null);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> bottomSheetDialog.dismiss());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(nameCategory);
        RecyclerView rvType = view.findViewById(R.id.rvType);
        GridLayoutManager layoutManager = new GridLayoutManager(context, major);

        rvType.setLayoutManager(layoutManager);
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem homeItem) {
                bottomSheetDialog.dismiss();

                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(homeItem);
                }
            }
        }));

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Variant on a different layout that has no title to fill. It otherwise matches the
     * fixed-column overload: a grid of major columns, and dismiss-then-forward on item tap.
     */
    public static void showListAnother(Context context, List<HomeItem> homeItems, int major, UIV3HomeItemAdapter.OnClickHomeItem onClickHomeItem) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_another, null);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> bottomSheetDialog.dismiss());
        RecyclerView rvType = view.findViewById(R.id.rvType);
        GridLayoutManager layoutManager = new GridLayoutManager(context, major);

        rvType.setLayoutManager(layoutManager);
        rvType.addItemDecoration(new SpacesItemDecoration(context, R.dimen.dimen_5dp, R.dimen.dimen_5dp));
        rvType.setAdapter(new UIV3HomeItemAdapter(context, homeItems, new UIV3HomeItemAdapter.OnClickHomeItem() {
            @Override
            public void onClickHomeItem(HomeItem homeItem) {
                bottomSheetDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onClickHomeItem(homeItem);
                }
            }
        }));

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Builds a picker with two parts: an optional swipeable list that holds only the card
     * described by card, and a four-column grid of banks whose taps go to visaClick through
     * ListVisaCardAdapter. When card is null, the saved-card list and its header are hidden and
     * only the bank grid remains.
     */
    public static void showChoseVisaCard(
            Context context, GetPaymentTokenResponse card, ChoseVisaBottomSheetClick visaBottomSheetClick,
            List<Bank> banks, ListVisaCardAdapter.VisaClick visaClick
    ) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_chose_visa_card, null);
        SwipeMenuListView recommendedListView = view.findViewById(R.id.save_card_list);
        AppCompatTextView textTittle = view.findViewById(R.id.text_tittle);

        // The close button dismisses the dialog, like the service lists above.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        // Every row gets a single swipe action, a red delete item 90 dp wide, so the click
        // listener below only ever sees menu index 0.
        recommendedListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                new SwipeMenuItem(context);
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                // set item background
                openItem.setBackground(R.color.sematic_error_500);
                // set item title
                openItem.setTitle("Xóa");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // set item width
                openItem.setWidth(ScreenSizeUtils.dpToPx(90.0F, context));
                // add to menu
                menu.addMenuItem(openItem);
            }
        });

        if (card != null) {
            ArrayList<SavedVisaCard> savedVisaCardArrayList = new ArrayList<>();
            String cardNumber = card.getAccountId();

            // show only the last 4 digits
            if (cardNumber != null) {
                // Keeps the tail of the account id: "12345678" becomes "5678", while an id of four
                // or fewer characters, or null, is shown unchanged.
                if (cardNumber.length() > 4) {
                    cardNumber = card.getAccountId().substring(card.getAccountId().length() - 4);
                }
            }

            // The list holds exactly this one entry, so the position passed to both click handlers
            // below is always 0. The icon address is built by substituting the card's payment
            // method into a fixed template.
            savedVisaCardArrayList.add(new SavedVisaCard("https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", card.getPaymentMethod()), cardNumber));

            recommendedListView.setVisibility(View.VISIBLE);
            textTittle.setVisibility(View.VISIBLE);
            // set click item delete
            recommendedListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index is the menu item's position within the swipe menu; case 0 is the
                    // delete item added by the creator above.
                    switch (index) {
                        case 0:
                            // delete, the menu's only item
                            bottomSheetDialog.dismiss();
                            // The sheet closes before the callback, and the local list is left
                            // unchanged, so what deletion means is decided entirely by
                            // deleteSavedCard.
                            visaBottomSheetClick.deleteSavedCard(savedVisaCardArrayList.get(position));
                            break;
                    }

                    // false: Close menu when click the item
                    return false;
                }
            });

            // Unlike delete, choosing the card does not dismiss the sheet; position indexes the
            // same list the adapter displays.
            recommendedListView.setOnItemClickListener((parent, view1, position, id) -> {
                visaBottomSheetClick.choseSavedCard(savedVisaCardArrayList.get(position));
                Log.d("Visa click", "" + position);
            });
            ListElementAdapter adapter = new ListElementAdapter(savedVisaCardArrayList, context);

            // Only a leftward swipe reveals the delete item.
            recommendedListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

            recommendedListView.setAdapter(adapter);

        } else {
            recommendedListView.setVisibility(View.GONE);
            textTittle.setVisibility(View.GONE);
        }

        // The bank grid is filled whether or not a saved card exists, always with four columns.
        RecyclerView listCardContainer = view.findViewById(R.id.card_container);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        ListVisaCardAdapter listVisaCardAdapter = new ListVisaCardAdapter(context, banks, visaClick);

        listCardContainer.setLayoutManager(layoutManager);
        listCardContainer.setAdapter(listVisaCardAdapter);

        bottomSheetDialog.setContentView(view);
        // Any exception thrown by show() is caught and dropped, so this method returns normally
        // even when the sheet does not appear.
        try {
            bottomSheetDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Confirmation for an automatic top-up. When type equals "TOPUP" in any case, the bill section
     * is hidden and the top-up section shows the formatted phone and the amount with grouping,
     * e.g. 150000 becomes "150,000 đ" where the default locale groups with commas. For any other
     * type, both sections keep the visibility the layout gives them.
     */
    public static void showAutopayDetailConfirm(Context context, String title, String type, String phone, int amount,
                                                final ButtonClickListenner buttonClickListenner) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat formatter = new DecimalFormat("###,###");
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout lnBillInfo = view.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = view.findViewById(R.id.lnTopupInfo);

        if (type.equalsIgnoreCase("TOPUP")){
            lnBillInfo.setVisibility(View.GONE);
            lnTopupInfo.setVisibility(View.VISIBLE);
            UIV3TextView tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            UIV3TextView tvAmount = view.findViewById(R.id.tvAmount);
            tvPhoneNumber.setText(Utility.converPhoneToFormat(phone));
            tvAmount.setText(formatter.format(amount) + " đ");
        }
        UIV3Button tvContinue = view.findViewById(R.id.button_continue);
        tvContinue.setButtonState(true, true);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        tvContinue.setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, so anything the callback opens appears
            // over a closed sheet.
            bottomSheetDialog.dismiss();
            buttonClickListenner.continueClick();
        });
        tvTitle.setText(title);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Confirmation for an automatic bill payment: it always shows the bill section and hides the
     * top-up section, then fills the provider name, customer code and customer name.
     */
    public static void showAutopayDetailConfirm(Context context, String title, String type, String providerCode, String customerCode, String customerName,
                                                final ButtonClickListenner buttonClickListenner) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat formatter = new DecimalFormat("###,###");
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout lnBillInfo = view.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = view.findViewById(R.id.lnTopupInfo);
        LinearLayout llName = view.findViewById(R.id.llName);

        lnBillInfo.setVisibility(View.VISIBLE);
        lnTopupInfo.setVisibility(View.GONE);
        UIV3TextView tvNCC = view.findViewById(R.id.tvNCC);
        UIV3TextView tvCustomerCode = view.findViewById(R.id.tvCustomerCode);
        UIV3TextView tvCustomerName = view.findViewById(R.id.tvCustomerName);
        // Resolves the provider label: "MBP" in any case gives a fixed operator name, and a null
        // or empty code gives "". Otherwise type "2" gives another fixed name; types WATER,
        // ELECTRIC, ELECTRIC_V2, "32" and "100" show the code itself. Any other type looks the
        // code up as a province id.
        String nccName = providerCode;
        if (providerCode != null && providerCode.equalsIgnoreCase("MBP")) {
            nccName = "Mobifone";
        } else if (providerCode != null && !providerCode.equalsIgnoreCase("")) {
            if (type != null && type.equalsIgnoreCase("2")) {
                nccName = "Acme Mobile";
            } else if (type != null && (type.equalsIgnoreCase("WATER") || type.equalsIgnoreCase("ELECTRIC") || type.equalsIgnoreCase("ELECTRIC_V2"))) {
                nccName = providerCode;
            } else if (type != null && (type.equalsIgnoreCase("32") || type.equalsIgnoreCase("100"))) {
                nccName = providerCode;
            } else {
                nccName = "";
                // Compares ids case-insensitively and stops at the first match, prefixing the
                // province name with a fixed operator name. If no province matches, the label
                // stays empty.
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(providerCode)) {
                        try {
                            nccName = "Acme Telecom " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                        } catch (Exception e) {

                        }
                        break;
                    }
                }
            }
        } else {
            nccName = "";
        }
        tvNCC.setText(nccName);
        tvCustomerCode.setText(customerCode);
        tvCustomerName.setText(customerName);
        try {
            // Null is tested first, so the string checks run only on a non-null name. The name row
            // is hidden for null, "" or whitespace only; "  " trims to "" and is hidden.
            if (customerName == null || customerName.equalsIgnoreCase("") || customerName.trim().equalsIgnoreCase("")) {
                llName.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        UIV3Button tvContinue = view.findViewById(R.id.button_continue);
        tvContinue.setButtonState(true, true);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        tvContinue.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            buttonClickListenner.continueClick();
        });
        tvTitle.setText(title);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Same bill confirmation as the overload above, plus a caller-supplied label for the
     * customer-name row, used for water bills.
     */
    public static void showAutopayDetailConfirmWater(Context context, String title, String type, String providerCode, String customerCode,
                                                     String customerName, String customerNameTitle, final ButtonClickListenner buttonClickListenner) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat formatter = new DecimalFormat("###,###");
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_autopay_detail_confirm_bottomsheet, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout lnBillInfo = view.findViewById(R.id.lnBillInfo);
        LinearLayout lnTopupInfo = view.findViewById(R.id.lnTopupInfo);
        LinearLayout llName = view.findViewById(R.id.llName);

        lnBillInfo.setVisibility(View.VISIBLE);
        lnTopupInfo.setVisibility(View.GONE);
        UIV3TextView tvNCC = view.findViewById(R.id.tvNCC);
        UIV3TextView tvCustomerCode = view.findViewById(R.id.tvCustomerCode);
        UIV3TextView tvCustomerName = view.findViewById(R.id.tvCustomerName);
        UIV3TextView tvTitleCustomerName = view.findViewById(R.id.tvTitleCustomerName);
        // Sets the label before the emptiness check below, so it is hidden together with the name
        // row when the name is blank.
        tvTitleCustomerName.setText(customerNameTitle);
        // Provider resolution repeats the bill overload step for step; a change to one mapping
        // needs the same change in the other.
        String nccName = providerCode;
        if (providerCode != null && providerCode.equalsIgnoreCase("MBP")) {
            nccName = "Mobifone";
        } else if (providerCode != null && !providerCode.equalsIgnoreCase("")) {
            if (type != null && type.equalsIgnoreCase("2")) {
                nccName = "Acme Mobile";
            } else if (type != null && (type.equalsIgnoreCase("WATER") || type.equalsIgnoreCase("ELECTRIC") || type.equalsIgnoreCase("ELECTRIC_V2"))) {
                nccName = providerCode;
            } else if (type != null && (type.equalsIgnoreCase("32") || type.equalsIgnoreCase("100"))) {
                nccName = providerCode;
            } else {
                nccName = "";
                for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                    if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(providerCode)) {
                        try {
                            nccName = "Acme Telecom " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                        } catch (Exception e) {

                        }
                        break;
                    }
                }
            }
        } else {
            nccName = "";
        }
        tvNCC.setText(nccName);
        tvCustomerCode.setText(customerCode);
        tvCustomerName.setText(customerName);
        try {
            if (customerName == null || customerName.equalsIgnoreCase("") || customerName.trim().equalsIgnoreCase("")) {
                llName.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        UIV3Button tvContinue = view.findViewById(R.id.button_continue);
        tvContinue.setButtonState(true, true);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        tvContinue.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            buttonClickListenner.continueClick();
        });
        tvTitle.setText(title);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Confirmation for automatic cash-in on its own layout. bankCode is shown as given, minWallet
     * and amount are grouped and suffixed with " đ", and the morning string becomes the continue
     * button's label rather than a field.
     */
    public static void showAutoCashinDetailConfirm(Context context, String title, String bankCode, int minWallet, int amount,
                                                   String morning, final ButtonClickListenner buttonClickListenner) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        DecimalFormat formatter = new DecimalFormat("###,###");
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_autocashin_detail_confirm_bottomsheet, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        UIV3TextView tvBankCode = view.findViewById(R.id.tvBankCode);
        UIV3TextView tvMinWallet = view.findViewById(R.id.tvMinWallet);
        // This view is bound to the amount field and receives amount below; morning goes to the
        // button instead.
        UIV3TextView tvMorning = view.findViewById(R.id.tvAmount);

        tvMorning.setText(formatter.format(amount) + " đ");
        tvMinWallet.setText(formatter.format(minWallet) + " đ");
        tvBankCode.setText(bankCode);
        UIV3Button tvContinue = view.findViewById(R.id.button_continue);
        tvContinue.setText(morning);
        tvContinue.setButtonState(true, true);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        tvContinue.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            buttonClickListenner.continueClick();
        });
        tvTitle.setText(title);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Callbacks from the saved-card list: deleteSavedCard runs after the sheet is dismissed, while
     * choseSavedCard runs with the sheet still open. Both receive the entry built from the
     * response, holding the masked card number.
     */
    public interface ChoseVisaBottomSheetClick {
        void deleteSavedCard(SavedVisaCard visaCards);

        void choseSavedCard(SavedVisaCard visaCards);

    }

    /**
     * Called once per tap on a confirmation sheet's continue button, after the sheet is dismissed.
     * It is invoked without a null check, so it must be non-null.
     */
    public interface ButtonClickListenner {
        void continueClick();
    }

    /**
     * List adapter for the saved-card rows. It reads directly from the list it is given, so it
     * shows whatever that list holds when rows are drawn.
     */
    public static class ListElementAdapter extends BaseAdapter {

        ArrayList<SavedVisaCard> data;
        Context context;
        LayoutInflater layoutInflater;

        public ListElementAdapter(ArrayList<SavedVisaCard> data, Context context) {
            this.data = data;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One row per saved card; with the single entry built in showChoseVisaCard this is 1.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position, since entries carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row rather than reusing convertView, so no text or image
            // from another position carries over.
            View view = layoutInflater.inflate(R.layout.uiv3_save_visa_card, null);

            ImageView bankIcon = view.findViewById(R.id.image_bank_icon);
            TextView cardNumber = view.findViewById(R.id.text_card_number);

            cardNumber.setText(data.get(position).cardNumber);
            // Glide loads the bank icon asynchronously into the row's image, tied to the adapter's
            // context; the number text is set at once from the entry.
            Glide.with(context).load(data.get(position).getUrl()).into(bankIcon);
            return view;
        }
    }
}
