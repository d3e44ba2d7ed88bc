package app.ixdatra

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.generationalId
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import kotlin.jvm.internal.Ref
import java.io.Serializable
import java.util.UUID

/**
 * Kind 0: after a freshly loaded For You interstitial, the same steps as ApplyPlayInfoAction but
 * without reloading ads. Any other kind: androidx.work's foreground updater.
 */
class ForegroundOrPlayAction(
    private val kind: Int,
    private val ref: Serializable,
    private val target: Any,
    private val host: Any,
    private val ixdaTra: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val playInfo = target as PSSDK.VideoPlayInfo
                if (playInfo.supportResolutions.isNotEmpty()) {
                    (ref as Ref.ObjectRef<ShortPlayFragment?>).element?.setResolution(
                        playInfo.supportResolutions.first()
                    )
                }
                val host = host as ForYouFragment2
                host.viewCache.get((ixdaTra as ShortPlay).id.toInt())?.setBookmarked(
                    false
                )

                host.homeViewModel.selectIxdaTra(ixdaTra)
                host.homeViewModel.loadPlayInfo(ixdaTra)

                (host.baseActivity as? MainActivity)?.hide()
            }

            else -> {
                // Moves the work to the foreground and posts its notification
                val workSpec = target as u2.WorkForegroundUpdater
                val id = ref as UUID
                val info = host as ForegroundInfo
                val context = ixdaTra as Context
                val workSpecId = id.toString()
                val workSpec2 = workSpec.workSpecDao.getWorkSpec(workSpecId)
                // A missing spec or one already finished means the work has ended, so moving it to
                // the foreground is refused with this exception.
                if (workSpec2 == null || workSpec2.state.isFinished) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }

                val processor = workSpec.processor
                // Moving the work between maps and taking the wake lock happen under the processor
                // lock, so no other thread sees the work in neither map.
                synchronized(processor.lock) {
                    Logger.get()
                        .info(l2.Processor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                    // Only work still in this map is moved; if it was already taken out, no
                    // service start is sent from here.
                    val remove = processor.enqueuedWorkMap.remove(workSpecId) as WorkerWrapper?
                    if (remove != null) {
                        // The wake lock is created once and reused while any work is in the
                        // foreground.
                        if (processor.foregroundLock == null) {
                            val newWakeLock =
                                u2.WakeLockFactory.newWakeLock(processor.context, "ProcessorForegroundLck")
                            processor.foregroundLock = newWakeLock
                            newWakeLock.acquire()
                        }
                        processor.foregroundWorkMap.put(workSpecId, remove)
                        val startIntent = SystemForegroundDispatcher.createStartForegroundIntent(
                            processor.context,
                            remove.workSpec.generationalId(),
                            info
                        )
                        ContextCompat.startForegroundService(processor.context, startIntent)
                    }
                }

                // The notify intent is sent even when the work was not moved above, so the
                // notification is updated for work already in the foreground.
                val id2 = workSpec2.generationalId()
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", info.notification)
                intent.putExtra("KEY_WORKSPEC_ID", id2.workSpecId)
                intent.putExtra("KEY_GENERATION", id2.generation)
                context.startService(intent)
            }
        }
    }
}
