/*
 * Marker interface with no methods, parameterized by the observed data type.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.observer;

public interface IObserver<T> {
}
