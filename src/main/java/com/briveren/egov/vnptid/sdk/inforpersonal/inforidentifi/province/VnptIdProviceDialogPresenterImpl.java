/*
 * Loads province lists through the interactor on an IO thread and delivers them on the main thread
 * to the dialog view, picking the view callback from the request type. Type 1 loads from the
 * network and caches the result, 2 loads districts, 3 loads wards, and 4 reads the cache, with an
 * empty cache result falling through to a type 1 load. setView must precede results, and destroy
 * detaches the view and cancels pending loads.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import android.util.Log;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import com.briveren.egov.vnptid.sdk.util.VnptIdRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class VnptIdProviceDialogPresenterImpl implements VnptIdProviceDialogPresenter {

    private VnptIdProvinceInteractor provinceInteractor;
    private VnptIdProviceDialogView view;
    /**
     * Holds the latest subscription. Each getProvince call overwrites it, and every load is
     * also tracked in subscriptions so destroy disposes all pending loads.
     */
    private Disposable stateSubscription;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    VnptIdProviceDialogPresenterImpl(VnptIdProvinceInteractor provinceInteractor) {
        this.provinceInteractor = provinceInteractor;
    }

    @Override
    public void setView(VnptIdProviceDialogView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Disposing all pending loads stops their results from reaching the view.
        view = null;
        VnptIdRxUtils.unsubscribe(stateSubscription);
        subscriptions.clear();
    }

    @Override
    public void getProvince(int type, int level) {
        // The type is captured in the success lambda so the result is routed to the matching
        // spinner.
        stateSubscription = provinceInteractor.getProvinceList(type, level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<VnptIdProvince> list) -> onGetProvincesStateSuccess(list, type),
                        ex -> onGetProvincesFailure(ex));
        subscriptions.add(stateSubscription);
    }

    private void onGetProvincesStateSuccess(List<VnptIdProvince> listProvine, int type) {
        // Null or empty results update nothing; only an empty type 4 result triggers a retry, as a
        // type 1 network load with no parent.
        if (listProvine != null && listProvine.size() > 0) {
            if (type == 1) {
                // Only the full network list is cached, so the next type 4 request can answer from
                // storage.
                provinceInteractor.setProvinceList(listProvine);
                view.updateStateProvince(listProvine);
            } else if (type == 2) {
                view.updateDistProvince(listProvine);
            } else if (type == 3) {
                view.updateWradProvince(listProvine);
            } else {
                // Type 4, and any other unlisted type, fills the state spinner.
                view.updateStateProvince(listProvine);
            }
        } else {
            if (type == 4) {
                getProvince(1, -1);
            }
        }
    }

    private void onGetProvincesFailure(Throwable ex) {
        // Failures are only logged; the spinners keep their previous contents.
        Log.e("onGetAttributesFailure", Log.getStackTraceString(ex));
    }

}
