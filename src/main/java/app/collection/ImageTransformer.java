package app.collection;

import android.graphics.Bitmap;

import ads.AdsManager;
import app.base.BaseActivity;
import app.dialog.RewardDialogListener;
import app.episode.CloseListener;
import app.episode.EpisodeFragment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

/**
 * One class serving several roles chosen by constructor: list cursor, reward-ad listener and Glide
 * bitmap transcoder. What target and value mean depends on the role.
 */
public final class ImageTransformer implements RewardDialogListener, ResourceTranscoder {
   public Object target;
   public int value;

   public ImageTransformer(int kind) {
      // Kind 7 gives a JPEG transcoder at quality 100, and kind 6 sets only value to 4. Any other
      // kind gives a one-element list holding null, with value 1.
      switch(kind) {
      case 6:
         this.value = 4;
         return;
      case 7:
         this.target = Bitmap.CompressFormat.JPEG;
         this.value = 100;
         return;
      default:
         this.value = 1;
         this.target = Collections.singletonList(null);
         return;
      }
   }

   public ImageTransformer(Object target, int value) {
      this.target = target;
      this.value = value;
   }

   public ImageTransformer(ArrayList list, int kind) {
      switch(kind) {
      // Both branches leave value at 0, since kind 5 sets 0 and the default branch keeps the
      // field's initial 0.
      case 5:
         this.value = 0;
         this.target = list;
         return;
      default:
         this.target = list;
         return;
      }
   }

   /**
    * value acts as the cursor. This works only when target is an ArrayList; otherwise the cast
    * throws.
    */
   public boolean hasNext() {
      return this.value < ((ArrayList) this.target).size();
   }

   @Override
   public void showRewardAd() {
      // target must be an EpisodeFragment and value the locked episode. Nothing happens if its
      // activity is gone. Only the ad's onDone (an earned reward) unlocks the episode's block.
      EpisodeFragment fragment = (EpisodeFragment) this.target;
      BaseActivity activity = fragment.getBaseActivity();
      if(activity != null) {
         String adId = AdsManager.getAdText(activity, "reward_ep");
         int index = this.value;
         AdsManager.showRewardAd(activity, AdsManager.rewardEpEnabled, adId, () -> {
            CloseListener listener = fragment.closeListener;
            if(listener != null) {
               listener.onEpisodeSelected(index, true);
            }
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * target must be a CompressFormat and value the quality, 0 to 100. The input is recycled after
    * compressing and must not be used again.
    */
   @Override
   public Resource transcode(Resource resource, Options options) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.value, bos);
      resource.recycle();
      return new BytesResource(bos.toByteArray());
   }

   @Override
   public void onClose() {
      CloseListener listener = ((EpisodeFragment) this.target).closeListener;
      if(listener != null) {
         listener.onClosed();
      }

   }

   public ImageTransformer() {
   }
}
