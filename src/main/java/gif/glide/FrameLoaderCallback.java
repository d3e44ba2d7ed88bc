package gif.glide;

import android.os.Handler;
import android.os.Message;

/** Message 1 delivers a loaded frame to the loader; message 2 clears a frame that is done. */
public final class FrameLoaderCallback implements Handler.Callback {
  public final GifFrameLoader loader;

  public FrameLoaderCallback(GifFrameLoader loader) {
    this.loader = loader;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Only message 1 returns true (handled). Message 2 clears the frame and still returns false.
    if (msg.what == 1) {
      loader.onFrameReady((FrameTarget) msg.obj);
      return true;
    } else if (msg.what == 2) {
      // Clearing releases the frame's bitmap, and Glide then calls FrameTarget.onLoadCleared.
      loader.requestManager.clear((FrameTarget) msg.obj);
    }
    return false;
  }
}
