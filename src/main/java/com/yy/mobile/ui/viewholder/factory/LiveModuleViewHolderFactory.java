/*
 * Makes the live card holder. ViewHolderFactory.inflate inflates the layout tied to
 * LiveModuleViewHolder under parent, and the presenter goes to the holder.
 */
package com.yy.mobile.ui.viewholder.factory;

import android.view.ViewGroup;

import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;
import com.yy.mobile.plugin.homeapi.ui.multiline.ViewHolderFactory;
import com.yy.mobile.ui.viewholder.LiveModuleViewHolder;

public class LiveModuleViewHolderFactory extends ViewHolderFactory {
    @Override
    public BaseViewHolder<?, ?> create(ViewGroup parent, IMultiLinePresenter callback) {
        return new LiveModuleViewHolder(inflate(parent, LiveModuleViewHolder.class), callback);
    }
}
