/*
 * Wraps caller streams so that bytes written through one are encrypted and bytes read through the
 * other are decrypted, using AES in CBC mode with PKCS5 padding. Both factory methods use the same
 * class-wide key and IV. Each call builds a fresh Cipher, so two streams never share cipher state.
 * Data from createEncryptStream can be read back through createDecryptStream only while both use
 * this key and IV.
 */
package com.leo.stat.internal;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherStreams {

        /**
         * Both modes share this key, so output from one stream decrypts only with the same key.
         */
        private static SecretKey secretKey = new SecretKeySpec(new byte[]{
                // paste key bytes here
        }, "AES");

        /**
         * CBC needs the same IV on both sides, so this one spec is passed to both the encrypt and
         * the decrypt init.
         */
        private static IvParameterSpec ivSpec = new IvParameterSpec(new byte[]{
                // paste iv bytes here
                });

        public static CipherInputStream createDecryptStream(InputStream input)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, NoSuchPaddingException {
            Cipher decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            return new CipherInputStream(input, decryptCipher);
        }

        public static CipherOutputStream createEncryptStream(OutputStream output)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, NoSuchPaddingException {
            Cipher encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            return new CipherOutputStream(output, encryptCipher);
        }

}
