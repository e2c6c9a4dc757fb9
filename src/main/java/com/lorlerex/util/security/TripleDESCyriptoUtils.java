/*
 * Encrypts and decrypts strings with AES under a 16-byte key taken from the MD5 digest of a
 * build-time password, and wraps the ciphertext as Base64 text. The digest is computed once in the
 * private constructor and kept by the lazily created singleton. getControlKey encrypts and then
 * Base64-encodes, and getAppHash reverses this by decoding and then decrypting. Both wrappers
 * report failures to Crashlytics and return "" instead of throwing, and createUniqueString formats
 * the current time with a build-configured pattern.
 */
package com.lorlerex.util.security;

import android.util.Base64;

import com.lorlerex.BuildConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TripleDESCyriptoUtils {
    private static TripleDESCyriptoUtils instance;
    /**
     * MD5 yields 16 bytes, exactly the AES-128 key length used by encrypt and decrypt.
     */
    private byte[] digestOfPassword;

    private TripleDESCyriptoUtils() throws Exception {
        String password = BuildConfig.REGISTER_PASSWORD;

        // Create a hash from password key
        MessageDigest md = MessageDigest.getInstance("md5");
        this.digestOfPassword = md.digest(password.getBytes("utf-8"));
    }

    public static TripleDESCyriptoUtils getInstance() throws Exception {
        // If the constructor throws, instance stays null and the next call tries again.
        if (instance == null)
            instance = new TripleDESCyriptoUtils();

        return instance;
    }

    public String createUniqueString() {
        return new SimpleDateFormat(BuildConfig.UNIQUE_DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Encrypts the plain value with AES.
     *
     * @param text the value that want to encrypt
     */
    public byte[] encrypt(String text) throws Exception {
        int keySize = 16;
        final byte[] keyBytes = new byte[keySize];
        // Copies at most 16 bytes, and since the digest is 16 bytes the key is the whole digest.
        System.arraycopy(digestOfPassword, 0, keyBytes, 0, Math.min(digestOfPassword.length, keySize));
        
        byte[] plainTextBytes = text.getBytes("utf-8");

        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(plainTextBytes);
    }

    /**
     * Decrypt the byte array
     *
     * @param message to be decrypted
     */
    public String decrypt(byte[] message) throws Exception {
        int keySize = 16;
        final byte[] keyBytes = new byte[keySize];
        // Same key derivation as encrypt, so decrypt only reverses output produced from the same
        // password.
        System.arraycopy(digestOfPassword, 0, keyBytes, 0, Math.min(digestOfPassword.length, keySize));

        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] plainText = cipher.doFinal(message);
        return new String(plainText, "UTF-8");
    }

    public String getAppHash(String controlKey) {
        // Decoding sits outside the try, so malformed Base64 input is not turned into "" here.
        byte[] data = Base64.decode(controlKey, Base64.NO_WRAP);
        try {
            controlKey = decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
            controlKey = "";
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return controlKey;
    }

    public static String getControlKey(String value) {
        String encrypted;
        try {
            // A failure in getInstance is caught here as well and gives "".
            byte[] singleEnc = TripleDESCyriptoUtils.getInstance().encrypt(value);
            encrypted = Base64.encodeToString(singleEnc, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = "";
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return encrypted;
    }
}
