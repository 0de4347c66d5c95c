/*
 * A single static helper that turns a plain string into Base64 ciphertext; the key must be 16, 24
 * or 32 bytes in UTF-8, or init fails.
 */
package com.game.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key's UTF-8 bytes, output as Base64 (no line breaks); the API
 * decrypts the same way.
 */
public class AesUtils {

    public static String aesEncrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            // Any failure, such as a bad key length or a null argument, is rethrown unchecked with
            // its cause kept.
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
