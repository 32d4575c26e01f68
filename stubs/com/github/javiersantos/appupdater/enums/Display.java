// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater.enums;

/** How an available update is announced. */
public enum Display { DIALOG, SNACKBAR, NOTIFICATION }
