/*
 * Checks where the current order stands in the contract flow and tells the view what to do next.
 * checkContractStatus fetches the stage and stores it in the locally saved input data. It then
 * either opens the next stage or, when the next stage is contract creation, asks whether a
 * contract already exists for the order. Every request runs on an IO thread, delivers on the main
 * thread, holds an idling resource while in flight and is tracked in one CompositeDisposable; each
 * result is dropped when the view is no longer active.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.CheckStage;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.model.base.BaseResponse;
import vnpt.it3.econtract.data.service.core.ErrorHandling;
import vnpt.it3.econtract.data.source.TokenKeyRepository;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;

public class ContractStatusPresenterImpl implements ContractStatusPresenter {

    public ContractStatusView mView;
    public CompositeDisposable disposables;
    public InputDataLocalDataSource dataSource;

    /**
     * Registers itself with the view. The view must also be a Context, because it is cast to one
     * to obtain the data source.
     */
    public ContractStatusPresenterImpl(ContractStatusView mView) {
        this.mView = mView;
        this.mView.attachPresenter(this);
        disposables = new CompositeDisposable();
        dataSource = InputDataLocalDataSource.getInstance((Context) mView);
    }

    @Override
    public void disposeAll() {
        // A disposed CompositeDisposable stays disposed and disposes anything added later at once,
        // so requests started after this are cancelled immediately.
        disposables.dispose();
    }

    @Override
    public void saveInputData(InputData inputData) {
        dataSource.saveInputData(inputData);
    }

    @Override
    public void reload() {

    }

    @Override
    public void checkContractStatus() {
        IdlingResourceHolder.acquireIdling();
        Disposable disposable = TokenKeyRepository.getInstance()
                .getTrangThaiHopDong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(this::onStatusChecked, this::onStatusError);
        disposables.add(disposable);
    }

    private void onStatusChecked(BaseResponse baseResponse) throws Exception {
        if (!mView.isViewActive()) {
            // The view is not active, return early. No need to continue
            return;
        }
        InputData data = dataSource.getInputData();
        // The stage is saved before branching, so the stored input data holds it whichever path
        // follows.
        data.setCheckStage((CheckStage) baseResponse.getObject());
        dataSource.saveInputData(data);
        if (!((CheckStage) baseResponse.getObject()).getNextStage().equals(Constants.Stage.TAO_HOPDONG)) {
            mView.openNextStage();
        } else {
            checkContractExist(data.getOrderId());
        }
    }

    private void onStatusError(Throwable e) throws Exception {
        // The trace is printed even when the view is gone; only the error shown to the user is
        // skipped.
        e.printStackTrace();
        if (!mView.isViewActive()) {
            // The view is not active, return early. No need to continue
            return;
        }
        mView.showError(ErrorHandling.getError(e));
    }

    public final void checkContractExist(String orderId) {
        IdlingResourceHolder.acquireIdling();
        Disposable disposable = TokenKeyRepository.getInstance()
                .getContractExist(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(this::onContractChecked, this::onContractCheckError);
        disposables.add(disposable);
    }

    private void onContractChecked(BaseResponse baseResponse) throws Exception {
        if (!mView.isViewActive()) {
            // The view is not active, return early. No need to continue
            return;
        }
        // For an existing contract, a non-empty contract id is stored in the saved input data, and
        // a signed contract stops here with a fixed error instead of showContractExist. For
        // example, exists true, id empty and unsigned saves nothing and still calls
        // showContractExist.
        if (((CheckContractExist) baseResponse.getObject()).getContractExist()) {
            if (!TextUtils.isEmpty(((CheckContractExist) baseResponse.getObject()).getContractId())) {
                InputData data = dataSource.getInputData();
                data.getInput().setContractId(((CheckContractExist) baseResponse.getObject()).getContractId());
                dataSource.saveInputData(data);
            }
            if (((CheckContractExist) baseResponse.getObject()).getIsSigned()) {
                mView.showError("Hợp đồng đã có chữ ký, không thể ghi đè");
                return;
            }
        }
        mView.showContractExist((CheckContractExist) baseResponse.getObject());
    }

    private void onContractCheckError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!mView.isViewActive()) {
            // The view is not active, return early. No need to continue
            return;
        }
        mView.showError(ErrorHandling.getError(e));
    }
}
