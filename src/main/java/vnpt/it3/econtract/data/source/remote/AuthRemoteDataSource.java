/*
 * Fetches a Token over the network. token asks NetworkManager for the auth service and flat-maps
 * into that service's token call, so the request starts only once the service Flowable emits. The
 * storage and session methods do nothing or return null here.
 */
package vnpt.it3.econtract.data.source.remote;

import io.reactivex.Flowable;

import vnpt.it3.econtract.data.model.Token;
import vnpt.it3.econtract.data.model.TokenParam;
import vnpt.it3.econtract.data.service.AuthServices;
import vnpt.it3.econtract.data.service.core.ModuleServiceType;
import vnpt.it3.econtract.data.service.core.NetworkManager;
import vnpt.it3.econtract.data.source.AuthDataSource;

public class AuthRemoteDataSource implements AuthDataSource {
    public static AuthRemoteDataSource INSTANCE;

    public AuthRemoteDataSource() {
    }

    /**
     * Created on the first call with no locking, and INSTANCE is not volatile.
     */
    public static AuthRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AuthRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public Flowable<Token> token(TokenParam tokenParam) {
        // The emitted service is cast to AuthServices, which relies on AUTHSERVICES resolving to
        // that type; any error from either step travels down the returned Flowable.
        return NetworkManager.getService(ModuleServiceType.AUTHSERVICES)
                .flatMap(service -> ((AuthServices) (service)).token(tokenParam));
    }

    @Override
    public void saveToken(Token token) {
    }

    @Override
    public void deleteToken() {

    }

    @Override
    public Token getToken() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public Boolean isStillWorkingSession() {
        return null;
    }

}
