package app.collection;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkProgressUpdater;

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
         Bundle bundle = com.bumptech.glide.c_2.b(argument);
         app.base.BaseFragment.startActivityFromFragment((MyCollectionFragment) this.target, RenvaLorActivity.class, bundle, 12);
         return Unit.INSTANCE;
      }
      case 1: {
         WorkProgressUpdater updater = (WorkProgressUpdater) this.context;
         UUID uuid = (UUID) this.target;
         String workSpecId = uuid.toString();
         Logger logger = Logger.get();
         String uuidText = String.valueOf(uuid);
         Data data = (Data) this.payload;
         String message = "Updating progress for " + uuidText + " (" + data + ")";
         String tag = WorkProgressUpdater.c;
         logger.a(tag, message);
         WorkDatabase database = updater.a;
         // The outer transaction makes the spec read and the progress write one unit. A throw ends
         // it without marking success, so nothing is committed.
         database.beginTransaction();

         try {
            WorkSpec spec = database.A().j(workSpecId);
            if(spec == null) {
               // Progress for an unknown spec fails hard instead of being dropped.
               throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            // State 2 is the running state.
            if(spec.b == 2) {
               WorkProgress progress = new WorkProgress(workSpecId, data);
               t2.n_2 progressDao = database.z();
               RoomDatabase roomDatabase = (WorkDatabase_Impl) progressDao.a_4;
               roomDatabase.b();
               // This transaction nests inside the outer one on the same database, so only the
               // outer end commits the write.
               roomDatabase.beginTransaction();

               try {
                  ((t2.b_2) progressDao.b).f(progress);
                  roomDatabase.setTransactionSuccessful();
               } finally {
                  roomDatabase.endTransaction();
               }
            } else {
               // Progress for work that is not running is logged and skipped, not treated as an
               // error. The outer transaction still succeeds.
               Logger.get().h(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
            }

            database.setTransactionSuccessful();
         } catch (Throwable e) {
            // Logged, then rethrown, so the caller still sees the failure after the finally block
            // ends the transaction.
            Logger.get().d(tag, "Error updating Worker progress", e);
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
         Bundle bundle = com.bumptech.glide.c_2.b(argument);
         app.base.BaseFragment.startActivityFromFragment((HistoryFragment) this.target, RenvaLorActivity.class, bundle, 12);
         return Unit.INSTANCE;
      }
      }
   }
}
