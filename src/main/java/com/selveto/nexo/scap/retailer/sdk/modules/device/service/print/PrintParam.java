/*
 * Holds printer request content and its output format, and reports service type "Printer". The
 * private constructor leaves the nested Builder as the only way to create one from outside the
 * class. Each of the Builder's three content setters overwrites both content and format, so the
 * last call wins. HTML and image input are stored Base64-encoded, while ESC/POS commands are
 * stored as given.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.print;

import com.selveto.nexo.base.utils.Base64;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;

/**
 * 打印服务请求参数
 */
public class PrintParam extends BaseRetailerParam {

    protected String content;

    protected OutputFormat3Code format;

    private PrintParam() {
    }

    public String getContent() {
        return content;
    }

    public OutputFormat3Code getFormat() {
        return format;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        return "Printer";
    }


    public static class Builder extends BaseRetailerParamBuilder<Builder, PrintParam> {

        private String content;

        private OutputFormat3Code format;

        /**
         * 设置Html打印内容
         */
        public Builder html(String html) {
            // A null html throws NullPointerException at getBytes; otherwise the text's bytes are
            // Base64-encoded and kept as a String.
            this.content = new String(Base64.encode(html.getBytes()));
            this.format = OutputFormat3Code.HTML;
            return this;
        }

        /**
         * 设置Image打印内容
         */
        public Builder image(String imageBase64) {
            // The image is wrapped in a one-element HTML page with a data URI, and the whole page
            // is Base64-encoded, so the printer receives it as HTML rather than as an image
            // format.
            this.content = new String(Base64.encode(
                    "<html><img src=\"data:image;base64,"+imageBase64+"\"/></html>"));
            this.format = OutputFormat3Code.HTML;
            return this;
        }

        /**
         * 设置ESC/POS打印内容
         */
        public Builder escCommand(String escCommand) {
            this.content =  escCommand;
            this.format = OutputFormat3Code.ESC;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // Fails when no content setter was called or the stored content is blank, for example
            // escCommand(" ") or html(""), whose Base64 form is empty.
            Assert.notBlank(content, "content");
        }

        @Override
        protected PrintParam doBuild() {
            PrintParam param = new PrintParam();
            param.content = content;
            param.format = format;
            return param;
        }
    }
}
