/*
 * Holds a pass-through reply: the raw response bytes and the end flag copied to or from the
 * message header.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough;

import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceResult;

/**
 * 透传服务业务处理层的应答参数定义
 */
public class PassThroughResult extends HiServiceResult {
    public byte[] result;
    public boolean endFlag;

}
