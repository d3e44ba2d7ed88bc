package episodepage

data class EpisodePageDisplay(
	val indexPage: Int?,
	val isSelect: Boolean,
	val total: Int?,
	val isComplete: Boolean,
) {
	companion object {

		/**
		 * Copies every field and changes only the selection flag.
		 */
		fun EpisodePageDisplay.withSelect(
			isSelect: Boolean
		): EpisodePageDisplay = EpisodePageDisplay(
			indexPage = indexPage,
			total = total,
			isSelect = isSelect,
			isComplete = isComplete
		)

	}

}
