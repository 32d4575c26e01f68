// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves. Works offline: no Firebase server is called.
package com.google.firebase.auth;

/** A credential of an identity provider, handed to FirebaseAuth.signInWithCredential. */
public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract String getSignInMethod();
}
