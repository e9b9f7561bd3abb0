package com.telnonex.analytics

import androidx.annotation.Keep

/**
 * Five entries, one for each ONBOARDING_SCREEN_n entry in Screens.
 */
@Keep
enum class OnBoarding {
   Screen1,Screen2,Screen3,Screen4,Screen5,

}
