package gif.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Holds one decoded frame and hands it to the loader's handler at its target time. */
public final class FrameTarget extends CustomTarget<Bitmap> {
  public final Handler handler;
  public final int index;
  public final long targetTime;
  public Bitmap resource;

  public FrameTarget(Handler handler, int index, long targetTime) {
    this.handler = handler;
    this.index = index;
    this.targetTime = targetTime;
  }

  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    this.resource = resource;
    // sendMessageAtTime uses the uptime clock, so targetTime must be on SystemClock.uptimeMillis.
    // The frame is held until then.
    handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Dropping the bitmap keeps it from being drawn after Glide has taken it back. draw then finds
    // no frame.
    this.resource = null;
  }
}
