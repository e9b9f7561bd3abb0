package app.user.viewmodel

import androidx.lifecycle.ViewModel
import app.community.postdetails.ActiveOffersRepository
import app.datasource.GroupPostsDataSourceFactory

class ActiveOffersViewModel(private val activeOffersRepository: ActiveOffersRepository) :
    ViewModel() {
     /**
      * Stays null until some caller assigns it; nothing in this class sets it.
      */
     var offersList: GroupPostsDataSourceFactory?=null

}
