package app.elnonia

import android.text.Editable
import android.text.TextWatcher
import com.telnonex.ui.telnonex2.CreatePostFragment
import timber.log.Timber
import java.util.HashMap

class HashtagTextWatcher(val fragment: CreatePostFragment) : TextWatcher{
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        //Only when the last '#' comes after the last space
        if(text.lastIndexOf('#') > text.lastIndexOf(' ')){
            // Everything after the last '#' counts as the tag, so "hi #Sale" gives "Sale".
            val data = text.substring(text.lastIndexOf('#')+1, text.length)
            Timber.d("Is this a valid hashtag data $data")
            //Checking if the data is contained in the hashtag list
            val list = CreatePostFragment.adapterOf(fragment).hashtags
            var temp = false //extra variable to check if it's a real hashtag
            for (i in list?: emptyList()){
                // The match ignores case, and a full loop still runs after a match is found.
                if (i.hashTag.lowercase() == data.lowercase()){
                    //changing the temp variable to indicate it's an actual hashtag
                    temp = true
                }
            }
            if(temp) {
                //updating the hashtag list
                list?.let {
                    it.map {
                        if (it.hashTag.lowercase() == data.lowercase()) {
                            if (!it.selected)
                                it.selected = true
                            // The stored value is the index just after the '#'; the same position
                            // is never stored twice.
                            if (!(it.positionMap?.values?.contains(text.lastIndexOf('#') + 1)?:false))
                                if (it.positionMap == null)
                                    it.positionMap =
                                        HashMap<Int, Int>().apply {
                                            // Keys start at 1 and go up by map size, so the second
                                            // position goes under key 2.
                                            this[(it.positionMap?.keys?.size ?: 0) + 1] =
                                                text.lastIndexOf('#') + 1
                                        }
                                else
                                    it.positionMap?.put(
                                        (it.positionMap?.keys?.size ?: 0) + 1,
                                        text.lastIndexOf('#') + 1
                                    )
                        }
                    }
                }
                list?.let { it1 -> fragment.setHashtags(it1) }
            }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit so stored positions move with the inserted or removed text.
        CreatePostFragment.shiftHashtagPositions(fragment, start, before, count)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
