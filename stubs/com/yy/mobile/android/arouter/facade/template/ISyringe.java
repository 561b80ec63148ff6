// Stand-in for the host's router library (com.yy.mobile.android.arouter): fills a target's fields.
package com.yy.mobile.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
