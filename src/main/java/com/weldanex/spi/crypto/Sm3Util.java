package com.weldanex.spi.crypto;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import java.nio.charset.StandardCharsets;

/**
 * SM3国密哈希工具类
 * 基于Hutool crypto模块实现，用于信息摘要生成
 */
public final class Sm3Util {

    private Sm3Util() {
        // 工具类，防止实例化
    }

    /**
     * 计算字符串的SM3哈希值
     *
     * @param text 原始文本
     * @return SM3哈希值（64位十六进制字符串）
     * @throws BizException 计算失败时抛出
     */
    public static String hash(String text) {
        try {
            return SmUtil.sm3(text);
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM3_ERROR, "SM3哈希计算失败", e);
        }
    }

    /**
     * 计算字节数组的SM3哈希值
     *
     * @param data 原始数据
     * @return SM3哈希值（64位十六进制字符串）
     * @throws BizException 计算失败时抛出
     */
    public static String hash(byte[] data) {
        try {
            return HexUtil.encodeHexStr(SmUtil.sm3().digest(data));
        } catch (Exception e) {
            throw new BizException(ErrorCode.CRYPTO_SM3_ERROR, "SM3哈希计算失败", e);
        }
    }

    /**
     * 计算字符串的SM3哈希值，返回字节数组
     *
     * @param text 原始文本
     * @return SM3哈希字节数组（32字节）
     */
    public static byte[] hashBytes(String text) {
        return SmUtil.sm3().digest(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 计算字节数组的SM3哈希值，返回字节数组
     *
     * @param data 原始数据
     * @return SM3哈希字节数组（32字节）
     */
    public static byte[] hashBytes(byte[] data) {
        return SmUtil.sm3().digest(data);
    }

    /**
     * 验证字符串的SM3哈希值是否匹配
     *
     * @param text 原始文本
     * @param expectedHash 期望的哈希值
     * @return true表示匹配，false表示不匹配
     */
    public static boolean verify(String text, String expectedHash) {
        String actualHash = hash(text);
        return expectedHash.equals(actualHash);
    }

    /**
     * 验证字节数组的SM3哈希值是否匹配
     *
     * @param data 原始数据
     * @param expectedHash 期望的哈希值
     * @return true表示匹配，false表示不匹配
     */
    public static boolean verify(byte[] data, String expectedHash) {
        String actualHash = hash(data);
        return expectedHash.equals(actualHash);
    }

    /**
     * 验证字节数组的SM3哈希值是否匹配（以字节数组形式）
     *
     * @param data 原始数据
     * @param expectedHashBytes 期望的哈希字节数组
     * @return true表示匹配，false表示不匹配
     */
    public static boolean verify(byte[] data, byte[] expectedHashBytes) {
        byte[] actualHashBytes = hashBytes(data);
        if (actualHashBytes.length != expectedHashBytes.length) {
            return false;
        }
        for (int i = 0; i < actualHashBytes.length; i++) {
            if (actualHashBytes[i] != expectedHashBytes[i]) {
                return false;
            }
        }
        return true;
    }
}
