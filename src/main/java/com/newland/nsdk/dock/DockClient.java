/*
 * Defines the call surface of a dock service and both ends of its Binder transport: a caller holds
 * a Proxy around the service's IBinder, and the service extends Stub and implements the interface
 * methods. Each Proxy method writes the interface token and its arguments into a pooled Parcel,
 * sends a blocking transaction under one of the TRANSACTION_* codes, then reads an exception
 * header, the result and any out-parameter back into the caller's own object. Stub.onTransact
 * matches the code, checks the token, reads the arguments in the same order, calls the
 * implementation and writes the reply in the order Proxy reads it. Out-arrays and out-lists carry
 * only their length one way and their content the other way, so buffer sizes and the read order on
 * both sides must stay in step.
 */
package com.newland.nsdk.dock;

import com.newland.nsdk.dock.model.EthernetConfig;
import com.newland.nsdk.dock.model.USBInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface of the dock service (descriptor com.newland.nsdk.dock.IDockClient), written in the
 * same hand-written form as ServiceCallback and ScanCallback. Unless a comment says otherwise, an int
 * result is the service's answer: zero or positive on success, a negative NDK_ERR_* code on failure.
 * Arrays, lists and models named as results are filled by the service.
 */
public interface DockClient extends android.os.IInterface {

    // Service state and the bound dock
    public int getState() throws android.os.RemoteException;
    /**
     * The name travels as a Parcel string, so a null name reaches the implementation as null;
     * besides the reply header nothing comes back, and the call returns only once the service's
     * bindDevice has returned.
     */
    public void bindDevice(String name) throws android.os.RemoteException;
    /**
     * The boolean crosses as an int, 1 for true and 0 for false, and the proxy turns any nonzero
     * value back into true.
     */
    public boolean unbindDevice() throws android.os.RemoteException;
    /**
     * The answer may be null: writeString and readString carry a null string across unchanged.
     */
    public String getBoundDevice() throws android.os.RemoteException;
    /**
     * Sends only the interface token and waits for the reply header; like disconnect, enable and
     * disable, it has no result value, so the only thing the caller learns is whether an exception
     * came back.
     */
    public void connect() throws android.os.RemoteException;
    public void disconnect() throws android.os.RemoteException;
    public void enable() throws android.os.RemoteException;
    public void disable() throws android.os.RemoteException;
    /**
     * infos is out-only: its length is sent but never its bytes, and on return the whole array is
     * overwritten with the service's bytes. For example a 32-byte array comes back as 32 bytes,
     * zero wherever the service wrote nothing; type goes across as a plain int.
     */
    public int getDockInfo(int type, byte[] infos) throws android.os.RemoteException;
    /**
     * pid is written before the callback and the stub reads them in that order; the callback
     * crosses as its Binder, or as a null Binder when callback is null.
     */
    public void registerCallback(int pid, ServiceCallback callback) throws android.os.RemoteException;
    /**
     * Carries only a pid and no Binder, so undoing a registration rests on the same pid value
     * being passed again.
     */
    public void unregisterCallback(int pid) throws android.os.RemoteException;
    /**
     * The scan callback crosses as a Binder in the same way as the one in registerCallback; no
     * result follows the reply header.
     */
    public void startScan(ScanCallback callback) throws android.os.RemoteException;

    // CCID
    public int setCcidOpen(boolean open) throws android.os.RemoteException;
    /**
     * Both CCID setters send their flag as int 1 or 0 and return the service's int answer.
     */
    public int setCcidEnable(boolean enable) throws android.os.RemoteException;
    /**
     * Sends no argument; the whole answer is the returned int.
     */
    public int getCcidState() throws android.os.RemoteException;

    // Cash box
    public int openCashBox(int openMode, int delayMs) throws android.os.RemoteException;

    // Ethernet
    public int enableDhcp() throws android.os.RemoteException;
    /**
     * Unlike enableDhcp, which returns an int status, this answer is a boolean carried as int 1 or
     * 0.
     */
    public boolean isDhcpEnabled() throws android.os.RemoteException;
    /**
     * config is an out-parameter: none of its fields are sent, the service fills a fresh
     * EthernetConfig on its side, and the parcelled fields of that object are read into the
     * caller's config.
     */
    public int getEthernetConfig(EthernetConfig config) throws android.os.RemoteException;
    /**
     * config is in-only: the service works on a copy rebuilt from the Parcel, so changes it makes
     * never reach the caller's object.
     */
    public int setEthernetConfig(EthernetConfig config) throws android.os.RemoteException;
    /**
     * mac follows the out-buffer rule of infos in getDockInfo: only mac.length is sent, and the
     * bytes the service fills are copied back over the caller's array.
     */
    public int getMacAddress(byte[] mac) throws android.os.RemoteException;
    /**
     * port and enable are sent in that order, enable as 1 or 0.
     */
    public int tcpPortForward(int port, boolean enable) throws android.os.RemoteException;

