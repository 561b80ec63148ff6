/*
 * Gives the app's default shared preferences for the given context.
 */
package com.yy.mobile.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object SharedPreferencesUtils {
    fun getDefaultPrf(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
