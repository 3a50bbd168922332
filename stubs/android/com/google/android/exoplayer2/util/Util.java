// Stand-in for ExoPlayer 2.x Util (media renderer): user agent and content type from the file name.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        // Leaves out the app version and the ExoPlayer library tag that the real user agent
        // carries.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getLastPathSegment();
        return inferContentType(path == null ? "" : path);
    }

    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase();
        if (name.endsWith(".mpd")) return C.TYPE_DASH;
        if (name.endsWith(".m3u8")) return C.TYPE_HLS;
        if (name.endsWith(".ism") || name.endsWith(".isml")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }
}