    // Log
    public int clearLog() throws android.os.RemoteException;
    /**
     * debugMode and debugLevel travel as two ints, mode first, and the stub reads them in that
     * order.
     */
    public int openDebug(int debugMode, int debugLevel) throws android.os.RemoteException;
    /**
     * Takes no argument; only the int answer comes back.
     */
    public int closeDebug() throws android.os.RemoteException;
    /**
     * status is an int out-array sized by the caller; new int[2] makes the stub allocate int[2],
     * and both slots are copied back, zero where the service wrote nothing.
     */
    public int getDebugStatus(int[] status) throws android.os.RemoteException;
    /**
     * date is a string out-array: the service receives an array of the same length full of nulls,
     * and every slot comes back, null where the service set nothing.
     */
    public int getLogDate(String[] date) throws android.os.RemoteException;
    /**
     * Same out-array rule as getLogDate; each slot of filenames is replaced by the slot at the
     * same index in the reply.
     */
    public int getLogFilePath(String[] filenames) throws android.os.RemoteException;

    // Patch files
    public int checkPatchFile(String filepath) throws android.os.RemoteException;
    /**
     * The name crosses as a Parcel string; only the int answer comes back, as with deletePatchFile
     * and getPatchFileLength.
     */
    public int downloadPatchFile(String filename) throws android.os.RemoteException;
    public int deletePatchFile(String filename) throws android.os.RemoteException;
    public int getPatchFileLength(String filename) throws android.os.RemoteException;
    /**
     * resetflag is sent after the file name as int 1 or 0.
     */
    public int installPatchFile(String filename, boolean resetflag) throws android.os.RemoteException;
    /**
     * filenames is out-only and must be a mutable list: nothing in it is sent, and on return its
     * entries are replaced, extended or removed until it matches the list the service filled.
     */
    public int listPatchFiles(List<String> filenames) throws android.os.RemoteException;

    // Serial ports
    public int openPort(int portType, String config) throws android.os.RemoteException;
    /**
     * Sends the same two fields as openPort; only the transaction code differs, so the service
     * tells the two calls apart by code alone.
     */
    public int openPortWithReset(int portType, String config) throws android.os.RemoteException;
    public int closePort(int portType) throws android.os.RemoteException;
    public int flushPort(int portType) throws android.os.RemoteException;
    /**
     * maxLen and data.length are separate values: maxLen reaches the service as a number, while
     * the buffer it fills is sized by data.length. With data = new byte[256] and maxLen = 64 the
     * service gets a zeroed 256-byte array and all 256 bytes are copied back over data.
     */
    public int readPort(int portType, int maxLen, int timeout, byte[] data) throws android.os.RemoteException;
    /**
     * Takes only the port type; the answer comes back as the method's int, not through a buffer.
     */
    public int getPortReadLength(int portType) throws android.os.RemoteException;
    /**
     * Unlike readPort, data's content is sent in full, and len is sent beside it with no check
     * against data.length on either side of this transport.
     */
    public int writePort(int portType, int len, byte[] data) throws android.os.RemoteException;

    // USB ports
    public int getUsbCount() throws android.os.RemoteException;
    /**
     * usbInfo is filled the way config is in getEthernetConfig: only portType is sent, and the
     * service's USBInfo is read into the caller's object.
     */
    public int getUsbInfo(int portType, USBInfo usbInfo) throws android.os.RemoteException;
    /**
     * portType is the only argument; the online status is the returned int.
     */
    public int getUsbOnlineStatus(int portType) throws android.os.RemoteException;
    public int openUsb(int portType, int usbInterface) throws android.os.RemoteException;
    public int openUsbWithReset(int portType, int usbInterface) throws android.os.RemoteException;
    public int closeUsb(int portType, int usbInterface) throws android.os.RemoteException;
    public int flushUsb(int portType, int usbInterface) throws android.os.RemoteException;
    /**
     * Same buffer rule as readPort, with usbInterface sent between portType and maxLen.
     */
    public int readUsb(int portType, int usbInterface, int maxLen, int timeout, byte[] data) throws android.os.RemoteException;
    public int getUsbReadLength(int portType, int usbInterface) throws android.os.RemoteException;
    /**
     * Same as writePort with usbInterface second; the whole data array crosses regardless of len.
     */
    public int writeUsb(int portType, int usbInterface, int len, byte[] data) throws android.os.RemoteException;
    /**
     * openHid and closeHid send the same two ints as the USB calls, portType then usbInterface.
     */
    public int openHid(int portType, int usbInterface) throws android.os.RemoteException;
    public int closeHid(int portType, int usbInterface) throws android.os.RemoteException;
    /**
     * Takes no argument; the port type is the returned int.
     */
    public int getHidPortType() throws android.os.RemoteException;

