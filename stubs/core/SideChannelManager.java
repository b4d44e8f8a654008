// Stand-in for NotificationManagerCompat.SideChannelManager: a handler on its own thread that
// accepts queued NotifyTasks. The side channel itself (other apps' listener services) is not
// rebuilt, so accepted tasks go no further.
package core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class SideChannelManager implements Handler.Callback {
    private static final int MSG_QUEUE_TASK = 0;

    public final Handler handler;

    public SideChannelManager(Context context) {
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // AndroidX also handles connect, disconnect and retry messages; those return false here.
        return msg.what == MSG_QUEUE_TASK && msg.obj instanceof NotifyTask;
    }
}
