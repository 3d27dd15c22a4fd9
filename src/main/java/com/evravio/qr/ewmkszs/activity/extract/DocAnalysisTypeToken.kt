package com.evravio.qr.ewmkszs.activity.extract

import com.evravio.qr.ewmkszs.bean.DocAnalysisBean

import com.google.gson.reflect.TypeToken

// 文档分析类型访问包装类：用于泛型类型识别
internal class DocAnalysisTypeToken : TypeToken<DocAnalysisBean>()
