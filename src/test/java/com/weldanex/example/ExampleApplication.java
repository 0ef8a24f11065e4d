/*
 * Runs the three crypto helpers on the first argument, then starts a Spring context to fetch the
 * registered DocumentConverter and convert the file named by the second argument in the format
 * given by the third. SM4 and SM2 print the text after an encrypt-then-decrypt round trip, so
 * seeing the input again shows that the keys and ciphertexts fit together.
 */
package com.weldanex.example;

import com.weldanex.common.result.BizException;
import com.weldanex.spi.converter.DocumentConverter;
import com.weldanex.spi.crypto.Sm2Util;
import com.weldanex.spi.crypto.SmCryptoUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例应用（不随库发布）：以业务应用的方式使用国密工具与文档转换SPI
 * 参数：文本 文件路径 文件格式
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) throws IOException {
        String text = args[0];
        System.out.println("SM3: " + SmCryptoUtil.hashSm3(text));

        String sm4Key = SmCryptoUtil.generateSm4Key();
        System.out.println("SM4: " + SmCryptoUtil.decryptSm4(SmCryptoUtil.encryptSm4(text, sm4Key), sm4Key));

        KeyPair pair = Sm2Util.generateKeyPair();
        String sm2CipherText = SmCryptoUtil.encryptSm2(text, Sm2Util.publicKeyToBase64(pair.getPublic()));
        System.out.println("SM2: " + SmCryptoUtil.decryptSm2(sm2CipherText, Sm2Util.privateKeyToBase64(pair.getPrivate())));

        // The static crypto calls above run without Spring; the context is needed only for the
        // converter bean and is closed when this block ends.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class)) {
            DocumentConverter converter = context.getBean(DocumentConverter.class);
            System.out.println("DocumentConverter: " + converter.getClass().getName()
                    + " (" + converter.getSupportedFormats() + ")");
            try {
                byte[] ofd = converter.convertToOfd(Files.readAllBytes(Path.of(args[1])), args[2]);
                System.out.println("OFD: " + ofd.length + " bytes");
            } catch (BizException e) {
                System.out.println("OFD: " + e.getErrorCode() + " " + e.getMessage());
            }
        }
    }
}
