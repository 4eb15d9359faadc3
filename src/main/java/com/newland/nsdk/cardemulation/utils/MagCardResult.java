/*
 * A mutable bean for one magnetic-stripe read. It holds raw bytes for the PAN and the three
 * tracks, the expiry and service code as strings, a separate PAN length and a status array.
 * Setters keep the passed arrays as given and getters return those same arrays, so a caller's
 * changes show through.
 */
package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：磁条卡寻卡结果, handed to PollingCardsListener.onFindMagCard. A track or PAN that was not
 * read is null.
 */
public class MagCardResult {
    /**
     * Stored apart from panData; nothing here checks it against panData.length.
     */
    private int plainPANLen;
    private byte[] panData;
    private byte[] track1Data;
    private byte[] track2Data;
    private byte[] track3Data;
    private String validDate;
    private String serviceCode;
    private TrackStatus[] trackStatus;

    public int getPlainPANLen() { return plainPANLen; }

    public void setPlainPANLen(int plainPANLen) { this.plainPANLen = plainPANLen; }

    public byte[] getPanData() { return panData; }

    public void setPanData(byte[] panData) { this.panData = panData; }

    public byte[] getTrack1Data() { return track1Data; }

    public void setTrack1Data(byte[] track1Data) { this.track1Data = track1Data; }

    public byte[] getTrack2Data() { return track2Data; }

    public void setTrack2Data(byte[] track2Data) { this.track2Data = track2Data; }

    public byte[] getTrack3Data() { return track3Data; }

    public void setTrack3Data(byte[] track3Data) { this.track3Data = track3Data; }

    public String getValidDate() { return validDate; }

    public void setValidDate(String validDate) { this.validDate = validDate; }

    public String getServiceCode() { return serviceCode; }

    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }

    /**
     * One status per track: track 1, 2, 3.
     */
    public TrackStatus[] getTrackStatus() { return trackStatus; }

    /**
     * The array length is not checked here.
     */
    public void setTrackStatus(TrackStatus[] trackStatus) { this.trackStatus = trackStatus; }
}
