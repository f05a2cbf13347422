// What the data-binding compiler generates for the layouts that the code binds by name.
package com.lb.recordIdentify.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.lb.recordIdentify.R
import com.lb.recordIdentify.weight.CropAudioDurationView
import com.lb.recordIdentify.weight.NoScrollViewPager
import com.lb.recordIdentify.weight.SegmentAudioView

/**
 * Typed access to activity_main's view pager and tab bar, each looked up once when the binding is
 * built; a lookup that finds nothing throws there, because the fields are non-null.
 */
abstract class ActivityMainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val mViewPager: NoScrollViewPager = root.findViewById(R.id.mViewPager)
    val bottomBar: CommonTabLayout = root.findViewById(R.id.bottomBar)

    companion object {
        // Inflates with no parent and no attachment, so the caller places root itself, as
        // BaseMVVMActivity does with setContentView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflateInternal(inflater, R.layout.activity_main, null, false, null)
    }
}

/**
 * The home page's fourteen views: text views, the audio list, a play-state image, a progress bar
 * and a wave container.
 */
abstract class FragmentHomeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tvAudioTime: TextView = root.findViewById(R.id.tv_audio_time)
    /**
     * Typed as RecyclerView, so an adapter can be set on it directly.
     */
    val rvAudio: RecyclerView = root.findViewById(R.id.rv_audio)
    val tvReport: TextView = root.findViewById(R.id.tv_report)
    val tvSave: TextView = root.findViewById(R.id.tv_save)
    val tvClear: TextView = root.findViewById(R.id.tv_clear)
    val tvJoinCloud: TextView = root.findViewById(R.id.tv_join_cloud)
    val ivPlayState: ImageView = root.findViewById(R.id.iv_play_state)
    val tvTranslate: TextView = root.findViewById(R.id.tv_translate)
    val idTvHomeVideo: TextView = root.findViewById(R.id.id_tv_home_video)
    val tvTextToSpeech: TextView = root.findViewById(R.id.tv_text_to_speech)
    /**
     * Typed only as View, so any view type under that id fits.
     */
    val clvip: View = root.findViewById(R.id.clvip)
    val tvResidue: TextView = root.findViewById(R.id.tv_residue)
    val qrProPro: ProgressBar = root.findViewById(R.id.qr_pro_pro)
    val flWavy: LinearLayout = root.findViewById(R.id.fl_wavy)

    companion object {
        // @JvmStatic lets Java code call inflate on the class as a static method.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding = inflateInternal(inflater, R.layout.fragment_home, null, false, null)
    }
}

/**
 * Views of the audio-to-text screen; llVip and llTranslate are plain Views, so only View methods
 * reach them.
 */
abstract class ActivityAudioToTextBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val ivPlayState: ImageView = root.findViewById(R.id.iv_play_state)
    val llVip: View = root.findViewById(R.id.ll_vip)
    val tvMax: TextView = root.findViewById(R.id.tv_max)
    val tvSave: TextView = root.findViewById(R.id.tv_save)
    val llTranslate: View = root.findViewById(R.id.ll_translate)
    /**
     * An EditText, despite its prefix, so its text can be edited.
     */
    val tvContent: EditText = root.findViewById(R.id.tv_content)
    val tvSize: TextView = root.findViewById(R.id.tv_size)
    val tvClear: TextView = root.findViewById(R.id.tv_clear)
    val ivCopy: ImageView = root.findViewById(R.id.iv_copy)

    companion object {
        // Same unattached inflation, for activity_audio_to_text.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAudioToTextBinding = inflateInternal(inflater, R.layout.activity_audio_to_text, null, false, null)
    }
}

/**
 * Views of the audio segment screen: two custom views, the time, a play image and the save and
 * reset actions.
 */
abstract class ActivityAudioSegmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val cadv: CropAudioDurationView = root.findViewById(R.id.cadv)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val sav: SegmentAudioView = root.findViewById(R.id.sav)
    val ivPlay: ImageView = root.findViewById(R.id.iv_play)
    val tvSave: TextView = root.findViewById(R.id.tv_save)
    val tvReset: TextView = root.findViewById(R.id.tv_reset)

    companion object {
        // Inflates activity_audio_segment unattached, like the other inflate methods.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAudioSegmentBinding = inflateInternal(inflater, R.layout.activity_audio_segment, null, false, null)
    }
}

/**
 * Concrete subclasses that add nothing, so instances of the abstract bindings can exist.
 */
class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ActivityMainBinding(component, root)
class FragmentHomeBindingImpl(component: DataBindingComponent?, root: View) : FragmentHomeBinding(component, root)
class ActivityAudioToTextBindingImpl(component: DataBindingComponent?, root: View) : ActivityAudioToTextBinding(component, root)
class ActivityAudioSegmentBindingImpl(component: DataBindingComponent?, root: View) : ActivityAudioSegmentBinding(component, root)
