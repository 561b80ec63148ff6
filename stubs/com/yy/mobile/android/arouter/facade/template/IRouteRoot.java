// Stand-in for the host's router library: a plug-in's route groups, by group name.
package com.yy.mobile.android.arouter.facade.template;

import java.util.List;
import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, List<Class<? extends IRouteGroup>>> routes);
}
