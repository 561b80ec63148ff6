/*
 * Maps numeric view-type codes to view-holder factories for a multi-line list; init fills this
 * mapping through the base class's register method.
 */
package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolderMapping;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

public class ViewBinderMappingEx extends BaseViewHolderMapping {
    public ViewBinderMappingEx(final IMultiLinePresenter callback) {
        super(callback);
    }

    @Override
    protected void init() {
        register(10001, new NavigationViewHolderFactory());
        register(109, new NoMoreViewHolderFactory());
        register(101, new TitleViewHolderFactory());

        // Five codes all use the live-module factory, and each gets its own instance rather than
        // one shared object.
        register(1, new LiveModuleViewHolderFactory());
        register(2, new LiveModuleViewHolderFactory());
        register(4, new LiveModuleViewHolderFactory());
        register(8, new LiveModuleViewHolderFactory());
        register(10002, new LiveModuleViewHolderFactory());
    }
}
