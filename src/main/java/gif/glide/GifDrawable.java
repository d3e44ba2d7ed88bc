package gif.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Draws the frame loader's current frame; it is one of the loader's callbacks while running. */
public final class GifDrawable extends Drawable implements Animatable {
  public static final class State {
    public final GifFrameLoader frameLoader;

    public State(GifFrameLoader frameLoader) {
      this.frameLoader = frameLoader;
    }
  }

  public final State state;
  /**
   * FILTER_BITMAP_FLAG smooths the frame when the bounds scale it.
   */
  public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  public int loopCount;
  public int maxLoopCount = -1;

  public GifDrawable(GifFrameLoader frameLoader) {
    this.state = new State(frameLoader);
  }

  @Override
  public void start() {
    GifFrameLoader loader = state.frameLoader;
    // The check keeps at most one entry per drawable, so a single stop removes it fully.
    if (!loader.callbacks.contains(this)) {
      loader.callbacks.add(this);
    }
    // The loader is shared. Only the first drawable to start begins loading, and later ones just
    // join its callbacks.
    if (!loader.started) {
      loader.started = true;
      loader.isCleared = false;
      loader.loadNextFrame();
    }
  }

  @Override
  public void stop() {
    GifFrameLoader loader = state.frameLoader;
    loader.callbacks.remove(this);
    // Loading stops only when the last running drawable stops. Others keep it going.
    if (loader.callbacks.isEmpty()) {
      loader.started = false;
    }
  }

  @Override
  public boolean isRunning() {
    return state.frameLoader.callbacks.contains(this);
  }

  @Override
  public void draw(Canvas canvas) {
    GifFrameLoader loader = state.frameLoader;
    // Until a frame is ready, firstFrame is drawn. If both are null, nothing is drawn.
    Bitmap frame = loader.currentFrame != null ? loader.currentFrame.resource : loader.firstFrame;
    if (frame != null) {
      canvas.drawBitmap(frame, null, getBounds(), paint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSPARENT;
  }
}
