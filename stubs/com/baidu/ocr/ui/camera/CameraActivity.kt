// Stand-in for the Baidu OCR camera screen (a device, not served here): copies the camera.image file.
package com.baidu.ocr.ui.camera

import android.app.Activity
import android.os.Bundle
import java.io.File

class CameraActivity : Activity() {
    companion object {
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"
        const val KEY_CONTENT_TYPE = "contentType"
        const val CONTENT_TYPE_GENERAL = "general"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picture = System.getProperty("camera.image")?.let(::File)?.takeIf { it.isFile }
        picture?.copyTo(File(intent.getStringExtra(KEY_OUTPUT_FILE_PATH)!!), true)
        setResult(if (picture == null) RESULT_CANCELED else RESULT_OK)
        finish()
    }
}
