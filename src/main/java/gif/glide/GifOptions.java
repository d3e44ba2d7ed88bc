package gif.glide;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * A set of options available to control decoding characteristics when an animated image is
 * decoded in Glide.
 */
public abstract class GifOptions {
  /**
   * An option used to control the format used to decode the frames of a gif.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT = Option
      .memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * An option used to control whether the animation of a gif should be disabled.
   *
   * <p>If not set, animation is enabled.
   */
  public static final Option<Boolean> DISABLE_ANIMATION = Option
      .memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
          Boolean.FALSE);
}
