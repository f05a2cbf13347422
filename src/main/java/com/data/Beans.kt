/*
 * Plain data carried between the server, screens and storage; defaults let each class be built
 * with no arguments.
 */
package com.data

import java.io.Serializable

/**
 * Serializable so it can ride in Intent extras and Bundles, as PageHelper and AudioHandlePop put
 * it under "audioFile".
 */
data class AudioFile(
    var id: Int = 0,
    var text_id: Int = 0,
    var fileName: String? = null,
    var filePath: String? = null,
    /** In seconds. */
    var duration: Long = 0
) : Serializable

class AliTokenBean(var accesskey_id: String? = null, var token: String? = null)

class AliNuiEvent(var payload: Payload? = null) {
    class Payload(var result: String? = null)
}

/**
 * Defaults: showSplashAD 1, the other Int flags 0.
 */
class Config(
    var updateApk: UpdateApkBean? = null,
    var showSplashAD: Int = 1,
    var adxBean: AdxBean? = null,
    var moduleVersion: Double? = null,
    var helpUrl: String? = null,
    var showHomeDialog: Int = 0,
    var homeDialog: HomeDialogBean? = null,
    var showVipExitDialog: Int = 0,
    var vipExitDialog: VipExitDialog? = null
) {
    class UpdateApkBean(var versionCode: Int = 0, var forceUpdate: Int = 0, var url: String? = null)
    class AdxBean(var price: Double = 0.0)
    class HomeDialogBean(var title: String? = null, var content: String? = null)
    class VipExitDialog(var title: String? = null, var content: String? = null)
}
