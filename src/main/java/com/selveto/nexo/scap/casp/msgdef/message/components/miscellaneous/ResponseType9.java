/*
 * Builds and checks the result of a retailer response: static factories set the Response5Code and,
 * where given, a reason or extra text, and checkNexoConstraint tests the one rule kept between
 * those fields.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class ResponseType9 implements NexoConstraint, Serializable {
    private static final long serialVersionUID = 1L;

    // 响应
    @Mandatory
    @XStreamAlias("Rspn")
    public Response5Code response;

    // 响应原因
    @XStreamAlias("RspnRsn")
    public RetailerResultDetail1Code responseReason;

    // 附加信息
    @XStreamAlias("AddtlRspnInf")
    public String additionalResponseInformation;

    /**
     * Sets only the response code; reason and extra text stay null.
     */
    public static ResponseType9 success() {
        ResponseType9 responseType9 = new ResponseType9();
        responseType9.response = Response5Code.SUCC;
        return responseType9;
    }

    public static ResponseType9 fail(RetailerResultDetail1Code resultDetail) {
        ResponseType9 responseType9 = new ResponseType9();
        responseType9.response = Response5Code.FAIL;
        responseType9.responseReason = resultDetail;
        return responseType9;
    }

    /**
     * Delegates to the one-argument fail so the FAIL code and reason are set in one place, then
     * adds the text.
     */
    public static ResponseType9 fail(RetailerResultDetail1Code resultDetail, String additionalInformation) {
        ResponseType9 responseType9 = ResponseType9.fail(resultDetail);
        responseType9.additionalResponseInformation = additionalInformation;
        return responseType9;
    }

    /**
     * The class has no amount field, so the amount string goes into the additional-information
     * field, with no format check.
     */
    public static ResponseType9 part(String amount) {
        ResponseType9 responseType9 = new ResponseType9();
        responseType9.response = Response5Code.PART;
        responseType9.additionalResponseInformation = amount;
        return responseType9;
    }

    @Override
    public boolean checkNexoConstraint() {
        // True unless the response is FAIL with no reason: fail(null) gives false, while success()
        // and part("10") give true because any code other than FAIL passes.
        return response != Response5Code.FAIL || responseReason != null;
    }
}
