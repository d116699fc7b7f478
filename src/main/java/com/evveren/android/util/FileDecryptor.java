/*
 * Decrypts a whole file in place with AES in CBC mode with PKCS5 padding, and reports success as a
 * boolean instead of throwing. The key is built from a fixed prefix joined to the url string, and
 * the IV comes from the tail of ivParamString. The file is read fully into memory, decrypted in
 * one doFinal call, and then overwritten with the plaintext.
 */
package com.evveren.android.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileDecryptor {
    private static final Logger log = LoggerFactory.getLogger(FileDecryptor.class);

    // Decrypts the file in place and returns false if that fails; the last 16 characters of
    // ivParamString are the IV.
    public static boolean decryptFile(File file, String url, String ivParamString) {
        FileInputStream fis = null;
        BufferedOutputStream out = null;

        try {
            // An ivParamString shorter than 16 characters throws StringIndexOutOfBoundsException,
            // which the catch turns into false; a 20-character string yields its characters 4
            // through 19.
            String iv = ivParamString.substring(ivParamString.length() - 16, ivParamString.length());
            log.debug("decrypt prepare:{}, current:{}, length:{}", iv, ivParamString.equals(iv), iv.length());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES accepts only 16, 24 or 32 key bytes, so any other length makes cipher.init throw
            // and the method return false.
            byte[] keyBytes = StringUtils.toBytes("#pcwg3Lv" + url);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            // CBC needs exactly 16 IV bytes, and getBytes uses the platform default charset, so
            // each IV character must encode to a single byte.
            byte[] ivBytes = iv.getBytes();
            fis = new FileInputStream(file);
            // The buffer is sized to the whole file, and the length is cast to int.
            byte[] srcData = new byte[(int) file.length()];
            fis.read(srcData);

            log.debug("decrypt read key:{}, iv:{}, file:{}, data:{}", keyBytes.length, ivBytes, file.length(), srcData.length);

            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));

            byte[] decryptedData = cipher.doFinal(srcData);
            log.debug("decrypt end:{}", decryptedData.length);

            // The output stream is opened only after doFinal succeeds, so a wrong key or bad
            // padding leaves the encrypted file untouched.
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(decryptedData);
            out.flush();
            out.close();
            log.debug("decrypt write:");
            return true;
        } catch (Exception e) {
            log.error("decrypt :{}", e.toString());
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    log.debug("decrypt finally:{}", e.toString());
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    log.debug("decrypt finally:{}", e.toString());
                }
            }
        }
    }
}
