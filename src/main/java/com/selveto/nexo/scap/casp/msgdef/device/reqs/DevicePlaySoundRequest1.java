package com.selveto.nexo.scap.casp.msgdef.device.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SoundAction1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SoundFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.ResponseMode1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This request message is sent to play a sound on the POI.
 * <p>
 * DevicePlaySoundRequest ::= <DevicePlaySoundRequest>
 * SoundAction
 * [ ResponseMode ]
 * [ SoundVolume ]
 * [ SoundContent ]
 * </DevicePlaySoundRequest>
 * <p>
 * SoundContent ::= <SoundContent>
 * [ Language ]
 * SoundFormat
 * [ Text ]
 * [ SoundReference ]
 * <p>
 * </SoundContent>
 */
public class DevicePlaySoundRequest1 implements Serializable {

    /**
     * Kept at 1 for serialization compatibility. soundVolume is a String because it may carry
     * either a percentage or a dB value. soundContent may be null in general, but per its field
     * doc it must be present whenever a sound is to be played.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Value representing sound actions on a device.
     */
    @Mandatory
    @XStreamAlias("SoundActn")
    public SoundAction1Code soundAction;

    /**
     * Indicates whether the POI must notify the Sale System once the sound action is performed.
     */
    @XStreamAlias("RspnMd")
    public ResponseMode1Code responseMode;

    /**
     * Sound volume represented in percent (=25%, =50%,=75%,=100%) or in dB.
     */
    @XStreamAlias("SoundVol")
    public String soundVolume;

    /**
     * This element must be present when the sound needs to be played. It contains sound content or reference and
     * eventually the way to synthesize the sound.
     */
    @XStreamAlias("SoundCntt")
    public SoundContent1 soundContent;

    /**
     * This child component contains complete description of the message to play
     */
    public static class SoundContent1 implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Indicates the language to use to synthesize the provided sound. ISO639 code data type is used.
         */
        @XStreamAlias("Lang")
        public ISO639LanguageCode language;

        /**
         * Indicates the sound format to use.
         */
        @Mandatory
        @XStreamAlias("SoundFrmt")
        public SoundFormat1Code soundFormat;

        /**
         * Indicates the text to use to synthesize the sound to play in the provided language. It has to be provided in
         * the correct character set.
         */
        @XStreamAlias("Txt")
        public String text;

        /**
         * Indicates the reference of the sound to be played on the POI.
         */
        @XStreamAlias("SoundRef")
        public String soundReference;

    }

}
