/*
 * Overrides the application's and the activity's display metrics so that designWidthDp dp spans
 * the full screen width.
 */
package com.fenletia.utils

import android.app.Activity
import android.app.Application

object DensityUtil {
    /**
     * Scales the app's and the activity's display metrics so the screen is designWidthDp wide,
     * keeping the user's font scale.
     */
    fun setCustomDensity(activity: Activity, application: Application, designWidthDp: Int) {
        val appMetrics = application.resources.displayMetrics
        val density = appMetrics.widthPixels.toFloat() / designWidthDp
        // Taken before the loop overwrites appMetrics.density, because the old
        // scaledDensity/density ratio is the font scale: 1080 px / 360 gives 3, and a font scale
        // of 1.1 then gives 3.3.
        val scaledDensity = density * appMetrics.scaledDensity / appMetrics.density
        for (metrics in listOf(appMetrics, activity.resources.displayMetrics)) {
            metrics.density = density
            metrics.scaledDensity = scaledDensity
            metrics.densityDpi = (160 * density).toInt()
        }
    }
}
