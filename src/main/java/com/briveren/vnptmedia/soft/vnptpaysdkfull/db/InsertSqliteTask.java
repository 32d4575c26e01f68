/*
 * Saves a customer record off the main thread unless one already exists. doInBackground looks up
 * the service and customer id given to the constructor and inserts only when no row is found,
 * using a new CustomerWrapper for each step. onPostExecute logs the result: a row id, 0 when the
 * record already exists or the wrapper caught an exception, or a negative value on failure.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;

public class InsertSqliteTask extends AsyncTask<String, String, Long> {
    private static final String TAG = InsertSqliteTask.class.getCanonicalName();
    private final String mCustomerid;
    private final String mService;
    private final String mType;
    private Context mContext;
    private String mProvinceId;

    public InsertSqliteTask(String service, String customerId, String type, Context context, String provinceId) {
        this.mService = service;
        this.mCustomerid = customerId;
        this.mType = type;
        this.mContext = context;
        this.mProvinceId = provinceId;
    }

    public long addCustomerService(String service, String customerId, String type) {
        long result = new CustomerWrapper(this.mContext).addCustomerService(service, customerId, type, this.mProvinceId);
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + result);
        return result;
    }

    @Override
    protected Long doInBackground(String... params) {
        // Stays -1 when the lookup or the insert throws.
        long result = -1;
        try {
            // An existing row is matched on service and customer id only, so a record that differs
            // just in type is not added.
            result = getByServiceCustomerId(this.mService, this.mCustomerid) != null ? 0 : addCustomerService(this.mService, this.mCustomerid, this.mType);
        } catch (Exception e) {
        }
        PLog.e(TAG, PLog.LogCategory.UI, "------OUTresult = " + result);
        return Long.valueOf(result);
    }

    public CustomerService getByServiceCustomerId(String service, String customerId) {
        CustomerService byServiceCustomerId = new CustomerWrapper(this.mContext).getByServiceCustomerId(service, customerId);
        PLog.e(TAG, PLog.LogCategory.UI, "===========: " + byServiceCustomerId);
        return byServiceCustomerId;
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Long l) {
        PLog.e(TAG, PLog.LogCategory.UI, "result =" + l);
        if (l.longValue() <= 0) {
            l.longValue();
        }
    }

    @Override
    protected void onPreExecute() {
    }
}
