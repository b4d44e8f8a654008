/*
 * Looks up one school in a directory service by an 8-character code and maps the HTTP outcome to a
 * ParseResult. A validated 200 gives TenantResult, 404 and 429 give TenantStatus values, and
 * anything else, exceptions included, gives UnknownTenantStatus. fetchSchoolFollowingRedirect
 * builds on fetchSchool to follow one "pindah" replacement. fetchJson and addRequestHeaders make
 * requests that carry the WebView cookies kept for baseUrl and an XSRF header read from those
 * cookies.
 */
package api

import android.text.TextUtils
import android.webkit.CookieManager
import androidx.emoji2.text.m_2
import androidx.emoji2.text.t_2
import validation.Validators
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import org.json.JSONObject

class DirectoryClient : m_2 {
    /**
     * Used three ways: as the prefix of fetchSchool URLs, as the key for the cookie lookup in
     * addRequestHeaders, and as the text matched in a.
     */
    @JvmField val baseUrl: String

    constructor() {
        baseUrl = System.getProperty("dorlavik.direktori", "https://school-directory.example/direktori")
    }

    constructor(baseUrl: String, i: Int) {
        this.baseUrl = baseUrl
    }

    // On a match, keeps the two low flag bits, sets flag 4 and returns false.
    override fun a(sequence: CharSequence, start: Int, end: Int, spanned: t_2): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), baseUrl)) {
            // Example: c = 11 (binary 1011) gives 11 and 3 = 3, then 4 or 3 = 7, so bit 8 is
            // cleared.
            spanned.c = 4 or (spanned.c and 3)
            return false
        }
        return true
    }

    override fun c(): Any = this

    fun fetchSchool(kodeTernormalkan: String): ParseResult {
        // The code must be exactly 8 characters, each a letter or digit. Anything else returns
        // NOT_FOUND without a network call.
        val validKode = kodeTernormalkan.length == 8 && kodeTernormalkan.all { it.isLetterOrDigit() }
        if (!validKode) return TenantStatus.NOT_FOUND

        // The code goes into the path unescaped, and the check above is what keeps characters such
        // as '/', '?' and '%' out of it.
        val url = URL("$baseUrl/v1/sekolah/$kodeTernormalkan")
        var connection: HttpURLConnection? = null
        return try {
            connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 10_000
                readTimeout = 10_000
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "SchoolApp-Android/0.6.5")
            }
            when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    val inputStream = connection.inputStream
                    val responseText = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8 * 1024).use { it.readText() }
                    // JSONObject throws JSONException on malformed text, and that lands in the
                    // generic Exception catch below.
                    val hasilMentah = ParseResult.parseTenant(JSONObject(responseText))
                    // A 200 body is accepted only if its address parses, its code echoes the
                    // requested one and its status is one of the three listed. For example, asking
                    // for AB12CD34 and getting code AB12CD35 back yields UnknownTenantStatus.
                    if (Validators.parseOrNull(hasilMentah.address) != null && hasilMentah.code == kodeTernormalkan
                        && listOf("aktif", "nonaktif", "pindah").contains(hasilMentah.status)
                    ) {
                        TenantResult(hasilMentah, responseText)
                    } else {
                        UnknownTenantStatus("Respons direktori tidak sah")
                    }
                }
                HttpURLConnection.HTTP_NOT_FOUND -> TenantStatus.NOT_FOUND
                429 -> TenantStatus.RATE_LIMITED
                else -> UnknownTenantStatus("HTTP ${connection.responseCode}")
            }
        } catch (gangguan: IOException) {
            UnknownTenantStatus(gangguan.message ?: "Gangguan jaringan")
        } catch (tak: Exception) {
            UnknownTenantStatus(tak.message ?: "Respons direktori tidak dikenali")
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Returns the parsed body for any 2xx status, and null for other statuses, network errors and
     * malformed JSON alike, so callers cannot tell these cases apart.
     */
    fun fetchJson(url: String): JSONObject? {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 15_000
                readTimeout = 20_000
                addRequestHeaders(this)
            }
            val responseCode = connection.responseCode
            if (responseCode !in 200..299) return null
            val responseText = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8 * 1024).use { it.readText() }
            JSONObject(responseText)
        } catch (error: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }

    fun addRequestHeaders(connection: HttpURLConnection) {
        // The cookies are those stored for baseUrl, whatever URL the connection targets. orEmpty
        // turns a null result into "" so the split below still runs.
        val cookies = CookieManager.getInstance().getCookie(baseUrl).orEmpty()
        if (!cookies.isBlank()) {
            connection.setRequestProperty("Cookie", cookies)
        }
        connection.setRequestProperty("X-Requested-With", "XMLHttpRequest")
        connection.setRequestProperty("Accept", "application/json")

        // Takes the text after the first '=' and URL-decodes it, so "a=1; XSRF-TOKEN=ab%3D%3D"
        // gives "ab==". A failed decode yields null, and the header is then left out.
        val token = cookies.split(";")
            .map { it.trim() }
            .firstOrNull { it.startsWith("XSRF-TOKEN=") }
            ?.substringAfter("=")
            ?.let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrNull() }
        if (token != null) {
            connection.setRequestProperty("X-XSRF-TOKEN", token)
        }
    }

    /**
     * Follows at most one replacement. If the first code is "pindah", its replacementCode is
     * fetched, and a second "pindah" becomes an error. Any other result from the second fetch,
     * such as NOT_FOUND, is returned as is.
     */
    fun fetchSchoolFollowingRedirect(kodeNormalisasi: String): ParseResult {
        val hasilAwal = fetchSchool(kodeNormalisasi)
        if (hasilAwal !is TenantResult || hasilAwal.tenant.status != "pindah") return hasilAwal
        val kodeBaru = hasilAwal.tenant.replacementCode
            ?: return UnknownTenantStatus("Kode pengganti tidak disertakan server")
        val hasilBaru = fetchSchool(kodeBaru)
        if (hasilBaru is TenantResult && hasilBaru.tenant.status == "pindah") {
            return UnknownTenantStatus("Rantai penggantian kode lebih dari satu lompatan")
        }
        return hasilBaru
    }
}
