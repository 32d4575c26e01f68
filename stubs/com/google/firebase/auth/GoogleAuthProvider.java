// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves. Works offline: no Firebase server is called.
package com.google.firebase.auth;

/** Makes Google credentials from a Google Sign-In ID token and/or access token. */
public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";
    public static final String GOOGLE_SIGN_IN_METHOD = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    static final class GoogleAuthCredential extends AuthCredential {
        final String idToken;
        final String accessToken;

        GoogleAuthCredential(String idToken, String accessToken) {
            this.idToken = idToken;
            this.accessToken = accessToken;
        }

        @Override
        public String getProvider() { return PROVIDER_ID; }

        @Override
        public String getSignInMethod() { return GOOGLE_SIGN_IN_METHOD; }
    }
}
