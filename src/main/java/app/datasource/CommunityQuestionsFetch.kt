package app.datasource

import com.telnonex.network.Client
import app.creditpoints.request.CommunityObject
import org.json.JSONObject

/**
 * limit matches the count of existing posts, or 20 when there are none; skip is questionsCursor, and
 * only questions with statusId 1 are requested.
 */
internal suspend fun CommunityListDataSource.fetchQuestions(existingPosts : Collection<CommunityObject>?) =
	remoteDataStore.retrofit.create(Client::class.java)
		.getCommunityQuestions(
			JSONObject(
				hashMapOf(
					"limit" to if (existingPosts?.isEmpty() != false) 20 else existingPosts.size,
					"skip" to questionsCursor,
					"where" to hashMapOf<String, Any>(
						"postType" to "question",
						"statusId" to 1
					)
				) as MutableMap<*, *>
			)
		)