    // Wi-Fi AP
    public int openWifiAp() throws android.os.RemoteException;
    public int closeWifiAp() throws android.os.RemoteException;
    /**
     * mac here is a String out-array following getLogDate's rule, not a byte buffer like the one
     * in getMacAddress.
     */
    public int getWifiApMac(String[] mac) throws android.os.RemoteException;
    public int getWifiApChannel() throws android.os.RemoteException;
    /**
     * The channel travels as a plain int; no range is checked on either side of this transport.
     */
    public int setWifiApChannel(int channel) throws android.os.RemoteException;
    public int getWifiApFilter() throws android.os.RemoteException;
    public int setWifiApFilter(int mode) throws android.os.RemoteException;
    /**
     * devices follows listPatchFiles's rule: the service fills an empty list and the caller's list
     * is made to match it.
     */
    public int getWifiApDeviceList(List<String> devices) throws android.os.RemoteException;
    /**
     * getflag is the only input; list is replaced from the reply as in getWifiApDeviceList.
     */
    public int getBlackWhiteList(int getflag, List<String> list) throws android.os.RemoteException;
    /**
     * data is sent whole as a string array after opt and type; a null array reaches the service as
     * null.
     */
    public int setBlackWhiteList(int opt, int type, String[] data) throws android.os.RemoteException;

