package com.weldanex.common.result;

/**
 * 业务错误码
 * 标识BizException对应的失败类型
 */
public enum ErrorCode {

    /**
     * 文档转换失败
     */
    DOC_CONVERT_FAILED,

    /**
     * SM2加解密或密钥处理失败
     */
    CRYPTO_SM2_ERROR,

    /**
     * SM3哈希计算失败
     */
    CRYPTO_SM3_ERROR,

    /**
     * SM4加解密失败
     */
    CRYPTO_SM4_ERROR
}
