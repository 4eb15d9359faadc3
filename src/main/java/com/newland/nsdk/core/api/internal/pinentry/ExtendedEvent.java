package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 密码键盘扩展功能自定义动作
 * 
 * 
 */
public enum ExtendedEvent {
	/**
	 * 空动作
	 */
	NONE,
	/**
	 * 向左滑动
	 */
	SWIPE_LEFT,
	/**
	 * 向右滑动
	 */
	SWIPE_RIGHT,
	/**
	 * 向上滑动
	 */
	SWIPE_UP,
	/**
	 * 向下滑动
	 */
	SWIPE_DOWN,
	/**
	 * 单击
	 */
	CLICK,
	/**
	 * 双击
	 */
	DOUBLE_CLICK,
	/**
	 * 三击
	 */
	TRIPLE_CLICK,
	/**
	 * 长按
	 */
	LONG_PRESS,
	/**
	 * 按下超时
	 */
	TOO_LONG,
	/**
	 * 按下时间太短
	 */
	TOO_SHORT;

}
