/*
 * Fetches report data over HTTP as ReportsDTO objects through one shared Ktor client, which sends
 * a JSON content type on every request and decodes responses with Gson. Both report calls hit the
 * same reports URL, send the access token as a bearer header, and differ only in their query
 * parameters and error handling.
 */
package com.solrenia.reportsdetails.network.kTorBuilder

import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.network.pojo.dataclass.reports.ReportsDTO
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.features.DefaultRequest
import io.ktor.client.features.json.GsonSerializer
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

object KtorClient {
	private val client = HttpClient(Android) {
		install(DefaultRequest) {
			header(HttpHeaders.ContentType, ContentType.Application.Json)
		}
		install(JsonFeature) {
			serializer = GsonSerializer()
		}
		engine {
			// Both values are in milliseconds, so connecting and each socket read may take up to
			// 100 seconds.
			connectTimeout = 100_000
			socketTimeout = 100_000
		}

	}

	// "<base>$pUniqueId/reports/all", where the base is the account API v2 URL the app hands over
	// ("<server>/v2/account/").
	private fun reportsUrl(pUniqueId: String?): String {
		return "${CommunicationClass.getDataFromAppModule.accountBaseUrlApiV2()}$pUniqueId/reports/all"
	}

	// Any failure of the request yields null instead of an exception.
	suspend fun getReportByWeek(pAccessToken: String?, pUniqueId: String?, pSelectedWeek: String?, pTimeZone: String?): ReportsDTO? {
		return try {
			client.get<ReportsDTO>(reportsUrl(pUniqueId)){
				headers{
					// A null token throws here, and the catch below turns that into a null result.
					append(HttpHeaders.Authorization, "BEARER ${pAccessToken!!}")
				}
				this.parameter("range", pSelectedWeek)
				this.parameter("zone", pTimeZone)
			}
		} catch (e: Exception) {
			null
		}
	}

	suspend fun getReportByDate(
		pAccessToken: String?, pUniqueId: String?, range: String?,
		from: String?, to: String?, filter: String?, limit: String?, cursor: String?
	): ReportsDTO {
		// There is no try here, so any request or parsing failure, or a null token, reaches the
		// caller as an exception.
		return client.get<ReportsDTO>(reportsUrl(pUniqueId)){
			headers{
				append(HttpHeaders.Authorization, "BEARER ${pAccessToken!!}")
			}
			// Ktor leaves null arguments out of the query, so only the parameters a caller sets
			// are sent.
			this.parameter("range", range)
			this.parameter("from", from)
			this.parameter("to", to)
			this.parameter("filter", filter)
			this.parameter("limit", limit)
			this.parameter("cursor", cursor)
		}
	}

	suspend fun nameTest(pAccessToken: String?, pUniqueId: String?, pWeek: String?, pFirst: Int, pSecond: Int): Int {
		return 0
	}
}
