package com.newland.nsdk.core.api.common.led;

/**
 * LED灯颜色
 *
 */
public enum LEDColor {
	
	/**
	 * 蓝色
	 */
	BLUE,
	/**
	 * 绿色
	 */
	GREEN,
	/**
	 * 黄色
	 */
	YELLOW,
	/**
	 * 红色
	 */
	RED,

	/**
	 * 标识第一个指示灯
	 */
	FIRST,
	/**
	 * 标识第二个指示灯
	 */
	SECOND,
	/**
	 * 标识第三个指示灯
	 */
	THIRD,
	/**
	 * 标识第四个指示灯
	 */
	FORTH
}
