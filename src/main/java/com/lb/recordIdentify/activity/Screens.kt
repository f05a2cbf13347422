/*
 * Simple screens built on BaseActivity with fixed layouts; two fill their views from Intent extras
 * in onCreate.
 */
package com.lb.recordIdentify.activity

import android.os.Bundle
import android.widget.TextView
import com.basemodel.BaseActivity
import com.data.AudioFile
import com.lb.recordIdentify.R
import com.up.util.DateUtils

/** An uploaded file's details. */
class AudioDetailsActivity : BaseActivity(R.layout.activity_audio_details) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-AudioFile extra ends setup early, leaving the layout's own text in
        // place.
        val audioFile = intent.getSerializableExtra("audioFile") as? AudioFile ?: return
        findViewById<TextView>(R.id.tv_name).text = audioFile.fileName
        findViewById<TextView>(R.id.tv_duration).text = DateUtils.getTimes(audioFile.duration)
    }
}

/** Shows the text it is handed as "content". */
class TranslateActivity : BaseActivity(R.layout.activity_translate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "content" extra gives null, so the view shows no text.
        findViewById<TextView>(R.id.tv_content).text = intent.getStringExtra("content")
    }
}

/**
 * Layout only; no code of its own.
 */
class TextToSpeechActivity : BaseActivity(R.layout.activity_text_to_speech)

class AudioFileToTextActivity : BaseActivity(R.layout.activity_audio_file_to_text)
