/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrivo.myvinaphone.activities.api;

public class APIServiceVi {
}
