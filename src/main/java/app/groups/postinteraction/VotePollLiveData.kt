package app.groups.postinteraction

import androidx.lifecycle.LiveData

class VotePollLiveData : LiveData<VotePollInteractorModel>() {

    /**
     * Shared instance that stays null until something assigns it.
     */
    companion object{
        var instance:VotePollLiveData?=null

        @JvmName("sharedInstance")
        fun getInstance(): VotePollLiveData = instance ?: VotePollLiveData().also { instance = it }
    }
}
