/*
 * A sub-navigation that goes through a parcel as its one biz string, written and read back in the
 * same order; a null read gives an empty biz.
 */
package com.yy.mobile.data.nav

import android.os.Parcel
import android.os.Parcelable

/**
 * A sub-navigation of a navigation, named by its biz.
 */
class SubLiveNavItem(val biz: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(biz)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SubLiveNavItem> {
        override fun createFromParcel(source: Parcel) = SubLiveNavItem(source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<SubLiveNavItem>(size)
    }
}
