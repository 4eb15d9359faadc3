/*
 * Extends the base result with the PIN data read back from a secure-input response: the encrypted
 * PIN block, its format and any additional input.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.PINFormat3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class SecureInputResult extends BaseRetailerResult {

    public ContentInformationType22 encryptedPINBlock;
    public PINFormat3Code pinFormat;
    public String additionalInput;
}
