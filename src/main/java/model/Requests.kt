package model

/** What a request is made with. */
class RequestOptions

/** A request made by a factory. */
interface Request

/** A fixed-size pool of resources that requests share. */
class ResourcePool(@JvmField val size: Int)

/** A request drawing from [pool]. */
class RequestImpl(@JvmField val pool: ResourcePool, @JvmField val kind: Int) : Request
