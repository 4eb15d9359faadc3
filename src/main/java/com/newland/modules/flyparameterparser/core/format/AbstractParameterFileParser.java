/*
 * Shared groundwork for parameter-package parsers. It unzips a package into a per-app folder,
 * removes older unzip folders and indexes every extracted file in fileMap; subclasses then read
 * the core CFG file from that map and fill headerMap and bodyMap. resolveParameterZip has to run
 * before anything else, because it resets the maps through init and sets CUR_UNZIP_PATH, which
 * traverseFolder uses to build its keys. All of this state is static, so every parser instance, of
 * any subclass, reads and replaces the same maps.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.core.util.FileUtils;
import com.newland.modules.flyparameterparser.core.util.StringUtils;
import com.newland.modules.flyparameterparser.core.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * 参数文件解析抽象类
 */
public abstract class AbstractParameterFileParser implements ParameterFileParser {
    /** 参数文件zip包内容汇总<文件名,文件> */
    protected static Map<String, File> fileMap = new HashMap<>();
    /** 参数文件头map */
    protected static Map headerMap = new HashMap();
    /** 参数文件体map */
    protected static Map bodyMap = new HashMap();
    /** 终端参数文件类型后缀 */
    protected static final String TERMINAL = "Profile";
    /** 核心参数文件在fileMap中的key */
    protected static final String CORE_PARAMETER_FILE = "CORE_PARAMETER_FILE";
    /** 头标识 */
    protected static final String HEADER = "header";
    /** 体标识 */
    protected static final String BODY = "body";
    /** 当前类的解压路径 */
    protected static String CUR_UNZIP_PATH = null;
    /** 空值*/
    protected static final Object EMPTY_VALUE = null;

    /**
     * 解析参数包文件
     * @param appPackageName 应用包名
     * @param parameterZipFile 参数包zip文件
     */
    public void resolveParameterZip(String appPackageName, File parameterZipFile) {
        System.out.println("Begin :File Resources of Parameter File: ");
        //初始化全局变量
        init();
        //解压参数文件
        String parentPath = parameterZipFile.getParentFile().getAbsolutePath();
        // Folders are laid out as <zip's folder>/flyparameter-parser/<package>/<package>_<millis>,
        // so each package keeps its own unzip history.
        File appParamFileDir = new File(parentPath + File.separator + "flyparameter-parser" + File.separator + appPackageName);
        //检查是否已存在文件夹
        if(appParamFileDir.exists() && appParamFileDir.isDirectory()){
            //删除多余的参数文件夹
            File[] subFiles = appParamFileDir.listFiles();
            // Cleanup runs only when more than one entry is present. Plain files are deleted, and
            // only the directories with the newest modification time are kept, so the previous
            // unzip survives next to the new one.
            if(subFiles.length > 1){
                Long lastModifiedTime = null;
                //遍历获取最后一个
                for(File file : subFiles){
                    if(file.isDirectory()){
                        // lastModifiedTime stays null only when there are no subdirectories; in
                        // that case the second loop takes only the file branch and never compares
                        // against it.
                        if(lastModifiedTime == null || lastModifiedTime < file.lastModified()){
                            lastModifiedTime = file.lastModified();
                        }
                    }
                }
                for(File file : subFiles){
                    if(file.isDirectory()){
                        if(file.lastModified() != lastModifiedTime){
                            //删除文件夹及文件夹内容
                            FileUtils.removeFiles(file);
                        }
                    } else {
                        FileUtils.removeFiles(file);
                    }
                }
            }
        }
        try {
            // The millisecond suffix sends each unzip to a fresh folder. The same string later
            // decides which files count as root files in traverseFolder.
            CUR_UNZIP_PATH = appParamFileDir.getAbsolutePath() + File.separator + appPackageName + "_" + System.currentTimeMillis();
            ZipFile zipFile = new ZipFile(parameterZipFile);
            File unzipFile = new File(CUR_UNZIP_PATH);
            ZipUtils.unzip(zipFile, unzipFile);
            //遍历文件夹，取出文件map中
            traverseFolder(unzipFile);
        } catch (IOException e) {
            // Any failure to open or extract the zip surfaces as an unchecked exception, and no
            // maps are filled.
            throw new RuntimeException(e);
        }

        System.out.println("End: File Resources of Parameter File. FileMap's total size is(contains the cfg parameter file): " + fileMap.size());
    }

    /**
     * 初始化全局变量
     */
    public void init(){
        // The maps are replaced, not cleared, so a map obtained from an earlier parse is not
        // emptied by this call.
        fileMap = new HashMap<>();
        headerMap = new HashMap();
        bodyMap = new HashMap();
    }

    /**
     * app校验
     */
    public void appVerification(String appPackageName){
        // The check runs only when the header has an "app" entry. A header without it passes, and
        // a different value throws.
        if(headerMap != null && headerMap.containsKey("app")){
            if(!headerMap.get("app").equals(appPackageName)){
                throw new RuntimeException("app verification error: your real appPackageName is [" + headerMap.get("app") + "], but your deliver appPackageName is [" + appPackageName + "]");
            }
        }
    }

    /**
     * 从fileMap中获取对应文件流
     * @param key
     * @return
     */
    public InputStream getInputStreamFromFileMap(String key) {
        // An empty key or a key missing from fileMap gives null. A listed file that no longer
        // exists on disk throws. Each call opens a new stream, which the caller has to close.
        if(StringUtils.isEmpty(key)){
            return null;
        }
        File file = fileMap.get(key);
        if(file == null){
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 从fileMap中获取对应文件
     * @param key
     * @return
     */
    public File getFileFromFileMap(String key) {
        if(StringUtils.isEmpty(key)){
            return null;
        }
        return fileMap.get(key);
    }

    //遍历文件夹的方法，递归遍历
    private void traverseFolder(File folder) {
        if (folder.isDirectory()) {
            //是文件夹
            final File[] files = folder.listFiles();
            if (null != files) {
                for (File file : files) {
                    //递归遍历
                    if (file.isDirectory()) {
                        //是文件夹  继续走里面遍历
                        traverseFolder(file);
                    } else {
                        //是文件，存入fileMap
                        if(file.getParentFile().getAbsolutePath().equals(CUR_UNZIP_PATH) && file.getAbsolutePath().endsWith("CFG")){
                            fileMap.put(CORE_PARAMETER_FILE, file);
                        } else {
                            String path = file.getAbsolutePath().replace(CUR_UNZIP_PATH + File.separator + "filestorages" + File.separator, "");
                            path = path.replace(File.separator, "/");
                            fileMap.put(path, file);
                        }
                    }
                }
            }
        }
    }
}
