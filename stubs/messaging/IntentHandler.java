// Stand-in for a receiver of intents handed over on another thread (DispatchRunnable opcode 5).
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
