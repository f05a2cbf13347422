/*
 * Fetches the app's remote configuration once, keeps it in memory and answers feature questions
 * from it. The single shared instance is reached through get(). config() requests the data in a
 * coroutine, stores it with save() and then reports it to the caller. Every getter reads the
 * stored value. Until a config is saved, the getters fall back to defaults: the splash ad shows,
 * the ADX price is 0.01, the model version is 3.5, the help URL is empty, and the other flags are
 * false or null.
 */
package com.lb.recordIdentify.biz

import com.basemodel.BaseViewModel
import com.data.Config
import com.provider.ApiFactory
import com.provider.ICallback
import com.provider.flow.requestFlow
import com.up.util.ChannelUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConfigBiz {
    /**总用户管理类*/
    private var userManager: BaseViewModel? = null
    /**获取用户管理类*/
    fun getApi(): BaseViewModel? {
        // Created on the first call and reused for every later call.
        if (null == userManager) {
            userManager = BaseViewModel()
        }
        return userManager!!
    }



    private var mConfig: Config? = null

    companion object {
        private var instance: ConfigBiz? = null
            get() {
                // Lazily created on first read, so every get() call returns the same object and
                // shares one stored config.
                if (null == field) {
                    field = ConfigBiz()
                }
                return field
            }

        fun get(): ConfigBiz {
            return instance!!
        }


    }

    fun config(callback: ICallback<Config>) {
        // Each call starts a coroutine in a fresh MainScope, which runs on the main dispatcher.
        MainScope().launch {
            val data = requestFlow({
                callback?.onFailure(it)
            }, {
                ApiFactory.getApi().config()
            })
            // Saved before onSuccess so the callback already sees the new value through
            // getConfig().
            save(data)
            callback?.onSuccess(data)
        }
    }

    fun save(mConfig: Config?) {
        this.mConfig = mConfig
    }

    fun getConfig(): Config? {
        return mConfig
    }

    val updateApk: Config.UpdateApkBean?
        get() {
            return getConfig()?.updateApk
        }

    /**是否存在更新*/
    fun isUpdateApk(): Boolean {
        val updateApk = updateApk
        // Only a strictly newer server version counts: 12 against an installed 11 is true, and 11
        // against 11 is false.
        return null != updateApk && updateApk.versionCode > ChannelUtils.getVersionCode()
    }

    /** 是否强制更新 */
    fun isForceUpdate(): Boolean {
        val updateApk = updateApk
        return null != updateApk && updateApk.forceUpdate == 1
    }

    /**是否展示启动页广告*/
    fun isShowSplashAD(): Boolean {
        val config = getConfig()
        return null == config || config.showSplashAD == 1
    }

    /**获取adx广告价格*/
    fun getAdxPrice(): Double {
        return getConfig()?.adxBean?.price ?: 0.01
    }

    /**获取模型版本号*/
    fun getModuleVersion(): Double {
        val moduleVersion = getConfig()?.moduleVersion
        // Both null and 0.0 fall back to 3.5.
        return if (moduleVersion != null && moduleVersion != 0.0) moduleVersion else 3.5
    }

    /**帮助地址*/
    fun getHelpUrl(): String {
        val config = getConfig()
        // Both a missing config and a null helpUrl give an empty string.
        return if (config != null) (config.helpUrl ?: "") else ""
    }

    fun isShowHomeDialog(): Boolean {
        return getConfig()?.showHomeDialog == 1
    }

    fun getHomeDialog(): Config.HomeDialogBean? {
        return getConfig()?.homeDialog
    }

    fun isShowVipExitDialog(): Boolean = getConfig()?.showVipExitDialog == 1
    fun getVipExitDialog(): Config.VipExitDialog? {
        return getConfig()?.vipExitDialog
    }


}
