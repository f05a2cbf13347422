/*
 * Records microphone audio, streams it to the Alibaba NUI speech recognizer in dialog mode, shows
 * the live transcript, and can save the recording as a WAV file and upload it. The flow starts in
 * doInit, which asks the view model for a token. The aliLive observer checks the record-audio
 * permission and then calls initAliyun, which sets up the SDK once. The play button calls
 * startDialog; the SDK then reports STATE_OPEN, which starts AudioRecordHelper, and pulls PCM
 * through onNuiNeedAudioData. Recognition events build textResult. Save sets saveAudio before
 * stopping, so recordFinish merges the PCM into a WAV and uploads it.
 */
package com.lb.recordIdentify.activity

import android.Manifest
import android.media.AudioRecord
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.basemodel.BaseMVVMActivity
import com.basemodel.IPermissionCallBack
import com.basemodel.PermissionsHelper
import com.basemodel.extension.showPopup
import com.basemodel.extension.toast
import com.basemodel.manage.NotificationMsgPopup
import com.basemodel.manage.PageHelper
import com.basemodel.manage.RoutePermissAnnotation
import com.basemodel.manage.UserBiz
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.data.AliNuiEvent
import com.data.AliTokenBean
import com.lb.recordIdentify.R
import com.lb.recordIdentify.auido.AudioRecordHelper
import com.lb.recordIdentify.auido.AudioRecordListener
import com.lb.recordIdentify.databinding.ActivityAudioToTextBinding
import com.lb.recordIdentify.dialog.PaymentPop
import com.lb.recordIdentify.util.PcmToWavUtils
import com.lb.recordIdentify.viewmodel.AudioToTextViewModel
import com.lxj.xpopup.XPopup
import com.up.util.AudioUtil
import com.up.util.DateUtils
import com.up.util.FileSizeUtil
import com.up.util.FileUtils
import com.up.util.TelephoneUtil
import com.up.util.ThreadPoolManager
import com.up.util.UIHandler
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

