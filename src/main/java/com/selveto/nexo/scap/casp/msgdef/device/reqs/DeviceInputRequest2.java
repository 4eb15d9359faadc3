package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InputCommand1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleCapabilities2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * This request message is sent to request an input on the POI.
 * <p>
 * DeviceInputRequest ::= <DeviceInputRequest>
 * <InptData>
 * InformationQualifier
 * InputCommand
 * [ ImmediateResponseFlag = ( true | false ) ]
 * [ MaximumInputTime ]
 * [ MenuBackFlag = ( true | false ) ]
 * [ GlobalCorrectionFlag = ( true | false ) ]
 * DeviceType
 * [ DisableCorrectFlag = ( true | false ) ]
 * [ DisableValidFlag = ( true | false ) ]
 * [ DisableCancelFlag = ( true | false ) ]
 * [ WaitUserValidationFlag = ( true | false ) ]
 * [ BeepKeyFlag = ( true | false ) ]
 * NotifyCardInputFlag = ( true | false )
 * <InptTxt>CMP</InptTxt>
 * </InptData>
 * [ DispOutpt ]
 * </DeviceInputRequest>
 * CMP= ActionMessage7
 */
public class DeviceInputRequest2 implements Serializable {

    /**
     * Kept at 1 so serialized instances still load. XStream writes fields in declaration order, so
     * InptData comes before displayOutput in the output, and moving a field changes the element
     * order. A null displayOutput writes no DispOutpt element.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Data of the requested input.
     */
    @Mandatory
    @XStreamAlias("InptData")
    public InputData2 inputData;
    /**
     * Optional action message to display on the terminal display.
     */
    @XStreamAlias("DispOutpt")
    public ActionMessage7 displayOutput;

    /**
     * InptData
     * <p>
     * Data of the requested input.
     */
    public static class InputData2 implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * This data element provides the kind of information wanted.
         */
        @Mandatory
        @XStreamAlias("InfQlfr")
        public InformationQualify1Code informationQualifier;

        /**
         * Input command (line clear command, screen clear …)
         */
        @Mandatory
        @XStreamAlias("InptCmd")
        public InputCommand1Code inputCommand;

        /**
         * Indicates whether an immediate response is requested.
         */
        @XStreamAlias("ImdtRspnFlg")
        public Boolean immediateResponseFlag;

        /**
         * Input request maximum waiting time.
         */
        @XStreamAlias("MaxInptTm")
        public Long maximumInputTime;

        /**
         * This data element sent by the protocol but without displaying any menu.
         */
        @XStreamAlias("MenuBckFlg")
        public Boolean menuBackFlag;

        /**
         * global indicator to activate the correction management of a successive input string that acts the same way
         * pressing the red key ‘C’
         * - true: new input managed as global correction
         * - false: no input correction allowed
         * - absent: input correction allowed.
         */
        @XStreamAlias("GblCrrctnFlg")
        public Boolean globalCorrectionFlag;

        /**
         * This element specifies the device type that should be required.
         */
        @Mandatory
        @XStreamAlias("DvcTp")
        public SaleCapabilities2Code deviceType;

        /**
         * This element indicates if the correction feature shall be disabled for the requested item (that must be
         * entered in one block).
         */
        @XStreamAlias("DsblCrrctFlg")
        public Boolean disableCorrectFlag;

        /**
         * This element indicates if the validation feature shall be disabled for the requested item (that must be
         * entered in one block).
         */
        @XStreamAlias("DsblVldFlg")
        public Boolean disableValidFlag;

        /**
         * This element indicates if the cancellation feature shall be disabled for the requested item.
         */
        @XStreamAlias("DsblCclFlg")
        public Boolean disableCancelFlag;

        /**
         * if true, Invite message during validation at the end (either normal validation, either time-out validation).
         */
        @XStreamAlias("WaitUsrVldtnFlg")
        public Boolean waitUserValidationFlag;

        /**
         * Activates beeps on key pressing (except the OK key). Key beeps are disable (beeps for other actions will
         * reminds active).
         */
        @XStreamAlias("BeepKeyFlg")
        public Boolean beepKeyFlag;

        /**
         * Requests POI to notify the Server of any SCAP action e.g. “Card Inserted” to be raised through the end of
         * Input.
         */
        @Mandatory
        @XStreamAlias("NtfyCardInptFlg")
        public Boolean notifyCardInputFlag;

        /**
         * This input request message may contain several output text Action depending on the input request
         * functionality.
         * - RA = Repeated Action
         * - OA = Optional Action
         * - MA = Mandatory Action
         * <p>
         * Remark: only one element is required when the message is used to display text or when the device is the
         * keypad combined to the display.
         */
        @XStreamAlias("InptTxt")
        @XStreamImplicit(itemFieldName = "InptTxt")
        public List<ActionMessage7> inputText;

    }

}
