// Stand-in for the support library's activity base class: hands on to the platform's Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike AppCompatActivity, this adds nothing to the platform Activity.
 */
public class d extends Activity {
}
