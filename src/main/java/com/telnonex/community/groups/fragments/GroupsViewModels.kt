package com.telnonex.community.groups.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.BaseFragment

/** The screen's own view model of type T, built by the app's view model factory. */
inline fun <reified T : ViewModel> BaseFragment.getViewModel(): T = ViewModelProvider(this, viewModelFactory)[T::class.java]
