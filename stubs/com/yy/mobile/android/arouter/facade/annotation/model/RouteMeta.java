// Stand-in for the host's router library: one route of the generated tables. The router reads only
// where a route leads.
package com.yy.mobile.android.arouter.facade.annotation.model;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;

import java.util.Map;

public class RouteMeta {
    public Class<?> destination;

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra, String name) {
        RouteMeta meta = new RouteMeta();
        meta.destination = destination;
        return meta;
    }
}
