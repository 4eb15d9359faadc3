/*
 * Declares a Binder callback that receives one scanned string per call. Stub is the receiving
 * side: it registers itself under DESCRIPTOR and answers INTERFACE_TRANSACTION with that
 * descriptor. For TRANSACTION_onScanResult it checks the caller's interface token, reads one
 * string from the parcel, calls onScanResult and writes an empty success reply.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

/**
 * 远程扫码回调接口,用来识别远程扫码数据
 */
public interface ScanCallback extends android.os.IInterface {
	/**
	 * 远程扫码数据处理实现接口
	 * 
	 * @param data
	 *            扫码数据
	 * @throws RemoteException
	 *             接口远程操作异常
	 */
	public void onScanResult(String data) throws android.os.RemoteException;

	/**
	 * 接口远程调用代理存根
	 */
	public static abstract class Stub extends android.os.Binder implements com.newland.nsdk.dock.ScanCallback {
		private static final java.lang.String DESCRIPTOR = "com.newland.nsdk.dock.ScanCallback";

		/**
		 * 构造函数
		 */
		public Stub() {
			// Registers this object as the local implementation for DESCRIPTOR, so a local
			// queryLocalInterface lookup returns this instance.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * 传输接口,接口远程调用代理存根默认实现
		 * 
		 * @param code
		 *            请求码
		 * @param data
		 *            请求参数,详情参照aidl
		 * @param reply
		 *            响应数据,详情参照aidl
		 * @param flags
		 *            请求标记,详情参照aidl
		 * @return 是否已处理
		 * @throws RemoteException
		 *             远程方法调用异常
		 */
		@Override
		public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onScanResult: {
				// Parcels whose interface token is not DESCRIPTOR are rejected before any argument
				// is read.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				this.onScanResult(_arg0);
				reply.writeNoException();
				return true;
			}
			default: {
				// Codes not handled here fall back to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
			}
		}

		/**
		 * 远程接口binder对象
		 * 
		 * @return binder
		 */
		@Override
		public final android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * 接口方法唯一编码码定义,详情见aidl
		 */
		static final int TRANSACTION_onScanResult = (android.os.IBinder.FIRST_CALL_TRANSACTION);
	}
}
