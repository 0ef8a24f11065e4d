/*
 * Tests SM3 hashing of "abc" against one fixed lowercase hex digest, both as a String and as UTF-8
 * bytes, and checks verification through every overload, where a one-letter change must fail.
 */
package com.weldanex.spi.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Sm3UtilTest {

    private static final String ABC_HASH = "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0";

    @Test
    void hashesToStandardValueAndVerifiesEveryForm() {
        byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
        assertEquals(ABC_HASH, SmCryptoUtil.hashSm3("abc"));
        assertEquals(ABC_HASH, SmCryptoUtil.hashSm3(abc));

        assertTrue(SmCryptoUtil.verifySm3("abc", ABC_HASH));
        assertFalse(SmCryptoUtil.verifySm3("abd", ABC_HASH));
        assertTrue(Sm3Util.verify(abc, ABC_HASH));
        assertFalse(Sm3Util.verify("abd".getBytes(StandardCharsets.UTF_8), ABC_HASH));
        // Here the expected value comes from hashBytes rather than the constant, so verify must
        // accept whatever form hashBytes returns.
        assertTrue(Sm3Util.verify(abc, Sm3Util.hashBytes("abc")));
        assertFalse(Sm3Util.verify(abc, Sm3Util.hashBytes("abd")));
    }
}