@RoutePermissAnnotation(Manifest.permission.RECORD_AUDIO)
class AudioToTextActivity : BaseMVVMActivity<AudioToTextViewModel, ActivityAudioToTextBinding>(),
        INativeNuiCallback, AudioRecordListener {

    /**
     * Set only from the return value of initialize in initAliyun, and the start branch of the play
     * button checks it; when it is false, the button only shows a toast.
     */
    private var mInit = false // 是否初始化
    /**
     * Null until the view model delivers a token; genDialogParams reads it again on every start.
     */
    private var aliTokenBean: AliTokenBean? = null
    /**
     * True only after the save button; each play/pause click resets it, so recordFinish converts
     * and uploads only for a save.
     */
    private var saveAudio = false
    /**
     * Tells whether recognition is running, so the play button knows whether to pause or to start.
     */
    private var startAudio = false
    private lateinit var audioRecord: AudioRecordHelper
    /**
     * Elapsed seconds, kept across pause and resume and never reset here; a value of 0 also picks
     * the delay of the first tick.
     */
    private var audioTime: Long = 0

    /**
     * Created lazily on first use, so no native instance exists until initAliyun or a click
     * touches it.
     */
    private val nuiInstance: NativeNui by lazy { NativeNui(Constants.ModeType.MODE_DIALOG) }

    /**
     * Holds only finished sentences; partial results are shown after it but never stored in it.
     */
    private var textResult = ""

    // 每秒刷新录音时长
    private val handle = object : Handler(Looper.getMainLooper()) {
        // Message 0 is the only one handled; each tick reschedules itself, so removing message 0
        // stops the timer.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Incremented before formatting, so the first tick, sent with no delay on
                    // start, already shows "00:00:01". A resume waits a full second instead.
                    audioTime++
                    val hour = TimeUnit.SECONDS.toHours(audioTime)
                    // Total minutes minus the whole hours expressed in minutes, e.g. audioTime
                    // 3725 gives 62 - 60 = 2.
                    val minutes = TimeUnit.SECONDS.toMinutes(audioTime) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(audioTime))
                    // Seconds left after removing all whole minutes (hours included), e.g.
                    // audioTime 75 gives "00:01:15" and 3725 gives "01:02:05".
                    val seconds = audioTime - TimeUnit.SECONDS.toMinutes(audioTime) * 60
                    val builder = StringBuilder()
                    // Pads each field to two digits; 100 or more hours print without padding.
                    if (hour < 10) {
                        builder.append("0$hour")
                    } else {
                        builder.append(hour)
                    }
                    builder.append(":")
                    if (minutes < 10) {
                        builder.append("0$minutes")
                    } else {
                        builder.append(minutes)
                    }
                    builder.append(":")
                    if (seconds < 10) {
                        builder.append("0$seconds")
                    } else {
                        builder.append(seconds)
                    }
                    binding.tvTime.text = builder
                    //如果不是会员
                    if (!UserBiz.get().isVip() && audioTime >= 60) {
                        binding.ivPlayState.performClick()
                        showPopup(this@AudioToTextActivity).asCustom(PaymentPop(this@AudioToTextActivity)).show()
                        return
                    }
                    // Schedules the next tick one second later.
                    sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityAudioToTextBinding = ActivityAudioToTextBinding.inflate(layoutInflater)

    /**
     * audioRecord is lateinit and is set here, so every click handler that uses it must run after
     * doInit. The helper is given this activity as its listener.
     */
    override fun doInit() {
        vm?.getAliToken()
        binding.llVip.visibility = if (UserBiz.get().isVip()) View.GONE else View.VISIBLE
        binding.tvMax.visibility = if (UserBiz.get().isVip()) View.GONE else View.VISIBLE
        audioRecord = AudioRecordHelper(this)
        audioRecord.setRecordPcmFilePath(AudioUtil.getRecordPcmPath())
    }

    override fun doListener() {
        // The flag is set before stopRecord so that recordFinish, when the helper reports it, sees
        // a save and not a plain stop.
        binding.tvSave.setOnClickListener {
            saveAudio = true
            audioRecord.stopRecord()
            nuiInstance.cancelDialog()
        }
        //vip
        binding.llVip.setOnClickListener {
            showPopup(this).asCustom(PaymentPop(this)).show()
        }
        // The text is passed only when it is not blank; otherwise the translate page opens with an
        // empty bundle.
        binding.llTranslate.setOnClickListener {
            val bundle = Bundle()
            if (!binding.tvContent.text.isNullOrBlank()) {
                bundle.putString("content", binding.tvContent.text.toString())
            }
            PageHelper.showActivity("/app/TranslateActivity", bundle)
        }
        // Fires for every token delivered; initAliyun stores each one, but the SDK is set up only
        // on the first call.
        vm?.aliLive?.observe(this) {
            if (PermissionsHelper.isGranted(this, arrayOf(PermissionsHelper.GROUP_RECORD_AUDIO))) {
                initAliyun(it)
            } else {
                // An explanation popup stays open while the permission request runs and is closed
                // on both grant and denial.
                val viewBuilder = XPopup.Builder(this).asCustom(NotificationMsgPopup(this)).show()
                PermissionsHelper.permission(
                        this, object : IPermissionCallBack {
                    override fun onGranted() {
                        initAliyun(it)
                        viewBuilder.dismiss()
                    }

                    override fun onDenied() {
                        viewBuilder.dismiss()
                    }
                }, arrayOf(PermissionsHelper.GROUP_RECORD_AUDIO)
                )
            }
        }
        // A pause cancels the dialog rather than ending it, and a new dialog with fresh params
        // starts on each resume.
        binding.ivPlayState.setOnClickListener {
            saveAudio = false
            if (startAudio) {
                startAudio = false
                audioRecord.pauseRecord()
                nuiInstance.cancelDialog()
                binding.ivPlayState.setImageResource(R.drawable.ic_home_play)
                handle.removeMessages(0)
            } else if (mInit) {
                startAudio = true
                val startDialog = nuiInstance.startDialog(Constants.VadMode.TYPE_P2T, genDialogParams())
                binding.ivPlayState.setImageResource(R.drawable.ic_home_pause)
                // The first start ticks at once, so the display jumps to 00:00:01; a resume waits
                // a second to continue the count.
                handle.sendEmptyMessageDelayed(0, if (audioTime == 0L) 0 else 1000)
                Log.e(TAG, "start done with $startDialog")
            } else {
                "语音功能初始化失败，请退出重进".toast()
            }
        }
        //清空内容
        binding.tvClear.setOnClickListener {
            // Clears both the stored sentences and the view; the count shows "0" without the VIP
            // suffix.
            textResult = ""
            binding.tvContent.setText("")
            binding.tvSize.setText(binding.tvContent.text.toString().length.toString())
        }
        // Opens the details page for the first uploaded item, if there is one, and finishes the
        // activity either way, even for an empty or null list.
        vm?.getUploadRecordLiveData()?.observe(this) {
            it?.getOrNull(0)?.let {
                PageHelper.showDetailsActivity(it)
            }
            finish()
        }

        binding.ivCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvContent.text)
            "复制成功".toast()
        }
    }

    // 初始化
    // appKey 和 token
    fun initAliyun(aliTokenBean: AliTokenBean) {
        // The token is stored before the mInit check, so a later token replaces the one used by
        // genDialogParams even after setup.
        this@AudioToTextActivity.aliTokenBean = aliTokenBean
        if (mInit) {//初始化过了就不再二次初始化了
            return
        }
        Log.e(TAG, "nuiInit: ")
        val asset_path = CommonUtils.getModelPath(this)
        // A timestamp in the name gives each call its own debug directory.
        val str_debug_path = getExternalCacheDir()?.getAbsolutePath() + "/debug_" + System.currentTimeMillis()
        FileUtils.createDir(str_debug_path)
        CommonUtils.copyAssetsData(this)
        val result_init = nuiInstance.initialize(this, genInitParams(asset_path, str_debug_path, aliTokenBean), Constants.LogLevel.LOG_LEVEL_VERBOSE, true)
        Log.e(TAG, "result = $result_init")
        // Only a return code of 0 counts as success.
        mInit = (result_init == 0)
        // Dialog-level config, which turns on intermediate results for service type 4, is applied
        // even when initialize failed.
        nuiInstance.setParams(genParams())
    }

    /**
     * Builds the dialog config JSON; on a JSONException it returns the empty string.
     */
    private fun genParams(): String {
        var res: String = ""
        try {
            val nls_config = JSONObject()
            // 是否返回中间结果
            nls_config.put("enable_intermediate_result", true)
            val dialog_param = JSONObject()
            // 必填参数
            dialog_param.put("nls_config", nls_config)
            // 必填参数
            dialog_param.put("service_type", 4)
            res = dialog_param.toString();
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * Combines the key, the token, the device id, the gateway URL and the two paths into the init
     * JSON; on a JSONException it returns the empty string.
     */
    private fun genInitParams(workpath: String, debugpath: String, aliTokenBean: AliTokenBean): String {
        var str = ""
        try {
            // Object
            val initParams = JSONObject()
            // appkey 必填项
            initParams.put("app_key", aliTokenBean.accesskey_id)
            // token 必填项
            initParams.put("token", aliTokenBean?.token)
            // 必填项，用于唯一识别出码设备
            initParams.put("device_id", TelephoneUtil.getUniqueDeviceId())
            // 公网使用
            initParams.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            // 必填项，SDK核心功能资源包，路径为绝对路径
            initParams.put("workspace", workpath);
            // 必填项，用于保存中间音频、压缩包、日志等，DEBUG信息会放到此路径下
            initParams.put("debug_path", debugpath);
            initParams.put("service_mode", "1");
            str = initParams.toString();
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Only the length is logged, so the token is kept out of the log.
        Log.e(TAG, "InsideUserContext built, length=${str.length}")
        return str
    }

    // dialog 服务, 开始识别时使用
    private fun genDialogParams(): String {
        // With org.json, putting a null value removes the key, so a missing token or key leaves
        // that field out.
        var str = ""
        try {
            val dialog_param = JSONObject()
            // 必填参数
            dialog_param.put("app_key", aliTokenBean?.accesskey_id)
            // 必填参数
            dialog_param.put("token", aliTokenBean?.token)
            str = dialog_param.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.e(TAG, "dialog params built, length=${str.length}")
        return str
    }
    //sdk 识别回调
    override fun onNuiEventCallback(event: NuiEvent?, resultCode: Int, arg2: Int, kwsResult: KwsResult?, asrResult: AsrResult?) {
        // SDK events may arrive off the main thread, so every view update below is posted through
        // UIHandler.
        Log.e(TAG, "event=$event")
        when (event) {
            NuiEvent.EVENT_VAD_START -> Log.e(TAG, "onNuiEventCallback:EVENT_VAD_START ")
            NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                Log.e(TAG, "onNuiEventCallback: ${asrResult?.asrResult}")
                // Each partial result replaces the previous one on screen, shown as textResult
                // plus the partial, because textResult itself is unchanged.
                val decodeBean = GsonUtils.getGson().fromJson(asrResult?.asrResult, AliNuiEvent::class.java)
                decodeBean?.let {
                    Log.e(TAG, "EVENT_SENTENCE_END-->: ${it.payload?.result}")
                    UIHandler.get().runOnUiThread {
                        binding.tvContent?.setText(textResult + it.payload?.result)
                        if (UserBiz.get().isVip()) {
                            // VIP users see the count with the 字 suffix; other users see the bare
                            // number.
                            binding.tvSize.setText("${binding.tvContent.text.toString().length}字")
                        } else {
                            binding.tvSize.setText(binding.tvContent.text.toString().length.toString())
                        }
                    }
                }
            }
            NuiEvent.EVENT_SENTENCE_START -> Log.e(TAG, "onNuiEventCallback: ${asrResult?.asrResult}")
            NuiEvent.EVENT_SENTENCE_END -> {
                Log.e(TAG, "onNuiEventCallback:EVENT_SENTENCE_END ")
                val decodeBean = GsonUtils.getGson().fromJson(asrResult?.asrResult, AliNuiEvent::class.java)
                decodeBean?.let {
                    Log.e(TAG, "EVENT_SENTENCE_END-->: ${it.payload?.result}")
                    // A finished sentence is added to textResult for good, so the next partial is
                    // shown after it.
                    textResult += it.payload?.result
                    UIHandler.get().runOnUiThread {
                        binding.tvContent.setText(textResult)
                        if (UserBiz.get().isVip()) {
                            binding.tvSize.setText("${binding.tvContent.text.toString().length}字")
                        } else {
                            binding.tvSize.setText(binding.tvContent.text.toString().length.toString())
                        }
                    }
                }
            }
            NuiEvent.EVENT_ASR_ERROR -> {
                Log.e(TAG, "ERROR with1 $resultCode ")
                Log.e(TAG, "ERROR with2 ${asrResult?.asrResult} ")
            }
            NuiEvent.EVENT_DIALOG_EX -> Log.e(TAG, "dialog extra message = ${asrResult?.asrResult}")
            NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> Log.e(TAG, "onNuiEventCallback:EVENT_TRANSCRIBER_COMPLETE ")
            else -> {
            }
        }
    }

    /**
     * The SDK pulls audio here and gets the number of bytes read. It gets 0 when there is no
     * recorder or buffer, or when a read throws, and -1 when the AudioRecord is not initialized.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        Log.d(TAG, "onNuiNeedAudioData: " + buffer?.toString() ?: "")
        val record = audioRecord.getmAudioRecord()
        if (record == null || buffer == null) {
            return 0
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "onNuiNeedAudioData: audio recorder not init")
            return -1
        }
        try {
            return record.read(buffer, 0, len)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    override fun onNuiAudioRMSChanged(volume: Float) {
    }

    override fun onNuiVprEventCallback(p0: NuiVprEvent?) {
    }
    //麦克风状态
    override fun onNuiAudioStateChanged(state: AudioState?) {
        Log.e(TAG, "onNuiAudioStateChanged")
        // The method touches views, so a call from another thread re-posts itself to the main
        // thread and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UIHandler.get().runOnUiThread(Runnable { onNuiAudioStateChanged(state) })
            return
        }
        when (state) {
            //麦克风初始化完成
            AudioState.STATE_OPEN -> {
                Log.e(TAG, "audio recorder start")
                // Recording starts only after the SDK reports the microphone open, so
                // onNuiNeedAudioData has an initialized recorder to read from.
                audioRecord.startRecord()
                binding.ivPlayState.setImageResource(R.drawable.ic_home_pause)
                Log.e(TAG, "audio recorder start done")
            }
            //close 录音完成
            AudioState.STATE_CLOSE -> {
                Log.e(TAG, "audio recorder close")
                binding.ivPlayState.setImageResource(R.drawable.ic_home_play)
                // On close the helper is reset.
                audioRecord.resetRecord()
            }
            //暂停录音
            AudioState.STATE_PAUSE -> {
                Log.e(TAG, "audio recorder pause")
                binding.ivPlayState.setImageResource(R.drawable.ic_home_play)
                audioRecord.pauseRecord()
            }
            else -> {}
        }
    }

    /**
     * The SDK is released and the recorder reset inside one try, so an exception from release
     * skips resetRecord.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            nuiInstance.release()
            audioRecord.resetRecord()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Drops pending ticks so the handler does not touch the views after destroy.
        handle.removeCallbacksAndMessages(null)
    }

    override fun audioData(bytes: ByteArray?, recordTime: Long) {
    }

    /**
     * Runs after the helper finishes, with the list of PCM segment files to merge.
     */
    override fun recordFinish(recordPcmList: List<String>) {
        //关闭不转
        if (!saveAudio) {
            return
        }
        // The WAV name comes from the current time, so each save writes a new file.
        val wavName = DateUtils.getFileNameTime(System.currentTimeMillis()) + ".wav"
        if (TextUtils.isEmpty(wavName)) {
            return
        }
        // Merging and uploading run on a pool thread; the upload result comes back through the
        // view model's LiveData observed in doListener.
        ThreadPoolManager.get().execute(Runnable {
            //将录音的pcm格式转换为wav
            val outputWavPath = FileUtils.getAudioFilePath() + "/" + wavName
            PcmToWavUtils.mergePCMFilesToWAVFile(recordPcmList, outputWavPath)
            FileSizeUtil.getFileSize(outputWavPath)
            AudioUtil.getAudioDuration(outputWavPath)
            vm?.uploadUri(outputWavPath)
            ClipboardUtils.copyText(binding.tvContent.text)
        })
    }

    override fun recordStatus(i: Int) {
    }

    override fun unExceptionInterrupt() {
    }
}
