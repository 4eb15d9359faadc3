package com.newland.nsdk.core.api.internal.crypto;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.crypto.AsymAlgorithmParameters;
import com.newland.nsdk.core.api.common.crypto.CSRFileType;
import com.newland.nsdk.core.api.common.crypto.CSRParameters;
import com.newland.nsdk.core.api.common.crypto.CipherOutput;
import com.newland.nsdk.core.api.common.crypto.CipherParameters;
import com.newland.nsdk.core.api.common.crypto.CipherType;
import com.newland.nsdk.core.api.common.crypto.CryptogramInfo;
import com.newland.nsdk.core.api.common.crypto.MACOutput;
import com.newland.nsdk.core.api.common.crypto.MACType;
import com.newland.nsdk.core.api.common.crypto.PaddingMode;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.keymanager.AsymmetricKey;
import com.newland.nsdk.core.api.common.keymanager.DUKPTDerivateKey;
import com.newland.nsdk.core.api.common.keymanager.Key;
import com.newland.nsdk.core.api.common.keymanager.SymmetricKey;

public interface Crypto extends Module {
    /**
     * 获取随机数.
     *
     * @param randomSize
     *            随机数长度
     * @return 随机数
     * @throws NSDKException
     *             the nSDK exception
     */
    byte[] getRandom(int randomSize) throws NSDKException;

    /**
     * 生成CSR.
     *
     * @param fileType
     *            CSRfile type
     * @return 请求文件
     * @throws NSDKException
     *             the nSDK exception
     */
    byte[] generateCSR(CSRFileType fileType) throws NSDKException;

    /**
     * 初始化CSR.
     *
     * @param csrParameters
     *            CSRParameter instance
     * @throws NSDKException
     *             the nSDK exception
     */
    void initCSR(CSRParameters csrParameters) throws NSDKException;

    /**
     * releaseCSR.
     * 
     * @throws NSDKException
     */
    void releaseCSR() throws NSDKException;

    /**
     * 创建密文数据.
     *
     * @param key
     *            the key
     * @param keyUseAsOldKey
     *            the key use as old key
     * @param keyUseAsNewKey
     *            the key use as new key
     * @param cryptogramInfo
     *            密文数据信息
     * @return 新密钥密文数据
     * @throws NSDKException
     *             the nSDK exception
     */
    byte[] createCryptogram(AsymmetricKey key, Key keyUseAsOldKey,
                            Key keyUseAsNewKey, CryptogramInfo cryptogramInfo) throws NSDKException;

    /**
     * 生成MAC.
     *
     * @param keyIndex
     *            密钥索引
     * @param macType
     *            MAC类型
     * @param buffer
     *            输入数据缓冲区
     * @param initVector
     *            初始向量
     * @return MAC计算结果
     * @throws NSDKException
     *             the nSDK exception
     */
    MACOutput generateMAC(byte keyIndex, MACType macType, byte[] buffer,
                          byte[] initVector) throws NSDKException;

    /**
     * 生成MAC.
     *
     * @param key
     *            密钥信息
     * @param macType
     *            MAC类型
     * @param buffer
     *            输入数据缓冲区
     * @param initVector
     *            初始向量
     * @return MAC计算结果
     * @throws NSDKException
     *             the nSDK exception
     */
    MACOutput generateMAC(DUKPTDerivateKey key, MACType macType, byte[] buffer,
                          byte[] initVector) throws NSDKException;

    /**
     * 签名.
     *
     * @param key
     *            私钥句柄
     * @param algorithm_Parameters
     *            签名参数
     * @param inputData
     *            签名原文数据缓冲区
     * @return 签名数据
     * @throws NSDKException
     *             the nSDK exception
     */
    byte[] signAsym(AsymmetricKey key,
                    AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException;

    /**
     * Decrypt asym.
     * 
     * @param key
     *            私钥句柄
     * @param algorithm_Parameters
     *            非对称算法参数
     * @param inputData
     *            解密输入数据缓冲区
     * @return 解密输出数据
     * @throws NSDKException
     */
    byte[] decryptAsym(AsymmetricKey key,
                       AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException;

    /**
     * encrypt asym.
     * 
     * @param key
     *            密钥
     * @param algorithm_Parameters
     *            非对称算法参数
     * @param inputData
     *            加密输入数据缓冲区
     * @return 加密输出数据
     * @throws NSDKException
     */
    byte[] encryptAsym(AsymmetricKey key,
                       AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException;

    /**
     * 验签.
     *
     * @param key
     *            公钥句柄
     * @param algorithm_Parameters
     *            非对称算法参数
     * @param inputData
     *            验签输入数据缓冲区(原文数据)
     * @param signData
     *            验签输入数据缓冲区(签名数据)
     * @throws NSDKException
     *             the nSDK exception
     */
    void verifyAsym(AsymmetricKey key,
                    AsymAlgorithmParameters algorithm_Parameters, byte[] inputData,
                    byte[] signData) throws NSDKException;

    /**
     * 对称算法加密.
     *
     * @param key
     *            密钥
     * @param algorithmParameter
     *            对称算法参数
     * @param inData
     *            加密输入数据缓冲区
     * @return 加密输出数据
     * @throws NSDKException
     *             the nSDK exception
     */
    CipherOutput encrypt(SymmetricKey key,
                         CipherParameters algorithmParameter, byte[] inData) throws NSDKException;

    /**
     * 对称算法解密.
     * 
     * @param key
     *            密钥
     * @param algorithmParameter
     *            对称算法参数
     * @param inData
     *            解密输入数据缓冲区
     * @return 解密输出数据
     * @throws NSDKException
     */
    CipherOutput decrypt(SymmetricKey key,
                         CipherParameters algorithmParameter, byte[] inData) throws NSDKException;

    /**
     * 对称算法加密.
     * 
     * @param key
     *            密钥
     * @param cipherType
     *            对称算法类型
     * @param paddingMode
     *            填充方式
     * @param iv
     *            IV向量
     * @param inData
     *            加密输入数据缓冲区
     * @return 加密输出数据
     * @throws NSDKException
     */
    CipherOutput encrypt(SymmetricKey key, CipherType cipherType,
                         PaddingMode paddingMode, byte[] iv, byte[] inData)
            throws NSDKException;

    /**
     * 对称算法解密.
     * 
     * @param key
     *            密钥
     * @param cipherType
     *            对称算法类型
     * @param paddingMode
     *            填充方式
     * @param iv
     *            IV向量
     * @param inData
     *            解密输入数据缓冲区
     * @return 解密输出数据
     * @throws NSDKException
     */
    CipherOutput decrypt(SymmetricKey key, CipherType cipherType,
                         PaddingMode paddingMode, byte[] iv, byte[] inData)
            throws NSDKException;

    /**
     * 验证证书.
     * 
     * @param isRootCert
     *            根证书标志
     * @param certPath
     *            证书路径
     * @param certificate
     *            证书数据
     * @return 验证后的证书
     * @throws NSDKException
     */
    byte[] verifyCert(boolean isRootCert, String certPath, byte[] certificate)
            throws NSDKException;
}
