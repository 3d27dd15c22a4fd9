/*
 * Mutable, so the choosing adapters can flip isChoose in place.
 */
package com.evravio.qr.ewmkszs.bean

/** A gallery picture and whether it is chosen. */
class PhotoAlbumBean {
    var path: String? = null
    var isChoose = false
}
