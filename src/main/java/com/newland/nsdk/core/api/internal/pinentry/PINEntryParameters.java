package com.newland.nsdk.core.api.internal.pinentry;

import com.newland.nsdk.core.api.common.pinentry.PINBlockMode;

import java.util.Map;

/**
 * PIN输入参数
 */
public class PINEntryParameters {

	/** PIN数据的最大长度 */
	private int maxPINLen = 12;

	/** PIN数据的最小长度 */
	private int minPINLen = 4;

	/** 自动提交：输入最大允许的PIN长度后是否自动提交密码 */
	private boolean autoComplete = false;

	/** 是否校验IC卡存在 */
	private boolean checkIcPresent = false;

	/** 是否校验密码范围 */
	private boolean checkPINRange = false;

	/** PIN输入格式 */
	private PINBlockMode pinBlockMode = null;

    /** 自定义按键映射关系 */
    private Map<PINPadButton, PINPadButton> customButtons;

	/**
	 * PIN长度范围
	 */
	private byte[] pinLengthRange;

	/**
	 * 获取PIN数据最大长度
	 *
	 * @return PIN数据最大长度
	 */
	public int getMaxPINLen() {
		// Defaults to 12, and minPINLen defaults to 4. Neither setter compares the two, so min
		// above max is kept as given.
		return maxPINLen;
	}

	/**
	 * 设置PIN数据最大长度
	 *
	 * @param maxPINLen
	 *            PIN数据最大长度
	 */
	public void setMaxPINLen(int maxPINLen) {
		this.maxPINLen = maxPINLen;
	}

	/**
	 * 获取PIN数据最小长度
	 *
	 * @return PIN数据最小长度
	 */
	public int getMinPINLen() {
		return minPINLen;
	}

	/**
	 * 设置PIN数据最小长度
	 *
	 * @param minPINLen
	 *            PIN数据最小长度
	 */
	public void setMinPINLen(int minPINLen) {
		this.minPINLen = minPINLen;
	}

	/**
	 * 获取自动提交标志
	 *
	 * @return 自动提交标志
	 */
	public boolean isAutoComplete() {
		return autoComplete;
	}

	/**
	 * 设置自动提交标志
	 *
	 * @param autoComplete
	 *            自动提交标志
	 */
	public void setAutoComplete(boolean autoComplete) {
		this.autoComplete = autoComplete;
	}

	/**
	 * 获取CheckIcPresent标志
	 *
	 * @return CheckIcPresent标志
	 */
	public boolean isCheckIcPresent() {
		return checkIcPresent;
	}

	/**
	 * 设置CheckIcPresent标志
	 *
	 * @param checkIcPresent
	 *            CheckIcPresent标志
	 */
	public void setCheckIcPresent(boolean checkIcPresent) {
		this.checkIcPresent = checkIcPresent;
	}

	/**
	 * 获取CheckPINRange标志
	 *
	 * @return CheckPINRange标志
	 */
	public boolean isCheckPINRange() {
		return checkPINRange;
	}

	/**
	 * 设置CheckPINRange标志
	 *
	 * @param checkPINRange
	 *            CheckPINRange标志
	 */
	public void setCheckPINRange(boolean checkPINRange) {
		this.checkPINRange = checkPINRange;
	}

	/**
	 * 获取PINBlock格式
	 *
	 * @return PINBlock格式
	 */
	public PINBlockMode getPINBlockMode() {
		// Null unless set, because this class supplies no default PIN block format.
		return pinBlockMode;
	}

	/**
	 * 设置PINBlock格式
	 *
	 * @param pinBlockMode
	 *            PINBlock格式
	 */
	public void setPINBlockMode(PINBlockMode pinBlockMode){
        this.pinBlockMode = pinBlockMode;
	}

	/**
	 * 获取PIN长度范围
	 * @return pin长度范围
	 */
	public byte[] getPINLengthRange() {
		// Null unless set and returned by reference. It is held apart from maxPINLen and
		// minPINLen, and neither is derived from the other.
		return pinLengthRange;
	}

	/**
	 * 设置PIN长度范围
	 * @param pinLengthRange PIN长度范围
	 */
	public void setPINLengthRange(byte[] pinLengthRange) {
		// Stores the caller's array without copying, so later changes to that array show up here.
		this.pinLengthRange = pinLengthRange;
	}

    /**
     * 获取自定义的按键
     * 
     * @return 自定义按键列表
     */
    public Map<PINPadButton, PINPadButton> getCustomButtons() {
        // Null unless set, and the map is returned as stored rather than copied.
        return customButtons;
    }

    /**
     * 设置自定义按键按键
     * 
     * @param customButtons
     *            自定义按键列表
     *            <ul>
     *            <li>支持配置特殊键0xFF010000、0xFF020000、0xFF040000、0xFF080000、0xFF0A0000、0xFF0B0000</li>
     *            <li>支持将0xFF010000、0xFF020000、0xFF040000、0xFF080000配置为普通按键</li>
     *            <li>支持将普通按键中的数字键和'.'配置为0xFF080000</li>
     *            <li>不支持将配置为不存在的按键，会返回参数错误</li>
     *            <li>不支持同一次配置中，源按键配置为多个目标按键</li>
     *            <li>支持同一次配置中，多个源按键配置为同一个目标按键</li>
     *            <li>将0xFF0A0000、0xFF0B0000配置为SELECT属性，目标只支持0xFF0A0000、0xFF0B0000</li>
     *            </ul>
     */
    public void setCustomButtons(Map<PINPadButton, PINPadButton> customButtons) {
        // Keys are source buttons and values are target buttons. A Map key holds one value, so a
        // source can have only one target, while several keys may share the same target.
        this.customButtons = customButtons;
    }
}
