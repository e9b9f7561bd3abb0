package com.telnonex.dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet that the affiliate order history fills with its filter form
 * (setContentView(binding.root)), then shows and dismisses.
 */
class FrameLayoutBottomSheetDialog(context: Context) : BottomSheetDialog(context)
