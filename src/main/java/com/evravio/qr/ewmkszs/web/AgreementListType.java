package com.evravio.qr.ewmkszs.web;

import com.evravio.qr.ewmkszs.bean.AgreementResponse;
import com.evravio.qr.ewmkszs.bean.NormalObjData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 用于 Gson 泛型解析的类型令牌
 */
public final class AgreementListType extends TypeToken<NormalObjData<List<? extends AgreementResponse>>> {
}
