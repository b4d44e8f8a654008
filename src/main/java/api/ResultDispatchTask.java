/*
 * Runs one of four jobs selected by action. It can load a page of approval requests for
 * PersetujuanActivity and post it to the UI thread, deliver a synchronous activity result through
 * a result registry, or report a failed IntentSender launch as a result. Otherwise it forwards a
 * code and a value to another object. The first constructor always selects the approval load,
 * while the second takes the action explicitly. Any throwable, checked or not, leaves run()
 * unchanged.
 */
package api;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import id.dorlavik.absensi.PersetujuanActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ResultDispatchTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;
    /**
     * For action 0 this is the page number; for actions 1 and 2 the request code; otherwise the
     * first argument passed to k.
     */
    public final int code;

    public ResultDispatchTask(PersetujuanActivity persetujuanActivity, String jenis, int hal) {
        this.action = 0;
        this.target = persetujuanActivity;
        this.argument = jenis;
        this.code = hal;
    }

    /**
     * The argument order differs from the fields: the int after the target is code, and the last
     * int is action.
     */
    public ResultDispatchTask(Object obj, int i, Object obj2, int i2) {
        this.action = i2;
        this.target = obj;
        this.code = i;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.action) {
                case 0:
                    PersetujuanActivity activity = (PersetujuanActivity) this.target;
                    DirectoryClient client = activity.apiClient;
                    // An unset client throws here rather than making a request.
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("klien");
                        throw null;
                    }
                    String jenis = (String) this.argument;
                    Intrinsics.checkNotNullParameter(jenis, "jenis");
                    int pageNumber = this.code;
                    ApprovalPage page = null;
                    // jenis and hal are appended as given; for example jenis "izin" and page 2
                    // request baseUrl plus "/app/persetujuan/daftar?jenis=izin&hal=2".
                    JSONObject fetchJson = client.fetchJson(client.baseUrl + "/app/persetujuan/daftar?jenis=" + jenis + "&hal=" + pageNumber);
                    // A null response leaves page null, and that null is still posted to the UI.
                    if (fetchJson != null) {
                        JSONArray optJSONArray = fetchJson.optJSONArray("items");
                        if (optJSONArray == null) {
                            // A response with no items array counts as an empty last page.
                            page = new ApprovalPage(EmptyList.INSTANCE, false);
                        } else {
                            int length = optJSONArray.length();
                            IntRange indices;
                            // For 3 items the range is 0..2; for 0 items it is 0..-1, so the loop
                            // does not run.
                            if (length <= Integer.MIN_VALUE) {
                                indices = IntRange.Companion.getEMPTY();
                            } else {
                                indices = new IntRange(0, length - 1);
                            }
                            // collectionSizeOrDefault uses the range's size as the initial
                            // capacity, or 10 if no size is known.
                            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                            IntIterator iterator = indices.iterator();
                            // Walks the index range 0 until length
                            while (iterator.hasNext()) {
                                int index = iterator.nextInt();
                                // getJSONObject throws JSONException if an entry is not an object,
                                // and that exception escapes run() through sneakyThrow.
                                JSONObject item = optJSONArray.getJSONObject(index);
                                // optInt and optString fill missing fields with 0 and the empty
                                // string.
                                int id = item.optInt("id");
                                String optString = item.optString("kode");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                String optString2 = item.optString("nama");
                                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                                String optString3 = item.optString("sub");
                                // Blank values are stored as null.
                                if (StringsKt.isBlank(optString3)) {
                                    optString3 = null;
                                }
                                // The text "null" is treated the same as a blank value.
                                if (Intrinsics.areEqual(optString3, "null")) {
                                    optString3 = null;
                                }
                                String optString4 = item.optString("tanggal");
                                Intrinsics.checkNotNullExpressionValue(optString4, "optString(...)");
                                String optString5 = item.optString("status");
                                Intrinsics.checkNotNullExpressionValue(optString5, "optString(...)");
                                String optString6 = item.optString("keterangan");
                                if (StringsKt.isBlank(optString6)) {
                                    optString6 = null;
                                }
                                if (Intrinsics.areEqual(optString6, "null")) {
                                    optString6 = null;
                                }
                                arrayList.add(new ApprovalItem(id, optString, optString2, optString3, optString4, optString5, optString6));
                            }
                            // ada_lagi says whether a further page exists; if it is missing, the
                            // value is false.
                            page = new ApprovalPage(arrayList, fetchJson.optBoolean("ada_lagi"));
                        }
                    }
                    // The page is built on the calling thread and handed to the UI thread together
                    // with the same jenis and page number.
                    activity.runOnUiThread(new ShowApprovalPageTask(activity, jenis, page, pageNumber));
                    return;
                case 1:
                    androidx.activity.l_2 registry = (androidx.activity.l_2) this.target;
                    Intrinsics.checkNotNullParameter(registry, "this$0");
                    Object result = ((ActivityResultContract.SynchronousResult) this.argument).getValue();
                    // The request code maps to a key; an unknown code drops the result.
                    String key = (String) registry.a.get(this.code);
                    if (key != null) {
                        c.d_2 callbackHolder = (c.d_2) registry.e.get(key);
                        // With no callback registered, the result is stored under the key in f and
                        // the key is removed from g.
                        if ((callbackHolder != null ? callbackHolder.a : null) == null) {
                            registry.g.remove(key);
                            registry.f.put(key, result);
                        } else {
                            ActivityResultCallback callback = callbackHolder.a;
                            // The callback fires only if the key was still in d, so a key already
                            // removed from d gets no callback.
                            if (registry.d.remove(key)) {
                                callback.onActivityResult(result);
                            }
                        }
                    }
                    return;
                case 2:
                    androidx.activity.l_2 senderRegistry = (androidx.activity.l_2) this.target;
                    Intrinsics.checkNotNullParameter(senderRegistry, "this$0");
                    IntentSender.SendIntentException e = (IntentSender.SendIntentException) this.argument;
                    Intrinsics.checkNotNullParameter(e, "$e");
                    // The exception travels as an extra of a result Intent with the intent-sender
                    // action, and it is reported with result code 0, which is
                    // Activity.RESULT_CANCELED.
                    Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e);
                    senderRegistry.a(this.code, 0, putExtra);
                    return;
                default:
                    ((c0.a_2) this.target).b.k(this.code, (Serializable) this.argument);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, so this throw keyword is never
            // reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged from run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception type passes through
        // without being declared.
        throw (T) thrown;
    }
}
