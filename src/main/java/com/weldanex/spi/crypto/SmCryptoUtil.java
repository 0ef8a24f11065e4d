/*
 * Static facade over Sm4Util, Sm2Util and Sm3Util, so callers pass only strings and byte arrays.
 * Each method forwards to a single call; the SM2 methods first turn a hex key string into a key
 * object. The class keeps no state, and every failure comes from the delegated utility.
 */
package com.weldanex.spi.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 国密算法聚合工具类
 * 整合SM2非对称加密、SM3哈希和SM4对称加密功能
 *
 * 便捷方法入口
 */
public final class SmCryptoUtil {

    private SmCryptoUtil() {
        // 工具类，防止实例化
    }

    // ==================== SM4便捷方法 ====================

    /**
     * 生成SM4密钥
     */
    public static String generateSm4Key() {
        return Sm4Util.generateKey();
    }

    /**
     * SM4加密字符串
     */
    public static String encryptSm4(String plainText, String keyHex) {
        return Sm4Util.encryptToBase64(plainText, keyHex);
    }

    /**
     * SM4解密字符串
     */
    public static String decryptSm4(String cipherText, String keyHex) {
        return Sm4Util.decryptFromBase64(cipherText, keyHex);
    }

    /**
     * SM4加密字节数组
     */
    public static byte[] encryptSm4Bytes(byte[] data, String keyHex) {
        return Sm4Util.encrypt(data, keyHex);
    }

    /**
     * SM4解密字节数组
     */
    public static byte[] decryptSm4Bytes(byte[] data, String keyHex) {
        return Sm4Util.decrypt(data, keyHex);
    }

    // ==================== SM2便捷方法 ====================

    /**
     * SM2公钥加密字符串
     * 传入十六进制编码的公钥，内部自动转换
     */
    public static String encryptSm2(String plainText, String publicKeyHex) {
        // The key is parsed on every call; bad key hex fails here with CRYPTO_SM2_ERROR before any
        // encryption starts.
        PublicKey publicKey = Sm2Util.base64ToPublicKey(publicKeyHex);
        return Sm2Util.encryptToBase64(plainText, publicKey);
    }

    /**
     * SM2私钥解密字符串
     * 传入十六进制编码的私钥，内部自动转换
     */
    public static String decryptSm2(String cipherText, String privateKeyHex) {
        // Decoding the private key first means a bad key is reported as a parse failure rather
        // than a decryption failure.
        PrivateKey privateKey = Sm2Util.base64ToPrivateKey(privateKeyHex);
        return Sm2Util.decryptFromBase64(cipherText, privateKey);
    }

    // ==================== SM3便捷方法 ====================

    /**
     * SM3哈希计算
     */
    public static String hashSm3(String text) {
        return Sm3Util.hash(text);
    }

    /**
     * SM3哈希计算（字节数组）
     */
    public static String hashSm3(byte[] data) {
        return Sm3Util.hash(data);
    }

    /**
     * SM3哈希校验
     */
    public static boolean verifySm3(String text, String expectedHash) {
        // The check is exact, case-sensitive string equality, so expectedHash must match Sm3Util's
        // hex output character for character.
        return Sm3Util.verify(text, expectedHash);
    }

    /**
     * SM3哈希校验（字节数组）
     */
    public static boolean verifySm3(byte[] data, String expectedHash) {
        return Sm3Util.verify(data, expectedHash);
    }

}
