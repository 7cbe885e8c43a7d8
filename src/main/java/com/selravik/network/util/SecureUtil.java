/*
 * Encrypts and decrypts strings with an AES key and IV kept in a private SharedPreferences file,
 * carrying the ciphertext as Base64 text. Each call builds a new Cipher and gets the key and IV
 * from two getters that create and store them on first use, so every instance built from the same
 * app context shares them. Failures are logged and yield null instead of throwing.
 */
package com.selravik.network.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

public final class SecureUtil {

    final byte[] AES_CBS_PKCS5Padding = {65,69,83,47,67,66,67,47,80,75,67,83,53,80,97,100,100,105,110,103}; // the transformation its name gives, as StringUbfuscateUtility reads it (the first commit left it empty)

    final String AES = "AES";
    final String SECURE_PREFERNCES = "Secure_Prefernces";
    final String MAGIC_PARAMETER = "magic_parameter";
    final String IV_PARAMETER = "iv_parameter";

    private SharedPreferences sharedpreferences;

    public SecureUtil(Context context) {
        sharedpreferences = context.getSharedPreferences(SECURE_PREFERNCES, Context.MODE_PRIVATE);
    }

    /**
     * Null or empty input returns null; a wrong key, bad Base64 or padding failure is caught,
     * logged and also returns null, so callers cannot tell these cases apart.
     */
    public String decrypt(String encrypted) {
        if (TextUtils.isEmpty(encrypted))
            return null;

        String decrypted = null;

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(StringUbfuscateUtility.getString(AES_CBS_PKCS5Padding));
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(),
                    getIvParameterSpec());
            // Base64.DEFAULT decoding also accepts the unwrapped NO_WRAP text that encrypt writes.
            byte[] decrypted1 = cipher.doFinal(Base64.decode(encrypted.getBytes(), Base64.DEFAULT));
            decrypted = new String(decrypted1);
        } catch (Exception e) {
            Logger.e(e);
        }

        return decrypted;
    }

    /**
     * Null or empty input comes back unchanged, so encrypting an empty string gives an empty
     * string, while decrypting one gives null.
     */
    public String encrypt(String raw) {
        if (TextUtils.isEmpty(raw))
            return raw;

        String encrypted = null;
        Cipher cipher = null;

        byte[] data = null;
        try {
            cipher = Cipher.getInstance(StringUbfuscateUtility.getString(AES_CBS_PKCS5Padding));
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec(), getIvParameterSpec());
            data = cipher.doFinal(raw.getBytes());
            data = Base64.encode(data, Base64.NO_WRAP);
            encrypted = new String(data);
        } catch (Exception e) {
            Logger.e(e);
        }

        return encrypted;
    }

    /**
     * The IV is 16 random bytes, one AES block; it is stored once and read back on every later
     * call.
     */
    IvParameterSpec getIvParameterSpec() {
        if (!sharedpreferences.contains(IV_PARAMETER)) {
            byte[] iv = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            sharedpreferences.edit().putString(IV_PARAMETER, Base64.encodeToString(iv, Base64.NO_WRAP)).apply();
        }
        // apply() updates the in-memory preferences at once, so this read sees a value written
        // just above even before it reaches disk.
        return new IvParameterSpec(Base64.decode(sharedpreferences.getString(IV_PARAMETER, ""), Base64.NO_WRAP));
    }

    /**
     * A 128-bit key is 16 bytes, 24 characters in NO_WRAP Base64; it is generated once and reused
     * on every later call.
     */
    SecretKeySpec getSecretKeySpec() throws NoSuchAlgorithmException {
        if (!sharedpreferences.contains(MAGIC_PARAMETER)) {
        /*
         * Generate and store a key on first use
         */
            SecureRandom sr = new SecureRandom();
            KeyGenerator kgen = KeyGenerator.getInstance(AES);
            kgen.init(128, sr);
            Key skey = kgen.generateKey();
            sharedpreferences.edit().putString(MAGIC_PARAMETER, Base64.encodeToString(skey.getEncoded(), Base64.NO_WRAP)).apply();
        }
        return new SecretKeySpec(Base64.decode(sharedpreferences.getString(MAGIC_PARAMETER, ""), Base64.NO_WRAP), AES);

    }

}
