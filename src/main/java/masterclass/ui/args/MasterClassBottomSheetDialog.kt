/*
 * Shows a bottom sheet whose subtitle is a string resource formatted with the "user_original_name"
 * preference. onCreateView inflates the binding, onViewCreated fills in and reveals the subtitle,
 * action and title views, and onStart adjusts the window's system bars. Tapping the title view
 * calls the host-supplied interactor's onConfirm and then dismisses the sheet.
 */
package masterclass.ui.args

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.banking.PrefsHolder
import app.home.base.BaseBottomSheetDialogFragment
import app.ui.binding.MasterClassInterestSheetBinding
import com.telnonex.R

class MasterClassBottomSheetDialog : BaseBottomSheetDialogFragment() {

    interface BottomSheetInteractor {
        fun onConfirm()
    }

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward.
     */
    lateinit var binding: MasterClassInterestSheetBinding

    /**
     * The host must set this before the title view is tapped. Otherwise onDoneClicked throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetInteractor: BottomSheetInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflateInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MasterClassInterestSheetBinding.inflate(inflateInflater)
        return binding.root
    }


    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        val sheetContainer = dialog?.window
        sheetContainer?.let {
            // On API 26 and above, turns off fitsSystemWindows on the container view. It also ORs
            // the light-navigation-bar flag into the existing system UI flags, which keeps any
            // flags already set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bottomSheet: View? = sheetContainer.findViewById(R.id.container)
                bottomSheet?.fitsSystemWindows = false
                sheetContainer.decorView.systemUiVisibility =
                    sheetContainer.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        binding.subtitleView.visibility = View.VISIBLE
        // A missing preference key gives the empty default, leaving the name blank in the
        // formatted text.
        binding.subtitleView.text = String.format(
            getString(R.string.lbl_masterclass_greet),
            PrefsHolder.mSharePref.getString(
                "user_original_name",
                ""
            )!!
        )

        binding.actionView.visibility = View.VISIBLE
        binding.actionView.text = getString(R.string.lbl_masterclass_shown_interest_msg)

        binding.titleView.visibility = View.VISIBLE
        binding.titleView.setOnClickListener(::onDoneClicked)

    }


    private fun onDoneClicked(view: View) {
        this.bottomSheetInteractor.onConfirm()
        this.dismiss()
    }
}
