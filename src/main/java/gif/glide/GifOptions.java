package gif.glide;

/**
 * A set of options available to control decoding characteristics when an animated image is
 * decoded in Glide.
 */
public abstract class GifOptions {
  /**
   * An option used to control the format used to decode the frames of a gif.
   */
  public static final x3.h DECODE_FORMAT = x3.h
      .a(x3.a.c,
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

  /**
   * An option used to control whether the animation of a gif should be disabled.
   *
   * <p>If not set, animation is enabled.
   */
  public static final x3.h DISABLE_ANIMATION = x3.h
      .a(Boolean.FALSE,
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
