/*
 * Builds and parses frames laid out as STX, two length bytes, payload, ETX, LRC, where the length
 * bytes hold the payload length as four decimal digits in hex form and the LRC is the XOR of the
 * length bytes, payload and ETX. pack builds a whole frame in one call. unPack takes chunks as
 * they arrive, keeps a partial frame in static fields until totalLen bytes are collected, then
 * extracted checks ETX and LRC and hands the payload to the listener. That state is static, so all
 * callers share one reassembly buffer and only one byte stream should be fed at a time.
 */
package com.selveto.nexo.scap.sdkal.communication.common;

import android.util.Log;

import com.selveto.nexo.base.utils.BytesUtils;

import java.util.Locale;

public class CommandsUtils {

	private final static String TAG = "CommandsUtils";
	/**
	 * Length bytes of the current frame; extracted reuses them to recompute the LRC, so they must
	 * stay as set until it runs.
	 */
	private final static byte[] dataLen = new byte[2];
	private static byte[] tempData = null;
	/**
	 * Expected full frame size, payload length plus five framing bytes; 0 when no frame is
	 * pending.
	 */
	private static int totalLen = 0;
	private static int len = 0;
	private final static byte STX = 0x02;
	private final static byte EDX = 0x03;

	public interface UnPackListener {
		void onError(String msg);
		
		void onSucceed(byte[] cmd);
	}

 	public static void unPack(byte[] command, UnPackListener unPackCommandListener) {
		// 物联开启广播收到指令有多条时，处理步骤：
		//　第一次收到一条指令，缓存指令，记录指令长度
		//　第二次收到可能只是部分，多包要合并为一包
		//　多包合并时要注意总包数长度，防止粘包现象
		//　当多包合并收据正好是指令长度时，需清空缓存数据

		Log.i(TAG, "unPack-tempData=" + BytesUtils.bytesToHex(tempData));
		// No pending data, so this chunk must open a new frame with STX.
		if (tempData == null) {
			if (command.length == 0 || command[0] != STX) {
				reset();
				unPackCommandListener.onError("Invalid command, not start with 02");
				return;
			} else {
				// Needs more than two bytes so both length bytes after STX can be copied.
				if (command.length > dataLen.length) {
					System.arraycopy(command, 1, dataLen, 0, dataLen.length);
					try {
						// Length bytes are read as their hex text in decimal, e.g. {0x00, 0x12}
						// gives "0012" and so 12; a byte with a hex digit above 9 makes parsing
						// fail.
						len = Integer.parseInt(BytesUtils.bytesToHex(dataLen));
					} catch (NumberFormatException e) {
						reset();
						unPackCommandListener.onError("Invalid command, data error");
						return;
					}
					tempData = new byte[len];
				} else {
					unPackCommandListener.onError("Invalid command, data error");
					return;
				}
				//组装数据完整长度
				totalLen = len + 3 + 1 + 1;
				// 指令刚好是一条
				if (command.length == totalLen) {
					// reset comes only after extracted, which reads the static len and dataLen.
					extracted(command, unPackCommandListener);
					reset();
				} else if (command.length < totalLen) {
					// A short chunk is kept whole, STX and length included, so later chunks are
					// appended after it.
					tempData = command;
					Log.i(TAG, "tempData=" +BytesUtils.bytesToHex(tempData));
				} else {
					// The chunk holds more than one frame: only the first totalLen bytes are
					// processed and the rest is dropped.
					byte[] precommand = new byte[totalLen];
					System.arraycopy(command, 0, precommand, 0, totalLen);
					extracted(precommand, unPackCommandListener);
					reset();
				}
			}
		} else {
			// Continuation chunks are appended without any STX check; the totalLen set by the
			// first chunk decides when the frame is complete.
			byte[] newCommand = new byte[tempData.length + command.length];
			System.arraycopy(tempData, 0, newCommand, 0, tempData.length);
			System.arraycopy(command, 0, newCommand, tempData.length, command.length);
			// 合并完后刚好是一条指令
			if (newCommand.length == totalLen) {
				extracted(newCommand, unPackCommandListener);
				reset();
			} else if (newCommand.length < totalLen) {
				tempData = newCommand;
				Log.i(TAG, "2tempData=" +BytesUtils.bytesToHex(tempData));
			} else {
				// 合并后得到比一条指令还长的指令，截取第一条处理
				byte[] precommand = new byte[totalLen];
				System.arraycopy(newCommand, 0, precommand, 0, totalLen);
				extracted(precommand, unPackCommandListener);
				reset();
			}
		}
	}

