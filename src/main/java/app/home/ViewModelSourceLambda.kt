package app.home

class ViewModelSourceLambda(
    private val self: HomeFragment,
    private val which: Int
) : () -> Any {
    /**
     * Selector 0 to 2 returns parts of the host activity; any other value returns the fragment
     * itself.
     */
    override fun invoke(): Any {
        return when (which) {
            0 -> self.requireActivity().viewModelStore
            1 -> self.requireActivity().defaultViewModelCreationExtras
            2 -> self.requireActivity().defaultViewModelProviderFactory
            else -> self
        }
    }
}
