/*
 * Formats millisecond values as text for display.
 */
package com.fenletia.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * A length in milliseconds as HH:mm:ss.
 */
fun ms2str(ms: Long): String {
    // Leftover milliseconds are dropped and hours never wrap, so 100 hours prints 100:00:00.
    val seconds = ms / 1000
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}

/**
 * Epoch milliseconds as local yyyy-MM-dd HH:mm:ss.
 */
fun getYmdhms(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
