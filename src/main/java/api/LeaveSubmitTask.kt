/*
 * Sends a form-encoded POST carrying one request's id to an admin endpoint picked by type, taking
 * the base URL and headers from the activity's apiClient. It then hands success or failure to
 * ListItemUpdateTask on the UI thread.
 */
package api

import android.widget.Button
import id.dorlavik.absensi.PersetujuanActivity
import java.net.HttpURLConnection
import java.net.URL

class LeaveSubmitTask(val activity: PersetujuanActivity, val type: String, val request: ApprovalItem, val button: Button) : Runnable {
    override fun run() {
        val api = activity.apiClient
        val id = request.id
        // Only "siswa" picks the first endpoint; any other type value goes to the second.
        val endpoint = if (type == "siswa") "/admin/izin-app" else "/admin/izin-pengajar-app"
        var connection: HttpURLConnection? = null
        var success = false

        try {
            val url = URL(api.baseUrl + endpoint)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15_000
            connection.readTimeout    = 20_000
            connection.doOutput       = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

            // Headers must be set before outputStream is opened below, because writing the body
            // puts the connection under way.
            api.addRequestHeaders(connection)

            val data = "id=${java.net.URLEncoder.encode(id.toString(), "UTF-8")}"
            connection.outputStream.use { it.write(data.toByteArray(Charsets.UTF_8)) }

            success = connection.responseCode in 200..299

        } catch (error: Exception) {
            // A failed request is reported through success = false.
        } finally {
            connection?.disconnect()
        }

        // Runs on both outcomes, so the item and button always get an update.
        activity.runOnUiThread(ListItemUpdateTask(success, activity, request, button))
    }
}
