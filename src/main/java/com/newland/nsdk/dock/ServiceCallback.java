/*
 * Declares the Binder callback through which the service reports connection, status and USB-device
 * events. Stub checks each incoming parcel's interface token against DESCRIPTOR, reads the
 * arguments in the order the sender wrote them, and dispatches to the matching abstract method.
 * Transaction codes start at FIRST_CALL_TRANSACTION: onStatusChanged is +0, onConnectionChanged +1
 * and onUsbDeviceChanged +2, so the sender must use the same numbering.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

/**
 * 底层服务的回调方法
 */
public interface ServiceCallback extends android.os.IInterface {
	/**
	 * 设备连接状态改变的事件回调接口
	 * 
	 * @param connected
	 *            设备的连接状态
	 * @throws RemoteException
	 *             远程方法调用异常
	 */
	public void onConnectionChanged(boolean connected) throws android.os.RemoteException;

	/**
	 * 状态改变的事件回调接口
	 * 
	 * @param status
	 *            状态
	 * @throws RemoteException
	 *             远程方法调用异常
	 */
	public void onStatusChanged(int status) throws android.os.RemoteException;

	/**
	 * usb设备状态改变的事件回调接口
	 * 
	 * @param eventType
	 *            事件类型
	 * @param usbInfo
	 *            usb设备信息
	 * @param connected
	 *            usb是否连接
	 * @throws RemoteException
	 *             远程方法调用异常
	 */
	public void onUsbDeviceChanged(int eventType, com.newland.nsdk.dock.model.USBInfo usbInfo, boolean connected)
			throws android.os.RemoteException;

	/**
	 * 底层服务接口存根
	 */
	public static abstract class Stub extends android.os.Binder implements com.newland.nsdk.dock.ServiceCallback {
		private static final java.lang.String DESCRIPTOR = "com.newland.nsdk.dock.ServiceCallback";

		/**
		 * 构造函数
		 */
		public Stub() {
			// Registers this instance under DESCRIPTOR for local lookups.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * 传输接口实现
		 * 
		 * @param arg0
		 *            请求码
		 * @param arg1
		 *            请求参数,详见aidl文件
		 * @param arg2
		 *            响应数据,详见aidl文件
		 * @param arg3
		 *            请求标记,详见aidl文件
		 * @return 是否已处理
		 * @throws RemoteException
		 *             远程方法调用异常
		 */
		@Override
		public final boolean onTransact(int arg0, android.os.Parcel arg1, android.os.Parcel arg2, int arg3)
				throws android.os.RemoteException {
			switch (arg0) {
			case INTERFACE_TRANSACTION: {
				arg2.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onConnectionChanged: {
				arg1.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				// Booleans travel as ints: any non-zero value means true.
				_arg0 = (0 != arg1.readInt());
				this.onConnectionChanged(_arg0);
				// Unlike onUsbDeviceChanged, this case writes nothing to the reply parcel.
				return true;
			}
			case TRANSACTION_onStatusChanged: {
				arg1.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = arg1.readInt();
				this.onStatusChanged(_arg0);
				return true;
			}
			case TRANSACTION_onUsbDeviceChanged: {
				arg1.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = arg1.readInt();
				com.newland.nsdk.dock.model.USBInfo _arg1;
				// A leading int says whether a USBInfo follows: 0 gives null, otherwise
				// USBInfo.CREATOR rebuilds it from the bytes that follow.
				if ((0 != arg1.readInt())) {
					_arg1 = com.newland.nsdk.dock.model.USBInfo.CREATOR.createFromParcel(arg1);
				} else {
					_arg1 = null;
				}
				boolean _arg2;
				// The connected flag comes after the USBInfo, so these reads must stay in the
				// sender's write order.
				_arg2 = (0 != arg1.readInt());
				this.onUsbDeviceChanged(_arg0, _arg1, _arg2);
				arg2.writeNoException();
				return true;
			}
			default: {
				return super.onTransact(arg0, arg1, arg2, arg3);
			}
			}
		}

		/**
		 * 获取远程对象的binder句柄
		 * 
		 * @return binder
		 */
		@Override
		public final android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * 接口方法唯一编码定义
		 */
		static final int TRANSACTION_onStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION);
		/**
		 * The codes do not follow the interface's declaration order, and changing any of them
		 * breaks calls from a sender that still uses the old numbers.
		 */
		static final int TRANSACTION_onConnectionChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onUsbDeviceChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
	}
}
