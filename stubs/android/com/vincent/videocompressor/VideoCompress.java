// Stand-in for the VideoCompressor library: the app only declares a field of this type and never compresses.
package com.vincent.videocompressor;

public class VideoCompress {
}
