/*
 * date is made afresh on each read, in the default time zone, with ASCII digits.
 */
package com.yy.mobile.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {
    /**
     * Today, as yyyyMMdd.
     */
    val date: String
        get() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
