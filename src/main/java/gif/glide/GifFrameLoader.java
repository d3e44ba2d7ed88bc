package gif.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;

import signature.ObjectKey;

/**
 * A class for loading and organizing the data for the initial frame and subsequent frames of an
 * animated GIF, and returning Bitmaps to show those frames at the appropriate time.
 */
public final class GifFrameLoader {
  public final ArrayList callbacks;
  public final RequestManager requestManager;
  public final GifDecoder decoder;
  public final Handler handler;
  public boolean isCleared;
  public boolean started;
  public boolean loading;
  public RequestBuilder requestBuilder;
  public final BitmapPool bitmapPool;
  public Bitmap firstFrame;
  public FrameTarget pendingFrame;
  public FrameTarget currentFrame;
  public FrameTarget nextFrame;
  public int bitmapSize;
  public int bitmapWidth;
  public int bitmapHeight;

  /**
   * The handler runs on the main looper, so FrameLoaderCallback receives every frame message on the
   * main thread.
   */
  public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Bitmap firstFrame) {
    super();

    Transformation<Bitmap> transformation = UnitTransformation.get();

    callbacks = new ArrayList();
    requestManager = Glide.with(glide.getContext());
    handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this));
    bitmapPool = glide.getBitmapPool();
    requestBuilder = Glide.with(glide.getContext()).asBitmap().apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));

    decoder = gifDecoder;
    setFrameTransformation(transformation, firstFrame);
  }

  /**
   * Both arguments must be non-null. bitmapSize, bitmapWidth and bitmapHeight are taken from this
   * first frame and stay fixed until the next call.
   */
  public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
    Preconditions.checkNotNull(transformation, "Argument must not be null");
    Preconditions.checkNotNull(firstFrame, "Argument must not be null");
    this.firstFrame = firstFrame;
    requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
    this.bitmapSize = Util.getBitmapByteSize(firstFrame);
    this.bitmapWidth = firstFrame.getWidth();
    this.bitmapHeight = firstFrame.getHeight();
  }

  /**
   * Does nothing while stopped or while a load is in flight, so at most one request is outstanding.
   * A frame parked in pendingFrame is delivered before any new load starts.
   */
  public final void loadNextFrame() {
    if (!started || loading) {
      return;
    }

    if (pendingFrame != null) {
      FrameTarget temp = pendingFrame;
      pendingFrame = null;
      onFrameReady(temp);
      return;
    }

    loading = true;

    // Get the delay before incrementing, since we want the delay for the current frame.
    int delay;
    // When the frame count is 0 or the current index is negative, the delay is 0. An index at or
    // past the frame count gives -1.
    int index = decoder.getCurrentFrameIndex();
    if (decoder.getFrameCount() > 0 && index >= 0) {
      delay = index < decoder.getFrameCount() ? decoder.getDelay(index) : -1;
    } else {
      delay = 0;
    }
    long targetTime = SystemClock.uptimeMillis() + delay;
    // Wraps after the last index: with a frame count of 5, index 4 becomes 0.
    decoder.advance();
    nextFrame = new FrameTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
    RequestBuilder builder = requestBuilder.apply(RequestOptions.signatureOf(new ObjectKey(Math.random()))).load(decoder);
    builder.into(nextFrame);
  }

  /**
   * loading is cleared first so the loadNextFrame call at the end can start the next request.
   */
  public final void onFrameReady(FrameTarget frame) {
    loading = false;

    if (isCleared) {
      // If we've been cleared the receiver could be long gone, so dispatch a message to clear
      // the newly returned frame.
      handler.obtainMessage(2, frame).sendToTarget();
      return;
    }

    // A frame that arrives while stopped is kept, not dropped, and no further load is started until
    // loadNextFrame runs again.
    if (!started) {
      pendingFrame = frame;
      return;
    }

    // A frame with no resource leaves currentFrame unchanged, but loading still continues below.
    if (frame.resource != null) {
      if (firstFrame != null) {
        // The first frame goes back to the pool once a decoded frame replaces it. Nulling it makes
        // sure it is returned only once.
        bitmapPool.put(firstFrame);
        firstFrame = null;
      }
      FrameTarget oldFrame = currentFrame;
      currentFrame = frame;

      int i;
      // Going from the end keeps the remaining indices valid if a callback leaves the list during
      // the loop.
      for (i = callbacks.size() - 1; i >= 0; i--) {
        GifDrawable cb = (GifDrawable) callbacks.get(i);
        // Walk up to the outermost callback to see whether the drawable is still attached.
        Drawable.Callback callback;
        for (callback = cb.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback)
            .getCallback()) {}
        if (callback == null) {
          cb.stop();
          cb.invalidateSelf();
        } else {
          cb.invalidateSelf();
          GifFrameLoader loader = cb.state.frameLoader;
          FrameTarget current = loader.currentFrame;
          // A loop is complete once the last frame is shown; stop when the loop limit is reached.
          if ((current != null ? current.index : -1) == loader.decoder.getFrameCount() - 1) {
            cb.loopCount++;
          }
          int maxLoopCount = cb.maxLoopCount;
          // -1 means no limit. With a limit of 3, the drawable stops when the last frame of the
          // third loop is shown.
          if (maxLoopCount != -1 && cb.loopCount >= maxLoopCount) {
            cb.stop();
          }
        }
      }

      if (oldFrame != null) {
        // The old frame is released only after currentFrame is swapped and every callback has been
        // invalidated, so the bitmap being drawn is never the one released.
        handler.obtainMessage(2, oldFrame).sendToTarget();
      }
    }

    // We just finished loading, check to see if we need to load the next frame.
    loadNextFrame();
  }
}
