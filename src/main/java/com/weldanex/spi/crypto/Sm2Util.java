package com.weldanex.spi.crypto;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.KeyUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * SM2非对称加密工具类
 * 基于Hutool SM2实现
 *
 * 支持：密钥对生成、密钥与十六进制字符串互转、公钥加密/私钥解密
 */
public final class Sm2Util {

    private Sm2Util() {
        // 工具类，防止实例化
    }

    // ==================== 密钥对生成 ====================

    /**
     * 生成SM2密钥对
     *
     * @return KeyPair对象，包含公钥和私钥
     * @throws BizException 密钥生成失败时抛出
     */
    public static KeyPair generateKeyPair() {
        try {
            SM2 sm2 = new SM2();
            return new KeyPair(sm2.getPublicKey(), sm2.getPrivateKey());
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM2_ERROR, "SM2密钥对生成失败", e);
        }
    }

    // ==================== 密钥转换 ====================

    /**
     * 将PublicKey的编码转换为十六进制字符串（便于传输和存储）
     *
     * @param publicKey 公钥对象
     * @return 十六进制编码的公钥字符串
     */
    public static String publicKeyToBase64(PublicKey publicKey) {
        return HexUtil.encodeHexStr(publicKey.getEncoded());
    }


    /**
     * 将PrivateKey的编码转换为十六进制字符串
     *
     * @param privateKey 私钥对象
     * @return 十六进制编码的私钥字符串
     */
    public static String privateKeyToBase64(PrivateKey privateKey) {
        return HexUtil.encodeHexStr(privateKey.getEncoded());
    }

    /**
     * 将十六进制字符串还原为PublicKey对象
     *
     * @param hex 十六进制编码的公钥字符串
     * @return 公钥对象
     * @throws BizException 密钥解析失败时抛出
     */
    public static PublicKey base64ToPublicKey(String hex) {
        try {
            return KeyUtil.generatePublicKey("SM2", HexUtil.decodeHex(hex));
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM2_ERROR, "SM2公钥解析失败", e);
        }
    }

    /**
     * 将十六进制字符串还原为PrivateKey对象
     *
     * @param hex 十六进制编码的私钥字符串
     * @return 私钥对象
     * @throws BizException 密钥解析失败时抛出
     */
    public static PrivateKey base64ToPrivateKey(String hex) {
        try {
            return KeyUtil.generatePrivateKey("SM2", HexUtil.decodeHex(hex));
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM2_ERROR, "SM2私钥解析失败", e);
        }
    }

    // ==================== 加解密操作 ====================

    /**
     * 公钥加密
     *
     * @param data 待加密数据
     * @param publicKey 公钥
     * @return 加密后的字节数组
     * @throws BizException 加密失败时抛出
     */
    public static byte[] encrypt(byte[] data, PublicKey publicKey) {
        try {
            SM2 sm2 = new SM2(null, publicKey);
            return sm2.encrypt(data, KeyType.PublicKey);
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM2_ERROR, "SM2加密失败", e);
        }
    }

    /**
     * 私钥解密
     *
     * @param data 待解密数据
     * @param privateKey 私钥
     * @return 解密后的字节数组
     * @throws BizException 解密失败时抛出
     */
    public static byte[] decrypt(byte[] data, PrivateKey privateKey) {
        try {
            SM2 sm2 = new SM2(privateKey, null);
            return sm2.decrypt(data, KeyType.PrivateKey);
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM2_ERROR, "SM2解密失败", e);
        }
    }

    /**
     * 公钥加密字符串，返回十六进制编码
     *
     * @param plainText 明文字符串
     * @param publicKey 公钥
     * @return 十六进制编码的密文
     */
    public static String encryptToBase64(String plainText, PublicKey publicKey) {
        byte[] encrypted = encrypt(plainText.getBytes(StandardCharsets.UTF_8), publicKey);
        return HexUtil.encodeHexStr(encrypted);
    }

    /**
     * 私钥解密十六进制编码的密文
     *
     * @param cipherText 十六进制编码的密文
     * @param privateKey 私钥
     * @return 解密后的明文字符串
     */
    public static String decryptFromBase64(String cipherText, PrivateKey privateKey) {
        byte[] decrypted = decrypt(HexUtil.decodeHex(cipherText), privateKey);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

}
