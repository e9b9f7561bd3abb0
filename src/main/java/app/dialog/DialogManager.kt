/*
 * A singleton whose two properties share one field through delegation.
 */
package app.dialog

/**
 * Holds the one loading dialog that screens show and dismiss; callers know it as dialog or as
 * loadingDialog.
 */
object DialogManager {
    var dialog: LoadingDialog? = null
    var loadingDialog: LoadingDialog? by this::dialog
}
