// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater.enums;

/** Where the latest version is looked up. */
public enum UpdateFrom { GOOGLE_PLAY, GITHUB, AMAZON, FDROID, XML, JSON }
