/*
 * Exposes the patch-file operations of the Dock's remote client: check, delete, download, install,
 * length query and listing. Each method calls dock.requireService() and presets result to
 * ERR_CODE_CLIENT_EXCEPTION. A RemoteException is printed, not rethrown, so it reaches
 * Dock.checkResult as that preset code. Paths and names go to the client unchanged, with no null
 * or empty check here.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Dock(USB/串口连接的外设)的补丁包管理类
 */
public class DockPatchManager {

    /**
     * Shared Dock whose client performs every patch operation in this class.
     */
    private final Dock dock;

    /**
     * 构造函数
     * 
     * @param dock
     *            外设服务管理类
     */
    public DockPatchManager(Dock dock) {
        this.dock = dock;
    }

    /**
     * 校验补丁包文件
     * 
     * @param filepath
     *            文件全路径
     * @throws DockException
     *             异常信息
     */
    public void checkFile(String filepath) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.checkPatchFile(filepath);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The path is embedded in the message so that a failure names the patch file involved.
        Dock.checkResult("failed to check patch file " + filepath + ". error code=" + result, result);
    }

    /**
     * 删除补丁包文件
     * 
     * @param filename
     *            文件全路径
     * @throws DockException
     *             异常信息
     */
    public void deleteFile(String filename) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.deletePatchFile(filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to delete patch file " + filename + ". error code=" + result, result);
    }

    /**
     * 下载补丁包文件
     * 
     * @param filename
     *            文件全路径
     * @throws DockException
     *             异常信息
     */
    public void download(String filename) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.downloadPatchFile(filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to download patch file " + filename + ". error code=" + result, result);
    }

    /**
     * 获取补丁包文件总大小
     * 
     * @param filename
     *            文件全路径
     * @return 文件大小
     * @throws DockException
     *             异常信息
     */
    public int getFileLength(String filename) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.getPatchFileLength(filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to get patch file length. error code=" + result, result);
        // The remote return value serves as both status and length: whatever checkResult lets
        // through is handed back as the size.
        return result;
    }

    /**
     * 安装补丁包文件
     * 
     * @param filename
     *            文件名称
     * @param resetflag
     *            复位标记
     * @throws DockException
     *             异常信息
     */
    public void install(String filename, boolean resetflag) throws DockException {
        dock.requireService();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.installPatchFile(filename, resetflag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to install patch file " + filename + ". error code=" + result, result);
    }

    /**
     * 获取已导入补丁包文件列表
     * 
     * @return 文件列表
     * @throws DockException
     *             异常信息
     */
    public String[] listFiles() throws DockException {
        dock.requireService();
        // Out-parameter list the client fills in place; toArray then turns it into an array, so an
        // empty list gives a zero-length array rather than null.
        List<String> filenames = new ArrayList<String>();
        int result = DockException.ERR_CODE_CLIENT_EXCEPTION;
        try {
            result = dock.client.listPatchFiles(filenames);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Dock.checkResult("failed to list patch files. error code=" + result, result);
        return filenames.toArray(new String[0]);
    }
}
