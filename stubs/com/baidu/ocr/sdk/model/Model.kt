// Part of the replacement for the Baidu OCR SDK (not served here).
package com.baidu.ocr.sdk.model

import java.io.File

class AccessToken

class WordSimple(val words: String)

class GeneralResult(val wordList: List<WordSimple>)

class GeneralParams {
    companion object {
        const val GRANULARITY_SMALL = "small"
    }

    var isDetectDirection = false
    var isVertexesLocation = false
    var recognizeGranularity = ""
    var imageFile: File? = null
    var isDetectLanguage = false
    var languageType = ""
}
