package com.newland.nsdk.core.api.internal.pinentry;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.keymanager.Key;
import com.newland.nsdk.core.api.common.keymanager.SymmetricKey;

import java.util.Map;

/**
 * PINEntry模块
 * 
 */
public interface PINEntry extends Module {

	/**
	 * 启动联机密码输入
	 * 
	 * @param key
	 *            密钥，PED支持类型如下:
	 *            <ul>
	 *            <li>对称主密钥（MK/SK）</li>
	 *            <li>TR31密钥（AES-256除外）</li>
	 *            <li>DUKPT密钥（AES、AES-256除外）</li>
	 *            </ul>
	 *            SP10支持类型如下:
	 *            <ul>
	 *            <li>对称主密钥（MK/SK）</li>
	 *            <li>TR31FEY密钥</li>
	 *            <li>TR31ZEK密钥</li>
	 *            <li>DUKPT密钥（AES除外）</li>
	 *            </ul>
	 * @param pan
	 *            主账号
	 * @param timeout
	 *            超时（s）（--不支持）
	 * @param parameters
	 *            输入参数(参见{@link PINEntryParameters})
	 * @param listener
	 *            输入结果回调接口(参见{@link PINEntryListener})
	 * @throws NSDKException
	 */
	void startOnlinePINEntry(Key key, String pan, int timeout,
			PINEntryParameters parameters, PINEntryListener listener)
			throws NSDKException;

	/**
	 * 启动密码输入(RNIB版本)
	 * 
	 * @param key
	 *            密钥
	 * @param pan
	 *            主账号
	 * @param timeout
	 *            超时（s）
	 * @param parameters
	 *            输入参数(参见{@link PINEntryParameters})
	 * @param listener
	 *            输入结果回调接口(参见{@link RNIBPINEntryListener})
	 * @throws NSDKException
	 */
	void startOnlinePINEntry(Key key, String pan, int timeout,
			PINEntryParameters parameters, RNIBPINEntryListener listener)
			throws NSDKException;

	/**
	 * 启动脱机PIN
	 * 
	 * @param key
	 *            公钥,公钥的系统级ID:密码键盘或安全模块的RSA公钥系统级ID.
	 * @param timeout
	 *            超时（s）（--不支持）
	 * @param parameters
	 *            PINEntryParameters(参见{@link PINEntryParameters})
	 * @param listener
	 *            输入结果回调接口(参见{@link PINEntryListener})
	 * @throws NSDKException
	 */
	void startOfflinePINEntry(RSAKey key, int timeout,
			PINEntryParameters parameters, PINEntryListener listener)
			throws NSDKException;

	/**
	 * 启动脱机PIN(RNIB版本)
	 * 
	 * @param key
	 *            公钥
	 * @param timeout
	 *            超时时间（s）（--不支持）
	 * @param parameters
	 *            PINEntryParameters{@link PINEntryParameters}
	 * @param listener
	 *            输入结果回调接口(参见{@link RNIBPINEntryListener})
	 * @throws NSDKException
	 */
	void startOfflinePINEntry(RSAKey key, int timeout,
			PINEntryParameters parameters, RNIBPINEntryListener listener)
			throws NSDKException;

	/**
	 * 取消关于PIN的操作
	 * 
	 * @throws NSDKException
	 */
	void cancelPINEntry() throws NSDKException;

	/**
	 * 脱机PIN验证（--仅支持带外输密）
	 * 
	 * @param key
	 *            加密密钥,可设置密码可见和不可见，...
	 * @param pan
	 *            主账号,主账号分高12位和低4位。有的是要对主账号转换使用，有的不是
	 * @param randomData
	 *            随机数,用于计算最后的加密PIN数据
	 * @param publickey
	 *            RSA公钥。PIN明文信息ASN1编码，经过公钥加密得到加密PIN数据。
	 * @param chipData
	 *            卡内传过来的数据(如tag)
	 * @return 加密PIN数据
	 * @throws NSDKException
	 */
	byte[] verifyOfflinePIN(Key key, String pan, byte[] randomData,
			RSAKey publickey, byte[] chipData) throws NSDKException;

