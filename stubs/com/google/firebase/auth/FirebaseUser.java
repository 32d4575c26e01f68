// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves. Works offline: no Firebase server is called.
package com.google.firebase.auth;

/** The signed-in user: its id, provider and e-mail (read from the ID token when it is a JWT). */
public class FirebaseUser {
    private final String uid;
    private final String providerId;
    private final String email;

    FirebaseUser(String uid, String providerId, String email) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
    }

    public String getUid() { return uid; }
    public String getProviderId() { return providerId; }
    public String getEmail() { return email; }
}
