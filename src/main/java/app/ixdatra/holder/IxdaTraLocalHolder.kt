package app.ixdatra.holder

import app.event.AppEvent
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/**
 * Wraps one IxdaTraLocal so it can be passed as an AppEvent.
 */
class IxdaTraLocalHolder(val ixdaTraLocal: IxdaTraLocal) : AppEvent
