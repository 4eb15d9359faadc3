/*
 * Holds the options of a play-sound device request and fills them through a fluent Builder. The
 * constructor is private, so Builder.doBuild is the only way to get an instance. Each setter
 * stores one value and returns the same builder, so calls chain in any order, and a later call for
 * the same option overwrites the earlier one. The fields have no getters: PlaySoundParamMapper, in
 * the same package, reads them directly to fill the outgoing request. getServiceType reports the
 * fixed service label Voice.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SoundAction1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SoundFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.ResponseMode1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

/**
 * @description：播放声音接口参数
 */
public class PlaySoundParam extends BaseRetailerParam {
    /**
     * The fields are protected and have no accessors, so code in this package, such as the mapper,
     * reads them directly; any option left unset on the builder stays null here and is passed on
     * as null.
     */
    protected ResponseMode1Code responseMode;
    protected SoundAction1Code soundAction;
    protected String soundVolume;
    protected SoundFormat1Code soundFormat;
    protected ISO639LanguageCode language;
    protected String soundReference;
    protected String text;

    private PlaySoundParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        return "Voice";
    }

    /**
     * Keeps its own copy of each option until doBuild, so setter calls made after a build reassign
     * only the builder's fields and don't change a param that was already built.
     */
    public static final class Builder extends BaseRetailerParamBuilder<Builder, PlaySoundParam> {
        private ResponseMode1Code responseMode;
        private SoundAction1Code soundAction;
        private String soundVolume;
        private SoundFormat1Code soundFormat;
        private ISO639LanguageCode language;
        private String soundReference;
        private String text;

        private Builder() {
        }

        public Builder responseMode(ResponseMode1Code responseMode) {
            this.responseMode = responseMode;
            return this;
        }

        public Builder soundAction(SoundAction1Code soundAction) {
            this.soundAction = soundAction;
            return this;
        }

        public Builder soundVolume(String soundVolume) {
            this.soundVolume = soundVolume;
            return this;
        }

        public Builder soundFormat(SoundFormat1Code soundFormat) {
            this.soundFormat = soundFormat;
            return this;
        }

        public Builder language(ISO639LanguageCode language) {
            this.language = language;
            return this;
        }

        public Builder soundReference(String soundReference) {
            this.soundReference = soundReference;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected PlaySoundParam doBuild() {
            // Copies every builder field one to one into a fresh instance, so each doBuild call
            // returns a new object, even from the same builder.
            PlaySoundParam param = new PlaySoundParam();
            param.responseMode = this.responseMode;
            param.soundAction = this.soundAction;
            param.soundVolume = this.soundVolume;
            param.soundFormat = this.soundFormat;
            param.language = this.language;
            param.soundReference = this.soundReference;
            param.text = this.text;
            return param;
        }
    }
}
