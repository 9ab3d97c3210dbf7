/*
 * Each request goes to backend_url plus /redpackage/ and a path, runs on Dispatchers.IO in
 * viewModelScope, and reads the reply as one JSON object. A reply with ok true goes to the
 * caller's handler. Anything else, including an exception, is posted to error, so errorLiveData
 * carries every failure.
 */
package com.renrilin.stepward.module.redpackage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renrilin.stepward.R
import com.renrilin.stepward.module.main.bean.NewPeopleReward
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

// The new-user red packet, as the app's backend grants it for the watched ad
class TimeRedPackageViewModel(application: Application) : AndroidViewModel(application) {
    private val reward = MutableLiveData<NewPeopleReward>()
    private val error = MutableLiveData<String>()
    /**
     * Set through updateAdInfo; receiveReward sends its ecpm, or 0.0 when none was set.
     */
    private var adInfo: XYAdHandler.AdInfo? = null

    fun rewardLiveData(): LiveData<NewPeopleReward> = reward

    fun errorLiveData(): LiveData<String> = error

    fun updateAdInfo(info: XYAdHandler.AdInfo?) {
        adInfo = info
    }

    // Asks whether the red packet is still open
    fun fetchData() = request("status", null) {}

    fun receiveReward() = request("receive", "ecpm=${adInfo?.ecpm ?: 0.0}") {
        // getLong throws when rewardCoid is missing, and that throw lands in the catch and goes to
        // error.
        reward.postValue(NewPeopleReward(it.getLong("rewardCoid")))
    }

    private fun request(path: String, form: String?, onOk: (JSONObject) -> Unit) {
        val url = URL(getApplication<Application>().getString(R.string.backend_url) + "/redpackage/" + path)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val connection = url.openConnection() as HttpURLConnection
                if (form != null) {
                    // Asking for output turns the request into a POST; without a form it stays a
                    // GET.
                    connection.doOutput = true
                    connection.outputStream.use { it.write(form.toByteArray()) }
                }
                // For an HTTP error status, inputStream throws, so error gets the exception text,
                // not the body's message.
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                if (json.optBoolean("ok")) onOk(json) else error.postValue(json.optString("message"))
            } catch (e: Exception) {
                error.postValue(e.toString())
            }
        }
    }
}
