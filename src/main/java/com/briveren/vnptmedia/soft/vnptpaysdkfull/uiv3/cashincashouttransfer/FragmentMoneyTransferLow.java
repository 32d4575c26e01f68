/*
 * Shows the transfer screen for an account that must be identified first: a title, an explanatory
 * paragraph with one phrase coloured, a link to more information and an identify button. The
 * layout is inflated once and cached in view, so every later onCreateView call returns the same
 * tree with its listeners already attached. The identify button opens the bottom sheet from
 * TransferBottomHelper. Its two choices either open bank linking or, depending on the KYC status
 * held by SessionManager, show a profile-sent dialog or open IdentificationActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class FragmentMoneyTransferLow extends Fragment {
    /**
     * Cached root view; it stays null until the first onCreateView and is then reused, which keeps
     * the listeners below from being attached twice.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
            view = inflater.inflate(R.layout.fragment_transfer_low, container, false);

            view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
            ((UIV3TextView) view.findViewById(R.id.text_tittle)).setText("Chuyển Tiền");
            UIV3TextView tvContent = view.findViewById(R.id.tvContent);

            String originText = "Định danh là xác thực thông tin chủ tài khoản để đảm bảo an toàn cho thanh toán điện tử. " +
                    "Để sử dụng tính năng chuyển tiền" +", bạn vui lòng " + "định danh." ;
            SpannableString spannableString = new SpannableString(originText);
            // The phrase is a literal part of originText, so indexOf finds it. The span runs from
            // that index to the index plus the phrase length, so only that phrase takes the main
            // colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
            // colour.
            int startIndex = originText.indexOf("Để sử dụng tính năng chuyển tiền");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), startIndex, startIndex + "Để sử dụng tính năng chuyển tiền".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);

            view.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more-info link opens ActivityIdentifiInfo with no extras.
                    Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                    startActivity(intent);
                }
            });

            UIV3Button btnIden = view.findViewById(R.id.btnIden);
            btnIden.setButtonState(true, true);
            // getContext() is read at click time, so these handlers need the fragment to still be
            // attached when the user taps.
            btnIden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bottom sheet dismisses itself before calling bankClick or idClick, so
                    // each handler here runs with the sheet already closed.
                    TransferBottomHelper.showIdenDialog(getContext(), new TransferBottomHelper.ChoseIdenListenner() {
                        @Override
                        public void bankClick() {
                            // Choosing the bank option opens ActivityChoseBankToConnect with no
                            // extras.
                            Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                            startActivity(intent);
                        }

                        @Override
                        public void idClick() {
                            // A KYC status of exactly 0 shows the profile-sent dialog; any other
                            // value opens IdentificationActivity instead.
                            if(SessionManager.getInstance(getContext()).getKycStatus() == 0) {
                                UIV3AlertDialogImageOneButton dialog = new UIV3AlertDialogImageOneButton(getContext());
                                dialog.setTitle("Gửi Hồ Sơ");
                                dialog.setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                                dialog.setButtonTitle("Đồng Ý");
                                dialog.setButtonBackground(R.drawable.bkg_uiv3_one_button_blue);
                                dialog.setImage(R.drawable.fly);
                                dialog.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });

                                dialog.show();
                            }else {
                                Intent intent = new Intent(getContext(), IdentificationActivity.class);
                                startActivity(intent);
                            }

                            UIV3AlertDialogOneButton dialog = new UIV3AlertDialogOneButton(getContext());
                            dialog.setTitle("Thông Báo");
                            dialog.setContent("Vui lòng truy cập ứng dụng VNPT Pay để thực hiện tính năng này!");
                            dialog.setButtonTitle("Đóng");
                            dialog.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });

                            dialog.show();
                        }
                    });
                }
            });
        }

        return view;
    }
}
