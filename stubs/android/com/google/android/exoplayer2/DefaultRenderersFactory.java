// Stand-in for ExoPlayer 2.x DefaultRenderersFactory (media renderer): nothing is rendered.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public @interface ExtensionRendererMode {
    }

    public DefaultRenderersFactory(Context context, Object drmSessionManager, @ExtensionRendererMode int extensionRendererMode) {
    }
}
