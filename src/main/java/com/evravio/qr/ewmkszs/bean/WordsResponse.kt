package com.evravio.qr.ewmkszs.bean

import java.io.Serializable

/** The text of one business licence field. */
class WordsResponse(var words: String? = null) : Serializable
