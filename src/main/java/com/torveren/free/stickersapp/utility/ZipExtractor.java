package com.torveren.free.stickersapp.utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    private void writeEntry(ZipInputStream inzip, String fileName) throws IOException {
        BufferedOutputStream dest;

        dest = new BufferedOutputStream(new FileOutputStream(fileName));
        byte[] buffer = new byte[8196];
        int count = 0;
        try {
            // read returns -1 at the end of the current entry, not the whole archive.
            while ((count = inzip.read(buffer)) != -1) {
                dest.write(buffer, 0, count);
            }
        } finally {
            dest.close();
        }
    }

    /**
     * The separator is appended so that, with base /out, a target /out2/x is rejected while /out/x
     * passes.
     */
    private static boolean isInside(String basePath, String fileName) throws IOException {
        String target = new File(fileName).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.equals(basePath) || target.startsWith(prefix);
    }


    /**
     * Aborts on the first entry that would land outside unziplocation; entries already written
     * stay on disk.
     */
    public void unzip(String zipfile, String unziplocation) throws IOException {

        File toDir = new File(unziplocation);
        if (!toDir.exists()) {
            // mkdir creates only the last directory level.
            toDir.mkdir();
        }

        // Canonicalized so it compares directly with the canonical entry paths, resolving any ".."
        // or symlinks in the location.
        String basePath = new File(unziplocation + File.separator).getCanonicalPath();

        ZipInputStream inzip = new ZipInputStream(new FileInputStream(zipfile));
        ZipEntry ze = null;

        try {
            while ((ze = inzip.getNextEntry()) != null) {

                String zipfilename = unziplocation + File.separator + ze.getName();

                if (!isInside(basePath, zipfilename)) {
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }


                if (!ze.isDirectory()) {

                    // An archive need not list a file's folders as entries of their own.
                    new File(zipfilename).getParentFile().mkdirs();
                    writeEntry(inzip, zipfilename);

                } else {

                    File file_dir = new File(zipfilename);
                    file_dir.mkdir();
                }
                inzip.closeEntry();
            }
        } finally {
            inzip.close();
        }
    }


}
