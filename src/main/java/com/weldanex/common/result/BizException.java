package com.weldanex.common.result;

/**
 * 业务异常
 * 携带错误码，便于调用方区分失败类型
 */
public class BizException extends RuntimeException {

    private final ErrorCode errorCode;

    /**
     * 构造业务异常
     *
     * @param errorCode 错误码
     * @param message 错误信息
     */
    public BizException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 构造业务异常
     *
     * @param errorCode 错误码
     * @param message 错误信息
     * @param cause 原始异常
     */
    public BizException(ErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
