package com.evravio.qr.ewmkszs.bean

/** The envelope of the config server's answers (Gson). */
class NormalObjData<T>(val code: Int, val data: T?)
