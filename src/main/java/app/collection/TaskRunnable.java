package app.collection;

import android.os.Bundle;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;

import ads.AdsManager;
import app.base.BaseActivity;
import app.history.ui.HistoryFragment;

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of three tasks chosen by id. What context, target and payload must be depends on that
 * id.
 */
public final class TaskRunnable implements Function0 {
   public final Object context;
   public final int id;
   public final Object target;
   public final Object payload;

   public TaskRunnable(Object context, int id, Object target, Object payload) {
      this.id = id;
      this.context = context;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0: {
         // Clears the stored list interstitial, then requests new list and full native ads before
         // opening the player.
         AdsManager.myListInterAd = null;
         BaseActivity activity = (BaseActivity) this.context;
         AdsManager.loadMyListInter(activity);
         AdsManager.loadNativeFull(activity);
         IxdaTraLocal local = (IxdaTraLocal) this.payload;
         // The player gets the play, episode index and resume second from the saved entry, plus a
         // flag marking entry from the list.
         Pair[] argument = new Pair[]{new Pair("SHORT_PLAY_KEY", local.getIxdaTra()), new Pair("SHORT_PLAY_INDEX_KEY", local.getShortIndex()), new Pair("SHORT_PLAY_PLAY_TO_SECOND_KEY", local.getShortSecond()), new Pair("NAVIGATE_FROM_MY_LIST_KEY", Boolean.TRUE)};
         Bundle bundle = androidx.core.os.BundleKt.bundleOf(argument);
         ((MyCollectionFragment) this.target).startActivityFromFragment(RenvaLorActivity.class, bundle);
         return Unit.INSTANCE;
      }
      case 1: {
         // WorkManager's progress write; context is the work database.
         WorkDatabase database = (WorkDatabase) this.context;
         UUID uuid = (UUID) this.target;
         String workSpecId = uuid.toString();
         Logger logger = Logger.get();
         String uuidText = String.valueOf(uuid);
         Data data = (Data) this.payload;
         String message = "Updating progress for " + uuidText + " (" + data + ")";
         String tag = Logger.tagWithPrefix("WorkProgressUpdater");
         logger.debug(tag, message);
         // The outer transaction makes the spec read and the progress write one unit. A throw ends
         // it without marking success, so nothing is committed.
         database.beginTransaction();

         try {
            WorkSpec spec = database.workSpecDao().getWorkSpec(workSpecId);
            if(spec == null) {
               // Progress for an unknown spec fails hard instead of being dropped.
               throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            if(spec.state == WorkInfo.State.RUNNING) {
               WorkProgress progress = new WorkProgress(workSpecId, data);
               database.workProgressDao().insert(progress);
            } else {
               // Progress for work that is not running is logged and skipped, not treated as an
               // error. The outer transaction still succeeds.
               Logger.get().info(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
            }

            database.setTransactionSuccessful();
         } catch (Throwable e) {
            // Logged, then rethrown, so the caller still sees the failure after the finally block
            // ends the transaction.
            Logger.get().error(tag, "Error updating Worker progress", e);
            throw e;
         } finally {
            database.endTransaction();
         }

         // Returns null, unlike the other cases, which return Unit.
         return null;
      }
      // Same steps as case 0, but launched from a HistoryFragment. Every id other than 0 and 1
      // lands here.
      default: {
         AdsManager.myListInterAd = null;
         BaseActivity activity = (BaseActivity) this.context;
         AdsManager.loadMyListInter(activity);
         AdsManager.loadNativeFull(activity);
         IxdaTraLocal local = (IxdaTraLocal) this.payload;
         Pair[] argument = new Pair[]{new Pair("SHORT_PLAY_KEY", local.getIxdaTra()), new Pair("SHORT_PLAY_INDEX_KEY", local.getShortIndex()), new Pair("SHORT_PLAY_PLAY_TO_SECOND_KEY", local.getShortSecond()), new Pair("NAVIGATE_FROM_MY_LIST_KEY", Boolean.TRUE)};
         Bundle bundle = androidx.core.os.BundleKt.bundleOf(argument);
         ((HistoryFragment) this.target).startActivityFromFragment(RenvaLorActivity.class, bundle);
         return Unit.INSTANCE;
      }
      }
   }
}
