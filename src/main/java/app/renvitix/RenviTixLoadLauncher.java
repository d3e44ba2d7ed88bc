package app.renvitix;

import androidx.lifecycle.x0_2;

/**
 * Chooses which load coroutine to start based on the view model's categoryId.
 */
public final class RenviTixLoadLauncher extends wa.h implements eb.p_2 {
    public final RenviTixViewModel viewModel;

    public RenviTixLoadLauncher(RenviTixViewModel renviTixViewModel, ua.f_2 continuation) {
        super(2, continuation);
        this.viewModel = renviTixViewModel;
    }

    @Override
    public final ua.f_2 create(Object obj, ua.f_2 continuation) {
        return new RenviTixLoadLauncher(this.viewModel, continuation);
    }

    @Override // eb.p_2
    public final Object invoke(Object obj, Object obj2) {
        RenviTixLoadLauncher renviTixLoadLauncher = (RenviTixLoadLauncher) create((pb.w_2) obj, (ua.f_2) obj2);
        qa.o_2 unit = qa.o_2.a;
        renviTixLoadLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a coroutineSingletons = va.a.COROUTINE_SUSPENDED;
        z7.s_2.l(obj);
        RenviTixViewModel renviTixViewModel = this.viewModel;
        long j = renviTixViewModel.categoryId;
        // Ids -2 and -1 are special values that pick other loaders and run on the pb.f0_2.b
        // dispatcher. Real ids use the default context.
        if (j == -2) {
            pb.x_2.t(x0_2.g(renviTixViewModel), pb.f0_2.b, 0, new LoadPageCoroutine(renviTixViewModel, null), 2);
        } else if (j == -1) {
            pb.x_2.t(x0_2.g(renviTixViewModel), pb.f0_2.b, 0, new LoadNextPageCoroutine(renviTixViewModel, null), 2);
        } else {
            // The last argument differs (3 versus 2) because the context argument is null here, so
            // the default is used.
            pb.x_2.t(x0_2.g(renviTixViewModel), null, 0, new LoadFirstPageCoroutine(renviTixViewModel, null), 3);
        }
        return qa.o_2.a;
    }
}
