/*
 * Drives SplashActivity under Robolectric, moving the main looper's clock by hand and checking
 * which activity it starts and when. The splash ad here always answers onNoAD, so the timed jump
 * is the no-ad path. started() pops the application's queue of started intents, so each call reads
 * the next start or null.
 */
package com.fenletia.act

import android.Manifest.permission.*
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.KeyEvent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Order matters: assertArrayEquals compares the requested array element by element, and index
     * 2 of a results array is WRITE_EXTERNAL_STORAGE.
     */
    private val permissions = arrayOf(READ_PHONE_STATE, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)
    private val main = MainActivity::class.java.name

    private fun splash() = buildActivity(SplashActivity::class.java).setup()

    private fun app() = shadowOf(RuntimeEnvironment.getApplication())

    private fun started() = app().nextStartedActivity?.component?.className

    /**
     * Runs the tasks on the paused main looper that fall due within ms, moving its clock forward.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun startWithPermissionsOpensMainAfterNoAdDelay() {
        app().grantPermissions(*permissions)
        // The first splash is destroyed at once, so its pending jump must never reach the queue.
        splash().pause().stop().destroy()
        val splash = splash().get()
        advance(1000)
        // One second in, the no-ad wait has not ended yet.
        assertNull(started())
        advance(1000)
        assertEquals(main, started())
        // The destroyed splash's jump was dropped.
        assertNull(started())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun missingPermissionsAreRequestedAndGrantingFetchesTheAd() {
        val splash = splash().get()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(1024, request.requestCode)
        assertArrayEquals(permissions, request.requestedPermissions)
        // Until the permission result arrives, nothing opens, even after two seconds.
        advance(2000)
        assertNull(started())
        // IntArray(5) is five zeros and PERMISSION_GRANTED is 0, so this grants all five.
        splash.onRequestPermissionsResult(1024, permissions, IntArray(5))
        advance(2000)
        assertEquals(main, started())
    }

    @Test
    fun deniedPermissionOrOtherCodeOpensSettingsAndFinishes() {
        // Two failing cases: code 1024 with the third permission denied, and an unknown code 7
        // with all five granted.
        for ((code, results) in listOf(1024 to intArrayOf(0, 0, PERMISSION_DENIED, 0, 0), 7 to IntArray(5))) {
            val splash = splash().get()
            splash.onRequestPermissionsResult(code, permissions, results)
            val settings = app().nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals("package:com.fenletia", settings.dataString)
            assertTrue(splash.isFinishing)
            advance(2000)
            // Finishing must also drop the timed jump.
            assertNull(started())
        }
    }

    @Test
    fun dismissedAdOpensMainAtOnceOrOnResume() {
        splash().get().onADDismissed()
        assertEquals(main, started())
        // pause() returns the controller, so the dismissal below arrives while the splash is
        // paused and is held until resume.
        val paused = splash().pause()
        paused.get().onADDismissed()
        assertNull(started())
        paused.resume()
        assertEquals(main, started())
    }

    @Test
    fun backAndHomeAreConsumed() {
        val splash = splash().get()
        for (key in intArrayOf(KEYCODE_BACK, KEYCODE_HOME)) {
            assertTrue(splash.onKeyDown(key, KeyEvent(ACTION_DOWN, key)))
        }
        assertFalse(splash.onKeyDown(KEYCODE_A, KeyEvent(ACTION_DOWN, KEYCODE_A)))
    }

    @Test
    fun screensScaleToA360DpWideDesign() {
        val metrics = buildActivity(MainActivity::class.java).setup().get().resources.displayMetrics
        // Expects the values setCustomDensity writes for a 360 dp design. A zero delta works
        // because both sides come from the same float division.
        assertEquals(metrics.widthPixels / 360f, metrics.density, 0f)
        assertEquals((160 * metrics.density).toInt(), metrics.densityDpi)
    }
}
