/*
 * Registers one activity route, /homepage/subnav/activity, under the homepage group and binds it
 * to SubNavActivity with three named parameters; getKeys returns the same path, so it lists
 * exactly the keys loadInto adds.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.subnav.SubNavActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARouter$$Group$$homepage$$pluginunionhomepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path appears as the map key, inside RouteMeta and in getKeys, so all three must change
    // together or lookups and key listings disagree.
    atlas.put("/homepage/subnav/activity", RouteMeta.build(RouteType.ACTIVITY, SubNavActivity.class, "/homepage/subnav/activity", "homepage", new HashMap<String, Integer>(){{put("subTitle", 8); put("subNav", 8); put("firstNav", 8); }}, -1, Integer.MIN_VALUE, "undefined"));
  }

  public List getKeys() {
    List list = new ArrayList<>();
    list.add("/homepage/subnav/activity");
    return list;
  }
}
