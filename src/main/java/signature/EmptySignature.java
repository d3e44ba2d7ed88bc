package signature;

import java.security.MessageDigest;

import x3.f_2;

/**
 * Signature that adds nothing to the digest, so keys built with it differ only by their other
 * parts.
 */
public final class EmptySignature implements f_2 {
    public static final EmptySignature b = new EmptySignature();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
