/*
 * Base mapper for HiServiceResult subclasses, built on the shared BaseResultMapper.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base;

import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public abstract class HiServiceResultMapper<R extends HiServiceResult> extends BaseResultMapper<R> {

}
