/*
 * Plays the Dart end of the plugin channel: DartSide builds MainActivity, records what the host
 * invokes toward Dart, and sends calls in. scan runs a whole camera round trip and waits for the
 * replies, and ScanExample prints them for an optional language.
 */
package com.belrotix.innote

import android.app.Activity.RESULT_OK
import android.os.Looper
import com.baidu.ocr.ui.camera.CameraActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

const val CHANNEL = "com.belrotix.innote_flutter_plugin"

@RunWith(RobolectricTestRunner::class)
class ScanExample {
    @Test
    fun scan() {
        DartSide().scan(System.getProperty("language")?.let { mapOf("languageType" to it) }).forEach(::println)
    }
}

// The Dart side and the host's part
class DartSide {
    val activity = buildActivity(MainActivity::class.java).setup().get()!!
    val messenger = activity.flutterEngine!!.dartExecutor.binaryMessenger
    val calls = mutableListOf<String>()
    var answer = ""

    init {
        messenger.dartSide = { calls += "${it.method} ${it.arguments}" }
    }

    /**
     * answer changes only when the call is refused.
     */
    fun send(method: String, arguments: Map<String, String>? = null) =
        messenger.send(CHANNEL, MethodCall(method, arguments)) { answer = "notImplemented" }

    fun scan(arguments: Map<String, String>?): List<String> {
        send("scanOCR", arguments)
        val started = shadowOf(activity).nextStartedActivityForResult
        val camera = shadowOf(buildActivity(CameraActivity::class.java, started.intent).create().get())
        shadowOf(activity).receiveResult(started.intent, camera.resultCode, camera.resultIntent)
        // 1200 tries of 50 ms cap the wait at 60 seconds.
        var tries = 1200
        // Waits only when a photo was taken, until the progress and outcome calls arrive; idling
        // the main looper runs work posted to it.
        while (camera.resultCode == RESULT_OK && calls.size < 2 && tries-- > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return calls
    }
}
