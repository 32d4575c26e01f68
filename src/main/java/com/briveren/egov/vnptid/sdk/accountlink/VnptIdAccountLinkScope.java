package com.briveren.egov.vnptid.sdk.accountlink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per account-link subcomponent: bindings marked with this scope are shared by every screen injected
 * through the same component object.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface VnptIdAccountLinkScope {
}
