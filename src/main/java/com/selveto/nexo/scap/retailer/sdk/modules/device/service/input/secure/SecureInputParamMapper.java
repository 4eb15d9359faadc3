/*
 * Writes a SecureInputParam into the outgoing DocumentWrapper as a secureInputRequest on
 * wrapper.saleToPOIDeviceRequest.deviceRequest, with the PIN-related values grouped into a
 * cardholderPIN child object.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure;

import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class SecureInputParamMapper extends BaseParamMapper<SecureInputParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, SecureInputParam param) throws MapperException {

        // saleToPOIDeviceRequest must be non-null, because its deviceRequest field is read before
        // also runs.
        also(wrapper.saleToPOIDeviceRequest.deviceRequest,
                deviceRequest -> deviceRequest.secureInputRequest = alsoNew(
                        secureInputRequest -> {
                            secureInputRequest.pinRequestType = param.pinRequestType;
                            secureInputRequest.pinVerificationMethod = param.pinVerificationMethod;
                            secureInputRequest.maximumWaitingTime = param.maximumWaitingTime;
                            secureInputRequest.beepKeyFlag = param.beepKeyFlag;

                            // A cardholderPIN object is attached whether or not any of its three
                            // values were set on the param; null values are copied as they are.
                            secureInputRequest.cardholderPIN = alsoNew(
                                    cardHolderPIN -> {
                                        cardHolderPIN.encryptedPINBlock = param.encryptedPINBlock;
                                        cardHolderPIN.pinFormat = param.pinFormat;
                                        cardHolderPIN.additionalInput = param.additionalInput;
                                    }
                            );
                        }
                )
        );

    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, SecureInputParam param) throws MapperException {

    }
}
