/*
 * Tests SM4 symmetric encryption with 32-character keys. It covers round trips of bytes and
 * Chinese text, BizException with CRYPTO_SM4_ERROR for a wrong key or non-hex ciphertext, and
 * stream wrappers that must yield exactly the bytes of the one-shot calls.
 */
package com.weldanex.spi.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Random;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import org.junit.jupiter.api.Test;

class Sm4UtilTest {

    @Test
    void roundTripsBytesAndChineseText() {
        String key = SmCryptoUtil.generateSm4Key();
        // A generated key is 32 characters long, the same length as the fixed keys in the next
        // test.
        assertEquals(32, key.length());
        byte[] data = "国密SM4 bytes".getBytes(StandardCharsets.UTF_8);

        assertArrayEquals(data, SmCryptoUtil.decryptSm4Bytes(SmCryptoUtil.encryptSm4Bytes(data, key), key));
        assertEquals("你好，国密SM4", SmCryptoUtil.decryptSm4(SmCryptoUtil.encryptSm4("你好，国密SM4", key), key));
    }

    @Test
    void wrongKeyOrNonHexCiphertextFails() {
        String key = "0123456789abcdeffedcba9876543210";
        String otherKey = "00112233445566778899aabbccddeeff";
        String cipherText = SmCryptoUtil.encryptSm4("你好，国密SM4", key);

        // A wrong key must fail rather than return altered text.
        BizException wrongKey = assertThrows(BizException.class, () -> SmCryptoUtil.decryptSm4(cipherText, otherKey));
        assertEquals(ErrorCode.CRYPTO_SM4_ERROR, wrongKey.getErrorCode());
        BizException notHex = assertThrows(BizException.class, () -> SmCryptoUtil.decryptSm4("not hex!", key));
        assertEquals(ErrorCode.CRYPTO_SM4_ERROR, notHex.getErrorCode());
    }

    @Test
    void streamsLikeEncryptWithoutRegisteredProvider() throws IOException {
        // 与全新JVM一样：JDK自带的提供者中没有SM4
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        String key = Sm4Util.generateKey();
        // 5000 bytes leaves a partial final 16-byte block, and seed 1 makes the data the same on
        // every run.
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);

        byte[] encrypted = Sm4Util.wrapEncryptStream(new ByteArrayInputStream(data), key).readAllBytes();
        assertArrayEquals(Sm4Util.encrypt(data, key), encrypted);
        assertArrayEquals(data, Sm4Util.wrapDecryptStream(new ByteArrayInputStream(encrypted), key).readAllBytes());
    }
}
