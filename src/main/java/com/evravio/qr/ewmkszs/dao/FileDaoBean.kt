/*
 * Every field is mutable and has a default, so an empty instance is valid before the fields are
 * filled.
 */
package com.evravio.qr.ewmkszs.dao

/** A document made from photographed pages: name, time, status, type, remark and its page paths as a JSON array. */
class FileDaoBean {
    var isChecked = false
    var fileName: String? = null
    var createTime = 0L
    var status = 0
    var fileType = 0
    var remark: String? = null
    var imagePaths: String? = null
}
