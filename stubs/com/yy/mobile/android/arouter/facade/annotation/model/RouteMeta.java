// Stand-in for the host's router library: one route of the generated tables.
package com.yy.mobile.android.arouter.facade.annotation.model;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;

import java.util.Map;

public class RouteMeta {
    public RouteType type;
    public Class<?> destination;
    public String path;
    public String group;
    public Map<String, Integer> paramsType;
    public int priority;
    public int extra;
    public String name;

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra, String name) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        meta.paramsType = paramsType;
        meta.priority = priority;
        meta.extra = extra;
        meta.name = name;
        return meta;
    }
}
