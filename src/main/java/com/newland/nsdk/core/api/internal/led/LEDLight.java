package com.newland.nsdk.core.api.internal.led;

import com.newland.nsdk.core.api.common.led.LEDColor;
import com.newland.nsdk.core.api.common.led.LEDState;

/**
 * 设置LED灯参数类<br>
 * 参数说明:
 * <ul>
 * <li>number:灯号<br>
 * -号为0、1、2、3表示左数第1、第2、第3、第4盏灯<br>
 * -号为4表示所有灯</li>
 * <li>color:声明为枚举LEDColor类型的变量（红色、蓝色、绿色、白色、黄色、紫色、青色）</li>
 * <li>state:声明枚举LEDState类型的变量（常灭、常亮、闪烁）</li>
 * </ul>
 * eg:
 * <ul>
 * <li>LEDLight led = new LEDLight(1)//设置1号灯，即左数第2盏灯</li>
 * <li>LEDLight led = new LEDLight(2,LEDColor.GREEN,LEDState.NORMAL_ON)//设置2号灯，即左数第3盏灯，绿灯，常亮</li>
 * </ul>
 * 
 * 
 */
public class LEDLight {
	// led灯号
	private Integer number;
	// 灯颜色
	private LEDColor color;
	// 灯状态
	private LEDState state;

	/**
	 * 
	 * @param number
	 *            int 设置LED灯号,为0、1、2或所有灯
	 * @param color
	 *            LEDColor 设置灯颜色(红色、绿色、蓝色、白色、紫色、青色、黄色)
	 * @param state
	 *            LEDState 设置灯状态(常灭、常亮、闪烁)
	 */
	public LEDLight(int number, LEDColor color, LEDState state) {
		// The int is boxed into the Integer field, so number is never null after this constructor.
		this.number = number;
		this.color = color;
		this.state = state;
	}

	public LEDColor getColor() {
		return color;
	}

	/**
	 * Returns null after the no-argument or color-only constructor, and unboxing that to int
	 * throws NullPointerException.
	 */
	public Integer getNumber() {
		return number;
	}

	public LEDState getState() {
		return state;
	}

	public void setColor(LEDColor color) {
		this.color = color;
	}

	/**
	 * Accepts null, unlike the int constructors. No range check against lamp numbers 0 to 4 is
	 * made here.
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setState(LEDState state) {
		this.state = state;
	}

	/**
	 * Number, color and state all stay null until a setter runs.
	 */
	public LEDLight() {
	};

	public LEDLight(int number) {
		this.number = number;
	}

	public LEDLight(LEDColor color) {
		this.color = color;
	}
}
