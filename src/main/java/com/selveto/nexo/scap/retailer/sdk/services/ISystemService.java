/*
 * Declares control requests for the terminal: aborting a transaction in progress, querying message
 * status and asking for a reprint, each returning an Exchange typed by its result.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;

/**
 * The reprint factory is named newReprintStatusExchange, and its Param and Result types come from
 * the financial module package rather than the system one.
 */
public interface ISystemService {
    /**
     * 中止请求；允许停止正在处理的POI事务
     * @param param 向给定的POI接口指定POI事务的中止请求
     * @return Exchange
     */
    Exchange<AbortResult> newAbortExchange(AbortParam param);

    /**
     * 查询消息状态
     * @param param 发送消息的参数
     * @return Exchange
     */
    Exchange<MessageStatusResult> newMessageStatusExchange(MessageStatusParam param);

    /**
     * 请求重新打印信息
     * @param param 重新打印信息的条件参数
     * @return Exchange
     */
    Exchange<ReprintResult> newReprintStatusExchange(ReprintParam param);
}
