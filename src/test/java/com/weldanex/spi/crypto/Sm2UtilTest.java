/*
 * Tests SM2 public-key encryption through both SmCryptoUtil and Sm2Util. Keys exported to strings
 * and read back must still decrypt what the paired key encrypts. Decrypting with an unrelated
 * private key, or parsing a malformed key string, must raise BizException with CRYPTO_SM2_ERROR.
 */
package com.weldanex.spi.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.weldanex.common.result.BizException;
import com.weldanex.common.result.ErrorCode;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import org.junit.jupiter.api.Test;

class Sm2UtilTest {

    @Test
    void exportedHexKeysRoundTripChineseText() {
        KeyPair pair = Sm2Util.generateKeyPair();
        String publicHex = Sm2Util.publicKeyToBase64(pair.getPublic());
        String privateHex = Sm2Util.privateKeyToBase64(pair.getPrivate());

        // Covers the string path, where SmCryptoUtil takes the exported key strings directly.
        assertEquals("你好 SM2", SmCryptoUtil.decryptSm2(SmCryptoUtil.encryptSm2("你好 SM2", publicHex), privateHex));
        byte[] data = "国密".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(data, Sm2Util.decrypt(Sm2Util.encrypt(data, Sm2Util.base64ToPublicKey(publicHex)),
                Sm2Util.base64ToPrivateKey(privateHex)));
        // Repeats the round trip with the original KeyPair objects, so both the parsed keys and
        // the keys they came from are checked.
        assertArrayEquals(data, Sm2Util.decrypt(Sm2Util.encrypt(data, pair.getPublic()), pair.getPrivate()));
    }

    @Test
    void otherPrivateKeyOrBadHexKeyFails() {
        KeyPair pair = Sm2Util.generateKeyPair();
        String cipherText = Sm2Util.encryptToBase64("你好", pair.getPublic());

        BizException otherKey = assertThrows(BizException.class,
                () -> Sm2Util.decryptFromBase64(cipherText, Sm2Util.generateKeyPair().getPrivate()));
        assertEquals(ErrorCode.CRYPTO_SM2_ERROR, otherKey.getErrorCode());
        BizException badKey = assertThrows(BizException.class, () -> Sm2Util.base64ToPublicKey("abcd"));
        assertEquals(ErrorCode.CRYPTO_SM2_ERROR, badKey.getErrorCode());
    }
}
