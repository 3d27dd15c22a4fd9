package com.evravio.qr.ewmkszs.bean

/**
 * A product of the barcode product API, named by its JSON keys: type is the specification,
 * unspsc the UNSPSC class and pic the address of its picture.
 */
data class Result(
    val name: String? = null,
    val brand: String? = null,
    val company: String? = null,
    val price: String? = null,
    val type: String? = null,
    val barcode: String? = null,
    val unspsc: String? = null,
    val origincountry: String? = null,
    val packagetype: String? = null,
    val pic: String? = null
)
