/*
 * Base class declaring the device operations a service can offer. Each operation is tagged with a
 * @HiServiceType type and typeName, and takes a request parameter followed by a HiDeviceCallback
 * typed to the matching result. Every body is empty, so a subclass overrides the operations it
 * supports. An operation left as it is returns without calling its callback, and no result reaches
 * the caller.
 */
package com.selveto.hiservices.services.device;

import com.selveto.hiservices.annotations.HiServiceType;
import com.selveto.hiservices.services.service.HiServices;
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
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;

public abstract class HiDeviceService extends HiServices {

    /**
     * The parameter comes first and the callback second, because HiDeviceApiManager reads the
     * first parameter type and passes the request and its callback in that order.
     */
    @HiServiceType(type = "Printer", typeName = "Printer")
    public void printer(PrintParam printParam, HiDeviceCallback<PrintResult> callback) {
    }

    /**
     * Type and typeName are the same string here, as on every operation in this class.
     */
    @HiServiceType(type = "Display", typeName = "Display")
    public void display(DisplayParam displayParam, HiDeviceCallback<DisplayResult> callback) {
    }

    /**
     * The type label "Voice" differs from the method name playSound.
     */
    @HiServiceType(type = "Voice", typeName = "Voice")
    public void playSound(PlaySoundParam playSoundParam, HiDeviceCallback<PlaySoundResult> callback) {
    }

    @HiServiceType(type = "NFCTag", typeName = "NFCTag")
    public void nfcTag(NFCTagParam nfcTagParam, HiDeviceCallback<NFCTagResult> callback) {
    }

    /**
     * Abort is also a type on HiFinancialService. Each class is dispatched by its own manager, so
     * the two do not collide.
     */
    @HiServiceType(type = "Abort", typeName = "Abort")
    public void abort(AbortParam abortParam, HiDeviceCallback<AbortResult> callback) {
    }

    @HiServiceType(type = "Input", typeName = "Input")
    public void input(InputParam inputParam, HiDeviceCallback<InputResult> callback) {
    }

    //casting
    @HiServiceType(type = "Casting", typeName = "Casting")
    public void casting(CastingParam castingParam, HiDeviceCallback<CastingResult> callback) {
    }

    // card reader
    @HiServiceType(type = "InitCardReader", typeName = "InitCardReader")
    public void newInitialisationCardReaderExchange(InitialisationCardReaderParam initialisationCardReaderParam, HiDeviceCallback<InitialisationCardReaderResult> callback) {
    }

    /**
     * Carries one APDU exchange with the card reader, using its own parameter and result classes.
     */
    @HiServiceType(type = "CardReaderAPDU", typeName = "CardReaderAPDU")
    public void newCardReaderAPDUExchange(CardReaderAPDUParam cardReaderAPDUParam, HiDeviceCallback<CardReaderAPDUResult> callback) {
    }

    /**
     * Generic types are erased at run time, so the callback the manager supplies accepts any
     * BaseRetailerResult, not only PowerOffCardReaderResult.
     */
    @HiServiceType(type = "PowerOffCardReader", typeName = "PowerOffCardReader")
    public void newPowerOffCardReaderExchange(PowerOffCardReaderParam powerOffCardReaderParam, HiDeviceCallback<PowerOffCardReaderResult> callback) {
    }
}
