/*
 * Calls the host makes into the homepage plugin: getting its Fragment, refreshing it, and
 * registering the leaving, entering and screen-state callbacks.
 */
package com.yy.mobile.api

import android.support.v4.app.Fragment

interface Host2HPFragmentAction {
    //将Fragment返回给宿主app
    fun getYYHomeFragment(): Fragment

    //刷新首页
    fun refreshYYHomepage()

    //设置游玩首页已经退出的回调接口
    fun setLeavingHomepageCB(cb: LeavingHomeage)

    //设置yy游玩主播进入直播间前的回调接口
    fun setEnteringLiveRoomCB(cb: EnteringLiveRoom)

    //获得首页配置弹窗相关状态的回调接口
    fun getScreenStateCB():NotifyScreenStateChanged
}
