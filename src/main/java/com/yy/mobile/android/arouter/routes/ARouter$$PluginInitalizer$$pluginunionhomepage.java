/*
 * Hands out this plugin's routing indexes: a new provider index and a new root index on each call,
 * and no interceptor index.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.template.IInterceptorGroup;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IProviderGroup;
import com.yy.mobile.android.arouter.facade.template.IRouteRoot;

public class ARouter$$PluginInitalizer$$pluginunionhomepage implements IPluginInitalizer {
  @Override
  public IProviderGroup initProviderIndex() {
    return new ARouter$$Providers$$pluginunionhomepage();
  }

  @Override
  public IInterceptorGroup initInterceptorsIndex() {
    // Returns null rather than an empty group, so any caller must handle a missing interceptor
    // index.
    return null;
  }

  @Override
  public IRouteRoot initRootIndex() {
    return new ARouter$$Root$$pluginunionhomepage();
  }
}
