package app.collection;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.renvitix.RenviTixAdapter2;
import app.common.DefaultModel;
import app.drama.DramaAdapter;
import episode.EpisodeAdapter;
import app.favourite.FavouriteAdapter;
import app.favourite.FavouriteDiffCallback;
import app.fieldcategory.FieldCategoryAdapter;
import app.history.ui.HistoryAdapter;
import app.home.FieldListAdapter;
import app.language.LanguageAdapter;
import episodepage.EpisodePageAdapter;
import search.SearchAdapter;
import search.TagAdapter;
import adapter.IxdaTraAdapter;
import ixdatra.filter.FieldFilterAdapter;
import ixdatra.filter.FilterDiffCallback;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity;
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose result is chosen by id. Most ids build an adapter, each with its own
 * ItemDiffCallback kind, and no two adapters share a kind.
 */
public final class DefaultCallback implements Function0 {
   public final int id;

   public DefaultCallback(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      // result starts as Unit, so ids 5 and 14 return Unit. Id 15 is the only case that returns
      // result holding another value.
      Object result = Unit.INSTANCE;
      Method method = null;
      switch(this.id) {
      case 0:
         return new MyCollectionAdapter(new ItemDiffCallback(0));
      case 1:
         return Boolean.TRUE;
      case 2:
         return new DramaAdapter(new ItemDiffCallback(1));
      case 3: {
         // Reading the static field initializes the activity class.
         int flag = RenviTixActivity.CATEGORY_FLAG_DEFAULT;
         return new RenviTixAdapter2(new ItemDiffCallback(2));
      }
      case 4:
         return new TagAdapter();
      case 5: {
         // As in case 3, this read only forces class initialization; the value is unused.
         int index = RenvaLorActivity.INITIAL_INDEX;
         return result;
      }
      case 6: {
         int flag = SearchActivity.SEARCH_FLAG_DEFAULT;
         return new SearchAdapter(new ItemDiffCallback(5));
      }
      case 7: {
         int flag = SearchActivity.SEARCH_FLAG_DEFAULT;
         return new IxdaTraAdapter(new ItemDiffCallback(3));
      }
      case 8:
         return new EpisodePageAdapter(new ItemDiffCallback(6));
      case 9:
         return new EpisodeAdapter(new ItemDiffCallback(4));
      case 10:
         return new TagAdapter();
      case 11: {
         int flag = FavouriteActivity.FAVOURITE_FLAG_DEFAULT;
         return new FavouriteAdapter(new FavouriteDiffCallback());
      }
      case 12: {
         int flag = LanguageActivity.LANGUAGE_FLAG_DEFAULT;
         return new LanguageAdapter(new ItemDiffCallback(7));
      }
      case 13:
         return new FieldFilterAdapter(new FilterDiffCallback());
      case 14:
         break;
      case 15:
         result = new FieldCategoryAdapter(new ItemDiffCallback(9));
         break;
      case 16:
         return new FieldListAdapter(new ItemDiffCallback(8));
      case 17:
         return new DefaultModel();
      case 18:
         try {
            // Looked up by reflection because the method is not public. Any failure leaves method
            // null, so callers must accept null.
            Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            declaredMethod.setAccessible(true);
            method = declaredMethod;
         } catch (Throwable e) {
         }
         return method;
      case 19:
         try {
            // Null is returned if the stored method or its return type is null. Any reflective
            // failure also yields null.
            Method threadSession = (Method) ((kotlin.Lazy) z1.FrameworkSQLiteDatabase.getThreadSessionMethod).getValue();
            if(threadSession != null) {
               Class<?> returnType = threadSession.getReturnType();
               if(returnType != null) {
                  // The lookup needs an exact signature: int, transaction listener, int,
                  // cancellation signal, in that order.
                  Class<?>[] parameterTypes = new Class<?>[4];
                  parameterTypes[0] = int.class;
                  parameterTypes[1] = SQLiteTransactionListener.class;
                  parameterTypes[2] = int.class;
                  parameterTypes[3] = CancellationSignal.class;
                  method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
               }
            }
         } catch (Throwable e) {
         }
         return method;
      // Any id not listed above, including negatives, gets a history adapter.
      default:
         return new HistoryAdapter(new ItemDiffCallback(10));
      }
      return result;
   }
}
