package app.renvitix;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Chooses which load coroutine to start based on the view model's categoryId.
 */
public final class RenviTixLoadLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RenviTixViewModel viewModel;

    public RenviTixLoadLauncher(RenviTixViewModel renviTixViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenviTixLoadLauncher(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenviTixLoadLauncher renviTixLoadLauncher = (RenviTixLoadLauncher) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        renviTixLoadLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RenviTixViewModel renviTixViewModel = this.viewModel;
        long categoryId = renviTixViewModel.categoryId;
        // Ids -2 and -1 are special values that pick other loaders and run on the IO
        // dispatcher. Real ids use the default context.
        if (categoryId == -2) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(renviTixViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> LoadPopularPageCoroutineKt.loadPopularPage(renviTixViewModel, cont));
        } else if (categoryId == -1) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(renviTixViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> LoadNewDramasPageCoroutineKt.loadNewDramasPage(renviTixViewModel, cont));
        } else {
            // No context is given here, so the view model scope's own one is used.
            BuildersKt.launch(ViewModelKt.getViewModelScope(renviTixViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LoadCategoryPageCoroutineKt.loadCategoryPage(renviTixViewModel, cont));
        }
        return Unit.INSTANCE;
    }
}
