/*
 * Holds one receipt to print as a mutable bean: where it goes, its text and its format, each read
 * and written through plain getter and setter pairs with no checks, so any of the three may be
 * null.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;

/**
 * @ClassName PrintReceipt
 * @Description 打印凭条的相关信息。
 */
public class PrintReceipt {

    protected ReceiptOutputTarget	documentQualifier;		//打印凭条的目标
    /**
     * The content is kept as an opaque string; nothing here checks it against the chosen format.
     */
    protected String				messageContent;			//消息内容
    protected OutputFormat3Code		format	;				//需要打印的凭条的格式

    public ReceiptOutputTarget getDocumentQualifier() {
        return documentQualifier;
    }

    public void setDocumentQualifier(ReceiptOutputTarget documentQualifier) {
        this.documentQualifier = documentQualifier;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public OutputFormat3Code getFormat() {
        return format;
    }

    public void setFormat(OutputFormat3Code format) {
        this.format = format;
    }

}
