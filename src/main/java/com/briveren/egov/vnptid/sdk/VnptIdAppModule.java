package com.briveren.egov.vnptid.sdk;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application Context that every store of the SDK is built from.
 */
@Module
public class VnptIdAppModule {
    private final Context context;

    public VnptIdAppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
