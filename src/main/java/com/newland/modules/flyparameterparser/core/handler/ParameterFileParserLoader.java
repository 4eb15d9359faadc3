/*
 * Chooses a ParameterFileParser for a parameter package ZIP from the text of its core file. load
 * scans the archive for the core entry, reads it through readCoreParameterFile as UTF-8 and closes
 * the archive. It then decides from the first characters after trimming. A missing core entry, I/O
 * errors and unparsable JSON all surface as RuntimeException.
 */
package com.newland.modules.flyparameterparser.core.handler;

import com.newland.modules.flyparameterparser.core.format.ParameterFileParser;
import com.newland.modules.flyparameterparser.core.format.ParameterFileParserASN1;
import com.newland.modules.flyparameterparser.core.format.ParameterFileParserJSONV1;
import com.newland.modules.flyparameterparser.core.format.ParameterFileParserJSONV2;
import com.newland.modules.flyparameterparser.core.format.ParameterFileParserXML;
import com.newland.modules.flyparameterparser.core.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * 参数文件解析器加载类：按参数包中核心参数文件（根目录下以 CFG 结尾的文件）的内容选择解析器.
 */
public class ParameterFileParserLoader {

    /**
     * 内容以 "<" 开头为 XML；以 "{" 开头为 JSON，其 body 带 paramValues 时为 JSON V1，否则为 V2；
     * 其它为 ASN1.
     */
    public static ParameterFileParser load(File parameterZipFile) {
        String content;
        try (ZipFile zipFile = new ZipFile(parameterZipFile)) {
            ZipEntry coreEntry = null;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only root-level files whose name ends in "CFG" (case-sensitive) qualify, so
                // "conf/APP.CFG" is ignored; if several match, the last one enumerated wins
                // because the loop keeps overwriting.
                if (!entry.isDirectory() && entry.getName().indexOf('/') < 0 && entry.getName().endsWith("CFG")) {
                    coreEntry = entry;
                }
            }
            if (coreEntry == null) {
                throw new RuntimeException("ParameterFileParserLoader error : no core parameter file in " + parameterZipFile.getName());
            }
            // trim stops leading whitespace or newlines from hiding the '<' or '{', and
            // readCoreParameterFile closes the entry stream.
            content = readCoreParameterFile(zipFile.getInputStream(coreEntry)).trim();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (content.startsWith("<")) {
            return new ParameterFileParserXML();
        }
        if (content.startsWith("{")) {
            try {
                // optJSONObject gives null when body is absent or not an object, which falls
                // through to JSON V2. Text starting with "{" that is not valid JSON throws instead
                // of falling back to ASN1.
                JSONObject body = new JSONObject(content).optJSONObject("body");
                if (body != null && body.has("paramValues")) {
                    return new ParameterFileParserJSONV1();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return new ParameterFileParserJSONV2();
        }
        // Everything that does not start with '<' or '{', such as binary DER, is treated as ASN1.
        return new ParameterFileParserASN1();
    }

    /**
     * 读出核心参数文件的全部内容（UTF-8）并关闭流.
     */
    public static String readCoreParameterFile(InputStream inputStream) {
        try {
            return new String(FileUtils.inputStreamToByte(inputStream), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
