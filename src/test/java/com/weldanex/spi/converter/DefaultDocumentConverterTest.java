/*
 * Tests DefaultDocumentConverter directly, without Spring: its format list, its case-insensitive
 * support check, and that convertToOfd passes supported data through while failing with
 * DOC_CONVERT_FAILED.
 */
package com.weldanex.spi.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import org.junit.jupiter.api.Test;

class DefaultDocumentConverterTest {

    private final DocumentConverter converter = new DefaultDocumentConverter();

    @Test
    void supportsSixFormatsInAnyCase() {
        assertEquals("PDF, JPG, JPEG, PNG, DOC, DOCX", converter.getSupportedFormats());
        assertTrue(converter.supports("pdf"));
        assertTrue(converter.supports("DocX"));
        assertFalse(converter.supports("TXT"));
        // A null format is answered with false rather than an exception.
        assertFalse(converter.supports(null));
    }

    @Test
    void handsDataOnAndRejectsEmptyDataOrUnsupportedFormat() {
        byte[] data = {1, 2, 3};
        // assertArrayEquals compares content, so this requires the same bytes back but not the
        // same array.
        assertArrayEquals(data, converter.convertToOfd(data, "png"));

        // PDF is supported, so this failure comes from the empty input alone.
        BizException empty = assertThrows(BizException.class, () -> converter.convertToOfd(new byte[0], "PDF"));
        assertEquals(ErrorCode.DOC_CONVERT_FAILED, empty.getErrorCode());
        BizException unsupported = assertThrows(BizException.class, () -> converter.convertToOfd(data, "txt"));
        assertEquals(ErrorCode.DOC_CONVERT_FAILED, unsupported.getErrorCode());
    }
}
