/*
 * Empty fragment whose class-name TAG lets TopupActivity find and remove it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import androidx.fragment.app.Fragment;

public class TopupFragmentPaymentDetail extends Fragment {

    public static final String TAG = TopupFragmentPaymentDetail.class.getName();
}
