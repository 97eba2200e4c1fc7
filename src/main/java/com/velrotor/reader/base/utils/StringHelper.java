/*
 * Turns strings into hex SHA-256 digests.
 */
package com.velrotor.reader.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHelper {

    /**
     * Returns the lowercase hex SHA-256 of the value, or null for null.
     */
    public static String hash(String value) throws NoSuchAlgorithmException {
        if (value == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        // The input is encoded as UTF-8 first, and each of the 32 digest bytes becomes two hex
        // digits, so the result always has 64 characters.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
