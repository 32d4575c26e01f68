/*
 * Builds and shows three bottom-sheet dialogs for the identity-verification flow, each inflated
 * fresh on every call with no state shared between calls. Every sheet has a close icon that only
 * dismisses it. Its other controls dismiss the sheet first and then report the choice through a
 * listener interface supplied by the caller. The level sheet and the document-type sheet skip the
 * callback when the listener is null. The method sheet reports each tap at once and a separate
 * accept when its continue button is pressed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierMethodIcon;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class IdentifiedBottomHelper {
    /**
     * level selects which benefit block is shown: 2 shows llTwo, 3 shows llThree plus the level-3
     * text. Any other value leaves the layout's default image, visibilities and title as inflated,
     * yet the three action rows are still wired.
     */
    public static void showIdenDialog(Context context, ChoseIdenListenner onClickHomeItem, int level) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        // Inflated with a null parent because the dialog becomes its parent in setContentView
        // below, so the inflater applies no layout params to the root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_iden_upgrade, null);

        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        ImageView ivIden = view.findViewById(R.id.ivIden);
        View llTwo = view.findViewById(R.id.llTwo);
        View llThree = view.findViewById(R.id.llThree);
        UIV3TextView tvTitle = view.findViewById(R.id.tvTitle);

        if (level == 2) {
            ivIden.setImageResource(R.drawable.ic_iden_level_2_checked);
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.GONE);
            tvTitle.setText("Lợi ích khi định danh lên cấp 2");
        } else if (level == 3) {
            ivIden.setImageResource(R.drawable.ic_iden_level_3_checked);
            llTwo.setVisibility(View.GONE);
            llThree.setVisibility(View.VISIBLE);
            tvTitle.setText("Lợi ích khi định danh lên cấp 3");


            UIV3TextView tvLevel3 = view.findViewById(R.id.tvLevel3);

            String string = "Để định danh lên cấp 3, bạn vui lòng đến " + "Quầy ngân hàng" + " được Acme ủy quyền. Vui lòng gọi đến số hotline 18000000 (nhánh 6) để biết thêm chi tiết.";


            SpannableString ss = new SpannableString(string);
            // Colors only the counter phrase. The span starts at indexOf of that phrase and ends
            // its length later; for example, a phrase starting at index 41 with length 14 would be
            // colored from 41 to 55. The phrase is concatenated into the string itself, so indexOf
            // cannot return -1 here. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when
            // text is inserted at either end.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_pvi_main)), string.indexOf("Quầy ngân hàng"), string.indexOf("Quầy ngân hàng") + "Quầy ngân hàng".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLevel3.setText(ss);

            TextView tvLevel3Sub = view.findViewById(R.id.tvLevel3Note);
            tvLevel3Sub.setText("Hỗ trợ đầy đủ tất cả tính năng");
        }

        View llBank = view.findViewById(R.id.llBank);
        View llID = view.findViewById(R.id.llID);
        View llNear = view.findViewById(R.id.llNear);

        // Each row dismisses before calling back, so a listener that opens another screen or sheet
        // finds this one already closed.
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.bankClick();
                }

            }
        });

        llID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.idClick();
                }

            }
        });
        llNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.findNear();
                }
            }
        });


        // Content is set and shown only after every view is configured and wired, so the sheet
        // appears in its final state.
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * Callbacks for the level sheet's three action rows; each runs after the sheet has been
     * dismissed.
     */
    public interface ChoseIdenListenner {
        void bankClick();

        void idClick();

        void findNear();
    }

    /**
     * The two method icons behave like a radio pair: each tap selects one and clears the other.
     * The continue button stays in its initial state until the first tap on either icon.
     */
    public static void showSelectMethodDialog(Context context, ChoseMethodListenner onClickHomeItem) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.uiv3_bottom_chose_indentifi_method_dialog, null);

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        UIV3IndentifierMethodIcon indentifier_normal_card = view.findViewById(R.id.indentifier_normal_card);
        UIV3IndentifierMethodIcon indentifier_passport = view.findViewById(R.id.indentifier_passport);
        UIV3Button buttonContinue = view.findViewById(R.id.button_continue);
        // Kept in the false,false state until a method is picked; both icon handlers switch it to
        // true,true.
        buttonContinue.setButtonState(false, false);

        indentifier_normal_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indentifier_normal_card.setStateNew(true);
                indentifier_passport.setStateNew(false);

                // 1: identity card method
                onClickHomeItem.onButtonClick(1);

                buttonContinue.setButtonState(true, true);
            }
        });

        indentifier_passport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting passport clears the card icon, so at most one icon is in the selected
                // state at a time.
                indentifier_passport.setStateNew(true);
                indentifier_normal_card.setStateNew(false);
                // 3: passport method
                onClickHomeItem.onButtonClick(3);
                buttonContinue.setButtonState(true, true);
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before onButtonAccept, which then acts on whichever type onButtonClick
                // reported last.
                bottomDialog.dismiss();

                onClickHomeItem.onButtonAccept();
            }
        });


        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * showSelectMethodDialog sends type 1 for the identity-card icon and 3 for the passport icon,
     * and no other value.
     */
    public interface ChoseMethodListenner {
        void onButtonClick(int type);

        void onButtonAccept();
    }

    /**
     * Offers three document kinds, each mapped to its own callback: tvCmt to onCMT, tvCC to
     * onCCCD, tvHC to onHC. The views are looked up inline because none of them is used after
     * wiring.
     */
    public static void showSelectTypeFullDialog(Context context, ChoseTypeFullListenner onClickHomeItem) {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.view_uiv3_bottom_choose_type_full_iden, null);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        view.findViewById(R.id.tvCmt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onCMT();
                }
            }
        });
        view.findViewById(R.id.tvCC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onCCCD();
                }
            }
        });
        view.findViewById(R.id.tvHC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (onClickHomeItem != null) {
                    onClickHomeItem.onHC();
                }
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    /**
     * Callbacks for the document-type sheet; each runs only after the sheet is dismissed and only
     * when a listener was supplied.
     */
    public interface ChoseTypeFullListenner {
        void onCMT();

        void onHC();

        void onCCCD();
    }
}
