package com.telnonex
import android.app.Application
class TelnonexApplication : Application()
