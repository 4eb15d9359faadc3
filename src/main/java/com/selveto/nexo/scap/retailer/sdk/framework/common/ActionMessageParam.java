/*
 * Collects the settings of one display message and turns them into ActionMessage7 carriers.
 * Instances come only from Builder.build, which copies the builder's nine fields into a new
 * object, but the public setters can still change them afterwards. The three conversion methods
 * copy destination, qualifier, format, content, response flag and minimum display time. Title and
 * the two button texts are stored and returned by getters but never reach an ActionMessage7.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.common;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  ActionMessage type7 参数
 */
public class ActionMessageParam {

    /**
     * 消息输出目的地代码7
     * <p>
     * mandatory 是否强制展示
     * <p>
     * optional 可选
     */
    private ReceiptOutputTarget messageDestination;
    /**
     * 消息类型38
     * <p>
     * mandatory 消息类型提示信息（自定义消息）
     * optional 可选 消息类型提交确认（交易已 提交）
     */
    private InformationQualify1Code informationQualifier;
    /**
     * 消息格式 1
     * mandatory 文本
     */
    private OutputFormat3Code format;
    /**
     * 文本类型的必传参数
     * 若ReceiptOutputTarget 5,6，则需要通过此处展示标题  title
     * positiveButtonText 确认按键
     * negativeButtonText 关闭按键
     */
    private String title;
    /**
     * Both button texts stay null when the builder never sets them.
     */
    private String positiveButtonText;
    private String negativeButtonText;
    /**
     * 文本内容必填
     * 若ReceiptOutputTarget 5,6，则是其他信息，比如 品牌 ，应用名称等
     * <p>
     * 若ReceiptOutputTarget=7，则是其他信息，比如 品牌 ，应用名称等
     * text=收款成功
     * <p>
     * 默认不传
     */
    private String messageContent;


    /**
     * 是否强制展示
     * mandatory 强制展示 若ReceiptOutputTarget 5,6，需要传递此参数
     * optional 可选
     */
    private Boolean responseRequiredFlag;

    /**
     * 最小展示时长，单位毫秒
     * 公共可选参数
     */
    private Long minimumDisplayTime;

    /**
     * Private, so outside code gets instances only through newBuilder().build(); the nested
     * Builder can still call it.
     */
    private ActionMessageParam() {
    }

