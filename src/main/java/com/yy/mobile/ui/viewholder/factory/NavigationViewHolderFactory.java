/*
 * Makes the navigation row holder. The layout tied to NavigationViewHolder is inflated under
 * parent, and the presenter goes to the holder.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.view.ViewGroup;

import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.homeapi.ui.multiline.ViewHolderFactory;
import com.yy.mobile.ui.viewholder.NavigationViewHolder;

public class NavigationViewHolderFactory extends ViewHolderFactory {
    @Override
    public BaseViewHolder<?, ?> create(ViewGroup parent, IMultiLinePresenter callback) {
        return new NavigationViewHolder(inflate(parent, NavigationViewHolder.class), callback);
    }
}
