/*
 * Turns a picked or captured Uri into a readable file path. A file Uri passes straight through.
 * Document Uris from the external storage, media and downloads providers, and plain content Uris,
 * are looked up for a raw path. Any path that is missing or unreadable falls back to copying the
 * bytes into the cache folder. getDataColumn does the _data query and copyToCache does the copy,
 * so null comes back only when both the lookup and the copy fail.
 */
package com.ralbezo.digidocpatient.helperclass;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file system path for a picked or captured Uri, so it can be uploaded as a File.
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
            // becomes the external storage directory plus "/DCIM/a.jpg". split always yields at
            // least one element, so split[0] is safe.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && "primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // An id such as "image:42" queries the images table with _id=42; any type other
                // than video or audio falls back to the images table.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            } else if ("com.android.providers.downloads.documents".equals(authority) && split[0].matches("\\d+")) {
                path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0])), null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path that cannot be read is treated the same as no path, so the copy below runs.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Try-with-resources closes the cursor. Any failure, including a provider that rejects the
        // _data projection, lands in the catch and yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            // no _data column for this provider
        }
        return null;
    }

    /** Copies the content into the cache folder, under its own file name or one the type implies. */
    private static String copyToCache(Context context, Uri uri) {
        // The last path segment is kept as the file name only when it contains a dot.
        String name = uri.getLastPathSegment();
        if (name == null || !name.contains(".")) {
            String type = context.getContentResolver().getType(uri);
            // Without a usable name the file gets a timestamped one with the MIME subtype as its
            // extension, e.g. "image/jpeg" gives "upload_<millis>.jpeg", or no extension when the
            // type is unknown.
            name = "upload_" + System.currentTimeMillis() + (type == null ? "" : "." + type.substring(type.indexOf('/') + 1));
        }
        // Only the final name component is kept, so the copy always lands directly in the cache
        // folder; a file of the same name there is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        // A null stream from the resolver throws on the first read and ends in the catch, which
        // returns null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
