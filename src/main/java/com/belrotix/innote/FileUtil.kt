/*
 * Gives the fixed app-private path where a captured picture is stored.
 */
package com.belrotix.innote

import android.content.Context

import java.io.File

object FileUtil{

    fun getSaveFile(context: Context): File {
        return File(context.filesDir, "pic.jpg")
    }
}
