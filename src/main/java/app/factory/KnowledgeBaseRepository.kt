/*
 * Holds the data store whose Retrofit instance the loaders create clients from.
 */
package app.factory

import app.network.api.AffiliatePaymentsRepository

class KnowledgeBaseRepository(val affiliateDataStore: AffiliatePaymentsRepository)
