package com.newland.nsdk.cardemulation.utils;

/**
 * Magnetic-card read result filled in place by the native polling call
 * (CardEmulateJNI.getPollingStatus): each length gives how many bytes of the matching buffer are valid.
 */
public class MagResult {
    public int accountLen;
    public byte[] account = new byte[19];
    public int firstTrackLen;
    public byte[] firstTrackData = new byte[79];
    public int secondTrackLen;
    public byte[] secondTrackData = new byte[40];
    public int thirdTrackLen;
    public byte[] thirdTrackData = new byte[107];
    /**
     * Expiry date as YYMM.
     */
    public byte[] validDate = new byte[4];
    public byte[] serviceCode = new byte[3];
    /**
     * One status per track: track 1, 2, 3.
     */
    public TrackStatus[] trackStatus = new TrackStatus[3];

    public int getAccountLen() { return accountLen; }

    public byte[] getAccount() { return account; }

    public int getFirstTrackLen() { return firstTrackLen; }

    public byte[] getFirstTrackData() { return firstTrackData; }

    public int getSecondTrackLen() { return secondTrackLen; }

    public byte[] getSecondTrackData() { return secondTrackData; }

    public int getThirdTrackLen() { return thirdTrackLen; }

    public byte[] getThirdTrackData() { return thirdTrackData; }

    public byte[] getValidDate() { return validDate; }

    public byte[] getServiceCode() { return serviceCode; }

    public TrackStatus[] getTrackStatus() { return trackStatus; }
}
