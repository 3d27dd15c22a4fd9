package com.evravio.qr.ewmkszs.bean

/** The OCR general text answer: the recognized lines of the picture. */
class SupScanBean(var words_result: List<WordsResultBean>? = null)
