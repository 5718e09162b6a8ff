/*
 * Runs MainActivity under Robolectric through DartSide and checks the plugin from the Dart end.
 * Setup prints initAccessToken and registers the handler, and unknown methods are refused. scanOCR
 * starts the camera, and reading a drawn picture reports its lines, a failure, or nothing.
 */
package com.belrotix.innote

import com.baidu.ocr.ui.camera.CameraActivity.Companion.KEY_CONTENT_TYPE
import com.baidu.ocr.ui.camera.CameraActivity.Companion.KEY_OUTPUT_FILE_PATH
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startRegistersThePluginAndGetsAToken() {
        val out = System.out
        val printed = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
        // Standard output is captured only while the activity is built, and it is restored in
        // finally even if setup throws, so later output prints normally.
        val dart = try { DartSide() } finally { System.setOut(out) }
        assert("initAccessToken" in "$printed" && dart.activity.packageName == "com.belrotix.innote" && dart.messenger.handlers[CHANNEL] is FlutterPlugin)
    }

    @Test
    fun otherMethodIsNotImplemented() {
        val dart = DartSide()
        // Only the result callback in DartSide.send sets answer, and only to notImplemented, so a
        // non-empty answer means the call was refused.
        dart.send("share")
        assertEquals("notImplemented", dart.answer)
    }

    @Test
    fun scanOpensTheCameraAndKeepsTheLanguage() {
        val dart = DartSide()
        dart.send("scanOCR", mapOf("languageType" to "ENG"))
        // This call carries no languageType, yet ENG is still expected afterwards, so a missing
        // argument keeps the earlier value.
        dart.send("scanOCR")
        val started = shadowOf(dart.activity).nextStartedActivityForResult
        val extras = started.intent.extras!!
        assertEquals("107 ${dart.activity.filesDir}/pic.jpg general ENG",
            "${started.requestCode} ${extras[KEY_OUTPUT_FILE_PATH]} ${extras[KEY_CONTENT_TYPE]} ${FlutterPlugin.languageType}")
    }

    @Test
    fun recognitionSendsEachLineOrFailsOrNothing() {
        val image = BufferedImage(900, 260, BufferedImage.TYPE_BYTE_BINARY)
        image.createGraphics().run {
            fillRect(0, 0, 900, 260)
            color = Color.BLACK
            font = font.deriveFont(48f)
            drawString("Buy milk today", 40, 100)
            drawString("Call the doctor", 40, 200)
        }
        val file = File.createTempFile("photo", ".png").apply { ImageIO.write(image, "png", this) }
        // The stub camera copies this file as its photo. Once the property is cleared, it cancels
        // and no call reaches Dart.
        System.setProperty("camera.image", file.path)
        val english = mapOf("languageType" to "ENG")
        assertEquals(listOf("scanOCRIng null", "scanOCRSuccess {result=Buy milk today\nCall the doctor\n}"), DartSide().scan(english))
        assertEquals(listOf("scanOCRIng null", "scanOCRFail null"), DartSide().scan(mapOf("languageType" to "KOR")))
        System.clearProperty("camera.image")
        assertEquals(listOf<String>(), DartSide().scan(english))
    }
}
