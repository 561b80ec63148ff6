// Stand-in for the host's router library: a route being built by a caller, with its extras.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.yy.mobile.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
