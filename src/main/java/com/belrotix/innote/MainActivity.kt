/*
 * Hosts the Flutter UI and runs text recognition on the picture the camera screen saved. Creation
 * starts access token setup, and engine setup registers the channel plugin. When the camera
 * returns OK for the plugin's request code, recognition reads the shared file with the language
 * last set by the plugin, tells Flutter it started, then reports the joined text or a failure.
 */
package com.belrotix.innote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.GeneralParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.baidu.ocr.sdk.model.WordSimple

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {

    companion object {
        const val REQUEST_CODE_ACCURATE_BASIC = 107
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Token setup is asynchronous and its outcome is only printed or logged, so recognition
        // does not wait for it.
        initAccessToken()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // Registering here gives doCall a channel before any recognition result can arrive.
        FlutterPlugin.registerWith(flutterEngine.dartExecutor.binaryMessenger,this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQUEST_CODE_ACCURATE_BASIC -> {
                // A cancelled or failed capture sends nothing back to Flutter.
                if(resultCode == Activity.RESULT_OK)
                {
                    recAccurateBasic()
                }

            }
            else -> {
            }
        }
    }

    private fun initAccessToken() {
        val listener = object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                print("initAccessToken")
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
            }
        }

        //这里注意context要传入当前的全局环境变量
        OCR.getInstance(this).initAccessToken(listener, applicationContext)
    }


    private fun recAccurateBasic() {
        // 设置识别参数
        val param = GeneralParams()
        param.isDetectDirection = true
        param.isVertexesLocation = true
        param.recognizeGranularity = GeneralParams.GRANULARITY_SMALL
        param.imageFile = FileUtil.getSaveFile(applicationContext)
        param.isDetectLanguage = true
        param.languageType = FlutterPlugin.languageType

        // Created here on the main thread so the listener callbacks can hop back to it before
        // touching the channel.
        val handler = Handler(mainLooper)
        FlutterPlugin.doCall("scanOCRIng",null)
        // 调用通用文字识别（高精度版）服务
        OCR.getInstance(this).recognizeAccurateBasic(param, object : OnResultListener<GeneralResult> {
            override fun onResult(result: GeneralResult) {


                val sb =  StringBuilder()
                // Each recognized word entry becomes one line, e.g. entries "ab" and "cd" give
                // "ab\ncd\n" with a trailing newline.
                for (simpleWord: WordSimple in result.wordList) {
                    sb.append(simpleWord.words + "\n")
                }
                val map = mapOf("result" to sb.toString())
                handler.post {
                    FlutterPlugin.doCall("scanOCRSuccess",map)
                }

            }

            override fun onError(error: OCRError) {
                handler.post {
                    FlutterPlugin.doCall("scanOCRFail",null)
                }

            }

        })
    }

}
