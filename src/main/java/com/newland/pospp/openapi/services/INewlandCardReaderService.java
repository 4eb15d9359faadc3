/*
 * Defines a Binder interface for a remote card-reader service, with the marshalling for both ends.
 * A caller gets an implementation through Stub.asInterface, which returns the local object in the
 * same process or a Proxy that packs each call into a Parcel and sends it with a numbered
 * transaction code. On the service side, Stub.onTransact unpacks the Parcel by that code, in the
 * same field order, and calls the abstract methods that a subclass implements. Opening a reader
 * reports its outcome through an INewlandOpenReaderListener binder rather than a return value, and
 * getCardReader hands back a further binder for one reader type.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.CardReaderExtParams;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface INewlandCardReaderService extends IInterface {
    void openCardReaderByParams(ReaderType[] types, CardReaderExtParams params, long timeout, INewlandOpenReaderListener listener) throws RemoteException;

    void openCardReader(ReaderType[] types, SearchRule rule, long timeout, INewlandOpenReaderListener listener) throws RemoteException;

    void closeCardReader() throws RemoteException;

    ReaderType[] getSupportTypes() throws RemoteException;

    IBinder getCardReader(ReaderType type) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCardReaderService {
        /**
         * Every Proxy call writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both ends must use the same value.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";
        /**
         * These codes are the contract between Proxy and onTransact; each must match the case
         * label that reads its arguments.
         */
        static final int TRANSACTION_openCardReader = 1;
        static final int TRANSACTION_closeCardReader = 2;
        static final int TRANSACTION_getSupportTypes = 3;
        static final int TRANSACTION_getCardReader = 4;
        static final int TRANSACTION_openCardReaderByParams = 5;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can return it
            // directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCardReaderService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // A non-null local interface means the binder lives in this process, so calls skip
                // parceling; otherwise a Proxy wraps the remote binder.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (INewlandCardReaderService) (iin != null && iin instanceof INewlandCardReaderService ? (INewlandCardReaderService) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in exactly the order the matching Proxy method wrote them,
         * then replies with writeNoException or writeException, which the Proxy's readException
         * turns back into a thrown exception.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            INewlandOpenReaderListener listener;
            long timeout;
            ArrayList<ReaderType> typeList;
            ReaderType[] types;
            SearchRule rule;
            CardReaderExtParams extParams;
            ReaderType readerType;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener binder is read first, outside the try, because the Proxy writes
                    // it right after the token.
                    listener = INewlandOpenReaderListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        // A null list read from the parcel leaves types null, and that null is
                        // passed on to openCardReader unchanged.
                        typeList = data.createTypedArrayList(ReaderType.CREATOR);
                        types = null;
                        if (typeList != null) {
                            types = new ReaderType[typeList.size()];
                            types = typeList.toArray(types);
                        }
                        rule = SearchRule.CREATOR.createFromParcel(data);
                        timeout = data.readLong();
                        this.openCardReader(types, rule, timeout, listener);
                        reply.writeNoException();
                    } catch (Exception e) {
                        reply.writeException(e);
                    }
                    return true;
                case 2:
                    // A RemoteException from closeCardReader is only logged, so the caller always
                    // receives a no-exception reply.
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        this.closeCardReader();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        types = this.getSupportTypes();
                        reply.writeNoException();
                        // The count goes ahead of the typed list so the Proxy can skip the list
                        // when it is zero: for two types the reply holds 2, then the list with its
                        // own length and two entries, while for null only 0 is written.
                        if (types != null) {
                            reply.writeInt(types.length);
                            reply.writeTypedList(Arrays.asList(types));
                        } else {
                            reply.writeInt(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply.writeException(e);
                    }
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        readerType = ReaderType.CREATOR.createFromParcel(data);
                        IBinder binder = this.getCardReader(readerType);
                        reply.writeNoException();
                        reply.writeStrongBinder(binder);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        reply.writeException(e);
                    }
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    listener = INewlandOpenReaderListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        typeList = data.createTypedArrayList(ReaderType.CREATOR);
                        types = null;
                        if (typeList != null) {
                            types = new ReaderType[typeList.size()];
                            types = typeList.toArray(types);
                        }
                        // The extended parameters sit where the SearchRule sits in case 1,
                        // matching the layout openCardReaderByParams writes.
                        extParams = CardReaderExtParams.CREATOR.createFromParcel(data);
                        timeout = data.readLong();
                        this.openCardReaderByParams(types, extParams, timeout, listener);
                        reply.writeNoException();
                    } catch (Exception e) {
                        reply.writeException(e);
                    }
                    return true;
                // This is the standard Binder interface-query code
                // (IBinder.INTERFACE_TRANSACTION); it answers with the descriptor and no exception
                // header.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the interface: each method writes the token and its arguments, sends them
         * over mRemote, and recycles both parcels in finally, even when transact or readException
         * throws.
         */
        private static class Proxy implements INewlandCardReaderService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void openCardReader(ReaderType[] types, SearchRule rule, long timeout, INewlandOpenReaderListener listener) throws RemoteException {
                // Null arguments fail locally with IllegalArgumentException before any parcel is
                // obtained.
                if (types == null) {
                    throw new IllegalArgumentException("types can't null");
                } else if (rule == null) {
                    throw new IllegalArgumentException("rule can't null");
                } else if (listener == null) {
                    throw new IllegalArgumentException("listener can't null");
                } else {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeStrongBinder(listener.asBinder());
                        _data.writeTypedList(Arrays.asList(types));
                        rule.writeToParcel(_data, 0);
                        _data.writeLong(timeout);
                        // A false result from transact is not thrown; the listener gets a
                        // NewlandError with code 258 instead, and the reply is not read.
                        boolean transact = this.mRemote.transact(TRANSACTION_openCardReader, _data, _reply, 0);
                        if (!transact) {
                            listener.onError(new NewlandError(258));
                        } else {
                            // Rethrows any exception the service wrote into the reply.
                            _reply.readException();
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
            }

            public void openCardReaderByParams(ReaderType[] types, CardReaderExtParams params, long timeout, INewlandOpenReaderListener listener) throws RemoteException {
                if (types == null) {
                    throw new IllegalArgumentException("types can't null");
                } else if (listener == null) {
                    throw new IllegalArgumentException("listener can't null");
                } else {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeStrongBinder(listener.asBinder());
                        _data.writeTypedList(Arrays.asList(types));

                        params.writeToParcel(_data, 0);
                        _data.writeLong(timeout);
                        boolean transact = this.mRemote.transact(TRANSACTION_openCardReaderByParams, _data, _reply, 0);
                        if (!transact) {
                            listener.onError(new NewlandError(258));
                        } else {
                            _reply.readException();
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
            }

            public void closeCardReader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the token; the reply carries nothing beyond the exception header.
                    this.mRemote.transact(TRANSACTION_closeCardReader, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public ReaderType[] getSupportTypes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Results are gathered in a list, so a zero count yields an empty array rather
                // than null.
                List<ReaderType> typeList = new ArrayList<>();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getSupportTypes, _data, _reply, 0);
                    _reply.readException();
                    int size = _reply.readInt();
                    // A zero count means the service wrote no list, so nothing further is read
                    // from the reply.
                    if (size > 0) {
                        ArrayList<ReaderType> list = _reply.createTypedArrayList(ReaderType.CREATOR);
                        typeList.addAll(list);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return typeList.toArray(new ReaderType[typeList.size()]);
            }

            public IBinder getCardReader(ReaderType type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                if (type == null) {
                    throw new IllegalArgumentException("ReaderType can't null");
                } else {
                    IBinder binder;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // The reader type is the only argument, and its layout must match what
                        // ReaderType.CREATOR reads in case 4.
                        type.writeToParcel(_data, 0);
                        this.mRemote.transact(TRANSACTION_getCardReader, _data, _reply, 0);
                        _reply.readException();
                        // readStrongBinder gives null if the service wrote a null binder, so
                        // callers may receive null here.
                        binder = _reply.readStrongBinder();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    return binder;
                }
            }
        }
    }
}
