package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per identifi subcomponent: bindings marked with this scope are shared by every screen injected
 * through the same component object.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface VnptIdIdentifiScope {
}
