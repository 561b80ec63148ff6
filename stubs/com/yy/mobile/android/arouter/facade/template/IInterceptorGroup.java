// Stand-in for the host's router library: a plug-in's interceptors, by priority.
package com.yy.mobile.android.arouter.facade.template;

import java.util.Map;

public interface IInterceptorGroup {
    void loadInto(Map<Integer, Class<?>> interceptors);
}
