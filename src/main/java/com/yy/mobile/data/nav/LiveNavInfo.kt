/*
 * A navigation carried only by its biz string, so it can travel in intents and bundles; a null
 * string read back from the parcel becomes an empty biz.
 */
package com.yy.mobile.data.nav

import android.os.Parcel
import android.os.Parcelable

/**
 * A navigation of the homepage, named by its biz.
 */
class LiveNavInfo(val biz: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(biz)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LiveNavInfo> {
        override fun createFromParcel(source: Parcel) = LiveNavInfo(source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<LiveNavInfo>(size)
    }
}
