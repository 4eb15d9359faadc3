/*
 * Packs a confirmation dialog's title, content and two button labels into one "||"-joined string,
 * and parses such a string back into the four fields. Instances are created only through Builder,
 * which starts every field at "". fromString instead turns empty segments into null. toString
 * prints null as "", so both forms encode to the same text. InputParamMapper uses this encoding
 * for the display texts of an input request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.input;

import java.util.regex.Pattern;

public class ConfirmParam {
    private static final String DELIMITER = "||";
    private String title;
    private String content;
    private String positiveButtonText;
    private String negativeButtonText;

    private ConfirmParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    @Override
    public String toString() {
        // There are always exactly three delimiters, even when fields are empty. For example,
        // title "Pay" with everything else unset gives "Pay||||||".
        return (title != null ? title : "") +
                DELIMITER +
                (content != null ? content : "") +
                DELIMITER +
                (positiveButtonText != null ? positiveButtonText : "") +
                DELIMITER +
                (negativeButtonText != null ? negativeButtonText : "");
    }

    public static ConfirmParam fromString(String str) {
        if (str == null || str.isEmpty()) {
            return newBuilder().build();
        }
        // A string with no delimiter is taken as content alone, and the other three fields keep
        // the builder default "".
        if (!str.contains(DELIMITER)) {
            return newBuilder().content(str).build();
        }
        // Pattern.quote is required because split takes a regex, and an unquoted "|" means
        // alternation. The limit -1 keeps trailing empty segments, so "A||B||||" yields four
        // parts: title A, content B, and both buttons null. A field whose own text contains "||"
        // splits into extra segments and shifts the later fields; parts beyond the fourth are
        // ignored.
        String[] parts = str.split(Pattern.quote(DELIMITER), -1);

        return newBuilder()
                .title(parts.length > 0 && !parts[0].isEmpty() ? parts[0] : null)
                .content(parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null)
                .positiveButtonText(parts.length > 2 && !parts[2].isEmpty() ? parts[2] : null)
                .negativeButtonText(parts.length > 3 && !parts[3].isEmpty() ? parts[3] : null)
                .build();
    }


    /**
     * Every field starts as "" rather than null, so a builder with nothing set produces four empty
     * strings.
     */
    public static class Builder {
        private String title = "";
        private String content = "";
        private String positiveButtonText = "";
        private String negativeButtonText = "";

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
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

        public ConfirmParam build() {
            ConfirmParam param = new ConfirmParam();
            param.title = this.title;
            param.content = this.content;
            param.positiveButtonText = this.positiveButtonText;
            param.negativeButtonText = this.negativeButtonText;
            return param;
        }
    }
}
