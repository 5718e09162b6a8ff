/*
 * Bridges Flutter and the native scanning flow over one method channel. MainActivity registers it
 * once, which stores the channel in the companion so later native code can push events back
 * through doCall. A "scanOCR" call opens the camera screen with the shared picture path and
 * records the requested language, which recognition reads after the camera returns.
 */
package com.belrotix.innote

import android.app.Activity
import android.content.Intent

import com.baidu.ocr.ui.camera.CameraActivity

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

private const val flutter_plugin_innote = "com.belrotix.innote_flutter_plugin"

class FlutterPlugin(private val activity: Activity) : MethodChannel.MethodCallHandler {

    companion object{
        /**
         * Null until registerWith runs; doCall throws if it is called before that.
         */
        private var channel: MethodChannel? = null

        var languageType = "CHN_ENG"

        fun registerWith(messenger: BinaryMessenger,activity: Activity) {
            channel = MethodChannel(messenger, flutter_plugin_innote)
            channel!!.setMethodCallHandler(FlutterPlugin(activity))
        }

         fun doCall(methodName:String,params:Map<String,Any>?){
             channel!!.invokeMethod(methodName, params)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method){
            "scanOCR" -> {
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra(
                    CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(activity.application).absolutePath
                )
                intent.putExtra(
                    CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL
                )
                // The outcome comes back in MainActivity.onActivityResult under this request code;
                // no reply is ever sent through result for this method.
                activity.startActivityForResult(intent,MainActivity.REQUEST_CODE_ACCURATE_BASIC)
                // Keep the previous language when none is passed
                call.argument<String>("languageType")?.let { languageType = it }
            }
            else -> result.notImplemented()
        }
    }
}
