/*
 * Keeps the auth Token in preferences as one JSON string under the key held in nameToken,
 * converting with Gson in both directions. saveToken clears the old entry before writing, getToken
 * parses the stored string back, and getAccessToken builds on getToken. A lazily created shared
 * instance is the usual way in. Here token emits nothing and isStillWorkingSession returns null.
 */
package vnpt.it3.econtract.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Flowable;

import unnamed.PrefsStore;

import vnpt.it3.econtract.data.model.Token;
import vnpt.it3.econtract.data.model.TokenParam;
import vnpt.it3.econtract.data.source.AuthDataSource;

public class AuthLocalDataSource implements AuthDataSource {
    public  PrefsStore prefManager;
    public String nameToken ="token";
    public static volatile AuthLocalDataSource INSTANCE;

    public AuthLocalDataSource(Context contexts) {
        prefManager = new PrefsStore(contexts);
    }

    /**
     * Double-checked locking on the volatile INSTANCE: only the Context from the first call builds
     * the store, and later calls ignore their argument.
     */
    public static AuthLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AuthLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AuthLocalDataSource(context);
                }
            }
        }
        return INSTANCE;
    }
    @Override
    public Flowable<Token> token(TokenParam tokenParam) {
        return Flowable.empty();
    }

    @Override
    public void saveToken(Token token) {
        if (prefManager == null) {
            return;
        }
        // Clears any earlier entry first, so each save replaces the stored token rather than
        // adding to it.
        deleteToken();
        Gson gson = new Gson();
        String strToken  = gson.toJson(token);
        prefManager.save(nameToken, strToken);
    }

    @Override
    public void deleteToken() {
        if (prefManager != null) {
            prefManager.remove2(nameToken);
        }
    }

    @Override
    public String getAccessToken() {
        Token token = getToken();
        // A missing token gives an empty string, never null, so callers can test with isEmpty.
        String accessToken =  token == null ? "" : token.getAccessToken();
        return accessToken;
    }

    @Override
    public Token getToken() {
        if (prefManager == null) {
            return null;
        }

        String strAuthToken = prefManager.load(nameToken);

        // A null or empty stored value means no token, so null is returned without asking Gson to
        // parse it.
        if (TextUtils.isEmpty(strAuthToken)) {
            return null;
        }
        Gson gson = new Gson();
        Token authToken = gson.fromJson(strAuthToken, Token.class);

        return authToken;
    }

    @Override
    public Boolean isStillWorkingSession() {
        return null;
    }

}
