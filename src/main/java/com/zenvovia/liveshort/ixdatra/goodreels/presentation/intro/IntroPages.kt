package com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.zenvovia.liveshort.ixdatra.goodreels.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The page the intro is asked to show; SwitchCollector (kind 1) turns the pager to it, then clears it. */
class IntroViewModel : ViewModel() {
    /**
     * Null means no page is asked for. Clearing back to null lets the same page be asked for
     * twice, since a StateFlow does not emit an equal value again.
     */
    val pageIndex = MutableStateFlow<Int?>(null)
}

/** The intro's pages, one text each. */
class IntroPagesAdapter(private val pages: List<Int>) : RecyclerView.Adapter<IntroPagesAdapter.Page>() {
    class Page(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = pages.size

    /**
     * The intro_page layout's root must be a TextView, or this cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.intro_page, parent, false) as TextView)

    /**
     * pages holds string resource ids, not text.
     */
    override fun onBindViewHolder(holder: Page, position: Int) = holder.text.setText(pages[position])
}
