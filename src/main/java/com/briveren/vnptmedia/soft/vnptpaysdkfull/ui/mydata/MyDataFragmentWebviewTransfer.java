package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import androidx.fragment.app.Fragment;

/**
 * Declares no members; all Fragment behaviour is inherited unchanged.
 */
public class MyDataFragmentWebviewTransfer extends Fragment {
}
