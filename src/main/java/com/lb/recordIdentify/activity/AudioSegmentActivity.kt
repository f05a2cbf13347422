/*
 * Shows an audio file passed in the intent, plays it with an ExoPlayer and lets the user pick a
 * split point on a crop view, then asks the view model to split the file there. A main-looper
 * handler polls the player once a second and pushes position and duration to the progress view.
 * The crop listener turns the chosen fraction into segmentTime, which the save button sends to the
 * view model with the file id.
 */
package com.lb.recordIdentify.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.basemodel.BaseMVVMActivity
import com.basemodel.extension.toast
import com.blankj.utilcode.util.Utils
import com.data.AudioFile
import com.google.android.exoplayer2.SimpleExoPlayer
import com.lb.recordIdentify.R
import com.lb.recordIdentify.databinding.ActivityAudioSegmentBinding
import com.lb.recordIdentify.util.PlayerAction
import com.lb.recordIdentify.viewmodel.AudioSegmentViewModel
import com.lb.recordIdentify.weight.SegmentAudioView
import com.up.util.DateUtils

class AudioSegmentActivity : BaseMVVMActivity<AudioSegmentViewModel,ActivityAudioSegmentBinding>(),PlayerAction,SegmentAudioView.CropListener {

    var segmentTime: Long=0
     var audioFile: AudioFile? = null
    /**
     * Built on first access; it registers this activity as a listener, so playingChange can follow
     * play/pause state.
     */
    private val mPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(Utils.getApp()).build().apply { addListener(this@AudioSegmentActivity) }
    }
    override val player: SimpleExoPlayer
        get() = mPlayer

    override fun getViewBinding(): ActivityAudioSegmentBinding {
        return ActivityAudioSegmentBinding.inflate(layoutInflater)
    }

    // Refreshes the playback position every second
    private  val handle:Handler =object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what==0){
                binding.cadv.timePosition(mPlayer.currentPosition,mPlayer.duration)
            }
            // Re-posts itself on every message, so the loop runs from doInit until onDestroy
            // clears the queue.
            sendEmptyMessageDelayed(0,1000)
        }
    }
    override fun doInit() {
        audioFile = intent.getSerializableExtra("audioFile") as? AudioFile
        // With no file extra, this returns before the polling loop and crop listener start.
        if(audioFile==null){
            toast("音频获取失败")
            return
        }
        handle.sendEmptyMessage(0)
     audioFile?.let {
         mediaInit(it.filePath)
         binding.tvTime.setText("总时长:${DateUtils.getTimes(it.duration)}")
     }
        binding.sav.setCropListener(this)
    }

    override fun doListener() {
        binding.ivPlay.setOnClickListener {
            switchType()
        }
            binding.tvSave.setOnClickListener {
                audioFile?.let {
                    vm?.audio_splitter(it.id,segmentTime)
                }
            }
        binding.tvReset.setOnClickListener {
            segmentTime=0
            mPlayer.seekTo(0)
            binding.sav.reset()
        }
    }

    override fun onSegment(left: Float) {
        audioFile?.apply {
            // left is a fraction of the track. seekTo multiplies segmentTime by 1000, so
            // segmentTime and duration are in seconds. For example, left 0.25 with duration 200
            // gives segmentTime 50 and a seek to 50000 ms.
            segmentTime = (left*duration).toLong();
            mPlayer.seekTo(segmentTime*1000)
        }

    }

    override fun playingChange(isPlay: Boolean) {
        if(isPlay){
            binding.ivPlay.setImageResource(R.drawable.ic_deta_pause)
        }else{
            binding.ivPlay.setImageResource(R.drawable.ic_deta_play)
        }
    }

    override fun onPause() {
        super.onPause()
        mPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the queue stops the one-second loop, which would otherwise keep reading the
        // player and binding after destruction.
        handle.removeCallbacksAndMessages(null)
        release()
    }
}
