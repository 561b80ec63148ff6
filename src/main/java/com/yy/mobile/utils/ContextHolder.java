/*
 * A single process-wide holder of the context given by the host. Both getters return null until
 * setContext has been called with a non-null context.
 */
package com.yy.mobile.utils;

import android.content.Context;

/**
 * Holds the context that the host hands to HomepageEntryPoint.init.
 */
public class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context == null ? null : context.getApplicationContext();
    }
}
