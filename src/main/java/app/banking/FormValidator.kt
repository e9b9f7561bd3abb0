/*
 * Checks one form field at a time. validate picks a branch by the input's concrete ValidatorBase
 * subtype and returns a pair of a success flag and a user-facing error message, with an empty
 * message on success. Required fields fail first on blank input and then on a length or pattern
 * rule from ValidationRules. The social profile inputs treat blank as valid and otherwise run one
 * of the private regex helpers. Each branch fills the same two local variables and returns them as
 * a pair, so nothing is kept between calls.
 */
package app.banking

import java.util.regex.Pattern

class FormValidator {

    /**
     * Because this class is sealed, its subclasses are known at compile time, which lets the when
     * in validate leave out an else branch. A new subtype will not compile until a branch for it
     * is added there.
     */
    sealed class ValidatorBase

    /**
     * Returns (true, "") when the value passes; otherwise it returns false with the message for
     * the first rule that failed. For example, an AccountHolderName whose accountHolderName is
     * only spaces gives (false, "Enter Account Holder Name!").
     */
    fun validate(inputObject: ValidatorBase): Pair<Boolean, String> {
        // These are reset on every call. If a check throws, the catch only prints the trace and
        // the returned pair carries these values as last set, so the result can be false with an
        // empty message.
        var isSuccess = false
        var message = ""
        return when (inputObject) {
            is AccountHolderName -> {
                val name = inputObject.accountHolderName
                try {
                    if (name.isBlank()) {
                        message = "Enter Account Holder Name!"
                    } else {
                        // Length is tested only after the blank test, so a non-blank name outside
                        // ValidationRules.lengthRange150 gets the "valid" message rather than the
                        // "Enter" one.
                        if (name.length !in ValidationRules.lengthRange150) {
                            message = "Enter valid Account Holder Name!"
                        } else {
                            isSuccess = true
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message
            }
            is BankName -> {
                val name = inputObject.bankName
                try {
                    if (name.isBlank()) {
                        message = "Enter Bank Name!"
                    } else {
                        if (name.length !in ValidationRules.lengthRange120) {
                            message = "Enter valid Bank Name!"
                        } else {
                            isSuccess = true
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message
            }
            is AccountNumber -> {
                val number = inputObject.accountNumber
                try {
                    if (number.isBlank()) {
                        message = "Enter Account Number!"
                    } else {
                        if (number.length !in ValidationRules.lengthRange35) {
                            message = "Enter valid Account Number!"
                        } else {
                            isSuccess = true
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
            is Ifsc -> {
                val code = inputObject.ifsc
                try {
                    if (code.isBlank()) {
                        message = "Enter IFSC Code!"
                    } else {
                        // The IFSC must have exactly ValidationRules.ifscLength characters; its
                        // content is not inspected.
                        if (code.length != ValidationRules.ifscLength) {
                            message = "Enter valid IFSC Code!"
                        } else {
                            isSuccess = true
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message
            }
            is AccountType -> {
                val accountType = inputObject.accountType
                try {
                    // Only emptiness is checked here, so any non-blank account type passes.
                    if (accountType.isBlank()) {
                        message = "Select Account Type!"
                    } else {

                        isSuccess = true

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message
            }
            is GstNumber -> {
                val isChecked = inputObject.isChecked
                val number = inputObject.gstNumber
                // The GST number is checked only when isChecked is true; when unchecked, the
                // result is success whatever the number holds, even if it is blank.
                if (isChecked) {
                    try {
                        if (number.isBlank()) {
                            message = "Enter GST Number!"
                        } else {
                            // matches requires the whole string to fit gstinPattern, unlike the
                            // find calls in the URL helpers, which accept a match anywhere in the
                            // input.
                            val match = number.matches(ValidationRules.gstinPattern.toRegex())
                            if (!match) {
                                message = "Enter valid GST Number!"
                            } else {
                                isSuccess = true
                            }

                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()

                    }
                }else{
                    isSuccess = true
                }

                isSuccess to message

            }
            is SnapchatValidationInput -> {
                val url = inputObject.userName
                try {
                    // Social profile URLs are optional: a blank value succeeds with an empty
                    // message, so SnapchatValidationInput("") yields (true, "").
                    if (url.isBlank()) {
                        isSuccess = true
                    } else {
                         val match = validateSnapchatUrl(url)
                        if (!match) {
                            message = "Enter valid Snapchat url!"
                        } else {
                            isSuccess = true
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
            is MojUserName -> {
                val url = inputObject.userName
                try {
                    if (url.isBlank()) {
                        isSuccess = true
                    } else {
                        val match = validateMOJUrl(url)
                        if (!match) {
                            message = "Enter valid Moj url!"
                        } else {
                            isSuccess = true
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
            is MxTakatakUserName -> {
                val url = inputObject.userName
                try {
                    if (url.isBlank()) {
                        isSuccess = true
                    } else {
                        val match = validateMXTakatakUrl(url)
                        if (!match) {
                            message = "Enter valid MX Takatak url!"
                        } else {
                            isSuccess = true
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
            is JoshUserName -> {
                val url = inputObject.userName
                try {
                    if (url.isBlank()) {
                        isSuccess = true
                    } else {
                        val match = validateJoshUrl(url)
                        if (!match) {
                            message = "Enter valid Josh url!"
                        } else {
                            isSuccess = true
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
            is TikiValidationInput -> {
                val url = inputObject.userName
                try {
                    if (url.isBlank()) {
                        isSuccess = true
                    } else {
                        val match = validateTikiUrl(url)
                        if (!match) {
                            message = "Enter valid Tiki url!"
                        } else {
                            isSuccess = true
                        }

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
                isSuccess to message

            }
        }

    }

    /**
     * Each URL helper uses find rather than matches, so the pattern only needs to occur somewhere
     * in the input and surrounding text is accepted.
     */
    private fun validateSnapchatUrl(url: String?): Boolean {
        // After the fixed prefix, only one more character from the class is required, so any
        // longer name after /add/ also matches.
        val pattern = "https://www.snapchat.com/add/[a-zA-Z0-9+_.-]"
        return Pattern.compile(pattern).matcher(url).find()
    }
    private fun validateMOJUrl(url: String?): Boolean {
        // The scheme group is optional and the slashes are written as a slash followed by an
        // optional slash, so a second slash may be absent. The username group needs at least one
        // character, and a trailing slash is optional.
        val pattern = "(?:https?:)?\\/\\/?mojapp\\.in\\/(?<username>[A-z0-9\\.\\_\\-\\@]+)\\/?"
        return Pattern.compile(pattern).matcher(url).find()
    }
    private fun validateMXTakatakUrl(url: String?): Boolean {
        // Needs a first path segment and then a username segment after mxtakatak.com, with an
        // optional usr. subdomain and an optional http or https scheme.
        val pattern = "(?:https?:)?\\/\\/(?:usr\\.)?mxtakatak\\.com\\/(?<username>[A-z0-9]+)\\/(?<username1>[A-z0-9\\.\\_\\-]+)\\/?"
        return Pattern.compile(pattern).matcher(url).find()
    }
    private fun validateJoshUrl(url: String?): Boolean {
        // Requires a /profile/<path> segment followed by a ?u=<username> query; the l. subdomain
        // and the scheme are optional.
        val pattern = "(?:https?:)?\\/\\/(?:l\\.)?share\\.myjosh\\.in\\/profile\\/(?<path>[A-z0-9\\.\\_\\-]+)\\?u=(?<username>[A-z0-9\\.\\_\\-]+)\\/?"
        return Pattern.compile(pattern).matcher(url).find()
    }
    private fun validateTikiUrl(url: String?): Boolean {
        // Same shape as the MX Takatak check: an optional l. subdomain on tiki.video, then a path
        // segment and a username segment.
        val pattern = "(?:https?:)?\\/\\/(?:l\\.)?tiki\\.video\\/(?<path>[A-z0-9]+)\\/(?<username>[A-z0-9\\.\\_\\-]+)\\/?"
        return Pattern.compile(pattern).matcher(url).find()
    }
}