	/**
	 * PIN块格式转换 <br>
	 *
	 * 单倍长密码键盘处理, 只传入ZPK, PINBlock和Pan信息。返回format2Type指定的格式
	 * 
	 * 双倍长密码键盘处理, 需要传入ZPK,PEK,format2Type指定的格式见帮助手册说明,
	 * 其它信息的是否需要填根据具体的format2Type而定
	 * 
	 * @param parameters
	 *            PIN参数{@link PINConvertParameters}
	 * @param key
	 *            PEK密钥
	 * @param zpk
	 *            ZPK密钥 <br>
	 *            支持的密钥类型如下:
	 *            <ul>
	 *            <li>DES主工作密钥（MK/SK）</li>
	 *            <li>TR31密钥wrapping ZPK，不支持 TDKey，TR31FEY，Epp ZEK，PIKey</li>
	 *            </ul>
	 * @param pinBlock
	 *            PIN块数据
	 * @return byte[] PIN块数据
	 * @throws NSDKException
	 */
	byte[] convertPINBlock(PINConvertParameters parameters, SymmetricKey key,
			SymmetricKey zpk, byte[] pinBlock) throws NSDKException;

	/**
	 * 键盘设置按键映射 <br>
	 * <strong>设备：</strong> LARGE,
	 * 
	 * @param custom
	 *            自定义映射关系
	 * @param layout
	 *            pinpad区域信息，默认{1,1,384,160}
	 * @throws NSDKException
	 */
	void initKeyLayout(Map<PINPadButton, int[]> custom, int[] layout)
			throws NSDKException;

	/**
	 * 键盘设置按键映射 <br>
	 * 
	 * 设备：SP30-LARGE,SP20
	 * 
	 * @param custom
	 *            自定义映射关系
	 * @param isNeedEncrpt
	 *            是否需要按键映射数据加密
	 * @return byte[] 加密方式为 aes-128，填充方式无填充，固定12字节( PI数据格式 2byte + 乱序类型 1byte +
	 *         映射数据 9byte)
	 * @throws NSDKException
	 */
	byte[] initKeyLayout(Map<PINPadButton, int[]> custom, boolean isNeedEncrpt)
			throws NSDKException;

	/**
	 * 传入密文数据给PIN键盘模块进行键盘设置按键映射 <br>
	 * 
	 * 设备：SP30-LARGE,SP20
	 * 
	 * @param encryptedkey
	 *            用传入的密钥先AES解密检验16字节的加密数据,如果检验成功选择数据的前12字节存在pi目录下,成功返回后按键立即生效
	 *            <ul>
	 *            <li>注意：</li>
	 *            <ul>
	 *            <li>1、映射数据检验算法为 aes-128-ecb，填充方式为zeropadding，固定为16字节,数据内容( KCV 4byte +
	 *            PI数据格式 2byte + 乱序类型 1byte + 映射数据 9byte)</li>
	 *            <li>2、KCV 校验值，用户传入密钥一块固定字节（全0）加密得到的密文进行取前4字节解密</li>
	 *            <li>3、PI数据格式保留未来用，一般传入ox0001</li>
	 *            <li>4、乱序类型0表示不乱序，1表示全乱序，2表示步进乱序</li>
	 *            <li>
	 *            5、按键映射数据，固定字节（12字节），前3字节表示有效键值，后9字节表示映射键值信息，用0xff补齐，顺序参考以下</li>>
	 *            <ul>
	 *            <li>0x31：1 0x32：2 0x33：3 0x34：4 0x35：5 0x36：6 0x37：7
	 *            0x38：8 0x39：9 0x30：0</li>
	 *            <li>0x44：下翻 0x55：上翻 0x64：撤销 0x6C：取消 0x6E：确认</li>
	 *            </ul>
	 *            </ul>
	 *            </ul>
	 * @param iv
	 *            初始化向量,固定16字节
	 * @throws NSDKException
	 */
	byte[] initKeyLayout(byte[] encryptedkey, byte[] iv, boolean isNeedEncrpt)
			throws NSDKException;

	/**
	 * 设置PIN按键事件
	 * 
	 * @param pinButton
	 *            按键
	 * @throws NSDKException
	 */
	void setPinEvent(PINPadButton pinButton) throws NSDKException;

}
