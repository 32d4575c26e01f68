package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.DraftNoFileBody;
import vnpt.it3.econtract.data.model.HopDongNhap;
import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.model.SignerTemplateList;
import vnpt.it3.econtract.data.model.Signers;
import vnpt.it3.econtract.data.model.Template;
import vnpt.it3.econtract.data.model.ThongTinHopDong;
import vnpt.it3.econtract.data.model.base.BaseResponse;
import vnpt.it3.econtract.data.service.core.ErrorHandling;
import vnpt.it3.econtract.data.source.FileRepository;
import vnpt.it3.econtract.data.source.TokenKeyRepository;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;

/**
 * Xử lý dữ liệu cho hợp đồng nháp
 */
public class DraftContractPresenter implements ContractInfoView {
    /**
     * Once cancel() disposes this, any later add() disposes the new subscription immediately. The
     * presenter cannot be reused after cancel().
     */
    private CompositeDisposable compositeDisposable;
    /**
     * signers and templates stay null until onTemplatesLoaded runs. renderDraft and doDraftNoFile
     * index into them, so getSigners must succeed first.
     */
    private ArrayList<Signers> signers;
    private ArrayList<Template> templates;
    private InputData inputData;
    private ThongTinHopDong contractInfo;
    /**
     * This object is also cast to Context in several places, so it must be a Context, such as an
     * Activity.
     */
    private ContractInfoPresenter view;
    private CheckContractExist contractCheck;

    public DraftContractPresenter(ContractInfoPresenter view, CheckContractExist contractCheck) {
        this.view = view;
        // Runs before the other fields are set. A callback into the presenter from inside
        // attachPresenter would find compositeDisposable and contractInfo still null.
        this.view.attachPresenter(this);    // Liên kết view với presenter

        compositeDisposable = new CompositeDisposable();    // Khởi tạo Disposable để quản lý bất đồng bộ
        contractInfo = new ThongTinHopDong();               // Tạo object chứa thông tin hợp đồng

        inputData = InputDataLocalDataSource.getInstance((Context) this.view).getInputData();   // Lấy dữ liệu đầu vào
        // inputData may be null here. renderDraft, doDraftNoFile and submitContract dereference it
        // without a check, so they need it present.
        if (inputData != null) {
            contractInfo.setInput(inputData.getInput());    // Cập nhật chi tiết thông tin vào contract
        }

        this.contractCheck = contractCheck;
    }

    @Override
    public void cancel() {
        compositeDisposable.dispose();  // Hủy bỏ tất cả các tác vụ bất đồng bộ đang chạy
    }

    @Override
    public void updateIdStatus(String idStatus) {
        // Nếu có dữ liệu ký điện tử thì cập nhật id ký và lưu lại
        if (inputData != null && inputData.getInput().getElectronicSign() != null) {
            // Only this id is changed before saving. Nothing happens when there is no
            // electronic-sign entry.
            inputData.getInput().getElectronicSign().setIdSign(idStatus);   // Cập nhật id ký
            InputDataLocalDataSource.getInstance((Context) view).saveInputData(inputData);
        }
    }

