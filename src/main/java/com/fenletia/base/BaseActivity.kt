/*
 * Base for the app's screens: onCreate applies custom density, sets the subclass layout, and then
 * calls setupTitle and initSth in that order, so both can reach views. Resume and pause are
 * reported to Umeng analytics.
 */
package com.fenletia.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.fenletia.utils.DensityUtil
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DensityUtil.setCustomDensity(this,application, 360)

        setContentView(getLayoutRes())
        setupTitle()
        initSth()
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)//友盟统计
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)//友盟统计
    }
    abstract fun getLayoutRes() : Int

    abstract fun setupTitle()

    abstract fun initSth()
}
