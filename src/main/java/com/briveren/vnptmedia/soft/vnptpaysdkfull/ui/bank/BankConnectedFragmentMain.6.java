package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;

public class BankConnectedFragmentMain extends Fragment {
    private String serviceType = "";

    private long sum;

    private long iFee = 0;
    private AwesomeProgressDialog mDialog = null;

    private String mServiceProviderId = "";
    private int discountAmount = 0; // Khai báo biến số tiền chiết khấu

    private class GetPricePolicyTask extends AsyncTask<String, String, String> {
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());

        @Override
        protected void onPreExecute() {
            //gọi thì hiện pDialog
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            String responseBody = "";
            try {
                // On failure the result stays empty, so onPostExecute does nothing.
                responseBody = Common.getListPricePolicy();
            } catch (Exception e) {
            }
            Log.e("------OUT", responseBody);
            return responseBody;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();
            // Xử lý kết quả trả về ở đây
            if (result != null & !"".equalsIgnoreCase(result)) {
                PricePolicyResponse o = null;
                ObjectMapper mapper = new ObjectMapper();
                try {
                    o = new Gson().fromJson(result, PricePolicyResponse.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (o != null) {
                    if (o.getErrCode().equalsIgnoreCase("00")) {
                        if (o.getPricePolicyList() != null && o.getPricePolicyList().size() > 0) {
                            // The shared list is replaced only when the response has code "00" and
                            // a non-empty list.
                            Constants.PRICE_POLICY_LIST = new ArrayList<>();
                            Constants.PRICE_POLICY_LIST = o.getPricePolicyList();
                            for (int i = 0; i < Constants.PRICE_POLICY_LIST.size(); i++) {
                                PricePolicy pricePolicy = Constants.PRICE_POLICY_LIST.get(i);
                                Log.e("==TDD", pricePolicy.getServiceCode() + "--" + pricePolicy.getServiceProviderCode() + "--" + pricePolicy.getChannel() + "--" + pricePolicy.getDiscountValue());
                                try {//Tìm chính sách phù hợp serviceCode, ServiceProviderCode, channel (nếu có)
                                    // A policy matches on service code, provider code
                                    // (case-insensitive) and channel 2; a parse failure skips only
                                    // that policy.
                                    if (pricePolicy.getServiceCode() == Integer.parseInt(serviceType) && pricePolicy.getServiceProviderCode().equalsIgnoreCase(mServiceProviderId) && (pricePolicy.getChannel() == 2)) {
                                        //tính giảm giá
                                        if (pricePolicy.getDiscountValueType() == 1) {
                                            // Type 1 is a percentage of sum before the fee is
                                            // added; e.g. sum 200000 with value 5 gives 10000.
                                            discountAmount = (int) (sum * pricePolicy.getDiscountValue() / 100.0); // Get discount VALUE
                                        } else if (pricePolicy.getDiscountValueType() == 2) {
                                            discountAmount = (int) (pricePolicy.getDiscountValue()); // Get discount VALUE
                                        }

                                        try {//Tính phí theo cấu hình, range minFee, maxFee
                                            // Fee is percentage of sum plus fixed fee, truncated
                                            // to whole units; e.g. sum 200000, percentage 2, fixed
                                            // 1000 gives 200000 * 2 / 100 + 1000 = 5000.
                                            iFee = (int) (sum * pricePolicy.getFeePercentageValue()) / 100 + pricePolicy.getFeeFixedValue();
                                            // Only a positive fee is bounded and added; a min or
                                            // max of zero or less means that bound is not applied.
                                            if (iFee > 0) {
                                                if (iFee < Integer.parseInt(pricePolicy.getMinFeeValue()) && Integer.parseInt(pricePolicy.getMinFeeValue()) > 0) {
                                                    iFee = Integer.parseInt(pricePolicy.getMinFeeValue());
                                                } else if (iFee > Integer.parseInt(pricePolicy.getMaxFeeValue()) && Integer.parseInt(pricePolicy.getMaxFeeValue()) > 0) {
                                                    iFee = Integer.parseInt(pricePolicy.getMaxFeeValue());
                                                }
                                                // After this, sum includes the fee; if a min or max
                                                // value fails to parse, the exception skips this
                                                // step and sum stays without the fee.
                                                sum += iFee;
                                            }
                                        } catch (Exception ex) {
                                        }
                                        // The first matching policy wins; later ones are ignored.
                                        break;
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public class InitLocalWithCardTaskV2 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // mDialog starts as null and must be assigned before this task runs.
            mDialog.show();
        }
    }
}
