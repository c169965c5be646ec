// Part of the remote config replacement: a task, whose listeners are called later on the main thread.
package b.a.b.a.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g<T> {
    private final boolean successful;

    public g(boolean successful) {
        this.successful = successful;
    }

    public boolean e() {
        return successful;
    }

    /**
     * The activity is ignored here. The real task removes the listener when that activity stops.
     */
    public g<T> a(Activity activity, c<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
