/*
 * Contract that each parameter format implements: unpack and parse one package into a result.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;

import java.io.File;

public interface ParameterFileParser {
    ParameterFileParserResult parserParameterZipFile(String appPackageName, File parameterZipFile, Boolean ignorePackageNameCheck);
}
