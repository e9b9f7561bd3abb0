package app.dialog

import android.app.Dialog
import android.content.Context

/**
 * The dialog that the social-connect and confirmation screens fill with setContentView(binding.root),
 * then show and dismiss.
 */
class ConnectDialog(context: Context) : Dialog(context)
