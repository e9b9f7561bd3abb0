/*
 * Shows the first onboarding step with texts from resources and reports the screen to analytics
 * each time it resumes. The binding is created in onCreateView and filled in onViewCreated.
 */
package e.o.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsHelper
import app.analytics2.auth.AuthTracker
import app.ui.binding.WalkOneFragmentBinding
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants

class OnBoardingStepOneFragment : Fragment() {

    private lateinit var dataBinding: WalkOneFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_walk_one, container, false)
        dataBinding = WalkOneFragmentBinding.bindLayout(root)
        return dataBinding.root
    }

    /**
     * Tracking sits in onResume, so each return to this screen from another page or app records a
     * new page view and onboarding event.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.ONBOARDING_SCREEN_1.screenName, null)
        AuthTracker.trackOnboarding(AnalyticsConstants.OnBoarding.Screen1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title resource goes into subtitleText and the subtitle resource into titleText.
        dataBinding.subtitleText.text = view.context.getString(R.string.on_boarding_step1_title)
        dataBinding.titleText.text = view.context.getString(R.string.on_boarding_step1_subtitle)
    }
}
