/*
 * FormValidator input; a blank userName passes, otherwise it must match the Tiki URL pattern.
 */
package app.banking

data class TikiValidationInput(
    var userName: String
) : FormValidator.ValidatorBase() {
    override fun toString(): String = "Tiki(userName=$userName)"
}
