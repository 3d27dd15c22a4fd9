package com.evravio.qr.ewmkszs.bean

/** One recognized text: a line of the OCR general text answer (words_result), or the whole text of one page. */
class WordsResultBean(var words: String? = null)
