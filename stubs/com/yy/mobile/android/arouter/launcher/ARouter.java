// Stand-in for the host's router library (com.yy.mobile.android.arouter): keeps the route tables that
// plug-ins add, injects their fields and opens a route's activity.
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptorGroup;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Application application;

    private final Map<String, List<Class<? extends IRouteGroup>>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providersIndex = new HashMap<>();
    private final Map<Class<?>, Object> providers = new HashMap<>();
    private final Map<Integer, Class<?>> interceptorsIndex = new TreeMap<>();

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return instance;
    }

    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        try {
            ((ISyringe) Class.forName(name).newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "inject: no " + name, e);
        }
    }

    public synchronized void addPluginRouteMap(IPluginInitalizer initalizer) {
        initalizer.initRootIndex().loadInto(groupsIndex);
        initalizer.initProviderIndex().loadInto(providersIndex);
        IInterceptorGroup interceptors = initalizer.initInterceptorsIndex();
        if (interceptors != null) {
            interceptors.loadInto(interceptorsIndex);
        }
    }

    public synchronized <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providersIndex.get(service.getName());
        if (meta == null) {
            return null;
        }
        try {
            if (!providers.containsKey(service)) {
                providers.put(service, meta.destination.newInstance());
            }
            return service.cast(providers.get(service));
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "navigation: cannot make " + meta.destination, e);
            return null;
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Opens the route's activity, loading the route's group from the root tables on first use. */
    public Object navigation(Context context, Postcard postcard) {
        RouteMeta meta = findRoute(postcard.getPath());
        if (meta == null) {
            Log.e(TAG, "navigation: no route for " + postcard.getPath());
            return null;
        }
        Context from = context != null ? context : application;
        Intent intent = new Intent(from, meta.destination).putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    private synchronized RouteMeta findRoute(String path) {
        if (!routes.containsKey(path)) {
            String group = path.substring(1, path.indexOf('/', 1));
            List<Class<? extends IRouteGroup>> groups = groupsIndex.remove(group);
            if (groups != null) {
                for (Class<? extends IRouteGroup> groupClass : groups) {
                    try {
                        groupClass.newInstance().loadInto(routes);
                    } catch (ReflectiveOperationException e) {
                        Log.e(TAG, "findRoute: cannot load " + groupClass, e);
                    }
                }
            }
        }
        return routes.get(path);
    }
}
