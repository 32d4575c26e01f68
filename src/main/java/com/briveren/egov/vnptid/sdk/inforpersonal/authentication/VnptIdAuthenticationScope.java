package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per authentication subcomponent: bindings marked with this scope are shared by every screen injected
 * through the same component object.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface VnptIdAuthenticationScope {
}
