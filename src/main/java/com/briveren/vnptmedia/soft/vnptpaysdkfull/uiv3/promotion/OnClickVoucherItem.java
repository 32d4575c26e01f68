/*
 * Callback that receives the voucher detail that was clicked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

public interface OnClickVoucherItem {

    public void onClickVoucherItem(VoucherConfigDetail voucherConfigDetail);
}
