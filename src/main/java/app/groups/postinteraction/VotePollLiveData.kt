package app.groups.postinteraction

import androidx.lifecycle.LiveData

class VotePollLiveData : LiveData<VotePollInteractorModel>() {

    /** A screen reports a vote on, or the removal of, a poll to the others. */
    public override fun setValue(value: VotePollInteractorModel?) = super.setValue(value)

    /**
     * Shared instance that stays null until something assigns it.
     */
    companion object{
        var instance:VotePollLiveData?=null

        @JvmName("sharedInstance")
        fun getInstance(): VotePollLiveData = instance ?: VotePollLiveData().also { instance = it }
    }
}
