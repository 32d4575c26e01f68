package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;

public class TopupFragmentPaymentDetail extends Fragment implements BaseController.RequestListener {

    public static final String TAG = TopupFragmentPaymentDetail.class.getName();
}
