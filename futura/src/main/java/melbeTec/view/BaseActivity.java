/*
 * Base screen that creates one ProgressDialog per activity when first asked and hands the same one
 * to every caller.
 */
package melbeTec.view;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * The screen's progress dialog, made on the first call and reused after.
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            // Built with this activity as its context.
            mProgressDialog = new ProgressDialog(this);
        }
        return mProgressDialog;
    }
}
