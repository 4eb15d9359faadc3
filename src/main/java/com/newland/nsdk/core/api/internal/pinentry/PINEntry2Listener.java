package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 输密结果回调
 * 
 */
public interface PINEntry2Listener {
	/**
	 * 输密结果
	 * 
	 * @param errorCode
	 *            错误码
	 */
	void onFinish(int errorCode, byte[] ksn, byte[] layoutParameter);

	/**
	 * 按键按下
	 */
	void onKeyPress();

	/**
	 * 退格
	 */
	void onBackspace();

	/**
	 * 清空
	 */
	void onClear();

	/**
	 * 取消
	 */
	void onCancel();

	/**
	 * 超时
	 */
	void onTimeout();

	/**
	 * 扩展事件
	 * 
	 * @param eventInfo
	 *            扩展事件信息
	 */
	void onExtendedEvent(ExtendedEventInfo eventInfo);

	/**
	 * 错误回调
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误信息
	 */
	void onError(int errorCode, String errorMessage);
}
