/*
 * Loads a game category and then its questions, posting the outcome to the view model's
 * mutableResult. Each step hands a continuation to a loader launched in viewModelScope and
 * suspends until that continuation is resumed with a Result. The first step's category id feeds
 * the second, so they run in order. A blank id or any exception posts an error instead of a list.
 */
package app.factory.service

import androidx.lifecycle.viewModelScope
import app.factory.GameCategoryLoader
import app.factory.GameFaqLoader
import e.o.common.result.Result
import app.knowledge.model.KnowledgeBaseDataModel
import app.knowledge.model.KnowledgeBaseQuestionModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class FetchGameCategory(val viewModel: KnowledgeBaseViewModel, val gameCategory: String) {
    suspend operator fun invoke() {
        try {
            val result =
                withContext(Dispatchers.IO) {
                    // The loader receives the continuation, and this call stays suspended until
                    // the loader resumes it with the category result.
                    return@withContext suspendCoroutine<Result<KnowledgeBaseDataModel>> { cont ->
                        viewModel.viewModelScope.launch(
                            CoroutineExceptionHandler { _, throwable ->
                                throwable.printStackTrace()
                            }
                        ) {
                            GameCategoryLoader(
                                cont,
                                viewModel.knowledgeBaseRepository,
                                gameCategory
                            ).load()
                        }
                    }
                }
            val cat = result.data?.responseDataCategory?.catId ?: ""
            // A null data, category or id, or a whitespace-only id, counts as no category, so the
            // question lookup is skipped.
            if (cat.isBlank()) {
                viewModel.mutableResult.setValue(
                    Result.error(
                        "No data found"
                    )
                )
                return
            }
            val result2 =
                withContext(Dispatchers.IO) {
                    return@withContext suspendCoroutine<Result<List<KnowledgeBaseQuestionModel>>> { cont ->
                        viewModel.viewModelScope.launch {
                            GameFaqLoader(
                                cont,
                                viewModel.knowledgeBaseRepository,
                                cat
                            ).load()
                        }
                    }
                }
            // Null question data is posted as a successful empty list, not as an error.
            val list = result2.data ?: emptyList()
            viewModel.mutableResult.setValue(Result.success(list))
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message becomes an empty message, and the exception itself is kept
            // in the error Result.
            viewModel.mutableResult.setValue(
                Result.error(
                    e.message ?: "",
                    e
                )
            )
        }
    }
}
