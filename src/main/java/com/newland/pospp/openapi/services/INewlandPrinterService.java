/*
 * Defines a Binder IPC contract for printing in which callers submit XML files, XML strings,
 * scripts or label jobs, list supported printers, open a management view or query printer state,
 * and every method answers through a listener rather than a return value. On the calling side
 * Stub.asInterface wraps a remote IBinder in Proxy, whose methods flatten the arguments into a
 * Parcel in a fixed order and send them under a per-method transaction code. On the serving side
 * Stub.onTransact switches on that code, reads the arguments back in the same order and calls the
 * matching abstract method that a concrete service subclass implements. Both sides share
 * DESCRIPTOR and the TRANSACTION_ constants, so the write order in each Proxy method and the read
 * order in its onTransact case must stay identical. Failures are reported to the listener with
 * error codes 258 and 260 instead of through the Binder reply.
 */
package com.newland.pospp.openapi.services;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Printer;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.XmlInfo;
import com.newland.pospp.openapi.model.printer.label.PrintLabelScript;

import java.util.List;
import java.util.Map;

/**
 * Description of this class:
 *<br>
 *The Interface class of aidl file
 */
public interface INewlandPrinterService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.newland.pospp.openapi.services.INewlandPrinterService {
        /**
         * Interface token that Proxy writes first into every request and that enforceInterface
         * checks on receipt; the constructor also registers it and onTransact returns it for
         * INTERFACE_TRANSACTION, so both ends depend on this exact value.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";
        /**
         * Message paired with error code 260 when a print request's arguments cannot be read back
         * or its handler throws; the listener receives it together with the caught exception.
         */
        private static final String ERROR_PARAMS = "Parameter deserialization failed";
        /**
         * Transaction codes are consecutive offsets from FIRST_CALL_TRANSACTION, e.g. printByXml
         * is FIRST_CALL_TRANSACTION + 0 and printLabelByScriptList is + 13. Proxy sends the same
         * constant that onTransact switches on, so each value must be unique and identical on both
         * sides.
         */
        static final int TRANSACTION_printByXml = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_printByScript = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getSupportPrinters = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_displayManageView = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getPrinterState = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_printByXmlList = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_printByScriptList = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_printByXmlString = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_printByXmlOnPrinter = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_printByScriptOnPrinter = (IBinder.FIRST_CALL_TRANSACTION + 9);
        /**
         * The label-printing codes continue the same sequence at offsets 10 to 13.
         */
        static final int TRANSACTION_printLabelByXml = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_printLabelByScript = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_printLabelByXmlList = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_printLabelByScriptList = (IBinder.FIRST_CALL_TRANSACTION + 13);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself, which lets asInterface skip the Proxy for callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.newland.pospp.openapi.services.INewlandPrinterService interface,
         * generating a proxy if needed.
         */
        public static com.newland.pospp.openapi.services.INewlandPrinterService asInterface(android.os.IBinder obj) {
            // A null binder yields a null service rather than a Proxy wrapped around nothing.
            if (obj == null) {
                return null;
            }
            // This lookup returns a result only when the binder is a Stub in this process that the
            // constructor registered under the same descriptor.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof com.newland.pospp.openapi.services.INewlandPrinterService)) {
                // Same-process case: calls go straight to the implementation without any
                // parceling, so the Proxy error paths and the onTransact catch blocks are not
                // involved.
                return ((com.newland.pospp.openapi.services.INewlandPrinterService) iin);
            }
            // Cross-process case: every call on the returned Proxy is marshalled and sent through
            // obj.
            return new com.newland.pospp.openapi.services.INewlandPrinterService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is itself the Binder that remote proxies send their transactions to.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Dispatches on the code Proxy passed to transact. Each handled case returns true,
            // which Proxy treats as delivered, while unknown codes fall to the default branch.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query so a client can check which
                    // interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_printByXml: {
                    // Checks the token Proxy wrote with writeInterfaceToken; a mismatch throws
                    // SecurityException, and because this sits outside the try it is never
                    // reported to the listener.
                    data.enforceInterface(DESCRIPTOR);
                    // The listener binder is read first and before the try, matching Proxy's write
                    // order and keeping the listener reachable from the catch block; it may be
                    // null if the caller passed none.
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        // Presence flag written by Proxy: 0 means the caller passed null, and any
                        // other value means a parcelled PrinterIdentify follows immediately.
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        String _arg2;
                        // Read right after the PrinterIdentify because Proxy writes the file path
                        // in that position.
                        _arg2 = data.readString();
                        java.util.Map _arg3;
                        // The stub class's own class loader is handed to readHashMap so Parcelable
                        // or Serializable values inside the map can be resolved while it is
                        // rebuilt.
                        ClassLoader cl = this.getClass().getClassLoader();
                        _arg3 = data.readHashMap(cl);
                        // The implementation call is inside the try as well, so an exception it
                        // throws reaches the listener with code 260 and the same message as a read
                        // failure.
                        this.printByXml(_arg1, _arg2, _arg3, _arg0);
                    }catch (Exception e) {
                        // With a null listener nothing is reported at all, and the reply below
                        // still says no exception occurred.
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    // Written on every path through this case, so the caller's readException
                    // returns normally; outcomes, argument errors included, reach the caller only
                    // through the listener.
                    reply.writeNoException();
                    // Returning true tells the Proxy's transact that the code was handled, so the
                    // Proxy skips its 258 error path.
                    return true;
                }
                case TRANSACTION_printByScript: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        // Two flagged parcelables in a row, identify first and then script, in the
                        // order printByScript writes them.
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        PrinterScript _arg2;
                        // A second independent flag; a null script with a non-null identify
                        // arrives as flag 1, identify fields, then flag 0.
                        if ((0 != data.readInt())) {
                            _arg2 = PrinterScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg2 = null;
                        }
                        this.printByScript(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSupportPrinters: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandSupportPrintersListener _arg0 = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    // Unlike the print cases there is no try here, so an exception thrown by
                    // getSupportPrinters is not converted into a listener error.
                    this.getSupportPrinters(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayManageView: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same wire layout and listener type as getSupportPrinters; only the
                    // implementation method called differs.
                    INewlandSupportPrintersListener _arg0 = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    this.displayManageView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrinterState: {
                    data.enforceInterface(DESCRIPTOR);
                    // Takes a state listener instead of the print listener, and the printer
                    // identity that follows is also read outside any try.
                    INewlandPrinterStateListener _arg0 = INewlandPrinterStateListener.Stub.asInterface(data.readStrongBinder());
                    PrinterIdentify _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // Any exception from reading the identity or from getPrinterState leaves
                    // onTransact, as this case has no catch.
                    this.getPrinterState(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByXmlList: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        List<XmlInfo> _arg2;
                        // Rebuilds the list from the count and elements that writeTypedList
                        // produced; a null list, sent as a negative count, comes back as null, and
                        // an empty list as an empty ArrayList.
                        _arg2 = data.createTypedArrayList(XmlInfo.CREATOR);
                        this.printByXmlList(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByScriptList: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        List<PrinterScript> _arg2;
                        // Same list decoding as printByXmlList, with PrinterScript as the element
                        // type.
                        _arg2 = data.createTypedArrayList(PrinterScript.CREATOR);
                        this.printByScriptList(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByXmlString: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        String _arg2;
                        // Carries the XML content itself, and no parameter map follows it, unlike
                        // printByXml.
                        _arg2 = data.readString();
                        this.printByXmlString(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByXmlOnPrinter: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        Printer _arg1;
                        // Reads a full Printer rather than a PrinterIdentify, so the flag is
                        // followed by Printer's parcel layout; using the wrong creator here would
                        // misread every later field.
                        if ((0 != data.readInt())) {
                            _arg1 = Printer.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        String _arg2;
                        _arg2 = data.readString();
                        java.util.Map _arg3;
                        ClassLoader cl = this.getClass().getClassLoader();
                        // Same map decoding as printByXml, placed after the file path to match
                        // printByXmlOnPrinter's write order.
                        _arg3 = data.readHashMap(cl);
                        this.printByXmlOnPrinter(_arg1, _arg2, _arg3, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByScriptOnPrinter: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        Printer _arg1;
                        if ((0 != data.readInt())) {
                            // Printer is decoded before the script flag, matching
                            // printByScriptOnPrinter's write order.
                            _arg1 = Printer.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        PrinterScript _arg2;
                        if ((0 != data.readInt())) {
                            _arg2 = PrinterScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg2 = null;
                        }
                        this.printByScriptOnPrinter(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printLabelByXml: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        String _arg2;
                        _arg2 = data.readString();
                        java.util.Map _arg3;
                        ClassLoader cl = this.getClass().getClassLoader();
                        _arg3 = data.readHashMap(cl);
                        // The label cases use the same wire layout as their non-label counterparts
                        // and differ only in the method called and, for scripts, in using
                        // PrintLabelScript.
                        this.printLabelByXml(_arg1, _arg2, _arg3, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printLabelByScript: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        PrintLabelScript _arg2;
                        if ((0 != data.readInt())) {
                            // PrintLabelScript, not PrinterScript, must be used here to match the
                            // type printLabelByScript writes.
                            _arg2 = PrintLabelScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg2 = null;
                        }
                        this.printLabelByScript(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printLabelByXmlList: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        List<XmlInfo> _arg2;
                        _arg2 = data.createTypedArrayList(XmlInfo.CREATOR);
                        this.printLabelByXmlList(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printLabelByScriptList: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg0 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg1;
                        if ((0 != data.readInt())) {
                            _arg1 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg1 = null;
                        }
                        List<PrintLabelScript> _arg2;
                        // Element creator must match the PrintLabelScript list that
                        // printLabelByScriptList writes.
                        _arg2 = data.createTypedArrayList(PrintLabelScript.CREATOR);
                        this.printLabelByScriptList(_arg1, _arg2, _arg0);
                    }catch (Exception e) {
                        if(null != _arg0){
                            _arg0.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise; the calling Proxy then reports error 258 to its
                    // listener.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side implementation around the remote binder. Each method obtains a request and a
         * reply Parcel, writes the token, listener and arguments, calls transact synchronously,
         * then recycles both parcels.
         */
        private static class Proxy implements com.newland.pospp.openapi.services.INewlandPrinterService {
            /**
             * Remote binder set once by the constructor; every call goes through it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy, so passing it on hands over
                // the original connection.
                return mRemote;
            }

            /**
             * Not declared by the interface; reports the token this proxy writes into every
             * request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void printByXml(PrinterIdentify identify, String filePath, Map params, INewlandPrinterServiceListener listener) throws RemoteException {
                // Parcels come from Parcel's pool and must be recycled, which the finally block
                // does on every exit, including the early return after error 258.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must come first, because enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener travels as a binder so the service can call back into this
                    // process; a null listener is sent as a null binder.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Writes flag 1 followed by the object, or 0 alone, mirroring the nonzero test
                    // in onTransact.
                    if ((identify != null)) {
                        _data.writeInt(1);
                        // Flags 0 mean an ordinary write without return-value hints.
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(filePath);
                    // writeMap accepts a raw Map and throws before anything is sent if a value is
                    // of a type Parcel cannot write; onTransact reads it back as a HashMap.
                    _data.writeMap(params);
                    // Flags 0 make the call synchronous, so this blocks until onTransact has
                    // finished or the binder fails.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByXml, _data, _reply, 0);
                    // False means the remote side did not handle the code; with a listener present
                    // it receives error 258 and the reply is skipped, while with no listener
                    // control falls through to readException.
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    // Rethrows any exception written into the reply; since onTransact always
                    // writes none, this normally returns without effect.
                    _reply.readException();
                } finally {
                    // Both parcels are released only after the transaction and any reply reading
                    // are complete.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByScript(PrinterIdentify identify, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Second flag for the script, matching the second flag read in onTransact.
                    if ((script != null)) {
                        _data.writeInt(1);
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByScript, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSupportPrinters(INewlandSupportPrintersListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token and listener are sent; the service answers through the
                    // listener.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSupportPrinters, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayManageView(INewlandSupportPrintersListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_displayManageView, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getPrinterState(PrinterIdentify identify, INewlandPrinterStateListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener is written before the identity here too, matching the read
                    // order in the getPrinterState case.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPrinterState, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByXmlList(PrinterIdentify identify, List<XmlInfo> xmlList, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeTypedList stores the count, then each element behind a per-element null
                    // flag; a null list is written as count -1.
                    _data.writeTypedList(xmlList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByXmlList, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByScriptList(PrinterIdentify identify, List<PrinterScript> scriptList, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same list encoding as printByXmlList, with PrinterScript elements.
                    _data.writeTypedList(scriptList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByScriptList, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByXmlString(PrinterIdentify identify, String xmlString, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The XML text is written as a single string with no map after it.
                    _data.writeString(xmlString);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByXmlString, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByXmlOnPrinter(Printer printer, String filePath, Map params, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // The flag guards a Printer rather than a PrinterIdentify, matching
                    // Printer.CREATOR on the receiving side.
                    if ((printer != null)) {
                        _data.writeInt(1);
                        printer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(filePath);
                    // Map goes after the file path, the same position printByXml uses.
                    _data.writeMap(params);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByXmlOnPrinter, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printByScriptOnPrinter(Printer printer, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((printer != null)) {
                        _data.writeInt(1);
                        printer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((script != null)) {
                        _data.writeInt(1);
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printByScriptOnPrinter, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printLabelByXml(PrinterIdentify identify, String filePath, Map params, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(filePath);
                    // Same layout as printByXml; only the transaction code sent below differs.
                    _data.writeMap(params);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printLabelByXml, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printLabelByScript(PrinterIdentify identify, PrintLabelScript script, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((script != null)) {
                        _data.writeInt(1);
                        // The label script is written with its own writeToParcel, matching
                        // PrintLabelScript.CREATOR in onTransact.
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printLabelByScript, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printLabelByXmlList(PrinterIdentify identify, List<XmlInfo> xmlList, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same list encoding as printByXmlList, sent under the label transaction code.
                    _data.writeTypedList(xmlList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printLabelByXmlList, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printLabelByScriptList(PrinterIdentify identify, List<PrintLabelScript> scriptList, INewlandPrinterServiceListener listener) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if ((identify != null)) {
                        _data.writeInt(1);
                        identify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Elements are PrintLabelScript, matching the creator used in the
                    // printLabelByScriptList case.
                    _data.writeTypedList(scriptList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_printLabelByScriptList, _data, _reply, 0);
                    if(!_status && null != listener){
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Target of TRANSACTION_printByXml; printerIdentify may arrive as null because a null is sent
     * as flag 0, and params arrive as a HashMap rebuilt by readHashMap.
     */
    public void printByXml(PrinterIdentify printerIdentify, String xmlFilePath, Map params, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printByScript; either data argument may be null, each being sent
     * behind its own flag.
     */
    public void printByScript(PrinterIdentify printerIdentify, PrinterScript printerScript, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_getSupportPrinters; its only input is the listener, and an exception
     * here leaves onTransact because that case has no try.
     */
    public void getSupportPrinters(INewlandSupportPrintersListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_displayManageView, sharing the getSupportPrinters listener type and
     * wire layout.
     */
    public void displayManageView(INewlandSupportPrintersListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_getPrinterState; takes a state listener, and an exception thrown here
     * is not routed to it.
     */
    public void getPrinterState(PrinterIdentify printerIdentify, INewlandPrinterStateListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printByXmlList; the list may be null or empty here, depending on what
     * the caller sent.
     */
    public void printByXmlList(PrinterIdentify printerIdentify, List<XmlInfo> xmlFilePathList, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printByScriptList; any element may be null, since each travels behind
     * its own null flag.
     */
    public void printByScriptList(PrinterIdentify printerIdentify, List<PrinterScript> printerScriptList, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printByXmlString; xmlString may be null because writeString accepts
     * null.
     */
    public void printByXmlString(PrinterIdentify printerIdentify, String xmlString, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Same contract as printByXml but addressed by a full Printer; params again arrive as a
     * HashMap.
     */
    public void printByXmlOnPrinter(Printer printer, String xmlFilePath, Map params, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printByScriptOnPrinter; both printer and script are sent behind
     * separate presence flags.
     */
    public void printByScriptOnPrinter(Printer printer, PrinterScript printerScript, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printLabelByXml, with the same argument layout as printByXml.
     */
    public void printLabelByXml(PrinterIdentify printerIdentify, String xmlFilePath, Map params, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printLabelByScript; takes a PrintLabelScript, which may be null.
     */
    public void printLabelByScript(PrinterIdentify printerIdentify, PrintLabelScript printerLabelScript, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printLabelByXmlList, with the same list handling as printByXmlList.
     */
    public void printLabelByXmlList(PrinterIdentify printerIdentify, List<XmlInfo> xmlFilePathList, INewlandPrinterServiceListener listener) throws android.os.RemoteException;

    /**
     * Target of TRANSACTION_printLabelByScriptList; the list arrives through createTypedArrayList
     * with PrintLabelScript elements.
     */
    public void printLabelByScriptList(PrinterIdentify printerIdentify, List<PrintLabelScript> printerLabelScriptList, INewlandPrinterServiceListener listener) throws android.os.RemoteException;
}
