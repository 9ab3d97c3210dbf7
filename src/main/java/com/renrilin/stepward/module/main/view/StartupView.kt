/*
 * A FrameLayout that inflates view_startup into itself and moves one XYAdHandler through IDLE,
 * LOADING, then LOADED or FAILED, then SHOWN; load and the handler's listener set each state. Set
 * adPosition and finishCallback before loading. load passes adPosition to the handler, and the
 * listener calls finishCallback when the ad closes, or when it fails if showing was asked for.
 */
package com.renrilin.stepward.module.main.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renrilin.stepward.R
import com.xiang.yun.major.adcore.core.XYAdHandler

// A startup screen that shows the splash ad of its position and tells when it is done with it
class StartupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adPosition = ""
    var finishCallback: Runnable? = null
    var currentState = STATE_IDLE
        private set
    private var showWhenLoaded = false
    private var adHandler: XYAdHandler? = null

    /**
     * Must run before any load, because load hands the handler the fl_ad view from this layout.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_startup, this, true)
    }

    fun preloadAd() {
        showWhenLoaded = false
        load()
    }

    fun loadAndShowAd() {
        showWhenLoaded = true
        load()
    }

    fun showAd() {
        when (currentState) {
            STATE_LOADED -> adHandler?.o0OoO00o(context as Activity)
            STATE_FAILED -> finishCallback?.run()
            // From LOADING, load returns early, but showWhenLoaded is now true, so the pending ad
            // shows on onAdLoaded; from SHOWN nothing happens.
            STATE_IDLE, STATE_LOADING -> loadAndShowAd()
        }
    }

    private fun load() {
        // Loads at most once per view, so a view that has failed or shown never reloads.
        if (currentState != STATE_IDLE) return
        currentState = STATE_LOADING
        adHandler = XYAdHandler(adPosition, findViewById(R.id.fl_ad), object : XYAdHandler.Listener {
            override fun onAdLoaded() {
                currentState = STATE_LOADED
                if (showWhenLoaded) showAd()
            }

            override fun onAdShowed() {
                currentState = STATE_SHOWN
            }

            override fun onAdFailed(message: String) {
                currentState = STATE_FAILED
                if (showWhenLoaded) finishCallback?.run()
            }

            override fun onAdClosed() {
                finishCallback?.run()
            }
        }).also { it.o0Oo0O0O() }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADED = 1
        const val STATE_LOADING = 2
        const val STATE_FAILED = 3
        const val STATE_SHOWN = 4
    }
}
