// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves. Works offline: no Firebase server is called.
package com.google.firebase.auth;

/** The result of a successful sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
