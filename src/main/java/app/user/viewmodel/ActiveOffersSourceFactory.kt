/*
 * Supplies the paging library with data sources by handing each create() call to the view model's
 * offersList factory.
 */
package app.user.viewmodel

import androidx.paging.DataSource
import app.model2.ActiveOfferData

class ActiveOffersSourceFactory(private val viewModel: ActiveOffersViewModel) :
    DataSource.Factory<Int, ActiveOfferData>() {


    override fun create(): DataSource<Int, ActiveOfferData> {
        return viewModel.offersList!!.create()
    }
}
