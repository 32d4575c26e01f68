/*
 * Holds the state of one signing session and runs its network calls with RxJava. Every request
 * acquires the idling counter, subscribes on io, observes on the main thread, releases the counter
 * in doFinally and is added to one CompositeDisposable, so disposeAll cancels them all; results
 * reach the view only while isActive() is true. The calls build on each other: confirmPhoneNumber
 * saves the token that getContractList reads, setContract picks the contract that
 * downloadContractPdf and electronicSign use, resendOtp and sendOtp store the sign id that
 * confirmOtp and signContract read, and signContract stores the URL that downloadSignedPdf
 * fetches. The chosen contract, the eKYC data in contractInfo and two retry counters live here
 * across the steps.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import vnpt.it3.econtract.data.Constants;
import vnpt.it3.econtract.data.model.ElectronicSign;
import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.model.KyHdDienTuResult;
import vnpt.it3.econtract.data.model.ThongTinGiayTo;
import vnpt.it3.econtract.data.model.Token;
import vnpt.it3.econtract.data.model.TokenOtp;
import vnpt.it3.econtract.data.model.TokenParam;
import vnpt.it3.econtract.data.model.base.BaseResponse;
import vnpt.it3.econtract.data.service.BearerTokenServices;
import vnpt.it3.econtract.data.service.core.ErrorHandling;
import vnpt.it3.econtract.data.service.core.ModuleServiceType;
import vnpt.it3.econtract.data.service.core.NetworkManager;
import vnpt.it3.econtract.data.source.FileRepository;
import vnpt.it3.econtract.data.source.TokenKeyRepository;
import vnpt.it3.econtract.data.source.local.AuthLocalDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;
import vnpt.it3.econtract.data.source.remote.AuthRemoteDataSource;

/**
 * Runs the signing requests on the io scheduler and reports on the main thread. The view must be
 * a Context (the signing activity).
 */
public class SignContractPresenter implements SignContractActions {
    /**
     * Kind of electronic signature sent with the eKYC images.
     */
    public static final String ELECTRONIC_TYPE_EKYC = "EKYC";
    /**
     * Starting value of both retry counters; the presenter itself changes them only through their
     * setters.
     */
    public static final int MAX_RETRIES = 3;

    public SignContractView mView;
    public Context context;
    public CompositeDisposable disposables;
    public InputDataLocalDataSource inputDataSource;
    public AuthLocalDataSource authLocalDataSource;

    public HopDongChoKy contract;
    public boolean contractChanged = false;
    public ThongTinGiayTo contractInfo = new ThongTinGiayTo();
    // OTP confirmations left
    public int signRetries = MAX_RETRIES;
    // eKYC identifications left
    public int otpRetries = MAX_RETRIES;

    public SignContractPresenter(SignContractView view) {
        mView = view;
        // The cast throws ClassCastException for a view that is not a Context, so the view must be
        // the signing activity.
        context = (Context) view;
        // The view gets its presenter before disposables and the data sources exist, so a request
        // started from attachPresenter would find them still null.
        mView.attachPresenter(this);
        disposables = new CompositeDisposable();
        inputDataSource = InputDataLocalDataSource.getInstance(context);
        authLocalDataSource = AuthLocalDataSource.getInstance(context);
        // Called before any request is made; its return value is not kept.
        NetworkManager.getInstance(context);
    }

    @Override
    public void reload() {

    }

    @Override
    public void disposeAll() {
        // After dispose, any request added later through track is disposed at once, so this
        // presenter cannot start new calls; doFinally still runs on disposal, so the idling
        // counter is released.
        disposables.dispose();
    }

    private Observable<BearerTokenServices> bearerService() {
        // The service is fetched per request, cast to BearerTokenServices and turned into an
        // Observable so it can be flatMapped into the call.
        return NetworkManager.getService(ModuleServiceType.BEARERTOKENSERVICES)
                .map(service -> (BearerTokenServices) service)
                .toObservable();
    }

