package com.selveto.nexo.scap.iretailerapp.aidl;

/**
 * 标识App内资源
 */
public final class R {
    private R() {}
}
