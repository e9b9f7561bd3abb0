/*
 * FormValidator input; a blank userName passes, otherwise it must match the Snapchat URL pattern.
 */
package app.banking

data class SnapchatValidationInput(
    var userName: String
) : FormValidator.ValidatorBase() {
    override fun toString(): String = "Snapchat(userName=$userName)"
}
