/*
 * An activity that supplies only its layout, R.layout.activity_main, and leaves the base class's
 * title and setup hooks empty.
 */
package com.fenletia.act

import com.fenletia.R
import com.fenletia.base.BaseActivity

/**
 * The screen the splash opens.
 */
class MainActivity : BaseActivity() {
    override fun getLayoutRes() = R.layout.activity_main

    override fun setupTitle() {
    }

    override fun initSth() {
    }
}
