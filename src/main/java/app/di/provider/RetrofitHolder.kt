/*
 * Wraps a Retrofit instance so that callers reach it through the retrofit property.
 */
package app.di.provider

import retrofit2.Retrofit

class RetrofitHolder(consumerRetrofit: Retrofit) {
    val retrofit = consumerRetrofit
}
