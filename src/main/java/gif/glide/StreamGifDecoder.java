package gif.glide;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A simple decoder that can decode GIF images from {@link InputStream}s by reading them into
 * {@link ByteBuffer}s.
 */
public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public final List<ImageHeaderParser> parsers;
  public final ByteBufferGifDecoder gifDecoder;
  public final ArrayPool byteArrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ByteBufferGifDecoder gifDecoder,
      ArrayPool byteArrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.byteArrayPool = byteArrayPool;
  }

  /**
   * Accepts the source only when DISABLE_ANIMATION is false and the header parses as GIF.
   */
  @Override public final boolean handles(InputStream source, Options options)
      throws IOException {
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  /**
   * Buffers the whole stream in memory before decoding. A read failure returns null instead of a
   * decode result.
   */
  @Override public final Resource<GifDrawable> decode(InputStream source, int width, int height,
      Options options) {
    byte[] data = inputStreamToBytes(source);
    if (data != null) {
      ByteBuffer byteBuffer = ByteBuffer.wrap(data);
      return gifDecoder.decode(byteBuffer, width, height, options);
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
