package com.newland.nsdk.core.api.internal.guestdisplaymanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 双屏显示器接口
 * 
 */
public interface GuestDisplayManager extends Module {
	/**
	 * 在双屏显示指定字符串到指定位置
	 * 
	 * @param startX
	 *            字符串显示位置坐标X
	 * @param startY
	 *            字符串显示位置坐标Y
	 * @param string
	 *            待显示字符串
	 * @throws NSDKException
	 */
	void displayString(int startX, int startY, String string)
			throws NSDKException;

	/**
	 * 清除屏幕内容
	 * 
	 * @throws NSDKException
	 */
	void clearScreen() throws NSDKException;

	/**
	 * 双屏显示全屏背景图片
	 * 
	 * @param startX
	 *            显示起始X坐标
	 * @param startY
	 *            显示起始Y坐标
	 * @param endX
	 *            显示结束X坐标
	 * @param endY
	 *            显示结束Y坐标
	 * @param bitmap
	 *            图片文件数据流
	 * @throws NSDKException
	 */
	void displayBitmap(int startX, int startY, int endX, int endY, byte[] bitmap)
			throws NSDKException;
	
	/**
	 * 双屏显示器背光开关
	 *
	 * @param backlightStatus
	 * 			{@code false} 表示双屏显示器背光关闭<br>
     * 			{@code true} 表示双屏显示器背光打开
	 * @throws NSDKException
	 */
	void setBacklightStatus(boolean backlightStatus) throws NSDKException;
}
