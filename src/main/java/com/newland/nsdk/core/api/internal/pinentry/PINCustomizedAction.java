package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 功能键映射动作
 * 
 * 
 */
public enum PINCustomizedAction {
	/**
	 * 不执行任何动作
	 */
	IGNORE,
	/**
	 * 功能键无效
	 */
	NONE,
	/**
	 * 退格
	 */
	ESC,
	/**
	 * 确认
	 */
	ENTER,
	/**
	 * 取消
	 */
	CANCEL,
	/**
	 * 删除
	 */
	BACKSPACE,
	/**
	 * 清空
	 */
	CLEAR,
    
    /**
     * 可输入，钢网里数字键只支持这个
     */
    INPUT,
    /**
     * 可选择，钢网里的特殊键支持配置，默认屏幕下的方向键支持
     */
    SELECT
}
