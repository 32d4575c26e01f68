/*
 * Lazily created singleton whose methods each fetch the cached TOKENKEYSERVICES service through
 * service() and flatMap into one endpoint call. Nothing is sent until a caller subscribes. A
 * failure to create the service reaches that subscriber as an error. The Token-id and Token-key
 * headers come from the NetworkManager interceptor, not from these methods.
 */
package vnpt.it3.econtract.data.source;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.Response;

import vnpt.it3.econtract.data.model.CheckContractExist;
import vnpt.it3.econtract.data.model.CheckStage;
import vnpt.it3.econtract.data.model.DraftNoFile;
import vnpt.it3.econtract.data.model.DraftNoFileBody;
import vnpt.it3.econtract.data.model.HopDongChoKy;
import vnpt.it3.econtract.data.model.HopDongNhap;
import vnpt.it3.econtract.data.model.SignerTemplateList;
import vnpt.it3.econtract.data.model.ThongTinHopDong;
import vnpt.it3.econtract.data.model.base.BaseResponse;
import vnpt.it3.econtract.data.service.TokenKeyServices;
import vnpt.it3.econtract.data.service.core.ModuleServiceType;
import vnpt.it3.econtract.data.service.core.NetworkManager;

/**
 * Calls of the management and template services that are authorised by the caller's token id and
 * token key (TokenKeyServices). Each call waits for the service, then sends the request.
 */
public class TokenKeyRepository {
    public static TokenKeyRepository INSTANCE;

    /**
     * Created on first call and reused afterwards; the class has no state of its own.
     */
    public static TokenKeyRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TokenKeyRepository();
        }
        return INSTANCE;
    }

    /**
     * Casts the cached Object to TokenKeyServices, so the TOKENKEYSERVICES service name must name
     * that interface, or the map fails with ClassCastException.
     */
    private Flowable<TokenKeyServices> service() {
        return NetworkManager.getService(ModuleServiceType.TOKENKEYSERVICES)
                .map(service -> (TokenKeyServices) service);
    }

    // management-service/lifecycles/check-stage
    public Flowable<BaseResponse<CheckStage>> getTrangThaiHopDong() {
        // One check-stage request per subscription; resubscribing sends it again.
        return service().flatMap(TokenKeyServices::checkStage);
    }

    // management-service/contracts/check-exist?orderId=...
    public Flowable<BaseResponse<CheckContractExist>> getContractExist(String orderId) {
        return service().flatMap(service -> service.checkContractExist(orderId));
    }

    // management-service/parties/signer-template-list?tinhId=...
    public Flowable<BaseResponse<SignerTemplateList>> getDanhMuc(String tinhId) {
        return service().flatMap(service -> service.getSignerTemplateList(tinhId));
    }

    public Flowable<BaseResponse<HopDongNhap>> renderHopDongNhap(String templateId, String contractId, ThongTinHopDong body) {
        return service().flatMap(service -> service.renderHopDongNhap(templateId, contractId, body));
    }

    public Flowable<BaseResponse<DraftNoFile>> createDraftNoFile(DraftNoFileBody body) {
        return service().flatMap(service -> service.createDraftNoFile(body));
    }

    public Flowable<Response<Void>> submitDraft(String contractId) {
        return service().flatMap(service -> service.submitDraft(contractId));
    }

    // management-service/v2/parties/{userId}/contract-list-no-page?orderId=...
    public Flowable<BaseResponse<ArrayList<HopDongChoKy>>> getContactList(String accessToken, String userId, String orderId) {
        // The caller passes the raw access token and the Bearer prefix is added here (token abc is
        // sent as "Bearer abc"). The TOKENKEYSERVICES interceptor never adds an Authorization
        // header, so this argument is its only source.
        return service().flatMap(service -> service.getContactList("Bearer " + accessToken, userId, orderId));
    }
}
