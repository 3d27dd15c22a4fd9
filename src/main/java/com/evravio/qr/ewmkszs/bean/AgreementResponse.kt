package com.evravio.qr.ewmkszs.bean

/** One agreement of the config answer: protocolType 1 is the privacy agreement, 2 the user agreement (Gson). */
class AgreementResponse(val protocolType: Int?, val protocolUrl: String?)
