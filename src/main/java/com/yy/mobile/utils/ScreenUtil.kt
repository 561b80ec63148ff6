/*
 * Gives the screen width in pixels from the context's resources, and shows a short toast.
 */
package com.yy.mobile.utils

import android.content.Context
import android.widget.Toast

object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
