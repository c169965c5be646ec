// Stand-in for the support library's alert dialog and its builder: hands on to the platform's AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/**
 * The support library's dialog is itself a Dialog. This one only wraps a platform AlertDialog and
 * offers nothing but show().
 */
public class c {
    private final AlertDialog dialog;

    c(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Title. */
        public a_2 b(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Message. */
        public a_2 a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Positive button. */
        public a_2 a(int textId, OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** Positive button. */
        public a_2 b(CharSequence text, OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public a_2 a(CharSequence text, OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Creates the dialog. */
        public c a() {
            return new c(builder.create());
        }

        /** Creates and shows the dialog. */
        public c c() {
            c dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
