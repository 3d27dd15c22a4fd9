package com.evravio.qr.ewmkszs.bean

/**
 * A language of the translation dialog: its name, shown in the wheel and the title bar, and its code, sent to the
 * translation API as from/to.
 */
class TranslationBean(val name: String, val code: String)
