package app.home.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common base of the app's bottom sheets (share, social actions, group chooser, post options).
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
