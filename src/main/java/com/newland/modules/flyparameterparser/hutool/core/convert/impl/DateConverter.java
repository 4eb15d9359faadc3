package com.newland.modules.flyparameterparser.hutool.core.convert.impl;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * {@link Date} 及其子对象转换器，支持：
 * <pre>
 * java.util.Date
 * DateTime
 * java.sql.Date
 * java.sql.Time
 * java.sql.Timestamp
 * </pre>
 * 转换包括：
 * <pre>
 * 1、Calendar 转 date
 * 2、Long 转 date
 * 3、String 转 date
 * </pre>
 *
 */
public class DateConverter extends AbstractConverter<Date> {

	private static final long serialVersionUID = 1L;

	/** 日期类型，例如java.sql.Date等 */
	private Class<? extends Date> targetType;
	/** 日期格式 */
	private String format;

	/**
	 * 构造
	 *
	 * @param targetType 日期类型，例如java.sql.Date等
	 */
	public DateConverter(Class<? extends Date> targetType) {
		this.targetType = targetType;
	}

	/**
	 * 构造
	 *
	 * @param targetType 日期类型，例如java.sql.Date等
	 * @param format     日期格式，解析字符串时使用
	 */
	public DateConverter(Class<? extends Date> targetType, String format) {
		this.targetType = targetType;
		this.format = format;
	}

	/**
	 * 获取目标字符串的日期格式
	 *
	 * @return 日期格式
	 */
	public String getFormat() {
		return this.format;
	}

	/**
	 * 设置目标字符串的日期格式
	 *
	 * @param format 日期格式
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	protected Date convertInternal(Object value) {
		// Stays null when the value is neither Calendar nor Long and its string form fails to
		// parse; null is then returned instead of throwing.
		Long mills = null;
		if (value instanceof Calendar) {
			// Handle Calendar
			mills = ((Calendar) value).getTimeInMillis();
		} else if (value instanceof Long) {
			// Handle Long
			mills = (Long) value;
		} else if (null == mills) {
			final String valueStr = convertToStr(value);
			// Parse errors are swallowed on purpose, so an unparseable string yields null.
			try {
				// Handle String
				final DateTime dateTime = StrUtil.isBlank(this.format)//
						? DateUtil.parse(valueStr)//
						: DateUtil.parse(valueStr, this.format);
				mills = dateTime.getTime();
			} catch (Exception e) {
				// ignore parse error
			}
		}
		if (null == mills) {
			return null;
		}

		Date result;
		// 返回指定类型
		if (Date.class == this.targetType) {
			result = new Date(mills);
		} else if (DateTime.class == this.targetType) {
			result = new DateTime(mills);
		} else if (java.sql.Date.class == this.targetType) {
			result = new java.sql.Date(mills);
		} else if (Time.class == this.targetType) {
			result = new Time(mills);
		} else if (Timestamp.class == this.targetType) {
			result = new Timestamp(mills);
		} else {
			throw new UnsupportedOperationException(StrUtil.format("Unsupport Date type: {}", this.targetType.getName()));
		}
		return result;
	}

}
