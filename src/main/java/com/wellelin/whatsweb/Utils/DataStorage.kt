package com.wellelin.whatsweb.Utils

import android.net.Uri

/**
 * In-memory hand-over between the video picker and the split screen: the picked video and the
 * part length in seconds.
 */
class DataStorage {

    var videoPath: Uri? = null
    var splitDuration: Int = 0

    companion object {
        private var instance: DataStorage? = null

        fun getInstance(): DataStorage {
            if (instance == null) {
                instance = DataStorage()
            }
            return instance!!
        }
    }
}
