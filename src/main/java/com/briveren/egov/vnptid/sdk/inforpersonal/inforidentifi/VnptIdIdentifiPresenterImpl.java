/*
 * Loads a user's attribute list and submits edited attributes through the interactor. Each call
 * runs on the Rx io scheduler and delivers its result to the attached view on the Android main
 * thread. setView must come before attributesUser or updateAttributes, because the success and
 * failure handlers use view directly. destroy clears the view and disposes both subscriptions.
 * updateAttributesProvince takes the numeric type chosen in the province dialog and forwards the
 * address parts to one of four view methods.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VnptIdIdentifiPresenterImpl implements VnptIdIdentifiPresenter {
    private VnptIdIdentifiInteractor attributesInteractor;
    /**
     * Kept so destroy can dispose a load that is still running; it is replaced on each
     * attributesUser call.
     */
    private Disposable atrributesSubscription;
    private VnptIdIdentifiView view;
    private VnptIdProvinceInteractor provinceInteractor;
    /**
     * Same role as the load subscription, but for the update request started by updateAttributes.
     */
    private Disposable updateAttributeSubscription;

    public VnptIdIdentifiPresenterImpl(VnptIdIdentifiInteractor attributesInteractor
            , VnptIdProvinceInteractor provinceInteractor
    ) {
        this.attributesInteractor = attributesInteractor;
        this.provinceInteractor = provinceInteractor;
    }


    @Override
    public void attributesUser() {


        // Results reach the view only through the two handlers below, both on the main thread, so
        // the view may touch widgets directly.
        atrributesSubscription = attributesInteractor.getAttributes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((attributes) -> onGetAtrributesSuccess(attributes),
                        (e) -> onGetAttributesFailure(e));
    }

    private void onGetAtrributesSuccess(List<VnptIdAttributes> attributes) {
        view.showAttributes(attributes);


    }

    private void onUpdateAtrributesSuccess(VnptIdResponse attributes) {
        view.updateAttributes(attributes);
    }


    /**
     * Logs with the same tag and reports to the view the same way as a failed load.
     */
    private void onUpdateAttributesFailure(Throwable e) {
        Log.e("onGetAttributesFailure", Log.getStackTraceString(e));
        view.loadingFailed(e.getMessage());
    }

    @Override
    public void resetProvince() {
        // Empties the province interactor's cached list by giving it a new empty list.
        provinceInteractor.setProvinceList(new ArrayList<>());
    }

    @Override
    public void updateAttributes(List<VnptIdAttributes> list) {

        updateAttributeSubscription = attributesInteractor.updateAttributes(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((attributes) -> onUpdateAtrributesSuccess(attributes),
                        (e) -> onUpdateAttributesFailure(e));
    }

    @Override
    public void updateAttributesProvince(int type, String village,
                                         String district,
                                         String province, String address) {
        // Type 1 goes to birth place, 2 to home town and 3 to permanent address; any other value,
        // including 4, goes to current address.
        if (type == 1) {
            view.updateAttributeBirth(village, district, province, address);
        } else if (type == 2) {
            view.updateAttributeHomeTown(village, district, province, address);
        } else if (type == 3) {
            view.updateAttributePermanent(village, district, province, address);
        } else {
            view.updateAttributeAddrees(village, district, province, address);
        }
    }

    private void onGetAttributesFailure(Throwable e) {
        Log.e("onGetAttributesFailure", Log.getStackTraceString(e));
        view.loadingFailed(e.getMessage());
    }

    @Override
    public void setView(VnptIdIdentifiView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Drops the view reference and disposes both the load and the update subscriptions, so
        // neither handler runs against a destroyed view.
        view = null;
        VnptIdRxUtils.unsubscribe(atrributesSubscription, updateAttributeSubscription);
    }
}
