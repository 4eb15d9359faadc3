package com.newland.nsdk.cardemulation;

import com.newland.nsdk.cardemulation.utils.CEStateType;
import com.newland.nsdk.cardemulation.utils.CardEmulatorListener;
import com.newland.nsdk.cardemulation.utils.CardEmulatorState;
import com.newland.nsdk.cardemulation.utils.DebugMode;
import com.newland.nsdk.cardemulation.utils.EmulateCardConfig;
import com.newland.nsdk.cardemulation.utils.EmulateCardFileType;
import com.newland.nsdk.cardemulation.utils.EmulateCardType;
import com.newland.nsdk.cardemulation.utils.NSDKCardEmulatorException;

/**
 * 模拟卡模块
 * <p>
 */
public interface CardEmulator {
    /**
     * 初始化模块
     *
     * @throws NSDKCardEmulatorException exception
     */
    void init() throws NSDKCardEmulatorException;

    /**
     * 启动模拟卡。
     *
     * @param type module{@link EmulateCardType}
     * @throws NSDKCardEmulatorException exception
     */
    void start(EmulateCardType type) throws NSDKCardEmulatorException;

    /**
     * 启动模拟卡。
     *
     * @param type     module{@link EmulateCardType}
     * @param listener 模拟卡模拟操作回调监听器
     * @throws NSDKCardEmulatorException exception
     */
    void start(EmulateCardType type, CardEmulatorListener listener) throws NSDKCardEmulatorException;

    /**
     * 停止模拟卡。
     *
     * @throws NSDKCardEmulatorException exception
     */
    void stop() throws NSDKCardEmulatorException;

    /**
     * 可以读取模拟卡状态
     *
     * @param type {@link EmulateCardType}
     * @return 模拟卡状态 {@link CardEmulatorState}
     * @throws NSDKCardEmulatorException exception
     */
    CardEmulatorState getStatus(EmulateCardType type) throws NSDKCardEmulatorException;

    /**
     * 获取NFC模拟卡控制状态
     *
     * @param state 获取CE业务状态 module{@link CEStateType}
     * @return CE业务状态
     * @throws NSDKCardEmulatorException exception
     */
    int getCEState(CEStateType state) throws NSDKCardEmulatorException;

    /**
     * 可用来读取模拟卡配置
     *
     * @param type 模块{@link EmulateCardType}
     * @return 模拟卡配置
     * @throws NSDKCardEmulatorException exception
     */
    EmulateCardConfig readConfig(EmulateCardType type) throws NSDKCardEmulatorException;

    /**
     * @param fileType 模块{@link EmulateCardFileType}
     * @param fileLen  样例数据长度
     * @return 读取的数据
     * @throws NSDKCardEmulatorException exception
     */
    byte[] readData(EmulateCardFileType fileType, int fileLen) throws NSDKCardEmulatorException;

    /**
     * 用来写入模拟卡配置
     *
     * @param type   指定配置获取对应模拟卡项目{@link EmulateCardType}
     * @param config 写入的配置内容
     * @throws NSDKCardEmulatorException exception
     */
    void writeConfig(EmulateCardType type, EmulateCardConfig config) throws NSDKCardEmulatorException;

    /**
     * 用来写入样例数据到文件接口
     *
     * @param fileType 写入的文件类型{@link EmulateCardFileType}
     * @param bytes    写入的样例数据
     * @throws NSDKCardEmulatorException exception
     */
    void writeData(EmulateCardFileType fileType, byte[] bytes) throws NSDKCardEmulatorException;

    /**
     * 设置调试模式
     *
     * @param debugMode 设置调试模式，开启和关闭
     * @throws NSDKCardEmulatorException exception
     */
    void setDebugMode(DebugMode debugMode) throws NSDKCardEmulatorException;

}
