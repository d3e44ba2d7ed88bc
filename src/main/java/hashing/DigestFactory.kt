package hashing

import com.bumptech.glide.util.pool.FactoryPools
import digest.DigestContainer
import java.security.MessageDigest

/** Makes the SHA-256 digest containers of the safe-key pool. */
class DigestFactory : FactoryPools.Factory<DigestContainer> {
    /**
     * Each container gets its own SHA-256 instance, because a MessageDigest keeps state between
     * updates.
     */
    override fun create(): DigestContainer = DigestContainer(MessageDigest.getInstance("SHA-256"))
}