	private static void extracted(byte[] newData, UnPackListener unPackCommandListener) {
		try {
			//先验证结尾标志
			if (newData[(newData.length - 2)] != EDX) {
				unPackCommandListener.onError("Invalid command, not end with 03");
				return;
			}
			byte[] cmd = new byte[len];
			System.arraycopy(newData, 3, cmd, 0, cmd.length); //【STX】和两字节长度共占3个字节
			byte[] cr = new byte[1];
			cr[0] = EDX;
			byte[] responseData = new byte[dataLen.length + cmd.length + cr.length];
			int start = 0;
			System.arraycopy(dataLen, 0, responseData, start, dataLen.length);
			start += dataLen.length;
			System.arraycopy(cmd, 0, responseData, start, cmd.length);
			start += cmd.length;
			System.arraycopy(cr, 0, responseData, start, cr.length);
			// The LRC covers length bytes, payload and ETX but not STX; e.g. payload {0x01} gives
			// 0x00^0x01^0x01^0x03 = 0x03, so the frame 02 00 01 01 03 03 passes.
			if (encrypt(responseData) == newData[(newData.length - 1)]) {
				unPackCommandListener.onSucceed(cmd);
			} else {
				unPackCommandListener.onError("Invalid command, LRC incorrect");
			}
		} catch (Exception e) {
			e.printStackTrace();
			unPackCommandListener.onError("Invalid command, not end with 03");
		}
	}

	private static void reset() {
		tempData = null;
		totalLen = 0;
		len = 0;
	}

 	public static byte[] pack(byte[] cmdData) {
		byte[] start = {STX};
		// E.g. 12 payload bytes give "0012", which hexToBytes turns into {0x00, 0x12}, the same
		// form unPack parses back.
		String cmdDataLen = String.format(Locale.ROOT, "%04d", cmdData.length);
		byte[] length = BytesUtils.hexToBytes(cmdDataLen);

		byte[] end = {EDX};
		byte[] lrc = new byte[1];

		byte[] calcData = new byte[length.length + cmdData.length + end.length];
		int start0 = 0;
		System.arraycopy(length, 0, calcData, start0, length.length);
		start0 += length.length;
		System.arraycopy(cmdData, 0, calcData, start0, cmdData.length);
		start0 += cmdData.length;
		System.arraycopy(end, 0, calcData, start0, end.length);

		// Same span that extracted checks: length bytes, payload and ETX, without STX.
		byte b = encrypt(calcData);
		lrc[0] = b;

		byte[] responseData = new byte[start.length + length.length + cmdData.length 
		                               + end.length + lrc.length];
		start0 = 0;
		System.arraycopy(start, 0, responseData, start0, start.length);
		start0 += start.length;
		System.arraycopy(length, 0, responseData, start0, length.length);
		start0 += length.length;
		System.arraycopy(cmdData, 0, responseData, start0, cmdData.length);
		start0 += cmdData.length;
		System.arraycopy(end, 0, responseData, start0, end.length);
		start0 += end.length;
		System.arraycopy(lrc, 0, responseData, start0, lrc.length);
		
		return responseData;
	}

	// 按字节异或计算LRC
	private static byte encrypt(byte[] read) {
		// Starts from 0, so an empty array yields 0.
		byte r = 0x0;
		for (int i = 0; i < read.length; i++) {
			r = (byte) (read[i] ^ r);
		}
		System.out.println("lrc:" + BytesUtils.bytesToHex(new byte[] {r}));
		return r;
	}
	
}