    /**
     * Returns a fresh Builder on each call with every field null, so any setting left unset
     * reaches the built object as null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public ReceiptOutputTarget getMessageDestination() {
        return messageDestination;
    }

    public void setMessageDestination(ReceiptOutputTarget messageDestination) {
        this.messageDestination = messageDestination;
    }

    public InformationQualify1Code getInformationQualifier() {
        return informationQualifier;
    }

    public void setInformationQualifier(InformationQualify1Code informationQualifier) {
        this.informationQualifier = informationQualifier;
    }

    public OutputFormat3Code getFormat() {
        return format;
    }

    public void setFormat(OutputFormat3Code format) {
        this.format = format;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public Boolean getResponseRequiredFlag() {
        return responseRequiredFlag;
    }

    public void setResponseRequiredFlag(Boolean responseRequiredFlag) {
        this.responseRequiredFlag = responseRequiredFlag;
    }

    public Long getMinimumDisplayTime() {
        return minimumDisplayTime;
    }

    public void setMinimumDisplayTime(Long minimumDisplayTime) {
        this.minimumDisplayTime = minimumDisplayTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }


    /**
     * 将Param对象转换成List<ActionMessage7>：一条不带内容的提示消息和一条带内容的消息
     *
     * @return ActionMessage7列表
     */
    public List<ActionMessage7> toListActionMessage() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        List<ActionMessage7> listMsg = new ArrayList<>();
        // The first entry copies five settings and never assigns messageContent, so its content
        // stays as the new ActionMessage7 starts out.
        ActionMessage7 tip = ScopeFunctions.alsoNew((action7) -> {
            action7.messageDestination = this.messageDestination;
            action7.informationQualifier = this.informationQualifier;
            action7.format = this.format;
            action7.responseRequiredFlag = this.responseRequiredFlag;
            action7.minimumDisplayTime = this.minimumDisplayTime;
        });
        // The second entry copies the same five settings plus messageContent; with messageContent
        // "Paid" the list is [entry with no content set, entry with "Paid"], both sent to the same
        // destination.
        ActionMessage7 conntent = ScopeFunctions.alsoNew((action7) -> {
            action7.messageDestination = this.messageDestination;
            action7.informationQualifier = this.informationQualifier;
            action7.format = this.format;
            action7.messageContent = this.messageContent;
            action7.responseRequiredFlag = this.responseRequiredFlag;
            action7.minimumDisplayTime = this.minimumDisplayTime;
        });
        // The entry without content is added first, at index 0, and the entry with content at
        // index 1.
        listMsg.add(tip);
        listMsg.add(conntent);
        return listMsg;
    }


    /**
     * 将Param对象转换成ActionMessage7
     *
     * @return ActionMessage7
     */
    public ActionMessage7 toActionMessage() {
        // Yields a single new ActionMessage7 with the same values as the second entry of
        // toListActionMessage; each call makes a separate object.
        return ScopeFunctions.alsoNew((action7) -> {
            action7.messageDestination = this.messageDestination;
            action7.informationQualifier = this.informationQualifier;
            action7.format = this.format;
            action7.messageContent = this.messageContent;
            action7.responseRequiredFlag = this.responseRequiredFlag;
            action7.minimumDisplayTime = this.minimumDisplayTime;
        });
    }

    /**
     * Same as toActionMessage() except that msgContent replaces the stored content, in the result
     * only; this object's messageContent is unchanged, and a null msgContent is copied as null.
     */
    public ActionMessage7 toActionMessage(String msgContent) {
        return ScopeFunctions.alsoNew((action7) -> {
            action7.messageDestination = this.messageDestination;
            action7.informationQualifier = this.informationQualifier;
            action7.format = this.format;
            action7.messageContent = msgContent;
            action7.responseRequiredFlag = this.responseRequiredFlag;
            action7.minimumDisplayTime = this.minimumDisplayTime;
        });
    }


    /**
     * Mutable chained builder: each setter stores its argument, overwrites any earlier value and
     * returns this same instance, so one builder can be reused to build several param objects with
     * shared settings.
     */
    public static final class Builder {
        private ReceiptOutputTarget messageDestination;
        private InformationQualify1Code informationQualifier;
        private OutputFormat3Code format;
        private String messageContent;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private Boolean responseRequiredFlag;
        private Long minimumDisplayTime;

        /**
         * Private, so builders come only from ActionMessageParam.newBuilder().
         */
        private Builder() {
        }

        /**
         * Preloads six fields from an existing ActionMessage7; title and the button texts keep
         * what was set before. Setters called afterwards override the copied values, while calling
         * this after them overwrites those six. A null argument throws NullPointerException.
         */
        public Builder toActionMessageParam(ActionMessage7 actionMessage7) {
            this.messageDestination = actionMessage7.messageDestination;
            this.informationQualifier = actionMessage7.informationQualifier;
            this.format = actionMessage7.format;
            this.messageContent = actionMessage7.messageContent;
            this.responseRequiredFlag = actionMessage7.responseRequiredFlag;
            this.minimumDisplayTime = actionMessage7.minimumDisplayTime;
            return this;
        }

        /**
         * 消息输出目的地代码7
         *
         * @param messageDestination
         * @return
         */
        public Builder messageDestination(ReceiptOutputTarget messageDestination) {
            // Stores the destination without checking it against the other settings; the title and
            // button rules in the field comments are not enforced anywhere in this class.
            this.messageDestination = messageDestination;
            return this;
        }

        /**
         * mandatory 消息类型提示信息（自定义消息）
         * optional 可选 消息类型提交确认（交易已 提交）
         *
         * @param informationQualifier
         * @return
         */
        public Builder informationQualifier(InformationQualify1Code informationQualifier) {
            this.informationQualifier = informationQualifier;
            return this;
        }

        /**
         * mandatory 文本
         *
         * @param format
         * @return
         */
        public Builder format(OutputFormat3Code format) {
            this.format = format;
            return this;
        }

        /**
         * 文本类型的必传参数
         * 若ReceiptOutputTarget 5,6，则需要通过此处展示标题  title
         *
         * @param title
         * @return
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder negativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * 若ReceiptOutputTarget 5,6，则是其他信息，比如 品牌 ，应用名称等
         * <p>
         * 若ReceiptOutputTarget=7，则是其他信息，比如 品牌 ，应用名称等
         * text=收款成功
         * <p>
         * 默认不传
         *
         * @param messageContent
         * @return
         */
        public Builder messageContent(String messageContent) {
            this.messageContent = messageContent;
            return this;
        }


        /**
         * mandatory 是否强制展示，ReceiptOutputTarget 5,6，需要传递，
         * optional 可选
         *
         * @param responseRequiredFlag
         * @return
         */
        public Builder responseRequiredFlag(Boolean responseRequiredFlag) {
            // A Boolean, so leaving it unset builds a param whose flag is null rather than false.
            this.responseRequiredFlag = responseRequiredFlag;
            return this;
        }

        /**
         * 最小展示时长，单位毫秒，ReceiptOutputTarget  7，可选
         *
         * @param minimumDisplayTime
         * @return
         */
        public Builder minimumDisplayTime(Long minimumDisplayTime) {
            // Taken in milliseconds as a Long; zero or negative values are not rejected here.
            this.minimumDisplayTime = minimumDisplayTime;
            return this;
        }

        /**
         * Creates a new ActionMessageParam on each call and copies all nine builder fields into it
         * through the setters; the builder keeps its values, so a later build returns an equal but
         * separate object.
         */
        public ActionMessageParam build() {
            ActionMessageParam actionMessageParam = new ActionMessageParam();
            actionMessageParam.setMessageDestination(messageDestination);
            actionMessageParam.setInformationQualifier(informationQualifier);
            actionMessageParam.setFormat(format);
            actionMessageParam.setTitle(title);
            actionMessageParam.setPositiveButtonText(positiveButtonText);
            actionMessageParam.setNegativeButtonText(negativeButtonText);
            actionMessageParam.setMessageContent(messageContent);
            actionMessageParam.setResponseRequiredFlag(responseRequiredFlag);
            actionMessageParam.setMinimumDisplayTime(minimumDisplayTime);
            return actionMessageParam;
        }
    }
}
