/*
 * Gson model whose nested results and words follow the JSON nesting; every field may be null.
 */
package com.evravio.qr.ewmkszs.bean

/** The OCR document analysis answer: the lines found in the page, each with its text. */
class DocAnalysisBean(var results: List<Result>? = null) {
    class Result(var words: Words? = null)

    class Words(var word: String? = null)
}
