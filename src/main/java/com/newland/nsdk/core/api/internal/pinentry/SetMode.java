package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 设置PIN输入器布局方式
 *
 *
 */
public enum SetMode {
    RESET, //重置,复位键盘
    SET_DEFAULT,// 设置默认键盘.主要设置单独键盘,如数字键盘等.
    /**
     * Unlike RESET and SET_DEFAULT, this keeps the current layout.
     */
    ADD// 在原有布局上添加风格
}
