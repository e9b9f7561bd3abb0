package app.factory.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.factory.KnowledgeBaseRepository
import e.o.common.result.Result
import app.knowledge.model.KnowledgeBaseQuestionModel
import kotlinx.coroutines.launch

class KnowledgeBaseViewModel(val knowledgeBaseRepository: KnowledgeBaseRepository) : ViewModel() {

    // region Variables
    val mutableResult = MutableLiveData<Result<List<KnowledgeBaseQuestionModel>>>()
    /**
     * Read-only view of mutableResult; observers use this one, while FetchGameCategory writes
     * through mutableResult.
     */
    val result: LiveData<Result<List<KnowledgeBaseQuestionModel>>>
    // endregion Variables

    // region Constructor
    init {
        result = mutableResult
    }
    // endregion Constructor

    /**
     * Loads the category, then its questions, and posts the outcome to mutableResult.
     */
    fun getGameCategory(gameCategory: String) {
        viewModelScope.launch { FetchGameCategory(this@KnowledgeBaseViewModel, gameCategory)() }
    }
}
