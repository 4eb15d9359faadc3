/*
 * Holds one date-time as both a Date and its text form; isValid returns true only when a Date was
 * obtained. Built from the current time or a given Date, the text comes from the offset pattern;
 * built from text, the trimmed text is kept and up to three shared formatters are tried in turn
 * until one parses. SimpleDateFormat is not thread-safe, so each shared formatter is used only
 * inside a block synchronized on that formatter.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime;

import com.selveto.nexo.scap.casp.msgdef.base.DataTypeValidate;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ISODateTime implements DataTypeValidate, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The Z pattern writes the offset without a colon, XXX writes it in ISO form with a colon, and
	 * the third pattern carries no zone, so it parses in the JVM default time zone.
	 */
	public static final SimpleDateFormat UTC_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    public static final SimpleDateFormat LOCAL_TIME_WITH_UTC_OFFSET_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    public static final SimpleDateFormat LOCAL_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    
    public Date date;//日期
    public String value;//xsd:datetime文本
    
	
	public ISODateTime() {		
		this.date = new Date();
		synchronized (LOCAL_TIME_WITH_UTC_OFFSET_FORMAT) {		
			this.value = LOCAL_TIME_WITH_UTC_OFFSET_FORMAT.format(date);
		}		
	}
	
	public ISODateTime(Date date) {
		synchronized (LOCAL_TIME_WITH_UTC_OFFSET_FORMAT) {		
			this.date = date;
			this.value = LOCAL_TIME_WITH_UTC_OFFSET_FORMAT.format(date);
		}
	}
	
	/**
	 * A null argument throws NullPointerException at trim. When all three parses fail, date stays
	 * null, a message goes to standard output and isValid reports false, while value still holds
	 * the text.
	 */
	public ISODateTime(String iso_datetime) {
		this.value = iso_datetime.trim();
		try {
			this.date = parseUsingUtcTimeFormat(iso_datetime);
		}
		catch (ParseException e) {			
		}
		if(this.date != null)
			return;
		try {
			this.date = parseUsingLocalTimeWithOffsetFormat(iso_datetime);
		} catch (ParseException e) {			
		}
		if(this.date != null)
			return;
		try {
			this.date = formatUsingLocalTimeFormat(iso_datetime);
		}
		catch(ParseException e){
		}		
		if(this.date == null) {
			System.out.println("convert ISODateTime failed: "+ iso_datetime);			
		}
	}

	private static Date formatUsingLocalTimeFormat(String iso_datetime)	throws ParseException {
		synchronized (LOCAL_TIME_FORMAT) {
			return LOCAL_TIME_FORMAT.parse(iso_datetime);	
		}
	}

	private static Date parseUsingLocalTimeWithOffsetFormat(String iso_datetime) throws ParseException {
		synchronized (LOCAL_TIME_WITH_UTC_OFFSET_FORMAT) {
			return LOCAL_TIME_WITH_UTC_OFFSET_FORMAT.parse(iso_datetime);
		}
	}

	private static Date parseUsingUtcTimeFormat(String iso_datetime) throws ParseException {
		synchronized (UTC_TIME_FORMAT) {		
			return UTC_TIME_FORMAT.parse(iso_datetime);
		}
	}
	
	@Override
	public boolean isValid() {
		// This is the only check made, so value is not compared with date.
		return (date != null);
	}

}
