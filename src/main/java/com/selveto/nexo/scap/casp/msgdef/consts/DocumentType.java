/*
 * Groups retailer message-function codes into four document kinds (notification, rejection,
 * request, response) and maps a code back to its kind. Each constant keeps its own array of codes,
 * and the lookup walks every constant in turn to find the code.
 */
package com.selveto.nexo.scap.casp.msgdef.consts;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;

public enum DocumentType {
    // 参数是该类型的MessageFunction取值列表
    NOTIFICATION(new RetailerMessage1Code[] { RetailerMessage1Code.SSEN }),
    REJECTION(new RetailerMessage1Code[] { RetailerMessage1Code.SSRJ }),
    REQUEST(new RetailerMessage1Code[] { // 请求类
            RetailerMessage1Code.SSAB,
            RetailerMessage1Code.SAAQ,
            RetailerMessage1Code.SDDR, // 外设请求
            RetailerMessage1Code.SSMQ,
            RetailerMessage1Code.SARQ,
            RetailerMessage1Code.SFRQ,
            RetailerMessage1Code.SFSQ,
            RetailerMessage1Code.SASQ,
            RetailerMessage1Code.HSVQ,
    }),
    RESPONSE(new RetailerMessage1Code[] { // 应答类
            RetailerMessage1Code.SABR,
            RetailerMessage1Code.SAAP,
            RetailerMessage1Code.SDDP, // 外设响应
            RetailerMessage1Code.SSMR,
            RetailerMessage1Code.SARP,
            RetailerMessage1Code.SFRP,
            RetailerMessage1Code.SFSP,
            RetailerMessage1Code.SASP,
            RetailerMessage1Code.HSVP,
    });

    private RetailerMessage1Code[] messageFunctions;

    DocumentType(RetailerMessage1Code[] messageFunctions) {
        this.messageFunctions = messageFunctions;
    }

    /**
     * The constants are checked in declaration order and the first one whose array holds the code
     * is returned. A code listed in no array, or a null code, falls through to null, so callers
     * must handle a null result.
     */
    public static DocumentType fromMessageFunction(RetailerMessage1Code code) {
        for (DocumentType documentType : values()) {
            for (RetailerMessage1Code messageFunction : documentType.messageFunctions) {
                // Identity comparison is enough because both sides are enum constants.
                if (code == messageFunction) {
                    return documentType;
                }
            }
        }
        return null;
    }
}
