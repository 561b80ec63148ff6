/*
 * Supplies an empty provider index: loadInto leaves the given map untouched, so this plugin
 * registers no providers.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$pluginunionhomepage implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