    /**
     * Service-side stub. A callback arrives as the caller's local Binder: the callbacks in this package
     * carry only their receiving side.
     */
    public static abstract class Stub extends android.os.Binder implements com.newland.nsdk.dock.DockClient {
        /**
         * Written first into every request by the proxy and checked by enforceInterface in each
         * case; it is also the name attachInterface registers and the one INTERFACE_TRANSACTION
         * reports, so both ends must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.newland.nsdk.dock.IDockClient";

        /**
         * attachInterface binds DESCRIPTOR to this object, so queryLocalInterface(DESCRIPTOR) on
         * this Binder returns the implementation itself and a caller in the same process can use
         * it without parcelling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The stub is its own Binder, so handing it to writeStrongBinder or to a binding client
         * publishes this object directly.
         */
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming transaction; calls from other processes arrive on binder threads,
         * so several cases can run at once and implementations must allow for that. Every case
         * reads arguments in exactly the order the matching Proxy method wrote them and writes the
         * reply in exactly the order that method reads it; moving one read or write on a single
         * side shifts every later value. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
            // Answered without enforceInterface because such a request carries no token; it lets a
            // caller ask the binder which interface it implements.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_getState: {
                // Consumes the token the proxy wrote first and throws SecurityException when it is
                // not DESCRIPTOR; it must precede any argument read because the token sits at the
                // front of the Parcel.
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getState();
                // The zero exception header has to come before the result because Proxy calls
                // readException before readInt; it is written only after the implementation
                // returns, so a throw leaves this case before any reply data is written.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_bindDevice: {
                data.enforceInterface(DESCRIPTOR);
                // A string the proxy wrote as null is read back here as null and passed on
                // unchanged.
                String _arg0 = data.readString();
                this.bindDevice(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unbindDevice: {
                data.enforceInterface(DESCRIPTOR);
                // The boolean is sent as 1 or 0 below; the proxy accepts any nonzero int as true.
                boolean _result = this.unbindDevice();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getBoundDevice: {
                data.enforceInterface(DESCRIPTOR);
                String _result = this.getBoundDevice();
                reply.writeNoException();
                // writeString accepts null, so a service with no bound device can return null
                // without failing the reply.
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_connect: {
                data.enforceInterface(DESCRIPTOR);
                this.connect();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_disconnect: {
                data.enforceInterface(DESCRIPTOR);
                this.disconnect();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_enable: {
                data.enforceInterface(DESCRIPTOR);
                this.enable();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_disable: {
                data.enforceInterface(DESCRIPTOR);
                this.disable();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getDockInfo: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // The proxy sends infos.length, or -1 for a null array; any negative length gives
                // null here, otherwise a fresh zero-filled array of that size is what the
                // implementation fills.
                int _arg1Length = data.readInt();
                byte[] _arg1 = _arg1Length < 0 ? null : new byte[_arg1Length];
                // The implementation writes into _arg1 in place; what it stores there, not the
                // caller's original bytes, is what goes back.
                int _result = this.getDockInfo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                // The whole array is written back after the result, including slots left at zero,
                // because the proxy copies by length and expects exactly the size it sent.
                reply.writeByteArray(_arg1);
                return true;
            }
            case TRANSACTION_registerCallback: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // The callback arrives as a Binder; a null Binder gives a null callback, otherwise
                // queryLocalInterface with the ServiceCallback descriptor yields the object
                // attached under that name on this Binder, or null when none is.
                android.os.IBinder _arg1Binder = data.readStrongBinder();
                // The cast relies on the object attached under that descriptor being a
                // ServiceCallback, so this string must equal the one the callback side attaches.
                ServiceCallback _arg1 = _arg1Binder == null ? null : (ServiceCallback) _arg1Binder.queryLocalInterface("com.newland.nsdk.dock.ServiceCallback");
                // The callback is passed on as resolved, so the implementation sees null when the
                // Binder was null or had no local interface under that name.
                this.registerCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterCallback: {
                data.enforceInterface(DESCRIPTOR);
                // Only the pid arrives; no Binder is read for this code.
                int _arg0 = data.readInt();
                this.unregisterCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startScan: {
                data.enforceInterface(DESCRIPTOR);
                android.os.IBinder _arg0Binder = data.readStrongBinder();
                // Resolved like the ServiceCallback in registerCallback, but under the
                // ScanCallback descriptor; a null Binder again gives a null callback.
                ScanCallback _arg0 = _arg0Binder == null ? null : (ScanCallback) _arg0Binder.queryLocalInterface("com.newland.nsdk.dock.ScanCallback");
                this.startScan(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setCcidOpen: {
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int counts as true, matching the proxy's 1 or 0 encoding;
                // setCcidEnable below reads its flag the same way.
                boolean _arg0 = (0 != data.readInt());
                int _result = this.setCcidOpen(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setCcidEnable: {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0 = (0 != data.readInt());
                int _result = this.setCcidEnable(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getCcidState: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getCcidState();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openCashBox: {
                data.enforceInterface(DESCRIPTOR);
                // openMode is read first and delayMs second, the order the proxy writes them;
                // swapping them on one side alone would swap their meanings without any error.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.openCashBox(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_enableDhcp: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.enableDhcp();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_isDhcpEnabled: {
                data.enforceInterface(DESCRIPTOR);
                // The boolean goes back as 1 or 0 below, the form the proxy's nonzero test reads.
                boolean _result = this.isDhcpEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getEthernetConfig: {
                data.enforceInterface(DESCRIPTOR);
                // The stub, not the caller, creates the object the implementation fills; the
                // caller's own EthernetConfig never crosses the wire.
                EthernetConfig _arg0 = new EthernetConfig();
                int _result = this.getEthernetConfig(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                // The presence marker 1 is written unconditionally, so the proxy always reads a
                // config after the result; a 0 here would make the proxy skip that read.
                reply.writeInt(1);
                // PARCELABLE_WRITE_RETURN_VALUE marks the object as a returned value; its fields
                // must be written in the order EthernetConfig.readFromParcel consumes them on the
                // proxy side.
                _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_setEthernetConfig: {
                data.enforceInterface(DESCRIPTOR);
                // A 0 marker means the caller passed null and no fields follow; otherwise CREATOR
                // rebuilds a new config from the fields the proxy wrote with writeToParcel.
                EthernetConfig _arg0 = (0 != data.readInt()) ? EthernetConfig.CREATOR.createFromParcel(data) : null;
                int _result = this.setEthernetConfig(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getMacAddress: {
                data.enforceInterface(DESCRIPTOR);
                // Same out-buffer handling as getDockInfo: only a length arrives, and -1 or any
                // other negative value gives a null array.
                int _arg0Length = data.readInt();
                byte[] _arg0 = _arg0Length < 0 ? null : new byte[_arg0Length];
                int _result = this.getMacAddress(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                // Sends back the array allocated from the received length, so the length the proxy
                // expects always matches.
                reply.writeByteArray(_arg0);
                return true;
            }
            case TRANSACTION_tcpPortForward: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // port is read before the flag; any nonzero flag value means true.
                boolean _arg1 = (0 != data.readInt());
                int _result = this.tcpPortForward(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_clearLog: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.clearLog();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openDebug: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // debugLevel is the second int, after debugMode.
                int _arg1 = data.readInt();
                int _result = this.openDebug(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closeDebug: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.closeDebug();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getDebugStatus: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0Length = data.readInt();
                // An int array of the sent length, zero-filled, or null for a negative length; the
                // same rule as the byte buffers.
                int[] _arg0 = _arg0Length < 0 ? null : new int[_arg0Length];
                int _result = this.getDebugStatus(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                // writeIntArray sends every slot, so the proxy's copy back needs no separate
                // count.
                reply.writeIntArray(_arg0);
                return true;
            }
            case TRANSACTION_getLogDate: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0Length = data.readInt();
                // Slots start as null; writeStringArray sends them as null entries when the
                // implementation leaves them unset.
                String[] _arg0 = _arg0Length < 0 ? null : new String[_arg0Length];
                int _result = this.getLogDate(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringArray(_arg0);
                return true;
            }
            case TRANSACTION_getLogFilePath: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0Length = data.readInt();
                // Same handling as getLogDate: a null-filled array of the caller's length,
                // returned whole.
                String[] _arg0 = _arg0Length < 0 ? null : new String[_arg0Length];
                int _result = this.getLogFilePath(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringArray(_arg0);
                return true;
            }
            case TRANSACTION_checkPatchFile: {
                data.enforceInterface(DESCRIPTOR);
                // checkPatchFile, downloadPatchFile, deletePatchFile and getPatchFileLength each
                // read a single string and return only an int.
                String _arg0 = data.readString();
                int _result = this.checkPatchFile(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_downloadPatchFile: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _result = this.downloadPatchFile(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_deletePatchFile: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _result = this.deletePatchFile(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getPatchFileLength: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                int _result = this.getPatchFileLength(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_installPatchFile: {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                // resetflag follows the file name and is decoded with the nonzero test.
                boolean _arg1 = (0 != data.readInt());
                int _result = this.installPatchFile(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_listPatchFiles: {
                data.enforceInterface(DESCRIPTOR);
                // The implementation gets a new empty list in place of the caller's, whose content
                // is never sent; writeStringList then sends whatever the implementation added.
                List<String> _arg0 = new ArrayList<String>();
                int _result = this.listPatchFiles(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringList(_arg0);
                return true;
            }
            case TRANSACTION_openPort: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // The config string is read after the port type, matching the proxy's write order;
                // openPortWithReset reads the same two fields.
                String _arg1 = data.readString();
                int _result = this.openPort(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openPortWithReset: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                int _result = this.openPortWithReset(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closePort: {
                data.enforceInterface(DESCRIPTOR);
                // closePort and flushPort read just the port type.
                int _arg0 = data.readInt();
                int _result = this.closePort(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_flushPort: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _result = this.flushPort(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_readPort: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                // The buffer size comes from the caller's array length, not from _arg1 (maxLen),
                // which the implementation receives only as a number.
                int _arg3Length = data.readInt();
                byte[] _arg3 = _arg3Length < 0 ? null : new byte[_arg3Length];
                int _result = this.readPort(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                // Written back after the result, matching the proxy's readInt then readByteArray
                // order.
                reply.writeByteArray(_arg3);
                return true;
            }
            case TRANSACTION_getPortReadLength: {
                data.enforceInterface(DESCRIPTOR);
                // Only the port type is read; the available length is the returned int.
                int _arg0 = data.readInt();
                int _result = this.getPortReadLength(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_writePort: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                // createByteArray returns the full array the proxy sent, or null when it sent a
                // null array; _arg1 is the separate len value and is not compared with it here.
                byte[] _arg2 = data.createByteArray();
                int _result = this.writePort(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUsbCount: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getUsbCount();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getUsbInfo: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // As with getEthernetConfig, the stub supplies a fresh USBInfo and always writes
                // the 1 marker before its fields.
                USBInfo _arg1 = new USBInfo();
                int _result = this.getUsbInfo(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeInt(1);
                _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            case TRANSACTION_getUsbOnlineStatus: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _result = this.getUsbOnlineStatus(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openUsb: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // usbInterface is the second int in every USB and HID case, read after portType.
                int _arg1 = data.readInt();
                int _result = this.openUsb(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openUsbWithReset: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.openUsbWithReset(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closeUsb: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.closeUsb(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_flushUsb: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.flushUsb(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_readUsb: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                int _arg4Length = data.readInt();
                // The fifth field is the buffer length; the four ints before it are portType,
                // usbInterface, maxLen and timeout in that order.
                byte[] _arg4 = _arg4Length < 0 ? null : new byte[_arg4Length];
                int _result = this.readUsb(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                reply.writeInt(_result);
                // The filled buffer follows the result, as in readPort.
                reply.writeByteArray(_arg4);
                return true;
            }
            case TRANSACTION_getUsbReadLength: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.getUsbReadLength(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_writeUsb: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                // The data array is the last field, after portType, usbInterface and len; a null
                // array arrives as null.
                byte[] _arg3 = data.createByteArray();
                int _result = this.writeUsb(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openHid: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.openHid(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closeHid: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.closeHid(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getHidPortType: {
                data.enforceInterface(DESCRIPTOR);
                // No argument is read; the port type is the returned int.
                int _result = this.getHidPortType();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_openWifiAp: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.openWifiAp();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_closeWifiAp: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.closeWifiAp();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getWifiApMac: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0Length = data.readInt();
                // String slots start null, as in getLogDate, and the whole array is sent back
                // after the result.
                String[] _arg0 = _arg0Length < 0 ? null : new String[_arg0Length];
                int _result = this.getWifiApMac(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringArray(_arg0);
                return true;
            }
            case TRANSACTION_getWifiApChannel: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getWifiApChannel();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setWifiApChannel: {
                data.enforceInterface(DESCRIPTOR);
                // setWifiApChannel and setWifiApFilter each read one int and pass it through
                // without any range check here.
                int _arg0 = data.readInt();
                int _result = this.setWifiApChannel(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getWifiApFilter: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getWifiApFilter();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_setWifiApFilter: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _result = this.setWifiApFilter(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_getWifiApDeviceList: {
                data.enforceInterface(DESCRIPTOR);
                // Same list handling as listPatchFiles: the implementation fills an empty list and
                // all its entries are sent back.
                List<String> _arg0 = new ArrayList<String>();
                int _result = this.getWifiApDeviceList(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringList(_arg0);
                return true;
            }
            case TRANSACTION_getBlackWhiteList: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                // getflag (_arg0) is read first; the list itself is created empty here and never
                // read from the request.
                List<String> _arg1 = new ArrayList<String>();
                int _result = this.getBlackWhiteList(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                reply.writeStringList(_arg1);
                return true;
            }
            case TRANSACTION_setBlackWhiteList: {
                data.enforceInterface(DESCRIPTOR);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                // createStringArray gives null when the proxy wrote a null array, after opt and
                // type have been read.
                String[] _arg2 = data.createStringArray();
                int _result = this.setBlackWhiteList(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            default: {
                // Codes not listed here, including any offset past 63, go to Binder.onTransact,
                // which handles the framework's own codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
            }
        }

        /**
         * Client-side proxy for a service living in another process.
         */
        public static class Proxy implements com.newland.nsdk.dock.DockClient {
            /**
             * The service's Binder, usually a handle into another process; every method transacts
             * on it and asBinder returns it.
             */
            private final android.os.IBinder remote;

            /**
             * No descriptor check happens here; the service's enforceInterface checks the token on
             * each call instead.
             */
            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the remote Binder, so passing this proxy where a Binder is needed hands over
             * the service's own Binder.
             */
            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            /**
             * The pattern every proxy method follows: obtain two pooled Parcels, write the token
             * and arguments, transact with flags 0 so the call blocks until the service replies,
             * read the exception header, then the result, and recycle both Parcels in finally.
             */
            @Override
            public int getState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact throws RemoteException, such as DeadObjectException when the
                    // service process has died, and the finally block still recycles both Parcels.
                    this.remote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
                    // Rethrows an exception the service side wrote into the reply; it must run
                    // before readInt because the header sits ahead of the result.
                    _reply.readException();
                    // The result is read before the finally block recycles _reply, since a
                    // recycled Parcel goes back to the pool for reuse.
                    _result = _reply.readInt();
                } finally {
                    // Both Parcels return to the pool on every path, success or exception, and the
                    // method keeps no reference to them afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * A void call still waits for the reply, so it returns only after the service's
             * bindDevice has finished.
             */
            @Override
            public void bindDevice(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    this.remote.transact(Stub.TRANSACTION_bindDevice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Any nonzero reply int is read as true.
             */
            @Override
            public boolean unbindDevice() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_unbindDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns null when the service returned null, since readString reads a null string
             * back as null.
             */
            @Override
            public String getBoundDevice() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getBoundDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void connect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void enable() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_enable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disable() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_disable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends type and the buffer length, never the buffer's bytes, and after the call
             * copies the service's bytes into infos in place; readByteArray throws when the reply
             * array's length differs from infos.length, which the stub avoids by echoing the array
             * it allocated.
             */
            @Override
            public int getDockInfo(int type, byte[] infos) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    // -1 signals a null buffer; the stub maps any negative length to null.
                    _data.writeInt(infos == null ? -1 : infos.length);
                    this.remote.transact(Stub.TRANSACTION_getDockInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(infos);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(int pid, ServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    // A null callback is sent as a null Binder, which the stub turns back into a
                    // null ServiceCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(int pid) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the pid crosses; no Binder is sent, so the service cannot tell
                    // callbacks apart on this call.
                    _data.writeInt(pid);
                    this.remote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startScan(ScanCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The scan callback's Binder is the only argument, sent the same way as in
                    // registerCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(Stub.TRANSACTION_startScan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setCcidOpen(boolean open) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is encoded as 1 or 0, the form the stub's nonzero test expects.
                    _data.writeInt(open ? 1 : 0);
                    this.remote.transact(Stub.TRANSACTION_setCcidOpen, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setCcidEnable(boolean enable) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    this.remote.transact(Stub.TRANSACTION_setCcidEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCcidState() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getCcidState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openCashBox(int openMode, int delayMs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // openMode then delayMs, the order the stub reads them.
                    _data.writeInt(openMode);
                    _data.writeInt(delayMs);
                    this.remote.transact(Stub.TRANSACTION_openCashBox, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int enableDhcp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_enableDhcp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isDhcpEnabled() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_isDhcpEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * No argument is sent: the result int comes first, then a presence marker, and only a
             * nonzero marker lets config.readFromParcel consume the fields; config must be
             * non-null because the stub always writes 1.
             */
            @Override
            public int getEthernetConfig(EthernetConfig config) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getEthernetConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // A nonzero marker means a config follows in the reply.
                    if (0 != _reply.readInt()) {
                        config.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * config is written after a 1 marker with flags 0, or as a lone 0 when null, matching
             * the stub's marker test; nothing is read back into it.
             */
            @Override
            public int setEthernetConfig(EthernetConfig config) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(Stub.TRANSACTION_setEthernetConfig, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same shape as getDockInfo without a type: only mac.length goes out, and the reply
             * bytes are copied into mac.
             */
            @Override
            public int getMacAddress(byte[] mac) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mac == null ? -1 : mac.length);
                    this.remote.transact(Stub.TRANSACTION_getMacAddress, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(mac);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * port first, then enable as 1 or 0, the order the stub reads them.
             */
            @Override
            public int tcpPortForward(int port, boolean enable) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(port);
                    _data.writeInt(enable ? 1 : 0);
                    this.remote.transact(Stub.TRANSACTION_tcpPortForward, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int clearLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_clearLog, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openDebug(int debugMode, int debugLevel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(debugMode);
                    _data.writeInt(debugLevel);
                    this.remote.transact(Stub.TRANSACTION_openDebug, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int closeDebug() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_closeDebug, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * readIntArray copies the reply ints into status in place and needs the reply length
             * to equal status.length, which holds because the stub echoes the array it sized from
             * that length.
             */
            @Override
            public int getDebugStatus(int[] status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status == null ? -1 : status.length);
                    this.remote.transact(Stub.TRANSACTION_getDebugStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readIntArray(status);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * readStringArray fills date slot by slot; with new String[1] the stub allocates one
             * null slot and whatever the service puts there replaces date[0].
             */
            @Override
            public int getLogDate(String[] date) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(date == null ? -1 : date.length);
                    this.remote.transact(Stub.TRANSACTION_getLogDate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringArray(date);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getLogFilePath(String[] filenames) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(filenames == null ? -1 : filenames.length);
                    this.remote.transact(Stub.TRANSACTION_getLogFilePath, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringArray(filenames);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The path crosses as a Parcel string; a null path reaches the service as null.
             */
            @Override
            public int checkPatchFile(String filepath) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filepath);
                    this.remote.transact(Stub.TRANSACTION_checkPatchFile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int downloadPatchFile(String filename) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filename);
                    this.remote.transact(Stub.TRANSACTION_downloadPatchFile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int deletePatchFile(String filename) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filename);
                    this.remote.transact(Stub.TRANSACTION_deletePatchFile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPatchFileLength(String filename) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filename);
                    this.remote.transact(Stub.TRANSACTION_getPatchFileLength, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * filename first, then resetflag as 1 or 0.
             */
            @Override
            public int installPatchFile(String filename, boolean resetflag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filename);
                    _data.writeInt(resetflag ? 1 : 0);
                    this.remote.transact(Stub.TRANSACTION_installPatchFile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Nothing from filenames is sent; after the result, readStringList overwrites its
             * entries in order, adds any extra ones and removes the surplus. With a caller list
             * [a, b, c] and a reply of [x, y], filenames ends as [x, y]; an unmodifiable list
             * throws on the first change.
             */
            @Override
            public int listPatchFiles(List<String> filenames) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_listPatchFiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringList(filenames);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openPort(int portType, String config) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeString(config);
                    this.remote.transact(Stub.TRANSACTION_openPort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openPortWithReset(int portType, String config) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeString(config);
                    this.remote.transact(Stub.TRANSACTION_openPortWithReset, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int closePort(int portType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    this.remote.transact(Stub.TRANSACTION_closePort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int flushPort(int portType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    this.remote.transact(Stub.TRANSACTION_flushPort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes portType, maxLen, timeout and then the buffer length; the buffer content is
             * not sent. A zero-length array is still a valid buffer and comes back empty, while
             * null is sent as -1.
             */
            @Override
            public int readPort(int portType, int maxLen, int timeout, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(maxLen);
                    _data.writeInt(timeout);
                    // The stub reads this length after the three ints, so it must stay the fourth
                    // field.
                    _data.writeInt(data == null ? -1 : data.length);
                    this.remote.transact(Stub.TRANSACTION_readPort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPortReadLength(int portType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    this.remote.transact(Stub.TRANSACTION_getPortReadLength, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * writeByteArray sends the array's length and every byte, so a large array costs its
             * full size on the wire even when len is small.
             */
            @Override
            public int writePort(int portType, int len, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(len);
                    _data.writeByteArray(data);
                    this.remote.transact(Stub.TRANSACTION_writePort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUsbCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getUsbCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same reply shape as getEthernetConfig: result, marker, then the fields for
             * usbInfo.readFromParcel; usbInfo must be non-null because the stub always writes the
             * marker 1.
             */
            @Override
            public int getUsbInfo(int portType, USBInfo usbInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    this.remote.transact(Stub.TRANSACTION_getUsbInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        usbInfo.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUsbOnlineStatus(int portType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    this.remote.transact(Stub.TRANSACTION_getUsbOnlineStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openUsb(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_openUsb, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openUsbWithReset(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_openUsbWithReset, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int closeUsb(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_closeUsb, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int flushUsb(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_flushUsb, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Five fields go out, portType, usbInterface, maxLen, timeout and the buffer length,
             * matching the stub's five reads; the bytes come back into data as in readPort.
             */
            @Override
            public int readUsb(int portType, int usbInterface, int maxLen, int timeout, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    _data.writeInt(maxLen);
                    _data.writeInt(timeout);
                    _data.writeInt(data == null ? -1 : data.length);
                    this.remote.transact(Stub.TRANSACTION_readUsb, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUsbReadLength(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_getUsbReadLength, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * The data array crosses whole after portType, usbInterface and len.
             */
            @Override
            public int writeUsb(int portType, int usbInterface, int len, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    _data.writeInt(len);
                    _data.writeByteArray(data);
                    this.remote.transact(Stub.TRANSACTION_writeUsb, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openHid(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_openHid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int closeHid(int portType, int usbInterface) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(portType);
                    _data.writeInt(usbInterface);
                    this.remote.transact(Stub.TRANSACTION_closeHid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getHidPortType() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getHidPortType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int openWifiAp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_openWifiAp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int closeWifiAp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_closeWifiAp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * A string out-array; the reply length equals mac.length because the stub echoes the
             * array it allocated.
             */
            @Override
            public int getWifiApMac(String[] mac) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mac == null ? -1 : mac.length);
                    this.remote.transact(Stub.TRANSACTION_getWifiApMac, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringArray(mac);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWifiApChannel() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getWifiApChannel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setWifiApChannel(int channel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    this.remote.transact(Stub.TRANSACTION_setWifiApChannel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWifiApFilter() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getWifiApFilter, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setWifiApFilter(int mode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    this.remote.transact(Stub.TRANSACTION_setWifiApFilter, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * devices is refilled by readStringList after the result, so it must be a mutable
             * list.
             */
            @Override
            public int getWifiApDeviceList(List<String> devices) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(Stub.TRANSACTION_getWifiApDeviceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringList(devices);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * getflag is sent; list is refilled from the reply like devices in
             * getWifiApDeviceList.
             */
            @Override
            public int getBlackWhiteList(int getflag, List<String> list) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(getflag);
                    this.remote.transact(Stub.TRANSACTION_getBlackWhiteList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readStringList(list);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * opt, type, then the whole string array, written as -1 for null, which the stub turns
             * back into null.
             */
            @Override
            public int setBlackWhiteList(int opt, int type, String[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(opt);
                    _data.writeInt(type);
                    _data.writeStringArray(data);
                    this.remote.transact(Stub.TRANSACTION_setBlackWhiteList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION plus a fixed offset, numbered 0 to 63 in the order of
         * the interface methods; both ends must agree on each number, so inserting or reordering a
         * constant moves every later call onto the wrong case, and new codes belong after 63.
         */
        static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_bindDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unbindDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getBoundDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_enable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_disable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getDockInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_startScan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setCcidOpen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setCcidEnable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getCcidState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_openCashBox = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_enableDhcp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_isDhcpEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getEthernetConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_setEthernetConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getMacAddress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_tcpPortForward = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_clearLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_openDebug = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_closeDebug = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getDebugStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getLogDate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getLogFilePath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_checkPatchFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_downloadPatchFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_deletePatchFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_getPatchFileLength = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_installPatchFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_listPatchFiles = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_openPort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_openPortWithReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_closePort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_flushPort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
        static final int TRANSACTION_readPort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
        static final int TRANSACTION_getPortReadLength = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
        static final int TRANSACTION_writePort = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
        static final int TRANSACTION_getUsbCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
        static final int TRANSACTION_getUsbInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
        static final int TRANSACTION_getUsbOnlineStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
        static final int TRANSACTION_openUsb = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
        static final int TRANSACTION_openUsbWithReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
        static final int TRANSACTION_closeUsb = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
        static final int TRANSACTION_flushUsb = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
        static final int TRANSACTION_readUsb = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
        static final int TRANSACTION_getUsbReadLength = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
        static final int TRANSACTION_writeUsb = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
        static final int TRANSACTION_openHid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
        static final int TRANSACTION_closeHid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
        static final int TRANSACTION_getHidPortType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
        static final int TRANSACTION_openWifiAp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
        static final int TRANSACTION_closeWifiAp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
        static final int TRANSACTION_getWifiApMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
        static final int TRANSACTION_getWifiApChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
        static final int TRANSACTION_setWifiApChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
        static final int TRANSACTION_getWifiApFilter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
        static final int TRANSACTION_setWifiApFilter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
        static final int TRANSACTION_getWifiApDeviceList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
        static final int TRANSACTION_getBlackWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
        /**
         * The highest code in use, FIRST_CALL_TRANSACTION + 63; onTransact passes anything above
         * it to Binder.onTransact.
         */
        static final int TRANSACTION_setBlackWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    }
}
