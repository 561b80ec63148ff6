// Stand-in for the host's router library: what a route leads to.
package com.yy.mobile.android.arouter.facade.annotation.enums;

public enum RouteType {
    ACTIVITY
}
