/*
 * Fetches the FAQ questions for one category over the network on the IO dispatcher, then reports
 * the outcome by resuming the continuation given at construction. A thrown exception resumes it
 * with ERROR and the exception message. A failed response resumes it with ERROR and the parsed
 * error body, and a successful one resumes it with SUCCESS. Each path resumes exactly once, and a
 * continuation cannot be resumed twice, so load is called once per instance.
 */
package app.factory

import e.o.common.result.Result
import e.o.common.result.Result.Status.ERROR
import e.o.common.result.Result.Status.SUCCESS
import app.knowledge.model.KnowledgeBaseQuestionBaseModel
import app.knowledge.model.KnowledgeBaseQuestionModel
import app.di.service.parseErrorMessage as errorMessageOf
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class GameFaqLoader(private val resultChannel: Continuation<Result<List<KnowledgeBaseQuestionModel>>>,
                    private val repository: KnowledgeBaseRepository,
                    private val category: String) {
    suspend fun load() {
        val response = try { withContext(Dispatchers.IO){
            // Builds a where clause that keeps only records whose statusId is in the list [1],
            // wraps it under "where", and sends it as a JSONObject.
            val whereMap: HashMap<String, Any> = hashMapOf(
                    "statusId" to hashMapOf(
                            "\$in" to listOf(1)
                    )
            )
            val query: HashMap<String, Any> = hashMapOf(
                    "where" to whereMap
            )
            repository.affiliateDataStore.retrofit.create(AffiliateClient::class.java)
                    .getKnowledgeBaseGameCategoryFAQs(category, JSONObject(query))
        } } catch (e: Exception) {
            resultChannel.resume(Result(ERROR, null, e.message, null))
            return
        }
        if (response.isSuccessful) {
            val gstwResponse = response.body()
            val models = gstwResponse?.data
            // A null body or null data gives null questions through the safe calls, and that is
            // still reported as SUCCESS.
            val questions = (models as KnowledgeBaseQuestionBaseModel?)?.responseDataCategory

            // Both branches resume the continuation once. An exception from the request resumes it
            // with an ERROR result.
            resultChannel.resume(Result(SUCCESS, questions, null, null))
        } else {
            resultChannel.resume(Result(
                    ERROR, null, errorMessageOf(response.errorBody()), null))
        }
    }
}
