package com.evravio.qr.ewmkszs.bean

/** The OCR business licence answer; words_result is missing when no licence was read. */
class BusinessLicenseResponse(var words_result: ResultsResponse? = null)
