/*
 * Keeps the widget list's paging state in plain mutable fields that other classes read and
 * replace.
 */
package app.di

import app.banking.PrefsManager
import app.di.provider.WidgetRepository
import app.model.PersonalizedWidget
import com.google.gson.Gson
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

/**
 * Holds paging state for the widget list: the query, the page position and whether more
 * pages follow.
 */
class WidgetListViewModel(
    val repository: WidgetRepository,
    gson: Gson,
    mPrefs: PrefsManager
) : ViewModel() {

    var hasMorePages: Boolean = false
    var currentPage: Int = 0
    /**
     * Empty by default; read by WidgetDataSourceFactory when a data source is created.
     */
    var searchQuery: String = ""
    /**
     * Starts as a MutableLiveData with no value; observers get nothing until it is reassigned.
     */
    var pagedEvents: LiveData<PagingData<PersonalizedWidget>> = MutableLiveData()

}
