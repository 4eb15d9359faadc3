/*
 * Wraps the log and debug calls of the shared Dock's remote client. Each method first calls
 * dock.requireService(), then invokes one client method and hands its integer result, with a
 * message, to Dock.checkResult. clearLog and getDate turn a RemoteException straight into a
 * DockException with ERR_CODE_CLIENT_EXCEPTION. close, getStatus, open and save instead preset
 * result to that code, print the exception and let checkResult see the preset value. Results come
 * back through one-element or fixed-size arrays that the client fills, and save copies the
 * service's log file to a caller-chosen path and then deletes the source.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Dock(USB/串口连接的外设)的日志管理类
 */
public class DockLogManager {
    private static final String TAG = "DockLogManager";

    /**
     * Shared Dock whose client and requireService back every call here; set once by the
     * constructor and never replaced.
     */
    private final Dock dock;

    /**
     * 构造函数
     * 
     * @param dock
     *            外设服务管理类
     */
    public DockLogManager(Dock dock) {
        this.dock = dock;
    }

    /**
     * 清理日志
     * 
     * @throws DockException
     *             异常信息
     */
    public void clearLog() throws DockException {
        dock.requireService();
        try {
            // The remote return code is the only status; checkResult receives it together with the
            // formatted message.
            int result = dock.client.clearLog();
            Dock.checkResult("failed to clear log. error code=" + result, result);
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 关闭调试
     * 
     * @throws DockException
     *             异常信息
     */
    public void close() throws DockException {
        dock.requireService();
        // If closeDebug throws, result keeps this preset value, so checkResult sees
        // ERR_CODE_CLIENT_EXCEPTION rather than a value the service never sent.
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.closeDebug();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to close debug. error code=" + result, result);
    }

    /**
     * 获取日志日期
     * 
     * @return 日期(string)
     * @throws DockException
     *             异常信息
     */
    public String getDate() throws DockException {
        dock.requireService();
        try {
            // One-element out-parameter: the client writes the date into index 0, which is
            // returned once checkResult lets the code through.
            String[] ddate = new String[1];
            int result = dock.client.getLogDate(ddate);
            Dock.checkResult("failed to get date. error code=" + result, result);
            return ddate[0];
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

    /**
     * 获取调试状态
     * 
     * @return 调试状态(3个值)
     * @throws DockException
     *             异常信息
     */
    public int[] getStatus() throws DockException {
        dock.requireService();
        // Three-slot array the client fills in place; it is returned as is after checkResult, and
        // stays all zeros if the remote call threw.
        int[] status = new int[3];
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getDebugStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get debug status. error code=" + result, result);
        return status;
    }

    /**
     * 打开调试
     * 
     * @param debugMode
     *            调试模式
     * @param debugLevel
     *            调试级别
     * @throws DockException
     *             异常信息
     */
    public void open(int debugMode, int debugLevel) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.openDebug(debugMode, debugLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to open debug. error code=" + result, result);
    }

    /**
     * 保存日志
     * 
     * @param filename
     *            文件名
     * @throws DockException
     *             异常信息
     */
    public void save(String filename) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        // A null or empty target name skips the remote call entirely and reports NDK_ERR_PARA
        // through checkResult.
        if (filename == null || filename.isEmpty()) {
            result = DockException.NDK_ERR_PARA;
        } else {
            try {
                String[] filenames = new String[1];
                // Asks the service where its log file lives; copying happens only when this
                // returns 0.
                result = dock.client.getLogFilePath(filenames);
                if (result == 0) {
                    File file = new File(filenames[0]);
                    // If the service's path does not exist, nothing is copied or deleted and
                    // result keeps the 0 from getLogFilePath.
                    if (file.exists()) {
                        FileInputStream is = null;
                        FileOutputStream os = null;
                        try {
                            is = new FileInputStream(file);
                            os = new FileOutputStream(filename);
                            byte[] buffer = new byte[1024];
                            // Copies in 1024-byte chunks while the input reports bytes available,
                            // flushing the output after each chunk.
                            while (is.available() > 0) {
                                int len = is.read(buffer);
                                os.write(buffer, 0, len);
                                os.flush();
                            }
                        } finally {
                            // Closed in finally so an exception mid-copy still releases both
                            // streams before it propagates to the outer catch.
                            if (is != null) {
                                is.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        }
                        // The source log is deleted only after the copy and closes raised no
                        // exception; the delete outcome is only logged, not checked.
                        boolean ret = file.delete();
                        Log.d(TAG, "delete file " + file.getPath() + " " + ret);
                    }
                }
            } catch (Exception e) {
                // Any failure in path lookup, copy or close becomes ERR_CODE_CLIENT_EXCEPTION, and
                // the source file is left in place.
                e.printStackTrace();
                result = DockException.ERR_CODE_CLIENT_EXCEPTION;
            }
        }
        Dock.checkResult("failed to get save log. error code=" + result, result);
    }
}
