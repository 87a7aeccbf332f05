package com.adventnet.iam.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * STAND-IN for the external signer that the host program provides (it cannot be had here). It
 * only lets ZohoServiceBasedAuthorization run: sign() gives a plain signature of the current time,
 * computed at call time, that the Zia stand-in accepts as any other.
 */
public class SecurityUtil {

    public static String sign() throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(digest);
    }
}
