package gif.glide;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import x3.k_2;

import z3.x_2;

/**
 * A simple decoder that can decode GIF images from {@link InputStream}s by reading them into
 * {@link ByteBuffer}s.
 */
public final class StreamGifDecoder implements k_2 {
  public final ArrayList parsers;
  public final GifDecoder gifDecoder;
  public final a4.g_2 byteArrayPool;

  public StreamGifDecoder(ArrayList parsers, GifDecoder gifDecoder,
      a4.g_2 byteArrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.byteArrayPool = byteArrayPool;
  }

  /**
   * Accepts the source only when DISABLE_ANIMATION is false and the header parses as GIF.
   */
  @Override public final boolean b(Object source, x3.i_2 options)
      throws IOException {
    InputStream is = (InputStream) source;
    return !(Boolean) options.c(GifOptions.DISABLE_ANIMATION)
        && com.facebook.appevents.g_2.h(parsers, is, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  /**
   * Buffers the whole stream in memory before decoding. A read failure returns null instead of a
   * decode result.
   */
  @Override public final x_2 a(Object source, int width, int height,
      x3.i_2 options) {
    InputStream is = (InputStream) source;
    byte[] data = inputStreamToBytes(is);
    if (data != null) {
      ByteBuffer byteBuffer = ByteBuffer.wrap(data);
      return gifDecoder.a(byteBuffer, width, height, options);
    }
    return null;
  }

  /**
   * Copies in 16384-byte chunks until read returns -1. An empty stream gives a zero-length array,
   * not null. On IOException it logs only if WARN is loggable and returns null, so partial data is
   * discarded.
   */
  private byte[] inputStreamToBytes(InputStream is) {
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);

    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return buffer.toByteArray();
  }
}
