package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileMD5Helper {

    /**
     * Lower-case hex MD5 of the file's bytes, "" when it can't be read.
     */
    public static String getMD5(File file) {
        MessageDigest md5 = EncryptHelper.md5();
        byte[] buffer = new byte[8192];
        // The file is read in 8 KB pieces, so it is never held whole in memory. A read error
        // partway through also gives "".
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
        } catch (IOException e) {
            LogHelper.printI("getMD5 " + e);
            return "";
        }
        return EncryptHelper.toHex(md5.digest());
    }
}
