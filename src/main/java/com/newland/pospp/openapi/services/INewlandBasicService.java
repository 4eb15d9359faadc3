/*
 * Defines a Binder IPC contract for device-level operations: reading device info through a
 * callback, setting the system clock, showing or hiding the navigation bar, and replacing the boot
 * logo or boot animation from a file path. The service side extends Stub, whose onTransact unpacks
 * each call by transaction code and invokes the matching method. Clients get an instance from
 * Stub.asInterface, usually a Proxy that packs arguments into a Parcel and sends them. Both sides
 * must agree on codes and value order, and booleans travel as the ints 1 and 0.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 基础服务
 */
public interface INewlandBasicService extends IInterface {

	/**
	 * 获取设备信息
	 */
	void getDeviceInfo(INewlandDeviceInfoListener callback) throws RemoteException;

	/**
	 * 设置系统时间戳
	 */
	boolean setDeviceDate(long timemills) throws RemoteException;

	/**
	 * 设置系统导航条状态
	 *
	 * @param shown 开关导航条
	 */
	boolean setNavigationBarOpen(boolean shown) throws RemoteException;

	/**
	 * 更新开机画面
	 */
	boolean updateBootLogo(String absoluteBinPath) throws RemoteException;

	/**
	 * 替换开机动画
	 */
	boolean updateBootAnimation(String absoluteZipPath) throws RemoteException;

	/** Local-side IPC implementation stub class. */
	abstract class Stub extends Binder implements INewlandBasicService {
		/**
		 * Interface token that the proxy writes and enforceInterface checks on the service side;
		 * both ends must use the same string.
		 */
		private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.newland.pospp.openapi.services.INewlandBasicService interface,
		 * generating a proxy if needed.
		 */
		public static INewlandBasicService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// When the binder lives in the caller's process, queryLocalInterface returns the Stub
			// itself and calls go straight to it without marshalling; otherwise a Proxy wraps the
			// remote binder.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof INewlandBasicService))) {
				return ((INewlandBasicService) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String descriptor = DESCRIPTOR;
			switch (code) {
				// INTERFACE_TRANSACTION is the framework's descriptor query and is answered with
				// the token alone.
				case INTERFACE_TRANSACTION: {
					reply.writeString(descriptor);
					return true;
				}
				case TRANSACTION_getDeviceInfo: {
					data.enforceInterface(descriptor);
					INewlandDeviceInfoListener _arg0;
					// The callback arrives as a binder and is converted back into a listener that
					// the service can call later.
					_arg0 = INewlandDeviceInfoListener.Stub.asInterface(data.readStrongBinder());
					this.getDeviceInfo(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setDeviceDate: {
					data.enforceInterface(descriptor);
					long _arg0;
					_arg0 = data.readLong();
					boolean _result = this.setDeviceDate(_arg0);
					// writeNoException must come before the result so that the proxy's
					// readException finds the status first.
					reply.writeNoException();
					reply.writeInt(((_result) ? (1) : (0)));
					return true;
				}
				case TRANSACTION_setNavigationBarOpen: {
					data.enforceInterface(descriptor);
					boolean _arg0;
					// Any nonzero int reads as true, so the 1 sent by the proxy becomes true.
					_arg0 = (0 != data.readInt());
					boolean _result = this.setNavigationBarOpen(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result) ? (1) : (0)));
					return true;
				}
				case TRANSACTION_updateBootLogo: {
					data.enforceInterface(descriptor);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = this.updateBootLogo(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result) ? (1) : (0)));
					return true;
				}
				case TRANSACTION_updateBootAnimation: {
					data.enforceInterface(descriptor);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = this.updateBootAnimation(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result) ? (1) : (0)));
					return true;
				}
			}
			// Unknown codes fall through to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements INewlandBasicService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * 获取设备信息
			 */
			@Override
			public void getDeviceInfo(INewlandDeviceInfoListener callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// transact returns false when the call was not handled. Only then, and only if
					// a default implementation was registered, the call is routed to that
					// implementation instead.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().getDeviceInfo(callback);
						return;
					}
					// readException rethrows an exception raised in the service before any result
					// is read.
					_reply.readException();
				} finally {
					// Both parcels are recycled even when transact or readException throws, and
					// also on the early return to the default implementation.
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * 设置系统时间戳
			 */
			@Override
			public boolean setDeviceDate(long timemills) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(timemills);
					boolean _status = mRemote.transact(Stub.TRANSACTION_setDeviceDate, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						return getDefaultImpl().setDeviceDate(timemills);
					}
					_reply.readException();
					// After the status, the reply holds a single int, and a nonzero value means
					// the service reported success.
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 设置系统导航条状态
			 */
			@Override
			public boolean setNavigationBarOpen(boolean isOpen) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((isOpen) ? (1) : (0)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_setNavigationBarOpen, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						return getDefaultImpl().setNavigationBarOpen(isOpen);
					}
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 更新开机画面
			 */
			@Override
			public boolean updateBootLogo(String absoluteBinPath) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(absoluteBinPath);
					boolean _status = mRemote.transact(Stub.TRANSACTION_updateBootLogo, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						return getDefaultImpl().updateBootLogo(absoluteBinPath);
					}
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 替换开机动画
			 */
			@Override
			public boolean updateBootAnimation(String absoluteZipPath) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(absoluteZipPath);
					boolean _status = mRemote.transact(Stub.TRANSACTION_updateBootAnimation, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						return getDefaultImpl().updateBootAnimation(absoluteZipPath);
					}
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Shared by every Proxy; it stays null until setDefaultImpl stores a non-null value.
			 */
			public static INewlandBasicService sDefaultImpl;
		}

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order; changing an offset
		 * on one side only makes calls reach the wrong method.
		 */
		static final int TRANSACTION_getDeviceInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_setDeviceDate = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_setNavigationBarOpen = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_updateBootLogo = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_updateBootAnimation = (IBinder.FIRST_CALL_TRANSACTION + 4);

		/**
		 * Sets the fallback implementation once; later calls are ignored.
		 */
		public static boolean setDefaultImpl(INewlandBasicService impl) {
			if ((Proxy.sDefaultImpl != null)) {
				return false;
			}
			// A null impl returns false and does not use up the single setting, so a later
			// non-null call can still succeed.
			if ((impl != null)) {
				Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		/**
		 * Get the default implementation.
		 */
		public static INewlandBasicService getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}
	}

	/**
	 * A no-op implementation that returns false from every boolean method and null from asBinder;
	 * it can be passed to setDefaultImpl as a fallback.
	 */
	class Default implements INewlandBasicService {
		/**
		 * 获取设备信息
		 */
		@Override
		public void getDeviceInfo(INewlandDeviceInfoListener callback) throws RemoteException {
		}

		/**
		 * 设置系统时间戳
		 */
		@Override
		public boolean setDeviceDate(long timemills) throws RemoteException {
			return false;
		}

		/**
		 * 设置系统导航条状态
		 */
		@Override
		public boolean setNavigationBarOpen(boolean isOpen) throws RemoteException {
			return false;
		}

		/**
		 * 更新开机画面
		 */
		@Override
		public boolean updateBootLogo(String absoluteBinPath) throws RemoteException {
			return false;
		}

		/**
		 * 替换开机动画
		 */
		@Override
		public boolean updateBootAnimation(String absoluteZipPath) throws RemoteException {
			return false;
		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
