package com.evravio.qr.ewmkszs.activity.extract

import com.evravio.qr.ewmkszs.bean.BusinessLicenseResponse

import com.google.gson.reflect.TypeToken

// 营业执照类型访问包装类：用于泛型类型识别
internal class BusinessLicenseTypeToken : TypeToken<BusinessLicenseResponse>()
