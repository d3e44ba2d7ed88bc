package gif.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import t4.o_2;

import x3.m_2;

import z3.k_2;

/**
 * A class for loading and organizing the data for the initial frame and subsequent frames of an
 * animated GIF, and returning Bitmaps to show those frames at the appropriate time.
 */
public final class GifFrameLoader {
public final ArrayList callbacks;
public final RequestManager requestManager;
public final w3.d_2 decoder;
public final Handler handler;
public boolean isCleared;
public boolean started;
public boolean loading;
public RequestBuilder requestBuilder;
public final a4.b_2 bitmapPool;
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
public GifFrameLoader(Glide glide, w3.d_2 gifDecoder, int width, int height, Bitmap firstFrame) {
super();

f4.d_2 transformation = f4.d_2.b;

callbacks = new ArrayList();
requestManager = Glide.with(glide.glideContext.getBaseContext());
handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this));
bitmapPool = glide.bitmapPool;
requestBuilder = Glide.with(glide.glideContext.getBaseContext()).asBitmap().apply(((p4.f_2) ((p4.f_2) ((p4.f_2) new p4.f_2().d(k_2.c)).r()).o(true)).i(width, height));

decoder = gifDecoder;
setFrameTransformation(transformation, firstFrame);
}

/**
 * Both arguments must be non-null. bitmapSize, bitmapWidth and bitmapHeight are taken from this
 * first frame and stay fixed until the next call.
 */
public final void setFrameTransformation(m_2 transformation, Bitmap firstFrame) {
  t4.g_2.c(transformation, "Argument must not be null");
  t4.g_2.c(firstFrame, "Argument must not be null");
  this.firstFrame = firstFrame;
  requestBuilder = requestBuilder.apply(new p4.f_2().q(transformation, true));
  this.bitmapSize = o_2.c(firstFrame);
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
  // When decoder.l.c is 0 or decoder.k is negative, the delay is 0. An index at or past
  // decoder.l.c gives -1.
  if (decoder.l.c > 0 && decoder.k >= 0) {
    delay = decoder.k < decoder.l.c ? ((w3.a) decoder.l.e.get(decoder.k)).i : -1;
  } else {
    delay = 0;
  }
  long targetTime = SystemClock.uptimeMillis() + delay;
  // Wraps after the last index: with decoder.l.c of 5, index 4 becomes 0.
  decoder.k = (decoder.k + 1) % decoder.l.c;
  nextFrame = new FrameTarget(handler, decoder.k, targetTime);
  RequestBuilder builder = requestBuilder.apply((p4.f_2) new p4.f_2().n(new s4.b_2(Math.random()))).load(decoder);
  builder.into(nextFrame, null, builder, t4.g_2.a);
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
      bitmapPool.c(firstFrame);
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
        GifFrameLoader loader = (GifFrameLoader) cb.state.frameLoader;
        FrameTarget current = loader.currentFrame;
        // A loop is complete once the last frame is shown; stop when the loop limit is reached.
        if ((current != null ? current.index : -1) == loader.decoder.l.c - 1) {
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
