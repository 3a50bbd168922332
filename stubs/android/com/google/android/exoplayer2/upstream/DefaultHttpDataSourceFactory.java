// Stand-in for ExoPlayer 2.x DefaultHttpDataSourceFactory (media renderer).
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
    }
}
