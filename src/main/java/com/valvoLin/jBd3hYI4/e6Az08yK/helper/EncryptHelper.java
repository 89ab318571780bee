package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptHelper {

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String getMD5Code(String text) {
        MessageDigest md5 = md5();
        md5.update(text.getBytes(StandardCharsets.UTF_8));
        return toHex(md5.digest());
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MessageDigest must provide MD5 on every Java platform, so reaching this branch is
            // not expected.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask keeps each byte to exactly two digits, so -1 gives "ff". A 16-byte digest
            // gives 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
