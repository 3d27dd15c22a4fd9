package com.evravio.qr.ewmkszs.activity.extract

import com.evravio.qr.ewmkszs.bean.SupScanBean

import com.google.gson.reflect.TypeToken

// SUP扫描类型访问包装类：用于泛型类型识别
internal class SupScanTypeToken : TypeToken<SupScanBean>()
