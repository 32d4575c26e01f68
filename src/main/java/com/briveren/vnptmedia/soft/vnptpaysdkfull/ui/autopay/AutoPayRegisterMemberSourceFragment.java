/*
 * Fragment subclass that declares no members and adds nothing to the base Fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import androidx.fragment.app.Fragment;

public class AutoPayRegisterMemberSourceFragment extends Fragment {
}
