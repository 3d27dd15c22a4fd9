package com.evravio.qr.ewmkszs.bean

/**
 * Answer of the barcode product API (barcode2/query): status 0 with the product in result, another
 * status with msg when the code is not known.
 */
data class BarBean(
    val status: Int = 0,
    val msg: String? = null,
    val result: Result? = null
)
