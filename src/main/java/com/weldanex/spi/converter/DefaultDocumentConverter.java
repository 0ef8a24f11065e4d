/*
 * Validates the input bytes and the format before handing them to a private conversion step. Empty
 * data and formats outside the fixed list are rejected with DOC_CONVERT_FAILED, and any exception
 * thrown during conversion is rewrapped under the same code.
 */
package com.weldanex.spi.converter;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

/**
 * 默认文档转换器实现
 * 这是一个占位实现，不做实际转换
 */
public class DefaultDocumentConverter implements DocumentConverter {
    
    /**
     * 支持的源格式列表
     */
    private static final String[] SUPPORTED_FORMATS = {"PDF", "JPG", "JPEG", "PNG", "DOC", "DOCX"};
    
    @Override
    public byte[] convertToOfd(byte[] sourceData, String sourceFormat) {
        // Null and zero-length arrays both fail here, before the format is examined.
        if (sourceData == null || sourceData.length == 0) {
            throw new BizException(ErrorCode.DOC_CONVERT_FAILED, "源文件数据为空");
        }
        
        String format = sourceFormat.toUpperCase();
        if (!supports(format)) {
            throw new BizException(ErrorCode.DOC_CONVERT_FAILED, 
                    "不支持的源格式: " + format);
        }
        
        try {
            // 占位返回：直接返回源数据
            return doConvert(sourceData, format);
        } catch (Exception e) {
            // The rewrapped exception keeps the original as its cause and appends its message, so
            // callers see a BizException carrying the underlying failure.
            throw new BizException(ErrorCode.DOC_CONVERT_FAILED, 
                    "文档转换失败: " + e.getMessage(), e);
        }
    }
    
    @Override
    public String getSupportedFormats() {
        return String.join(", ", SUPPORTED_FORMATS);
    }
    
    @Override
    public boolean supports(String format) {
        if (format == null) {
            return false;
        }
        // Matching ignores case: "pdf" and "Pdf" both equal "PDF" after upper-casing.
        String upperFormat = format.toUpperCase();
        for (String supported : SUPPORTED_FORMATS) {
            if (supported.equals(upperFormat)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 执行转换
     * 这是占位方法，直接返回源数据
     * 
     * @param sourceData 源数据
     * @param format 源格式
     * @return 源数据本身
     */
    private byte[] doConvert(byte[] sourceData, String format) {
        return sourceData;
    }
}
