/*
 * Copies bytes between files, content uris and memory, always through copyStream, which takes over
 * both streams it is given and closes them. getRealPathFromUri turns a uri into a readable file
 * path. It uses the path a media provider reports when that file exists, and otherwise falls back
 * to copyUriToFile, which writes a fresh .jpg into the capture directory under a name from
 * PasswordEncoder.uniqueName. exists accepts the same kinds of location, and upload reads a whole
 * file into one Base64 string.
 */
package com.torreto.lexue.teacher.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {

    /**
     * A missing source throws from the FileInputStream constructor before the target is opened; an
     * existing target is truncated and overwritten.
     */
    public static void copyFile(String source, String target) throws IOException {
        copyStream(new FileInputStream(source), new FileOutputStream(target));
    }

    /**
     * Reads in 8192-byte chunks until read returns -1; both streams are closed in finally even
     * when a read or write throws, so callers hand over both.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Copies what the uri points at into a new file in the capture directory; its path, or null.
     */
    public static String copyUriToFile(Context context, Uri uri) {
        try {
            // The directory may not exist yet; mkdirs returns false when it already does, and that
            // result is ignored.
            new File(AppConfig.CAPTURE_DIR).mkdirs();
            // Always named .jpg, whatever the content behind the uri is.
            File target = new File(AppConfig.CAPTURE_DIR, PasswordEncoder.uniqueName() + ".jpg");
            copyStream(context.getContentResolver().openInputStream(uri), new FileOutputStream(target));
            return target.getAbsolutePath();
        } catch (Exception e) {
            // Any failure in opening or copying yields null instead of an exception.
            return null;
        }
    }

    /**
     * The file path behind a file or media uri; other content is copied to a file first.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A file uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the media DATA column; a provider without it throws or returns
            // no row, and both cases fall through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A reported path is used only if the file is really there, since the column can
                // be empty or name a missing file.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // Reached for every content uri without a usable path, so the result may be a new copy in
        // the capture directory, or null when copying failed.
        return copyUriToFile(context, uri);
    }

    /**
     * Takes a plain path or a file uri.
     */
    public static boolean exists(String path) {
        if (TextUtils.isEmpty(path)) return false;
        if (path.startsWith("file:")) {
            // getPath can give null; the null check at the end then yields false.
            path = Uri.parse(path).getPath();
        } else if (path.startsWith("content:")) {
            // A content uri counts as existing when the resolver can open it; the stream is closed
            // at once.
            try {
                InputStream in = LeXue.getAppContext().getContentResolver().openInputStream(Uri.parse(path));
                if (in != null) in.close();
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return path != null && new File(path).exists();
    }

    /**
     * Makes the directory; with clean, the files already in it are deleted.
     */
    public static void prepareDir(String dir, boolean clean) {
        File directory = new File(dir);
        directory.mkdirs();
        // listFiles is asked for only when clean, and gives null when the directory could not be
        // made or read, so nothing is deleted then.
        File[] files = clean ? directory.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                // Only plain files go; subdirectories and their contents stay.
                if (file.isFile()) file.delete();
            }
        }
    }

    /**
     * The file's bytes in Base64, the form uploads travel in; null when it cannot be read.
     */
    public static String upload(String path) {
        try {
            // The whole file is held in memory, and its Base64 text is a third larger again: 3
            // bytes become 4 characters, and NO_WRAP keeps them on one line.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(new FileInputStream(path), out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
