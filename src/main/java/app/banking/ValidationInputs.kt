package app.banking

/** The limits that FormValidator checks bank, KYC and GST fields against. */
object ValidationRules {
    val lengthRange150 = 1..150
    val lengthRange120 = 1..120
    val lengthRange35 = 1..35
    const val ifscLength = 11
    const val gstinPattern = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]"
}

data class AccountHolderName(var accountHolderName: String) : FormValidator.ValidatorBase()
data class BankName(var bankName: String) : FormValidator.ValidatorBase()
data class AccountNumber(var accountNumber: String) : FormValidator.ValidatorBase()
data class Ifsc(var ifsc: String) : FormValidator.ValidatorBase()
data class AccountType(var accountType: String) : FormValidator.ValidatorBase()
data class GstNumber(var isChecked: Boolean, var gstNumber: String) : FormValidator.ValidatorBase()
data class MojUserName(var userName: String) : FormValidator.ValidatorBase()
data class MxTakatakUserName(var userName: String) : FormValidator.ValidatorBase()
data class JoshUserName(var userName: String) : FormValidator.ValidatorBase()
