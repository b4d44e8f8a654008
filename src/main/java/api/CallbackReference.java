/*
 * Function2 that forwards the adapter's item and button to setujui on the PersetujuanActivity held
 * as its receiver.
 */
package api;

import android.widget.Button;

import id.dorlavik.absensi.PersetujuanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to PersetujuanActivity.setujui, handed to the adapter as its approve action.
 */
public final class CallbackReference extends FunctionReferenceImpl implements Function2 {

    /**
     * The arguments go to FunctionReferenceImpl, which keeps receiver; invoke casts it to
     * PersetujuanActivity, so the receiver must be one.
     */
    public CallbackReference(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }

    @Override
    public final Object invoke(Object item, Object button) {
        ((PersetujuanActivity) this.receiver).setujui((ApprovalItem) item, (Button) button);
        // Unit is the Kotlin value meaning no result.
        return Unit.INSTANCE;
    }
}
