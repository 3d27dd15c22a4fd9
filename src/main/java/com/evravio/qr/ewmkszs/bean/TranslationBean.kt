package com.evravio.qr.ewmkszs.bean

/**
 * A language of the translation dialog: its name (content), shown in the wheel and the title bar, and its code
 * (lable), sent to the translation API as from/to. The dialog lists them as TranslationBean(name, code).
 */
class TranslationBean(val content: String, val lable: String)
