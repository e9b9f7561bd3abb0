/*
 * Sends a URL to validateAndFetchShortUrl on the IO dispatcher and resumes the given continuation
 * with a SUCCESS result holding the short URL data, or an ERROR result holding the HTTP message or
 * the caught exception.
 */
package app.affiliate2

import affiliate.dashboard.ShortUrl
import e.o.common.result.Result
import com.telnonex.network.AffiliateClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UrlValidationTask(private val continuation: Continuation<Result<ShortUrl?>>, private val repo:AffiliateProgramRepo, private val url:String) {

 /**
  * Call this once from a coroutine after the caller has suspended on the continuation, because a
  * second resume would throw.
  */
 suspend fun execute() {

     try {
         val response = withContext(Dispatchers.IO) {
             repo.affiliateDataStore.retrofit.create(AffiliateClient::class.java).validateAndFetchShortUrl(
                 url
             )
         }
         if (response.isSuccessful()) {
             continuation.resume(Result(Result.Status2.SUCCESS, response.body()?.data, null, null))

         } else {
             continuation.resume(Result( Result.Status2.ERROR, null, response.message() ?: "", null))
         }
     } catch (e: Exception) {
         e.printStackTrace()
         continuation.resume(Result(Result.Status2.ERROR, null, e.message ?: "",e))

     }
 }

}
