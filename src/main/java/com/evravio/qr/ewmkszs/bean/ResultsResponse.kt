/*
 * The property names are the literal JSON keys, so Gson fills a field only when its name matches
 * the answer exactly, and a missing field stays null. It is Serializable, like WordsResponse, so
 * the whole set can be put in a Bundle.
 */
package com.evravio.qr.ewmkszs.bean

import java.io.Serializable

/** The fields of a business licence, under the names the OCR answer gives them. */
class ResultsResponse : Serializable {
    var 社会信用代码: WordsResponse? = null
    var 组成形式: WordsResponse? = null
    var 经营范围: WordsResponse? = null
    var 成立日期: WordsResponse? = null
    var 法人: WordsResponse? = null
    var 注册资本: WordsResponse? = null
    var 证件编号: WordsResponse? = null
    var 地址: WordsResponse? = null
    var 单位名称: WordsResponse? = null
    var 有效期: WordsResponse? = null
    var 核准日期: WordsResponse? = null
    var 类型: WordsResponse? = null
}