    /**
     * Render hợp đồng nháp với người ký được chọn
     *
     * @param templateId
     * @param position vị trí người ký trong danh sách
     */
    @Override
    public void renderDraft(String templateId, int position) {
        // Thay đổi trạng thái thành bận để không tương tác được
        IdlingResourceHolder.acquireIdling();
        // position indexes signers. contractInfo keeps the last chosen signer for later renders.
        contractInfo.setSigners(signers.get(position));

        Disposable disposable = TokenKeyRepository.getInstance().renderHopDongNhap(
                        templateId, inputData.getInput().getContractId(), contractInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Sau khi xong request thì trả lại trạng thái rảnh
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        // doFinally runs on success, error and dispose alike, balancing the
                        // acquire above. It is skipped when the resource already reports idle.
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(
                        this::onDraftRendered,
                        this::onRenderError
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void doDraftNoFile(String selectedPartyId, int position) {
        // Thay đổi trạng thái thành bận để không tương tác được
        IdlingResourceHolder.acquireIdling();
        // Tạo request body để gửi cho API
        DraftNoFileBody body = new DraftNoFileBody();
        body.setContractId(inputData.getInput().getContractId());
        // getParty() is set only by onTemplatesLoaded, so a null party here throws before any
        // request is made.
        body.setPartyId(contractInfo.getParty().getPartyId());
        body.setAmId(inputData.getInput().getAmId());
        body.setSignerId(selectedPartyId);
        // Here position indexes templates, not signers as in renderDraft.
        body.setTemplateGroupId(templates.get(position).getId());
        body.setContractNumber(inputData.getInput().getSoHD());
        body.setTitle(templates.get(position).getTitle());
        body.setOrderId(inputData.getOrderId());
        body.setSdt(inputData.getInput().getSoDienThoai());
        body.setEmail(inputData.getInput().getEmail());
        body.setTen(inputData.getInput().getTenKH());
        body.setCmnd(inputData.getInput().getSoGT());
        body.setNgayCap(inputData.getInput().getNgayCapGT());
        body.setNoiCap(inputData.getInput().getNoiCapGT());
        body.setLoaiGtId(inputData.getInput().getLoaiGTId());

        // Gọi API để tạo bản nháp.
        Disposable disposable = TokenKeyRepository.getInstance().createDraftNoFile(
                        body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Sau khi xong request thì trả lại trạng thái rảnh
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(
                        this::onDraftSaved, // Kết quả trả về
                        this::onFileError   // Xử lý lỗi
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void reload() {
        // Không làm gì
    }

    /**
     * Tải file từ server về
     *
     * @param url
     */
    public final void downloadFile(String url) {
        // No acquire here. Called from onDraftRendered while renderDraft's acquire is still held,
        // so this release applies only if that one is still outstanding.
        Disposable disposable = FileRepository.getInstance((Context) view).downloadFilePDF(url)
                .flatMap(this::createFileObservable)   // Lưu nội dung phản hồi thành tệp
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Sau khi xong request thì trả lại trạng thái rảnh
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(
                        this::onPdfFileLoaded,  // Kết quả trả về
                        this::onDownloadError   // Xử lý lỗi tải
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public InputData getInputData() {
        return inputData;
    }

    @Override
    public void submitContract() {
        // Thay đổi trạng thái thành bận để không tương tác được
        IdlingResourceHolder.acquireIdling();

        // Gọi API để submit contract
        Disposable disposable = TokenKeyRepository.getInstance().
                submitDraft(inputData.getInput().getContractId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Sau khi xong request thì trả lại trạng thái rảnh
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(
                        this::onSubmitResponse,     // Kết quả
                        this::onSubmitError         // Xử lý lỗi
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public void getContractInfo() {
        // Preview needs a non-null check object with a non-empty URL. Otherwise an info message is
        // shown and no request is sent.
        if (contractCheck != null && !TextUtils.isEmpty(contractCheck.getUrl())) {
            // show xem trước
            IdlingResourceHolder.acquireIdling();
            Disposable disposable = FileRepository.getInstance((Context) view).downloadFilePDF(contractCheck.getUrl())
                    .flatMap(this::createBodyObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // Sau khi xong request thì trả lại trạng thái rảnh
                        if (!IdlingResourceHolder.getResource().isIdleNow()) {
                            IdlingResourceHolder.releaseIdling();
                        }
                    })
                    .subscribe(
                            this::onPdfReady,
                            this::onNoticeError
                    );
            compositeDisposable.add(disposable);
        } else {
            view.showInfo("Không có thông tin hợp đồng");
        }
    }

    @Override
    public CheckContractExist getContractCheck() {
        return contractCheck;
    }

    /**
     * Xử lý kết quả tạo bản nháp
     */
    private void onDraftSaved(BaseResponse response) throws Exception {
        // Every callback checks isViewActive first so nothing touches a view that is gone. Logging
        // in the error callbacks still runs before the check.
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        // A null object leaves the loading state as it is.
        if (response.getObject() != null) {
            view.hideLoading();
        }
    }

    /**
     * Lưu id hợp đồng nháp đã render rồi tải file về
     *
     * @param response
     * @throws Exception
     */
    private void onDraftRendered(BaseResponse response) throws Exception {
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        // The new contract id is saved before the download starts, so it persists even if the
        // download fails. submitContract later reads this id.
        inputData.getInput().setContractId(((HopDongNhap) response.getObject()).getContractId());
        InputDataLocalDataSource.getInstance((Context) view).saveInputData(inputData);
        downloadFile(((HopDongNhap) response.getObject()).getUrl());
    }

    /**
     * Xử lý lỗi khi render hợp đồng nháp
     *
     * @param e
     */
    private void onRenderError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showToast(ErrorHandling.getError(e));
    }


    /**
     * Lấy danh sách người ký và mẫu hợp đồng
     *
     * @param partyId
     */
    @Override
    public void getSigners(String partyId) {
        IdlingResourceHolder.acquireIdling();
        Disposable disposable = TokenKeyRepository.getInstance().getDanhMuc(
                        partyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (!IdlingResourceHolder.getResource().isIdleNow()) {
                        IdlingResourceHolder.releaseIdling();
                    }
                })
                .subscribe(this::onTemplatesLoaded,
                        this::onCategoryError
                );
        compositeDisposable.add(disposable);
    }

    /**
     * Xử lý lỗi khi gửi hợp đồng
     * @param e
     * @throws Exception
     */
    private void onSubmitError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showDialog(ErrorHandling.getError(e));
    }

    /**
     * Xử lý kết quả gửi hợp đồng
     *
     * @param response
     */
    private void onSubmitResponse(Response response) throws Exception {
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        // With a Retrofit Response, non-2xx replies arrive here rather than in onSubmitError, and
        // an error dialog is shown for them.
        if (response.isSuccessful()) {
            view.onSigned();
        } else {
            view.showDialog(ErrorHandling.getError(new HttpException(response)));
        }
    }

    /**
     * Phát ra tệp PDF sau khi nhận phản hồi từ server
     *
     * @param response
     * @param emitter
     * @throws Exception
     */
    private void emitResponseBody(Response response, ObservableEmitter emitter) throws Exception {
        // An empty body ends the stream with an error, so the preview error message is shown.
        if (response.body() == null) {
            emitter.onError(new HttpException(response));
            return;
        }
        File pdfFile = PdfSaver.saveResponseAsPdf((Context) view, ((ResponseBody) response.body()));
        emitter.onNext(pdfFile); // Phát ra tệp PDF
        emitter.onComplete(); // Hoàn thành luồng
    }

    /**
     * Xử lý lỗi khi tạo bản nháp
     *
     * @param e
     */
    private void onFileError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showToast(ErrorHandling.getError(e));
    }

    /**
     * Xử lý lỗi khi tải tệp
     *
     * @param e
     */
    private void onDownloadError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showToast(ErrorHandling.getError(e));
    }

    /**
     * Xử lý lỗi khi tải dữ liệu cho danh mục
     *
     * @param e
     */
    private void onCategoryError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showToast(ErrorHandling.getError(e));
    }

    /**
     * Xử lý lỗi khi xem trước
     *
     * @param e
     */
    private void onNoticeError(Throwable e) throws Exception {
        e.printStackTrace();
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showInfo(ErrorHandling.getError(e));
    }

    /**
     * Cập nhật danh sách người ký, mẫu hợp đồng và bên ký
     *
     * @param response
     * @throws Exception
     */
    private void onTemplatesLoaded(BaseResponse response) throws Exception {
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        // Assumes the response object is a SignerTemplateList. A failing cast in this handler is
        // routed to onCategoryError.
        signers = ((SignerTemplateList) response.getObject()).getSigners();
        templates = ((SignerTemplateList) response.getObject()).getTemplates();
        contractInfo.setParty(((SignerTemplateList) response.getObject()).getParty());
        view.showSigners((SignerTemplateList) response.getObject());
    }

    /**
     * Hiển thị file PDF đã tải về
     *
     * @param file
     * @throws Exception
     */
    private void onPdfFileLoaded(File file) throws Exception {
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showContractFile(file);
    }

    /**
     * Xử lý sau khi PDF đã sẵn sàng
     *
     * @param file
     * @throws Exception
     */
    private void onPdfReady(File file) throws Exception {
        if (!view.isViewActive()) {
            // View không còn hoạt động thì bỏ qua
            return;
        }
        view.showSignedFile(file);
    }

    /**
     * Tạo Observable cho việc tải tệp PDF
     *
     * @param response
     * @return
     * @throws Exception
     */
    private ObservableSource<File> createBodyObservable(Response response) throws Exception {
        // Same as createFileObservable. The two differ only in which subscriber receives the file:
        // preview versus contract display.
        return Observable.create(e -> emitResponseBody(response, e));
    }

    /**
     * Tạo Observable cho việc tải tệp PDF
     *
     * @param response
     * @return
     * @throws Exception
     */
    private ObservableSource<File> createFileObservable(Response response) throws Exception {
        return Observable.create(e -> emitFileBody(response, e));
    }

    /**
     * Tải nội dung file từ phản hồi và phát ra file PDF
     *
     * @param response
     * @param e
     * @throws Exception
     */
    private void emitFileBody(Response response, ObservableEmitter e) throws Exception {
        // A null body (an error status) ends the stream with the error, so the download error is
        // shown.
        if (response.body() != null) {
            File pdfFile = PdfSaver.saveResponseAsPdf((Context) view, ((ResponseBody) response.body()));
            e.onNext(pdfFile);
        } else {
            e.onError(new HttpException(response));
            return;
        }
        e.onComplete();
    }
}
