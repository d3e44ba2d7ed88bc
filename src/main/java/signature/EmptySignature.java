package signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * Signature that adds nothing to the digest, so keys built with it differ only by their other
 * parts.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY_KEY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