    private void track(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Decrements only while the counter is above zero, so a surplus release never reaches the
     * throwing path: at 2 it goes to 1, at 0 it is skipped.
     */
    private void release() {
        if (!IdlingResourceHolder.getResource().isIdleNow()) {
            IdlingResourceHolder.releaseIdling();
        }
    }

    //region phone verification

    /**
     * Logs the customer in with the phone number and the confirmation code that came with the
     * draft, and keeps the token.
     */
    @Override
    public void confirmPhoneNumber(String phone, String code) {
        InputData inputData = inputDataSource.getInputData();
        // Acquired before subscribing and paired with the doFinally release, which runs on
        // success, error or disposal.
        IdlingResourceHolder.acquireIdling();
        track(AuthRemoteDataSource.getInstance()
                .token(new TokenParam(phone, code, inputData.getDomain()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release)
                .subscribe(token -> onTokenReceived(phone, token), e -> {
                    e.printStackTrace();
                    if (mView.isActive()) mView.showErrorMessage(ErrorHandling.getError(e));
                }));
    }

    private void onTokenReceived(String phone, Token token) {
        // The token and phone number are saved before the view is told, so the next step's
        // getContractList finds them.
        authLocalDataSource.saveToken(token);
        InputData inputData = inputDataSource.getInputData();
        inputData.getInput().setSoDienThoai(phone);
        inputDataSource.saveInputData(inputData);
        // A view that is no longer active gets no callback, although the token is still saved.
        if (mView.isActive()) mView.onTokenReceived();
    }

    //endregion

    //region contracts

    @Override
    public void getContractList() {
        // Reads the token saved by confirmPhoneNumber; without a stored token the call below
        // cannot be built.
        Token token = authLocalDataSource.getToken();
        InputData inputData = inputDataSource.getInputData();
        IdlingResourceHolder.acquireIdling();
        track(TokenKeyRepository.getInstance()
                .getContactList(token.getAccessToken(), token.getIdUser(), inputData.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release)
                .subscribe(this::onContractList, e -> {
                    e.printStackTrace();
                    if (mView.isActive()) mView.showContractsError(ErrorHandling.getError(e));
                }));
    }

    private void onContractList(BaseResponse<ArrayList<HopDongChoKy>> response) {
        // A response without an object shows an empty list instead of failing.
        ArrayList<HopDongChoKy> contracts = response.getObject() == null ? new ArrayList<>() : response.getObject();
        // newest first
        Collections.sort(contracts, Collections.reverseOrder());
        // A single contract is flagged with setOne(true) before the view sees it.
        if (contracts.size() == 1) {
            contracts.get(0).setOne(true);
        }
        if (mView.isActive()) mView.showContractList(contracts);
    }

    @Override
    public HopDongChoKy getContract() {
        return contract;
    }

    /**
     * Chooses the contract to sign and stores its id for the result.
     */
    @Override
    public void setContract(HopDongChoKy contract) {
        // The flag is raised when there was no contract yet or the ids differ: choosing A then A
        // leaves it as it was, A then B sets it true. Only setContractChanged(false) lowers it
        // again.
        if (this.contract == null || !this.contract.getContractId().equals(contract.getContractId())) {
            contractChanged = true;
        }
        this.contract = contract;
        InputData inputData = inputDataSource.getInputData();
        // The chosen id is written back into the stored input data right away.
        inputData.getInput().setContractId(contract.getContractId());
        inputDataSource.saveInputData(inputData);
    }

    @Override
    public boolean isContractChanged() {
        return contractChanged;
    }

    @Override
    public void setContractChanged(boolean contractChanged) {
        this.contractChanged = contractChanged;
    }

    @Override
    public void downloadContractPdf() {
        IdlingResourceHolder.acquireIdling();
        // Needs a contract chosen through setContract; its own URL is downloaded.
        track(downloadPdf(contract.getUrl())
                .subscribe(file -> {
                    if (mView.isActive()) mView.showSignedFile(file);
                }, e -> {
                    e.printStackTrace();
                    if (mView.isActive()) mView.showRequestError(ErrorHandling.getError(e));
                }));
    }

    private Observable<File> downloadPdf(String url) {
        // subscribeOn applies upstream too, so saveBody writes the file on the io thread, not the
        // main thread.
        return FileRepository.getInstance(context).downloadFilePDF(url)
                .map(this::saveBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release);
    }

    private File saveBody(Response<ResponseBody> response) throws Exception {
        // A non-2xx answer or an empty body becomes an HttpException, so the error path reports it
        // through ErrorHandling like any other HTTP failure.
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException(response);
        }
        return PdfSaver.saveResponseAsPdf(context, response.body());
    }

    //endregion

    //region OTP

    @Override
    public void setSignId(String idSign) {
        InputData inputData = inputDataSource.getInputData();
        // Does nothing when there is no input data or it holds no electronic sign.
        if (inputData != null && inputData.getInput().getElectronicSign() != null) {
            inputData.getInput().getElectronicSign().setIdSign(idSign);
            inputDataSource.saveInputData(inputData);
        }
    }

    private String getSignId() {
        // Returns the id last stored by setSignId.
        return inputDataSource.getInputData().getInput().getElectronicSign().getIdSign();
    }

    /**
     * Starts the electronic signing of the chosen contract; the server sends the OTP to the
     * customer and answers with the sign id.
     */
    private Observable<BaseResponse<ElectronicSign>> electronicSign() {
        // The contract id is read when the observable is built, before any subscription.
        String contractId = contract.getContractId();
        return bearerService()
                .flatMap(service -> service.electronicSign(contractId).toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release);
    }

    /**
     * First OTP, from the review step.
     */
    @Override
    public void resendOtp() {
        IdlingResourceHolder.acquireIdling();
        track(electronicSign().subscribe(response -> {
            // The new sign id replaces the stored one; if the response has no object, the
            // exception thrown in this callback reaches the error callback instead.
            setSignId(response.getObject().getIdSign());
            if (mView.isActive()) mView.onSigned();
        }, e -> {
            e.printStackTrace();
            if (mView.isActive()) mView.showRequestError(ErrorHandling.getError(e));
        }));
    }

    /**
     * A new OTP, from the OTP step.
     */
    @Override
    public void sendOtp() {
        IdlingResourceHolder.acquireIdling();
        // Same request as resendOtp, but reported through onOtpSent and showOtpError.
        track(electronicSign().subscribe(response -> {
            setSignId(response.getObject().getIdSign());
            if (mView.isActive()) mView.onOtpSent();
        }, e -> {
            e.printStackTrace();
            if (mView.isActive()) mView.showOtpError(ErrorHandling.getError(e));
        }));
    }

    /**
     * A refused OTP (400) is reported apart from other failures.
     */
    @Override
    public void confirmOtp(String otp) {
        // Uses the sign id stored by the last successful electronicSign.
        String idSign = getSignId();
        IdlingResourceHolder.acquireIdling();
        track(bearerService()
                .flatMap(service -> service.verify(idSign, new TokenOtp(otp)).toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release)
                .subscribe(response -> {
                    if (mView.isActive()) mView.onOtpConfirmed();
                }, e -> {
                    e.printStackTrace();
                    if (!mView.isActive()) return;
                    // Only an HTTP 400 counts as a refused OTP; network failures and other codes
                    // go to showGeneralError.
                    if (e instanceof HttpException && ((HttpException) e).code() == Constants.StatusCodeRequest.BADREQUEST) {
                        mView.showInvalidOtp(ErrorHandling.getError(e));
                    } else {
                        mView.showGeneralError(ErrorHandling.getError(e));
                    }
                }));
    }

    @Override
    public int getSignRetries() {
        return signRetries;
    }

    @Override
    public void setSignRetries(int signRetries) {
        this.signRetries = signRetries;
    }

    @Override
    public int getOtpRetries() {
        return otpRetries;
    }

    @Override
    public void setOtpRetries(int otpRetries) {
        this.otpRetries = otpRetries;
    }

    //endregion

    //region signing

    @Override
    public ThongTinGiayTo getContractInfo() {
        return contractInfo;
    }

    /**
     * Signs with the eKYC result: the portrait taken against the identity card goes as the file.
     */
    @Override
    public void signContract(String code, File frontFile, File rearFile, File faceFile) {
        // Sent with the sign id stored when the OTP was requested.
        String idSign = getSignId();
        MultipartBody.Part electronicType = MultipartBody.Part.createFormData("electronicType", ELECTRONIC_TYPE_EKYC);
        // certChain is sent as an empty field.
        MultipartBody.Part certChain = MultipartBody.Part.createFormData("certChain", "");
        MultipartBody.Part codePart = MultipartBody.Part.createFormData("code", code);
        // The face image is uploaded as JPEG under its own file name.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", faceFile.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), faceFile));
        IdlingResourceHolder.acquireIdling();
        track(bearerService()
                .flatMap(service -> service.kyHdDienTu(idSign, electronicType, certChain, codePart, file).toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::release)
                .subscribe(this::onContractSigned, e -> {
                    e.printStackTrace();
                    if (mView.isActive()) mView.showTokenError(ErrorHandling.getError(e));
                }));
    }

    private void onContractSigned(BaseResponse<KyHdDienTuResult> response) {
        // the contract's own URL now serves the signed file
        contractInfo.setUrl_hddt(contract.getUrl());
        // The view is told the signed file can be fetched through downloadSignedPdf.
        if (mView.isActive()) mView.onUrlReceived();
    }

    @Override
    public void downloadSignedPdf() {
        IdlingResourceHolder.acquireIdling();
        // Fetches the URL stored by onContractSigned, so it needs a successful signContract first.
        track(downloadPdf(contractInfo.getUrl_hddt())
                .subscribe(file -> {
                    // The file comes from the same download and cache path as the review download,
                    // which replaces any earlier cached copy.
                    if (mView.isActive()) mView.showPdf(file);
                }, e -> {
                    e.printStackTrace();
                    if (mView.isActive()) mView.showDownloadError(ErrorHandling.getError(e));
                }));
    }

    //endregion
}
