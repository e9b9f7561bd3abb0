/*
 * Mutable data classes that carry each form field into FormValidator, plus the fixed limits it
 * checks them against; equality follows the current field values, so changing a var changes equals
 * and hashCode.
 */
package app.banking

/** The bank form's fields and the profile URLs, each a FormValidator input. */
data class AccountHolderName(var accountHolderName: String) : FormValidator.ValidatorBase()

data class BankName(var bankName: String) : FormValidator.ValidatorBase()

data class AccountNumber(var accountNumber: String) : FormValidator.ValidatorBase()

data class Ifsc(var ifsc: String) : FormValidator.ValidatorBase()

data class AccountType(var accountType: String) : FormValidator.ValidatorBase()

/** The GST number is checked only while isChecked (GST applies). */
data class GstNumber(var isChecked: Boolean, var gstNumber: String) : FormValidator.ValidatorBase()

data class MojUserName(var userName: String) : FormValidator.ValidatorBase()

data class MxTakatakUserName(var userName: String) : FormValidator.ValidatorBase()

data class JoshUserName(var userName: String) : FormValidator.ValidatorBase()

/** Limits FormValidator checks against. */
object ValidationRules {
    /**
     * The ranges are inclusive: for lengthRange150, lengths 1 and 150 fall inside while 0 and 151
     * fall outside.
     */
    val lengthRange150 = 1..150
    val lengthRange120 = 1..120
    val lengthRange35 = 1..35

    /** An IFSC is 11 characters: four letters of the bank, a 0, six of the branch. */
    const val ifscLength = 11

    /** A GSTIN: state code, PAN, entity number, Z, check character. */
    const val gstinPattern = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]"
}
