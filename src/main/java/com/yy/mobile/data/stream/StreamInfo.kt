package com.yy.mobile.data.stream

/**
 * A live's stream, passed on to the host as JSON when its room is entered.
 */
data class StreamInfo(val url: String = "")
