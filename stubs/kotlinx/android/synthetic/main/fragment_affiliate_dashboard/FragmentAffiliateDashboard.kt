// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout fragment_affiliate_dashboard: each property finds the view of that id in the fragment's view or the activity.
package kotlinx.android.synthetic.main.fragment_affiliate_dashboard

import com.telnonex.R

/**
 * These getters search the view tree on every read and keep no cache, where the plugin's code kept
 * found views in a per-fragment or per-activity cache. The fragment getters also throw where the
 * plugin's properties gave null: requireView throws IllegalStateException when the fragment has no
 * view, before onCreateView or after onDestroyView, and !! throws NullPointerException when the id
 * is not in the layout.
 */
val androidx.fragment.app.Fragment.csl_access_denied: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.csl_access_denied)!!

/**
 * An id absent from the activity's layout throws NullPointerException here through !!. The
 * plugin's property instead returned a null platform-typed value, which failed only when it was
 * dereferenced.
 */
val android.app.Activity.csl_access_denied: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.csl_access_denied)!!

val androidx.fragment.app.Fragment.earningsLayout: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.earningsLayout)!!

val android.app.Activity.earningsLayout: android.view.View
    get() = findViewById<android.view.View>(R.id.earningsLayout)!!

val androidx.fragment.app.Fragment.earningsValue: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.earningsValue)!!

val android.app.Activity.earningsValue: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.earningsValue)!!

val androidx.fragment.app.Fragment.filled_exposed_dropdown: android.widget.AutoCompleteTextView
    get() = requireView().findViewById<android.widget.AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!

val android.app.Activity.filled_exposed_dropdown: android.widget.AutoCompleteTextView
    get() = findViewById<android.widget.AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!

val androidx.fragment.app.Fragment.flCampaignLink: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.flCampaignLink)!!

val android.app.Activity.flCampaignLink: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.flCampaignLink)!!

val androidx.fragment.app.Fragment.ivCopyLink: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.ivCopyLink)!!

val android.app.Activity.ivCopyLink: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivCopyLink)!!

val androidx.fragment.app.Fragment.ivInformation: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.ivInformation)!!

val android.app.Activity.ivInformation: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivInformation)!!

val androidx.fragment.app.Fragment.llPayouts: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.llPayouts)!!

val android.app.Activity.llPayouts: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.llPayouts)!!

val androidx.fragment.app.Fragment.nsvContainer: androidx.core.widget.NestedScrollView
    get() = requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.nsvContainer)!!

val android.app.Activity.nsvContainer: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.nsvContainer)!!

val androidx.fragment.app.Fragment.orderValue: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.orderValue)!!

val android.app.Activity.orderValue: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.orderValue)!!

val androidx.fragment.app.Fragment.ordersEarningsLayout: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.ordersEarningsLayout)!!

val android.app.Activity.ordersEarningsLayout: android.view.View
    get() = findViewById<android.view.View>(R.id.ordersEarningsLayout)!!

val androidx.fragment.app.Fragment.ordersLayout: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.ordersLayout)!!

val android.app.Activity.ordersLayout: android.view.View
    get() = findViewById<android.view.View>(R.id.ordersLayout)!!

val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progressBar)!!

val android.app.Activity.progressBar: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.progressBar)!!

val androidx.fragment.app.Fragment.rvPromotions: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPromotions)!!

val android.app.Activity.rvPromotions: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPromotions)!!

val androidx.fragment.app.Fragment.tietMyGlammUrl: com.google.android.material.textfield.TextInputEditText
    get() = requireView().findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.tietMyGlammUrl)!!

val android.app.Activity.tietMyGlammUrl: com.google.android.material.textfield.TextInputEditText
    get() = findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.tietMyGlammUrl)!!

val androidx.fragment.app.Fragment.tlSelectPeriod: com.google.android.material.textfield.TextInputLayout
    get() = requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tlSelectPeriod)!!

val android.app.Activity.tlSelectPeriod: com.google.android.material.textfield.TextInputLayout
    get() = findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tlSelectPeriod)!!

val androidx.fragment.app.Fragment.tvAffiliateUrlPh: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvAffiliateUrlPh)!!

val android.app.Activity.tvAffiliateUrlPh: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvAffiliateUrlPh)!!

val androidx.fragment.app.Fragment.tvCopyLink: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvCopyLink)!!

val android.app.Activity.tvCopyLink: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvCopyLink)!!

val androidx.fragment.app.Fragment.tvEarningsPercent: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvEarningsPercent)!!

val android.app.Activity.tvEarningsPercent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvEarningsPercent)!!

val androidx.fragment.app.Fragment.tvErrorUrl: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvErrorUrl)!!

val android.app.Activity.tvErrorUrl: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvErrorUrl)!!

val androidx.fragment.app.Fragment.tvOrdersPercent: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvOrdersPercent)!!

val android.app.Activity.tvOrdersPercent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvOrdersPercent)!!

val androidx.fragment.app.Fragment.tvPersonalizedLink: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tvPersonalizedLink)!!

val android.app.Activity.tvPersonalizedLink: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvPersonalizedLink)!!

val androidx.fragment.app.Fragment.txtCampaignUrl: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.txtCampaignUrl)!!

val android.app.Activity.txtCampaignUrl: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.txtCampaignUrl)!!

val androidx.fragment.app.Fragment.ivHowItWorks: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.ivHowItWorks)!!

val android.app.Activity.ivHowItWorks: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivHowItWorks)!!

val androidx.fragment.app.Fragment.ivBonusStructure: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.ivBonusStructure)!!

val android.app.Activity.ivBonusStructure: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivBonusStructure)!!
