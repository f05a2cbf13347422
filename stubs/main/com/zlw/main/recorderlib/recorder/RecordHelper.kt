// Stand-in for the zlw recorder library (not served): the recorder's states.
package com.zlw.main.recorderlib.recorder

class RecordHelper {
    enum class RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }
}
