/*
 * Base mapper for HiServiceParam subclasses, built on the shared BaseParamMapper.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base;

import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public abstract class HiServiceParamMapper<P extends HiServiceParam> extends BaseParamMapper<P> {

}
