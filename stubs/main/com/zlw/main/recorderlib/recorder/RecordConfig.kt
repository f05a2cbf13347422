// Stand-in for the zlw recorder library (not served): the recording's settings.
package com.zlw.main.recorderlib.recorder

class RecordConfig {
    enum class RecordFormat(val extension: String) { WAV(".wav") }
}
