package app.factory

import e.o.common.result.Result
import e.o.common.result.Result.Status.ERROR
import e.o.common.result.Result.Status.SUCCESS
import app.knowledge.model.KnowledgeBaseDataModel
import app.di.service.parseErrorMessage as errorMessageOf
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GameCategoryLoader(private val resultChannel: Continuation<Result<KnowledgeBaseDataModel>>,
                         private val repository: KnowledgeBaseRepository,
                         private val category: String) {
    suspend fun load() {
        // Only the request runs on Dispatchers.IO. The result is handled back on the caller's
        // context.
        val response = try {
            withContext(Dispatchers.IO) {
                repository.affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                        .getKnowledgeBaseGameCategory(category)
            }
        } catch (e: Exception) {
            resultChannel.resume(Result(
                    ERROR, null, e.toString(), null))
            return
        }

        if (response.isSuccessful) {
            val gstwResponse = response.body()
            val data = gstwResponse?.data

            // SUCCESS is reported even when the body or its data is null.
            // Every finished load resumes the same continuation, and a continuation may be resumed
            // only once. If the request throws, it is resumed with an ERROR result.
            resultChannel.resume(Result(SUCCESS, data, null, null))
        } else {
            resultChannel.resume(Result(
                    ERROR, null, errorMessageOf(response.errorBody()), null))
        }
    }
}
