/*
 * Groups the remote store and preferences that CreditPointsFactory passes on.
 */
package app.community2

import app.banking.PrefsManager
import app.network.api.RemoteDataStore

class UserRepository(
    val remoteDataStore: RemoteDataStore,
    val telnonexPreferenceV2: PrefsManager
) {
}
