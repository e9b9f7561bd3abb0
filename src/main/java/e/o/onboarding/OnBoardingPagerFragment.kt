/*
 * Shows one onboarding page whose title, subtitle and image are picked by the integer "position"
 * argument. The view is inflated from fragment_walk_other and bound once in onCreateView.
 * onViewCreated then fills the binding's statusView, nameView and imageView for positions 0 to 4.
 */
package e.o.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WalkOtherBinding
import com.telnonex.R

class OnBoardingPagerFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it must not be used before the view
     * exists.
     */
    private lateinit var dataBinding: WalkOtherBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_walk_other, container, false)
        dataBinding = WalkOtherBinding.bind(root)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment has no arguments; a null matches no branch, just like any
        // number outside 0 to 4, and the page keeps the layout's own text and image. An arguments
        // bundle without the "position" key yields 0 instead, which shows the first page.
        val pageNumber = arguments?.getInt("position")

        when (pageNumber) {
            0 -> {
                dataBinding.apply {
                    dataBinding.statusView.text =
                        view.context.getString(R.string.on_boarding_step1_title)
                    dataBinding.nameView.text =
                        view.context.getString(R.string.on_boarding_step1_subtitle)
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_app_logo))
                }
            }
            1 -> {
                dataBinding.apply {
                    // The title here is a fixed literal, and its \n breaks it over two lines. The
                    // subtitle still comes from resources.
                    dataBinding.statusView.text = "Why should you \nsign up?"
                    dataBinding.nameView.text =
                        view.context.getString(R.string.on_boarding_step2_subtitle)
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_step2))
                }
            }
            2 -> {
                dataBinding.apply {
                    dataBinding.statusView.text =
                        view.context.getString(R.string.on_boarding_step3_title)
                    dataBinding.nameView.text =
                        view.context.getString(R.string.on_boarding_step3_subtitle)
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_step3))
                }
            }
            3 -> {
                dataBinding.apply {
                    dataBinding.statusView.text =
                        "Get access to India's top brands"
                    dataBinding.nameView.text =
                        "We've partnered with 500+ brands to get you campaigns that speak to your audience."
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_on_boarding_4))
                }
            }
            // Inside apply the binding is the receiver, so statusView and nameView here are the
            // same views the other branches reach through dataBinding.
            4 -> {
                dataBinding.apply {
                    statusView.text =
                        view.context.getString(R.string.on_boarding_step5_title)
                    nameView.text = view.context.getString(R.string.on_boarding_step5_subtitle)
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_on_boarding_5))
                }
            }
        }
    }
}
