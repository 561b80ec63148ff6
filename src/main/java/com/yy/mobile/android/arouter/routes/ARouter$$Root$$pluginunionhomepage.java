/*
 * Adds this plugin's group class to the list stored under homepage in a shared root map.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.android.arouter.facade.template.IRouteRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ARouter$$Root$$pluginunionhomepage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, List<Class<? extends IRouteGroup>>> routes) {
    // Reusing an existing list lets several groups under homepage accumulate instead of replacing
    // each other; nothing stops duplicates if loadInto runs twice.
    List<Class<? extends IRouteGroup>> list = routes.get("homepage");
    if(list==null){
      list = new ArrayList<>();
    }
    list.add(ARouter$$Group$$homepage$$pluginunionhomepage.class);
    routes.put("homepage",list);
  }
}
