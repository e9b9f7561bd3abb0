package app.profile2

import android.text.Editable
import android.text.TextWatcher
import com.telnonex.ui.SubmitContentActivity
import timber.log.Timber
import java.util.Locale

class CaptionWatcher(private val activity: SubmitContentActivity): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Forwards each edit span so the stored hashtag ranges follow insertions and deletions.
        activity.onCaptionChanged(start, before, count)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val data = s.toString()

        // Both lastIndexOf calls find the last match, so this passes for "hi #cat", "#a #cat", or for
        // a '#' with no space, but not for "#cat x".
        if(data.lastIndexOf('#') > data.lastIndexOf(' ')){
            // Takes everything after the last '#', which holds no space.
            val potentialHashtag = data.substring(data.lastIndexOf('#')+1, data.length)
            Timber.d("Is this a valid hashtag data $potentialHashtag")

            val adapter = activity.hashtagAdapter
            val hashtagHolders = adapter.hashtags
            val match = hashtagHolders?.any { hashtagHolder ->
                hashtagHolder.hashTag.lowercase(Locale.ROOT) == potentialHashtag.lowercase(Locale.ROOT)
            } == true

            if (match && hashtagHolders != null){
                val start = data.lastIndexOf('#') + 1

                hashtagHolders.forEach { hashtagHolder ->
                    if(hashtagHolder.hashTag.lowercase(Locale.ROOT) == potentialHashtag.lowercase(Locale.ROOT)){
                        if(!hashtagHolder.selected){
                            hashtagHolder.selected = true
                        }

                        // record the hashtag's start position once, under the next free key
                        val map = hashtagHolder.positionMap
                        // Keys count up from 1, so {1=4} plus a new start of 9 becomes {1=4, 2=9}.
                        if(map?.values?.contains(start) != true){
                            val mapSize = map?.keys?.size ?: 0
                            if(map == null){
                                hashtagHolder.positionMap = hashMapOf<Int, Int>(Pair(mapSize+1, start))
                            }else
                                map[mapSize+1] = start
                        }
                    }
                }

                activity.updateHashtags(hashtagHolders)
            }

        }
    }
}
