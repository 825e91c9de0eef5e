/*
 * Bottom sheet for choosing an episode. onCreateView fills the header from params and the computed
 * total, then ties a two-page pager to the tab strip through TabLayoutMediator. PageAdapter builds
 * both pages as plain views rather than fragments. The first page is a five-column grid driven by
 * EpisodeAdapter, and the second shows the description. Each grid item broadcasts its 1-based
 * index inside the app's own package.
 */
package com.telsatia.djx

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.djxsdk_lite.R as DJXR
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telsatia.databinding.AnthologyDialogBinding
import com.telsatia.databinding.DramaDescFragmentBinding
import com.telsatia.databinding.DramaEpisodeFragmentBinding
import com.telsatia.databinding.ItemGridBinding

/**
 * 选集弹窗: the drama's cover, title and episode count over two tabs, 选集 (episode grid, locked
 * ones marked from [episodeStatus]) and 简介. Tapping an episode broadcasts GO_TO_DRAMA_INDEX,
 * which the detail screen receives to jump there. [params] is the widget's map for the drama.
 */
class ResizableBottomSheetDialog(
    private val params: Map<String, Any>?,
    private val episodeStatus: List<DJXEpisodeStatus>?
) : BottomSheetDialogFragment() {

    /**
     * A Fragment needs a no-argument constructor so the system can recreate it. A sheet built this
     * way has null params and status, so total is 0 and the grid is empty.
     */
    constructor() : this(null, null)

    /**
     * Prefers params["total"] when it is any Number, then the status list's size, then 0. A Long
     * 20 gives 20; the String "20" is not a Number, so the status size is used.
     */
    private val total: Int
        get() = (params?.get("total") as? Number)?.toInt() ?: episodeStatus?.size ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AnthologyDialogBinding.inflate(inflater, container, false)
        binding.dramaImage.setImageResource(DJXR.drawable.djx_icon_drama)
        binding.title.text = params?.get("title")?.toString() ?: ""
        binding.status.text = "共${total}集"
        binding.viewPager.adapter = PageAdapter()
        // Position 0 names the first tab and every other position names the second, which matches
        // the two pages in PageAdapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) "选集" else "简介"
        }.attach()
        return binding.root
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private inner class PageAdapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = 2

        /**
         * The view type equals the position, so onCreateViewHolder knows which page to build, and
         * RecyclerView never reuses the episode page as the description page.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            val page = if (viewType == 0) {
                DramaEpisodeFragmentBinding.inflate(inflater, parent, false).apply {
                    // A single range tab covers every episode, for example "1-20". With a total of
                    // 0 it reads "1-0".
                    tabLayout.addTab(tabLayout.newTab().setText("1-$total"))
                    recyclerView.layoutManager = GridLayoutManager(parent.context, 5)
                    recyclerView.adapter = EpisodeAdapter()
                }.root
            } else {
                DramaDescFragmentBinding.inflate(inflater, parent, false).apply {
                    desc.text = params?.get("desc")?.toString() ?: ""
                }.root
            }
            // ViewPager2 rejects pages that do not fill it, so both pages are forced to
            // MATCH_PARENT.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(page)
        }

        /**
         * All content is set when the page is created, and params never change, so binding has
         * nothing to do.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {}
    }

    private inner class EpisodeAdapter : RecyclerView.Adapter<Holder>() {
        /**
         * When total exceeds the status list, the extra episodes show as unlocked.
         */
        override fun getItemCount() = total

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val index = position + 1
            val item = ItemGridBinding.bind(holder.itemView)
            item.itemText.text = index.toString()
            // An episode is marked locked only if a status entry with the same index exists and is
            // locked. With duplicate entries the first one wins, and a missing entry means
            // unlocked.
            val locked = episodeStatus?.firstOrNull { it.index == index }?.isLocked == true
            item.itemImage.visibility = if (locked) View.VISIBLE else View.GONE
            item.root.setOnClickListener {
                // setPackage limits delivery to this app's receivers. The listener is set on every
                // bind, so a recycled item always sends its current index.
                it.context.sendBroadcast(
                    Intent("com.jixi.xingyishu.GO_TO_DRAMA_INDEX")
                        .setPackage(it.context.packageName)
                        .putExtra("index", index)
                )
            }
        }
    }
}
