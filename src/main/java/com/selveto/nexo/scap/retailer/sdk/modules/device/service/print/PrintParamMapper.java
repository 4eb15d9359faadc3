/*
 * Converts between PrintParam and the print request inside a DocumentWrapper. Writing sets service
 * code DPRQ and builds a new printRequest with a nested outputContent. Only content and format
 * come from the param, and every other field is fixed. Reading copies back just the content and
 * format, so those fixed fields are not kept in the param.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.print;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.ResponseMode1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class PrintParamMapper extends BaseParamMapper<PrintParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PrintParam param) throws MapperException {
        wrapper.saleToPOIDeviceRequest.deviceRequest.serviceContent = RetailerService8Code.DPRQ;
        wrapper.saleToPOIDeviceRequest.deviceRequest.printRequest = ScopeFunctions.alsoNew(printRequest -> {
            // Fixed values: response mode PEND and document qualifier CRCP on the request;
            // qualifier RCPT, destination CRCP and a required response on the content.
            printRequest.responseMode = ResponseMode1Code.PEND;
            printRequest.documentQualifier = ReceiptOutputTarget.CRCP;
            printRequest.outputContent = ScopeFunctions.alsoNew(outputContent -> {
                outputContent.informationQualifier = InformationQualify1Code.RCPT;
                // The content goes out exactly as the builder stored it, already Base64 for HTML
                // and image input; nothing is encoded or decoded here.
                outputContent.messageContent = param.content;
                outputContent.messageDestination = ReceiptOutputTarget.CRCP;
                outputContent.responseRequiredFlag = true;
                outputContent.format = param.format;
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PrintParam param) throws MapperException {
        // Writes the fields directly, which compiles because the mapper shares PrintParam's
        // package; no fallback argument is given, unlike the NFC mapper.
        param.content = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.printRequest.outputContent.messageContent);
        param.format = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.printRequest.outputContent.format);
    }


}
