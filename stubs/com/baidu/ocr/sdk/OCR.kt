// Replacement for the Baidu OCR SDK (not served here): the token stands in for sign-in, tesseract reads.
package com.baidu.ocr.sdk

import android.content.Context
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.*
import kotlin.concurrent.thread

interface OnResultListener<T> {
    fun onResult(result: T)
    fun onError(error: OCRError)
}

object OCR {
    private val languages = mapOf("CHN_ENG" to "chi_sim+eng", "ENG" to "eng")

    fun getInstance(context: Context) = this

    fun initAccessToken(listener: OnResultListener<AccessToken>, context: Context) =
        listener.onResult(AccessToken())

    fun recognizeAccurateBasic(params: GeneralParams, listener: OnResultListener<GeneralResult>) = thread {
        // Only CHN_ENG and ENG are read here; other types, such as KOR, reach onError, though
        // Baidu's service accepts more.
        val language = languages[params.languageType] ?: return@thread listener.onError(OCRError("unsupported language"))
        val tesseract = ProcessBuilder("tesseract", params.imageFile?.path, "stdout", "-l", language)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val lines = tesseract.inputStream.bufferedReader().readLines()
        if (tesseract.waitFor() == 0) listener.onResult(GeneralResult(lines.filter { it.isNotBlank() }.map(::WordSimple)))
        else listener.onError(OCRError("unreadable image"))
    }
}
