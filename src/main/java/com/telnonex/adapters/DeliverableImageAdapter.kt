/*
 * Shows a list of posts in a RecyclerView, where each row is either an image thumbnail or a footer
 * that shows a progress bar or a "Load More" text. getItemViewType turns each item's viewType into
 * an enum ordinal, onCreateViewHolder picks the holder kind from that ordinal, and
 * onBindViewHolder dispatches on the holder's class. Taps on a thumbnail or on "Load More" go to
 * the one shared IndexedCallback with the tapped item and its adapter position.
 */
package com.telnonex.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.extensions.loadImage
import app.ui.binding.LoadMoreBinding
import app.ui.binding.RecentImageBinding
import app.deliverable.model.RecentPostModel
import app.listener.IndexedCallback

class DeliverableImageAdapter(
    val postsList: List<RecentPostModel.PostsItem?>,
    private val itemClickListenr: IndexedCallback,
    private val layoutparams: RecyclerView.LayoutParams
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return postsList.size
    }

    /**
     * The ordinal of each constant is the int view type, so getItemViewType and onCreateViewHolder
     * must keep comparing ordinals of this same enum.
     */
    @Keep
    enum class ViewType(val type: String) {
        /**
         * an image post
         */
        POST("post"),

        /**
         * only shows a progress bar
         */
        SHOW_LOADER("show_load"),

        /**
         * shows the load more button.
         */
        LOAD_MORE("show_loader")
    }


    override fun getItemViewType(position: Int): Int {
        // A null item or a null viewType falls back to POST, ordinal 0.
        return postsList[position]?.viewType?.ordinal ?: ViewType.POST.ordinal
    }


    class PostViewHolder(
        view: RecentImageBinding,
        layoutparams: RecyclerView.LayoutParams
    ) : ViewHolder(view.root) {
        var dataBinding = view

        init {
            // Every post row gets the same LayoutParams object given to the adapter, so all
            // thumbnails share one set of size rules.
            itemView.layoutParams = layoutparams
        }

        fun bindView(
            get: RecentPostModel.PostsItem,
            itemClickListenr: IndexedCallback,
            position: Int
        ) {
            dataBinding.imageOne.loadImage(get.thumbnailUrl ?: "")
            // The second image shows only when selected is exactly true; both false and null hide
            // it.
            dataBinding.imageTwo.isVisible = get.selected == true
            // The listener is replaced on each bind, so a recycled view reports its current item
            // and position.
            itemView.setOnClickListener {
                itemClickListenr.accept(get, position)
            }
        }
    }

    class LoaderViewHolder(
        binding: LoadMoreBinding
    ) : ViewHolder(binding.root) {
        val binding = binding

        fun bindView(
            postItem: RecentPostModel.PostsItem,
            itemClickListenr: IndexedCallback,
            position: Int
        ) {
            // POST or a null viewType matches no branch and leaves both views as inflated.
            when (postItem.viewType) {

                ViewType.SHOW_LOADER -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.loadMoreText.visibility = View.GONE
                }

                ViewType.LOAD_MORE -> {
                    binding.progressBar.visibility = View.GONE
                    binding.loadMoreText.visibility = View.VISIBLE
                    with(binding.loadMoreText) {
                        text = "Load More"
                        setOnClickListener {
                            itemClickListenr.accept(postItem, position)
                        }
                    }

                }

                else -> {}
            }
        }

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are told apart by class, because both loader view types share LoaderViewHolder.
        if (holder is LoaderViewHolder) {
            holder.bindView(postsList[position]!!, itemClickListenr, position)
        } else if (holder is PostViewHolder) {
            holder.bindView(postsList[position]!!, itemClickListenr, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // SHOW_LOADER and LOAD_MORE share one layout, and bindView decides which child is visible.
        return if (viewType == ViewType.LOAD_MORE.ordinal || viewType == ViewType.SHOW_LOADER.ordinal) {
            val binding =
                LoadMoreBinding.inflate(LayoutInflater.from(parent.context))
            LoaderViewHolder(binding)
        } else {
            val binding =
                RecentImageBinding.inflate(LayoutInflater.from(parent.context))
            // Only post rows get the shared layoutparams; loader rows keep the inflated defaults.
            PostViewHolder(binding, this@DeliverableImageAdapter.layoutparams)
        }
    }

}
