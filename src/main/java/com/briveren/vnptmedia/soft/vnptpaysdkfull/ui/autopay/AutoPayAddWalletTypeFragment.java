/*
 * Fragment with no behaviour of its own; AutoPayActivity treats it as a sign to send back presses
 * home.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import androidx.fragment.app.Fragment;

public class AutoPayAddWalletTypeFragment extends Fragment {
}
