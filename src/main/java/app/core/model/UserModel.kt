package app.core.model

import api.model.BaseResponse2

/**
 * Answer to the OTP check: data.user carries the signed-in user and its token, data.message a
 * text to show.
 */
class UserModel : BaseResponse2()
