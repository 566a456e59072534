/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters.
 */
package net.zenvevik.thefour.util;

import java.security.MessageDigest;

public class EncodingUtils {

    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(input.getBytes());
            byte[] digest = md.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros and treats negative bytes as unsigned, so -1 becomes
                // "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString().toLowerCase();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
