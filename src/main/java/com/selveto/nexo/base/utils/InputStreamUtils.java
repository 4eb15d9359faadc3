package com.selveto.nexo.base.utils;

/**
 * Named by an import of CaspHttpServer; nothing calls a member of it.
 */
public class InputStreamUtils {
}
