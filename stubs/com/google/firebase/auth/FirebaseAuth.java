// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves. Works offline: no Firebase server is called.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Keeps the signed-in user of this process. A Google credential signs in when it carries an ID
 * or access token (the user id is the token's "sub" claim when the ID token is a JWT); any other
 * credential fails, as does one without tokens. Nothing is sent to Firebase.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthProvider.GoogleAuthCredential)) {
            return Tasks.forException(new FirebaseException("Unsupported credential"));
        }
        GoogleAuthProvider.GoogleAuthCredential google = (GoogleAuthProvider.GoogleAuthCredential) credential;
        String token = google.idToken != null && !google.idToken.isEmpty() ? google.idToken : google.accessToken;
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseException("Must specify an idToken or an accessToken."));
        }
        String uid = null, email = null;
        String[] parts = google.idToken != null ? google.idToken.split("\\.") : new String[0];
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
                uid = claims.optString("sub", null);
                email = claims.optString("email", null);
            } catch (Exception ignored) {
                // not a JWT: the id falls back to one derived from the token below
            }
        }
        if (uid == null) uid = UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString();
        final FirebaseUser user = new FirebaseUser(uid, GoogleAuthProvider.PROVIDER_ID, email);
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
