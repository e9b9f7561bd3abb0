/*
 * Shows question and answer pairs from the view model in a RecyclerView. onCreate takes the
 * session and the view model factory from the app component. onViewCreated then sets up the list,
 * binds a selection helper, observes the view model's result and requests the "affiliate-faq"
 * category. Each SUCCESS result that has data rebuilds two parallel lists, questions as groups and
 * answers as children, and hands them to the adapter. ERROR results go to showErrorMessage, and
 * LOADING does nothing.
 */
package app.factory

import timber.log.Timber

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import e.o.common.result.Result
import e.o.common.result.Result.Status.ERROR
import e.o.common.result.Result.Status.LOADING
import e.o.common.result.Result.Status.SUCCESS
import app.config.AppComponent
import app.factory.service.KnowledgeBaseViewModel
import app.home.BaseFragment
import app.home.ViewIds
import app.knowledge.model.KnowledgeBaseQuestionModel
import app.ui.decoration.DividerItemDecoration
import com.telnonex.TelnonexApplication
import com.telnonex.R
import androidx.core.content.ContextCompat
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import app.recyclerview.selection.RecyclerSelectionHelper
import knowledgebase.adapter.KnowledgeBaseAdapter

class KnowledgebaseFragment : BaseFragment(R.layout.fragment_knowledgebase) {

    /**
     * This is created lazily on first access in onViewCreated, so viewModelFactory must already be
     * set, which onCreate does.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(KnowledgeBaseViewModel::class.java) }
    private lateinit var myItemAdapter: KnowledgeBaseAdapter
    /**
     * These are parallel lists: index i of groupTitles is a question and the same index of
     * childTitles is its answer. The same list objects are passed to the adapter when it is built
     * and again after each update.
     */
    private val groupTitles = ArrayList<String>()
    private val childTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = TelnonexApplication.getAppComponent() as AppComponent
        telnonexPreference = component.newSession()
        viewModelFactory = component.injectorProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        val recyclerViewManager = RecyclerSelectionHelper(null)
        myItemAdapter = KnowledgeBaseAdapter(groupTitles, childTitles)
        val itemAnimator = RefactoredDefaultItemAnimator()
        // Change animations are turned off, so rows updated by notifyDataSetChanged are not
        // animated.
        itemAnimator!!.supportsChangeAnimations = false

        val recyclerView = this.view?.findViewById<RecyclerView>(ViewIds.acordionRecylerView)
        recyclerView?.apply {
            this.layoutManager = layoutManager
            this.adapter = myItemAdapter
            this.itemAnimator = itemAnimator
            // The item count changes with each result, so the list is not marked as fixed size.
            this.setHasFixedSize(false)
            this.isNestedScrollingEnabled = false
            // The drawable is asserted non-null, so a missing divider resource throws here.
            addItemDecoration(
                    DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider_ice_blue_light_1dp)!!)
            )
        }

        // Binds the manager to the list and registers its touch listener
        val attachedView = this.view?.findViewById<RecyclerView>(ViewIds.acordionRecylerView)!!
        // Binding runs once per manager instance. It throws if touchListener is null or a view is
        // already bound, so a new manager is made on each view creation.
        if (recyclerViewManager.touchListener == null) {
            throw IllegalStateException("Accessing released object")
        }
        if (recyclerViewManager.recyclerView != null) {
            throw IllegalStateException("RecyclerView instance has already been set")
        }
        recyclerViewManager.recyclerView = attachedView
        attachedView.addOnItemTouchListener(recyclerViewManager.touchListener)
        // This must come after recyclerView is assigned, because the touch slop is read from the
        // bound view's context.
        recyclerViewManager.touchSlop = ViewConfiguration.get(recyclerViewManager.recyclerView.context).scaledTouchSlop

        // Because it is tied to viewLifecycleOwner, results are delivered only while the
        // fragment's view exists.
        viewModel.result.observe(viewLifecycleOwner, ::handleCategoryState)
        // The request is made after the observer is registered, and its result arrives through
        // handleCategoryState.
        viewModel.getGameCategory("affiliate-faq")
    }

    /**
     * A null state is ignored. A SUCCESS with null data leaves the lists unchanged, while an empty
     * list clears both lists.
     */
    private fun handleCategoryState(state: Result<List<KnowledgeBaseQuestionModel>>?) {
        state?.let {
            when (it.status) {
                SUCCESS -> {
                    Timber.d("Gamification Category: ${it.data}")
                    it.data?.let { list ->
                        groupTitles.clear()
                        childTitles.clear()
                        list.forEach {
                            groupTitles.add(it.question)
                            childTitles.add(it.answer)
                        }
                        // The same list objects are reassigned, and notifyDataSetChanged tells the
                        // RecyclerView that all rows may have changed.
                        myItemAdapter.groupList = groupTitles
                        myItemAdapter.childList = childTitles
                        myItemAdapter.notifyDataSetChanged()
                    }
                }
                ERROR -> showErrorMessage(it.throwable)
                LOADING -> {
                }
            }
        }
    }
}
