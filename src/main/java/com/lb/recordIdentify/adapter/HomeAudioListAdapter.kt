/*
 * List adapter that shows each AudioFile's name and formatted duration in one item layout.
 */
package com.lb.recordIdentify.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.data.AudioFile
import com.lb.recordIdentify.R
import com.up.util.DateUtils

class HomeAudioListAdapter : BaseQuickAdapter<AudioFile, QuickViewHolder>() {
    /**
     * Each holder inflates item_home_audio_file into the parent.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_home_audio_file, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AudioFile?) {
        // A null item shows no name and a duration of 0.
        holder.setText(R.id.tv_name, item?.fileName).setText(R.id.tv_duration, DateUtils.getTimes(item?.duration ?: 0))
    }
}
