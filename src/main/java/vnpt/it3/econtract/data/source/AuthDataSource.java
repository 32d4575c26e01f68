package vnpt.it3.econtract.data.source;

import io.reactivex.Flowable;

import vnpt.it3.econtract.data.model.Token;
import vnpt.it3.econtract.data.model.TokenParam;

/**
 * Access to the OAuth token of the signing customer: the remote side requests it, the local side
 * stores it.
 */
public interface AuthDataSource {

    Flowable<Token> token(TokenParam tokenParam);

    void saveToken(Token token);

    void deleteToken();

    String getAccessToken();

    Token getToken();

    Boolean isStillWorkingSession();
}
