/*
 * Builds device exchanges for casting, display, input, printing, sound, card reader, transmission
 * and NFC tag requests. Each method wraps its parameter in a fresh anonymous subclass of Exchange
 * whose type argument fixes the result type, and returns it without sending it. Nothing is
 * validated, cached or shared between calls, and the class holds no fields.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionResult;

public class DeviceService implements IDeviceService {

    /**
     * Casting gets no special handling, and the CastingParam is passed unchanged as the sole
     * constructor argument.
     */
    @Override
    public Exchange<CastingResult> newCastingExchange(CastingParam param) {
        return new Exchange<CastingResult>(param) {
        };
    }

    @Override
    public Exchange<DisplayResult> newDisplayExchange(DisplayParam param) {
        return new Exchange<DisplayResult>(param) {
        };
    }

    /**
     * Plain input and secure input are built identically at this layer. Any difference lies in
     * their parameter and result types.
     */
    @Override
    public Exchange<InputResult> newInputExchange(InputParam param) {
        return new Exchange<InputResult>(param) {
        };
    }

    /**
     * Each call yields a new Exchange, so building from the same PrintParam twice gives two
     * separate exchanges.
     */
    @Override
    public Exchange<PrintResult> newPrintExchange(PrintParam param) {
        return new Exchange<PrintResult>(param) {
        };
    }

    @Override
    public Exchange<PlaySoundResult> newPlaySoundExchange(PlaySoundParam param) {
        return new Exchange<PlaySoundResult>(param) {
        };
    }

    @Override
    public Exchange<SecureInputResult> newSecureInputExchange(SecureInputParam param) {
        return new Exchange<SecureInputResult>(param) {
        };
    }

    /**
     * The three card reader exchanges (initialisation, APDU and power off) are built
     * independently. Nothing here enforces that initialisation comes first or that power off comes
     * last.
     */
    @Override
    public Exchange<InitialisationCardReaderResult> newInitialisationCardReaderExchange(InitialisationCardReaderParam param) {
        return new Exchange<InitialisationCardReaderResult>(param) {
        };
    }

    /**
     * The APDU exchange carries only what CardReaderAPDUParam holds. No state from an earlier
     * initialisation exchange is added.
     */
    @Override
    public Exchange<CardReaderAPDUResult> newCardReaderAPDUExchange(CardReaderAPDUParam param) {
        return new Exchange<CardReaderAPDUResult>(param) {
        };
    }

    @Override
    public Exchange<PowerOffCardReaderResult> newPowerOffCardReaderExchange(PowerOffCardReaderParam param) {
        return new Exchange<PowerOffCardReaderResult>(param) {
        };
    }

    /**
     * Transmission is wrapped like the rest, and the result type argument is the only per-method
     * difference in the created object.
     */
    @Override
    public Exchange<TransmissionResult> newTransmissionExchange(TransmissionParam param) {
        return new Exchange<TransmissionResult>(param) {
        };
    }

    /**
     * A notification exchange is built the same way as a regular input exchange and is not linked
     * to one here.
     */
    @Override
    public Exchange<InputNotificationResult> newInputNotificationExchange(InputNotificationParam param) {
        return new Exchange<InputNotificationResult>(param) {
        };
    }

    /**
     * The NFCTagResult type argument stays readable at runtime from the anonymous subclass's
     * generic superclass.
     */
    @Override
    public Exchange<NFCTagResult> newNFCTagExchange(NFCTagParam param) {
        return new Exchange<NFCTagResult>(param) {
        };
    }
}
