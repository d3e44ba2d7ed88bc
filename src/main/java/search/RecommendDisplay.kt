package search

data class RecommendDisplay(
    val isShowHot: Boolean,
    val resName: Int?
) {
    /**
     * Uses the same fields as equals, so equal values hash equally. A null resName adds 0; for
     * example, resName 5 with false gives 5*31 + 1237 = 1392.
     */
    override fun hashCode(): Int = (resName?.hashCode() ?: 0) * 31 + isShowHot.hashCode()

    override fun toString(): String = "RecommendDisplay(resName=$resName, isShowHot=$isShowHot)"
}
