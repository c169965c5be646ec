// Stand-in for the support library's SwipeRefreshLayout: a pull down while its content is at
// the top calls the listener and shows a spinner until setRefreshing(false).
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 64;

    /** The refresh listener: c() is called on a pull down. */
    public interface j {
        void c();
    }

    private final ProgressBar spinner;
    private j listener;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(j listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /**
     * The support library tracks the drag through move events, but this class judges the pull only
     * from the down and up positions, and it always reports the event as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && spinner.getVisibility() != VISIBLE
                && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                && !getChildAt(0).canScrollVertically(-1)) {
            setRefreshing(true);
            if (listener != null) {
                listener.c();
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
