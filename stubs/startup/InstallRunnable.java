// Stand-in for the delayed job that ProfileInstallerInitializer posts: kind 0 writes the
// baseline profile through AndroidX ProfileInstaller, off the main thread.
package startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class InstallRunnable implements Runnable {
    private final Context context;
    private final int kind;

    public InstallRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing in this stand-in.
        if (kind == 0) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
