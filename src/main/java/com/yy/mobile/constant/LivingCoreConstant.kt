package com.yy.mobile.constant

/**
 * Truncates rather than rounds: 19999 gives "1.9", 100000 gives "10.0".
 */
object LivingCoreConstant {
    /**
     * The count without its unit: from 10000 up, in ten thousands with one decimal (12345 gives
     * "1.2"), shown beside the unit view; below that, the count itself.
     */
    fun formatCountNoUnit(count: Long): String =
            if (count >= 10000) "${count / 10000}.${count % 10000 / 1000}" else count.toString()
}
