/*
 * Application start: Utils.init must run first, since toast takes the application from it; then
 * the config is fetched with callbacks that ignore both outcomes.
 */
package com.lb.recordIdentify

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.data.Config
import com.lb.recordIdentify.biz.ConfigBiz
import com.provider.ICallback
import com.provider.error.ApiException

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ConfigBiz.get().config(object : ICallback<Config> {
            override fun onSuccess(data: Config?) {}

            override fun onFailure(e: ApiException) {}
        })
    }
}
