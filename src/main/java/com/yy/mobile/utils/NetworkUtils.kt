package com.yy.mobile.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * False for a null context, as for no connected network.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // No active network gives null, which reads false.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
