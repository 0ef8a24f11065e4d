/*
 * Wraps SM4 symmetric encryption in two forms: whole-array calls through Hutool's SM4, and
 * streaming through a JCE Cipher with the fixed SM4/ECB/PKCS5Padding transformation. Keys travel
 * as hex strings and are decoded on every call, so no key or cipher state is held between calls.
 * The string methods add UTF-8 and hex encoding on top of the byte methods, and each cipher
 * factory backs one stream wrapper. Failures surface as BizException with CRYPTO_SM4_ERROR.
 */
package com.weldanex.spi.crypto;

import cn.hutool.core.exceptions.UtilException;
import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.symmetric.SM4;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * SM4国密对称加密工具类
 * 基于Hutool SM4和JCE标准Cipher（由BouncyCastle提供SM4）实现，流式Cipher可用于大文件加密场景
 * Cipher使用ECB模式 + PKCS5Padding填充
 */
public final class Sm4Util {

    private static final String ALGORITHM = "SM4";
    /**
     * PKCS5Padding pads input up to a 16-byte block boundary, so a 20-byte plaintext becomes 32
     * bytes of ciphertext, and an exact 16-byte input gains a full extra block.
     */
    private static final String TRANSFORMATION = "SM4/ECB/PKCS5Padding";
    /**
     * Used only by generateKey; 16 bytes yield a 32-character hex string.
     */
    private static final int KEY_SIZE = 16;

    private Sm4Util() {
        // 工具类，防止实例化
    }

    // ==================== 密钥生成 ====================

    /**
     * 生成SM4密钥（16字节，128位）
     *
     * @return 十六进制编码的SM4密钥字符串
     */
    public static String generateKey() {
        byte[] key = new byte[KEY_SIZE];
        // A fresh SecureRandom fills the key, and nothing in this class keeps it.
        new SecureRandom().nextBytes(key);
        return HexUtil.encodeHexStr(key);
    }

    // ==================== 字节数组加解密 ====================

    /**
     * SM4加密字节数组
     *
     * @param data 待加密数据
     * @param keyHex 十六进制编码的SM4密钥
     * @return 加密后的字节数组
     * @throws BizException 加密失败时抛出
     */
    public static byte[] encrypt(byte[] data, String keyHex) {
        try {
            // A new SM4 instance is built from the decoded key on every call; a key that cannot be
            // decoded or used throws inside this try and is rewrapped below.
            SM4 sm4 = SmUtil.sm4(HexUtil.decodeHex(keyHex));
            return sm4.encrypt(data);
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM4_ERROR, "SM4加密失败", e);
        }
    }

    /**
     * SM4解密字节数组
     *
     * @param data 待解密数据
     * @param keyHex 十六进制编码的SM4密钥
     * @return 解密后的字节数组
     * @throws BizException 解密失败时抛出
     */
    public static byte[] decrypt(byte[] data, String keyHex) {
        try {
            SM4 sm4 = SmUtil.sm4(HexUtil.decodeHex(keyHex));
            return sm4.decrypt(data);
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM4_ERROR, "SM4解密失败", e);
        }
    }

    /**
     * SM4加密字符串，返回十六进制编码
     *
     * @param plainText 明文字符串
     * @param keyHex 十六进制编码的SM4密钥
     * @return 十六进制编码的密文
     */
    public static String encryptToBase64(String plainText, String keyHex) {
        // Ciphertext comes back hex-encoded, so 32 bytes of ciphertext become 64 characters.
        byte[] encrypted = encrypt(plainText.getBytes(StandardCharsets.UTF_8), keyHex);
        return HexUtil.encodeHexStr(encrypted);
    }

    /**
     * SM4解密十六进制编码的密文
     *
     * @param cipherText 十六进制编码的密文
     * @param keyHex 十六进制编码的SM4密钥
     * @return 解密后的明文字符串
     */
    public static String decryptFromBase64(String cipherText, String keyHex) {
        // The ciphertext is hex-decoded here rather than inside decrypt, so a malformed cipherText
        // throws UtilException, which this block reports as a parsing failure.
        try {
            byte[] decrypted = decrypt(HexUtil.decodeHex(cipherText), keyHex);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (UtilException e) {
            throw new BizException(ErrorCode.CRYPTO_SM4_ERROR, "SM4密文解析失败", e);
        }
    }

    // ==================== Cipher流加解密（适用于大文件） ====================

    /**
     * 创建SM4加密Cipher，使用BouncyCastle提供的JCE实现
     *
     * @param keyHex 十六进制编码的SM4密钥
     * @return 初始化好的加密Cipher
     * @throws BizException 初始化失败时抛出
     */
    public static Cipher createEncryptCipher(String keyHex) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(HexUtil.decodeHex(keyHex), ALGORITHM);
            // Hutool's createCipher resolves the transformation through the registered JCE
            // providers; if none offers SM4, this throws and is reported as an initialization
            // failure.
            Cipher cipher = SecureUtil.createCipher(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher;
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM4_ERROR, "SM4加密Cipher初始化失败", e);
        }
    }

    /**
     * 创建SM4解密Cipher，使用BouncyCastle提供的JCE实现
     *
     * @param keyHex 十六进制编码的SM4密钥
     * @return 初始化好的解密Cipher
     * @throws BizException 初始化失败时抛出
     */
    public static Cipher createDecryptCipher(String keyHex) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(HexUtil.decodeHex(keyHex), ALGORITHM);
            Cipher cipher = SecureUtil.createCipher(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher;
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM4_ERROR, "SM4解密Cipher初始化失败", e);
        }
    }

    /**
     * 用CipherInputStream包装输入流，用于流式加密
     *
     * @param inputStream 原始输入流
     * @param keyHex 十六进制编码的SM4密钥
     * @return 加密流（使用JDK标准CipherInputStream）
     */
    public static CipherInputStream wrapEncryptStream(InputStream inputStream, String keyHex) {
        Cipher cipher = createEncryptCipher(keyHex);
        // The returned stream encrypts as it is read and emits the final padded block only at the
        // end of input; closing it also closes the wrapped stream.
        return new CipherInputStream(inputStream, cipher);
    }

    /**
     * 用CipherInputStream包装输入流，用于流式解密
     *
     * @param inputStream 原始输入流
     * @param keyHex 十六进制编码的SM4密钥
     * @return 解密流（使用JDK标准CipherInputStream）
     */
    public static CipherInputStream wrapDecryptStream(InputStream inputStream, String keyHex) {
        Cipher cipher = createDecryptCipher(keyHex);
        return new CipherInputStream(inputStream, cipher);
    }

}
