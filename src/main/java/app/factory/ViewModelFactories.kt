package app.factory

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId as workGenerationalId

/** A work spec's id with its generation, as ForegroundOrPlayAction sends it. */
object ViewModelFactories {
    fun generationalId(spec: WorkSpec): WorkGenerationalId = spec.workGenerationalId()
}

val WorkGenerationalId.a: String get() = workSpecId
val WorkGenerationalId.b: Int get() = generation
