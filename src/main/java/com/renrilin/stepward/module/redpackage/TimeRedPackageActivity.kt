/*
 * Runs a timed red-packet screen with three panels: a watch panel with an ad button, a reward
 * panel showing a fetched amount, and an end panel. initView wires every button and starts the
 * close-button countdown. initData then asks the view model for data, starts the rewarded ad, and
 * observes reward and error results. Ad callbacks and view-model results set shared flags, and
 * updateViews switches to the end panel once the ad has failed or closed, or once an error
 * arrives. Most taps and state changes also send an EventTracker event or a RecordWriter record.
 */
package com.renrilin.stepward.module.redpackage

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.renrilin.stepward.base.utils.Timer
import com.renrilin.stepward.databinding.ActivityTimeRedPackageBinding
import com.renrilin.stepward.module.main.MainActivity
import com.renrilin.stepward.module.main.bean.NewPeopleReward
import com.blizzard.tool.base.activity.AbstractActivity
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdLoader
import unnamed.EventTracker
import unnamed.RecordWriter
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.formatPrice
import unnamed.hide
import unnamed.show

class TimeRedPackageActivity : AbstractActivity<ActivityTimeRedPackageBinding>() {
    private val viewModel by viewModels<TimeRedPackageViewModel>()
    /**
     * Becomes true only when the ad errors or is closed. It decides whether a later reward goes
     * straight to the end panel, whether the end panel gets its alternate texts, and whether its
     * confirm button opens MainActivity.
     */
    private var rewardLoaded = false
    /**
     * Set once the ad reports exposure; until then a tap on the watch button is only remembered
     * through adPending.
     */
    private var adReady = false
    /**
     * Lets a tap made before exposure play the ad from the onAdExpose callback instead of being
     * lost.
     */
    private var adPending = false
    private var rewardVisible = false
    private var adHandler: XYAdHandler? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityTimeRedPackageBinding {
        return ActivityTimeRedPackageBinding.inflate(inflater)
    }

    override fun initView() {
        EventTracker.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        StatusBarUtils.setStatusBar(this, isDarkStatus = false)
        binding.layoutWatch.btnWatch.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (adReady) {
                adHandler?.o0OoO00o(this)
            } else {
                // Show the ad as soon as it has loaded
                adPending = true
            }
        }
        binding.layoutReward.ivClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            finish()
        }
        binding.layoutReward.btnConfirm.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            startActivity(Intent(this@TimeRedPackageActivity, MainActivity::class.java))
            finish()
        }
        binding.layoutWatch.ivClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            finish()
        }
        binding.layoutEnd.ivClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            finish()
        }
        binding.layoutEnd.btnConfirm.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // MainActivity is opened only after the ad flow has ended through error or close; in
            // every case the screen finishes.
            if (rewardLoaded) {
                startActivity(Intent(this@TimeRedPackageActivity, MainActivity::class.java))
            }
            finish()
        }
        // Reveal the close button after a short countdown
        Timer.countDown(5, lifecycleScope) {
            binding.layoutWatch.ivClose.show()
        }
    }

    override fun initData() {
        viewModel.fetchData()
        loadAd()
        // The amount goes to the reward panel. If the ad has already ended, updateViews replaces
        // it with the end panel at once; otherwise the reward panel stays up until the ad closes
        // or fails.
        viewModel.rewardLiveData().observe(this) { reward: NewPeopleReward ->
            rewardVisible = true
            // rewardCoid is divided by 10000 before formatPrice(1), so 25000 becomes 2.5.
            binding.layoutReward.tvAmount.text = (reward.rewardCoid.toDouble() / 10000).formatPrice(1)
            binding.layoutWatch.container.hide()
            if (rewardLoaded) {
                updateViews()
            } else {
                binding.layoutReward.container.show()
            }
            EventTracker.track(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        // Any error moves to the end panel; its texts are replaced only if the ad has already
        // ended, otherwise the layout's own texts stay.
        viewModel.errorLiveData().observe(this) {
            rewardVisible = false
            if (it == StringDecoder.decode("")) {
            }
            updateViews()
        }
    }

    /**
     * Builds the rewarded-ad handler with one callback per ad event, and keeps the handler for the
     * watch button and the exposure callback. Error and close end the flow the same way: they set
     * rewardLoaded and show the end panel. The reward event instead calls loadReward.
     */
    private fun loadAd() {
        val handler = AdLoader.loadRewardAd(
            activity = this,
            codeId = StringDecoder.decode(""),
            onAdExpose = {
                viewModel.updateAdInfo(adHandler?.o00ooO())
                adReady = true
                if (adPending) {
                    // Plays the ad for a tap that came before exposure.
                    adHandler?.o0OoO00o(this)
                }
                RecordWriter.write(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onADClicked = {
                RecordWriter.write(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onAdError = {
                rewardLoaded = true
                updateViews()
                RecordWriter.write(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onAdReward = {
                RecordWriter.write(StringDecoder.decode(""), StringDecoder.decode(""))
                loadReward()
            },
            onAdClose = {
                rewardLoaded = true
                updateViews()
                RecordWriter.write(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        )
        handler.o0Oo0O0O()
        adHandler = handler
    }

    /**
     * Hands reward claiming to the view model; no result is read here.
     */
    private fun loadReward() {
        viewModel.receiveReward()
    }

    /**
     * Leaves only the end panel visible, whatever was shown before; calling it again repeats the
     * same switch and tracking event.
     */
    private fun updateViews() {
        binding.layoutEnd.container.show()
        binding.layoutWatch.container.hide()
        binding.layoutReward.container.hide()
        // The alternate title, content and button texts are used only when the ad has ended; an
        // error before that keeps the layout's defaults.
        if (rewardLoaded) {
            binding.layoutEnd.tvTitle.text = StringDecoder.decode("")
            binding.layoutEnd.tvContent.text = StringDecoder.decode("")
            binding.layoutEnd.tvButton.text = StringDecoder.decode("")
        }
        EventTracker.track(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }
}
