/*
 * Extracts a zip file into a target directory: unzip walks the archive's entries in order, refuses
 * any entry whose canonical path falls outside the target, creates folders for directory entries
 * and streams file entries to disk through writeEntry.
 */
package com.torveren.free.stickersapp.utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    private void writeEntry(ZipInputStream zipIn, String fileName) throws IOException {
        BufferedOutputStream dest;

        dest = new BufferedOutputStream(new FileOutputStream(fileName));
        // Each read moves at most this many bytes; the loop copies until read returns -1 at the
        // end of the current entry.
        byte[] buffer = new byte[8196];
        int count = 0;
        try {
            while ((count = zipIn.read(buffer)) != -1) {
                dest.write(buffer, 0, count);
            }
        } finally {
            // Closing in finally releases the output file even when a read or write fails.
            dest.close();
        }
    }

    private static boolean isInside(String basePath, String fileName) throws IOException {
        String target = new File(fileName).getCanonicalPath();
        // Appending the separator stops a sibling such as /data/out2 from passing as inside
        // /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.equals(basePath) || target.startsWith(prefix);
    }


    /**
     * Aborts on the first entry that would land outside unzipLocation; entries already written
     * stay on disk.
     */
    public void unzip(String zipFile, String unzipLocation) throws IOException {

        File toDir = new File(unzipLocation);
        if (!toDir.exists()) {
            toDir.mkdir();
        }

        // The canonical form resolves .. and links, so it compares like for like with each entry's
        // canonical path.
        String basePath = new File(unzipLocation + File.separator).getCanonicalPath();

        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry entry = null;

        try {
            while ((entry = zipIn.getNextEntry()) != null) {

                // An entry name such as ../x resolves outside the target and is rejected below.
                String entryPath = unzipLocation + File.separator + entry.getName();

                if (!isInside(basePath, entryPath)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }


                if (!entry.isDirectory()) {

                    // An archive need not list a file's folders as entries of their own.
                    new File(entryPath).getParentFile().mkdirs();
                    writeEntry(zipIn, entryPath);

                } else {

                    File entryDir = new File(entryPath);
                    entryDir.mkdir();
                }
                zipIn.closeEntry();
            }
        } finally {
            zipIn.close();
        }
    }


}
