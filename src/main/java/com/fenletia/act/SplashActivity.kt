/*
 * Shows a splash ad and then opens MainActivity, first asking for missing runtime permissions on
 * API 23 and later. Control runs from initSth through requestPermission and
 * onRequestPermissionsResult to fetchSplashAd, and the ad library then calls the listener methods
 * here. The canJump flag, shared by next, onPause and onResume, holds back the jump while the
 * screen is in the background. After a failed load the handler posts a delayed jump, and onDestroy
 * clears it.
 */
package com.fenletia.act

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.Toast

import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.fenletia.R
import com.fenletia.base.BaseActivity

class SplashActivity : BaseActivity(), SplashADListener {

    override fun onADExposure() {
    }

    override fun onADPresent() {
    }

    override fun onADClicked() {
    }

    override fun onADDismissed() {
        // The end of the ad leads to MainActivity only if next finds canJump set; otherwise the
        // jump waits for onResume.
        next()
    }


    private var fetchSplashADTime = 0L
    override fun onNoAD(error: AdError?) {
        Log.e("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error?.errorCode, error?.errorMsg))
        // 由于没有成功拉取开屏广告，为了使得App体验更加流畅，方案是如果在minSplashTimeWhenNoAD时间范围内
        // 仍然没有接收到广告，则跳转到MainActivity。
        var alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: a failure after 500 ms waits 2000 - 500 = 1500 ms more, while a failure after
        // 2500 ms waits 0 and leaves at once.
        var shouldDelayMills = if (alreadyDelayMills > minSplashTimeWhenNoAD) 0L else minSplashTimeWhenNoAD - alreadyDelayMills//为了防止加载广告失败后立刻跳离开屏可能造成的视觉上类似于“闪退”的情况，根据已经消耗的时间计算还需要延时多久才进入Main
        // Posting through handler lets onDestroy cancel this jump if the activity is destroyed
        // first.
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, shouldDelayMills)

    }

    override fun getLayoutRes() = R.layout.activity_splash
    override fun setupTitle() {
    }

    override fun initSth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于等于23版本时先申请权限
                requestPermission()
        }else{
            fetchSplashAd()
        }
    }

    private var handler: Handler = Handler()
    private fun fetchSplashAd(){
        SplashAD(this, findViewById<FrameLayout>(R.id.container), resources.getString(R.string.ad_appid), resources.getString(R.string.ad_posid), this, 3000)
        fetchSplashADTime = System.currentTimeMillis()
    }
    private val minSplashTimeWhenNoAD = 2000

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestPermission() {
        val list: MutableList<String> = ArrayList()
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.RECORD_AUDIO)
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (list.size == 0) {
            fetchSplashAd()
        }else{//请求权限方法
            // 1024 is the request code that onRequestPermissionsResult checks before it fetches
            // the ad.
            requestPermissions(list.toTypedArray(), 1024)
        }
    }

    /**
     * Returns false at the first denied result; an empty array has nothing denied and so returns
     * true.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code or any denial falls through to the else branch, which opens this
        // app's system settings page and closes the splash.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAd()
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(Uri.parse("package:" + getPackageName()))
            startActivity(intent)
            finish()
        }
    }


    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
     * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    private var canJump = false

    /**
     * The first call only arms canJump; a second call starts MainActivity and finishes this
     * activity.
     */
    private fun next() {
        if (canJump) {
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        } else {
            canJump = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared whenever something covers the splash, such as an ad landing page, so a dismissal
        // in the background only arms the flag.
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        // Example: the ad is clicked, onPause clears canJump, the dismissal sets it true, and on
        // return this call finally starts MainActivity.
        if (canJump) {
            next()
        }
        canJump = true
    }


    override fun onADTick(millisUntilFinished: Long) {
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes these keys, so they never reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
