/*
 * Holds a count, exposed read-only through count, and a LiveData carrying pages of wallet
 * transactions.
 */
package app.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.community2.UserRepository
import app.model2.WalletTransactionResponse
import androidx.paging.PagingData

class UserStateViewModel(private val userRepository: UserRepository) : ViewModel() {
    private var mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount
    /**
     * It is a var, so replacing it leaves observers of the old LiveData without further updates.
     */
    var pagedItems: MutableLiveData<PagingData<WalletTransactionResponse>> = MutableLiveData()

}
