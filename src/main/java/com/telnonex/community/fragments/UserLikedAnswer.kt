/*
 * Declares a Parcelable contract, kept under minification by @Keep, whose implementers receive an
 * updated QuestionsResponse.
 */
package com.telnonex.community.fragments

import android.os.Parcelable

import androidx.annotation.Keep

import com.telnonex.community.model.QuestionsResponse

@Keep
interface UserLikedAnswer:Parcelable
{
    fun updateAnswerResponse(response:QuestionsResponse)
}
