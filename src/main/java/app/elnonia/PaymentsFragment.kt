/*
 * Shows the payment list held by an activity-scoped view model, switching between a list and an
 * empty state. The fragment observes the view model's payments data and redraws through
 * renderState on each emission. Pulling to refresh asks the host activity to reload, so new data
 * comes back through the same observer. The empty-state wording depends on whether the host
 * activity reports campaign filters, and tapping a payment opens its invoice link.
 */
package app.elnonia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseFragment
import app.account.PaymentListViewModel as MyPaymentViewModel
import app.campaign.adapter.ItemAdapter
import app.ui.binding.SwipeListBinding
import app.listener.ObjectCallback
import api.model.MyPaymentModel
import com.telnonex.R
import com.telnonex.ui.MyPaymentActivity

class PaymentsFragment : BaseFragment() {

    private var binding: SwipeListBinding? = null
    private lateinit var viewModel: MyPaymentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the host activity, so the fragment shares one instance with that activity
        // rather than owning its own.
        viewModel = ViewModelProvider(requireActivity()).get(MyPaymentViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payments, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh only works when hosted by MyPaymentActivity; under any other host the cast
        // yields null and nothing reloads.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            (requireActivity() as? MyPaymentActivity)?.loadFilteredPayments()
        }

        viewModel.paymentsLiveData.observe(viewLifecycleOwner) { data ->
            renderState(data)
        }
    }

    private fun renderState(data: MyPaymentModel?) {
        // Only a present but empty list counts as empty. If data, its inner data or payments is
        // null, the else branch runs and the adapter receives a null list.
        if (data?.data?.payments?.isEmpty() == true) {
            binding?.emptyState?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
            
            // Check if filters are applied using activity's hasCampaignFilters method
            val activity = requireActivity() as? MyPaymentActivity
            val hasFiltersApplied = activity?.hasCampaignFilters() == true
            
            if (hasFiltersApplied) {
                // When filters are applied, show "no results found" message
                binding?.emptyTitleText?.text = getString(R.string.no_transactions_found)
                binding?.emptySubtitleText?.text = getString(R.string.no_transactions_found_subtitle)
                binding?.ctaButton?.visibility = View.GONE
            } else {
                // When no filters are applied, show "no transaction history" message with "View Campaigns" button
                binding?.emptyTitleText?.text = getString(R.string.no_transaction_history_found)
                binding?.emptySubtitleText?.text = getString(R.string.my_money_campaigns_empty)
                binding?.ctaButton?.let { actionButton ->
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = getString(R.string.view_campaigns)
                    actionButton.setOnClickListener {
                        // Handle action button click - go back
                        onBackClicked(it)
                    }
                }
            }
        } else {
            binding?.emptyState?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            // A new adapter is built on every emission, and null entries are dropped, so a list of
            // a, null and b shows two rows.
            binding?.setListAdapter(ItemAdapter(
                data?.data?.payments?.filterNotNull(),
                object : ObjectCallback {
                    override fun accept(any: Any) {
                        // Handle item click - open invoice URL
                        val payment = any as MyPaymentModel.PaymentsItem
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payment.invoiceUrl)))
                    }
                }))
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }
}
