package com.weldanex.spi.converter;

/**
 * 文档转换服务接口
 * 用于将各种格式的文档转换为OFD电子版式文档
 * 默认实现为占位符，实际转换逻辑需要业务层实现
 */
public interface DocumentConverter {
    
    /**
     * 将源文档转换为OFD格式
     * 
     * @param sourceData 源文档字节数据
     * @param sourceFormat 源文档格式（如：PDF、JPG、PNG、DOC等）
     * @return 转换后的OFD文档字节数据
     */
    byte[] convertToOfd(byte[] sourceData, String sourceFormat);
    
    /**
     * 获取支持的文档格式
     * 
     * @return 支持的格式列表，用逗号分隔
     */
    String getSupportedFormats();
    
    /**
     * 判断是否支持指定格式的转换
     * 
     * @param format 文档格式
     * @return true表示支持，false表示不支持
     */
    boolean supports(String format);
}
