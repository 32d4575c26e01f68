/*
 * Shows the detail screen for one transaction history entry passed in through the launching
 * intent. onCreate reads the entry and picks a detail fragment, first from its '#'-separated
 * detail string and, failing that, from its type. It then puts that fragment on the back stack
 * inside the layout's fragment container. onBackPressed relies on that single back stack entry:
 * when only it remains, the activity closes instead of popping to an empty container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3HistoryActivityDetail extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The chosen fragment is the first back stack entry, so at one or zero entries nothing
        // lies behind it and the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(R.layout.activity_history_detail_uiv3);

        // The entry must arrive as a Serializable under "history" inside a bundle extra named
        // "bundle".
        TransactionHistory history = (TransactionHistory) getIntent().getBundleExtra("bundle").getSerializable("history");

        Bundle args = new Bundle();
        Fragment fragment = null;
        if (history != null) {
            args.putSerializable("transactionDetail", history);
            final String detail = history.getDetail();
            // A limit of -1 keeps trailing empty fields, so "3#a#" yields three fields and still
            // counts as a full service detail.
            String[] fields = detail.split("#", -1);
            // Details containing "FenbeNoWeb" never get a fragment from either branch.
            if (fields.length >= 3 && !history.getDetail().contains("FenbeNoWeb")) {
                String serviceId = fields[0];
                args.putSerializable("serviceId", serviceId);
                // Example: detail "5#x#y" gives serviceId "5", which is listed, so the history
                // detail fragment is used; an unlisted ID leaves fragment null and the container
                // stays empty.
                switch (serviceId) {
                    case "1":
                    case "2":
                    case "7":
                    case "8":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "9":
                    case "10":
                    case "13":
                    case "14":
                    case "15":
                    case "16":
                    case "17":
                    case "19":
                    case "20":
                    case "21":
                    case "22":
                    case "56":
                    case "53":
                    case "54":
                    case "55":
                    case "100":
                    case "102":
                        fragment = new UIV3FragmentHistoryDetail();
                        break;
                }
            } else if (!history.getDetail().contains("FenbeNoWeb")) {
                if (fields.length >= 3) {
                    String serviceId = fields[0];
                    switch (serviceId) {
                        case "3":
                            fragment = new UIV3FragmentHistoryDetail();
                            break;
                        default:
                            break;
                    }
                } else if (history.getType().indexOf("TRANSFER_FROM_ORGANIZATION") >= 0) {
                    fragment = new UIV3FragmentTransferDetail();
                } else if (history.getType().indexOf("TRANSFER_FROM_INTERNAL_ACCOUNT") >= 0) {
                    fragment = new UIV3FragmentTransferDetail();
                } else if (history.getType().indexOf("CASH-IN") >= 0 || history.getType().indexOf("CASH_IN") >= 0
                        || history.getType().indexOf("CASH-OUT") >= 0 || history.getType().indexOf("CASH_OUT") >= 0) {
                    fragment = new UIV3FragmentTransferDetail();
                } else if (history.getType().indexOf("TRANSFER_IBFT") >= 0) {
                    fragment = new UIV3FragmentTransferDetail();
                } else if (history.getType().indexOf("TRANSFER") >= 0) {
                    fragment = new UIV3FragmentTransferDetail();
                }
            }

            // After recreation the fragment manager restores the earlier fragment itself, so
            // adding only when there is no saved state avoids a second copy.
            if (fragment != null && savedInstanceState == null) {
                fragment.setArguments(args);
                // addToBackStack makes this the single entry that onBackPressed counts.
                getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment)
                        .commitAllowingStateLoss();
            }
        }
    }
}
