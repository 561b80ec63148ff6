/*
 * Thin wrappers over android.util.Log, one per level; the throwable form logs the throwable's
 * message together with its stack trace.
 */
package com.yy.mobile.api

import android.util.Log

/**
 * The plug-in's log, written to android.util.Log.
 */
object HPLog {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun error(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
