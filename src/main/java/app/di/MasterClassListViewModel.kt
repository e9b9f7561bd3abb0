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
 * Holds paging state for the master class list: the query, the page position and whether more
 * pages follow.
 */
class MasterClassListViewModel(
    val repository: WidgetRepository,
    gson: Gson,
    mPrefs: PrefsManager
) : ViewModel() {

    var hasMorePages: Boolean = false
    var currentPage: Int = 0
    /**
     * Empty by default; read by the initializer when a data source is created.
     */
    var searchQuery: String = ""
    var pagedEvents: LiveData<PagingData<PersonalizedWidget>> = MutableLiveData()

}
