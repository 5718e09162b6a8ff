// Part of the replacement for the Baidu OCR SDK (not served here).
package com.baidu.ocr.sdk.exception

class OCRError(message: String) : Throwable(message)
