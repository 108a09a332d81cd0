/*
 * Wraps one padded ProgressBar in a plain Dialog with a white window background. The builder sets
 * only cancel-on-touch-outside, and showNoText just calls show.
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Stand-in for the maning MProgressDialog: a dialog holding one spinning progress view.
 */
public class MProgressDialog extends Dialog {

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    public MProgressDialog(Context context) {
        super(context);
        ProgressBar progress = new ProgressBar(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        progress.setPadding(padding, padding, padding, padding);
        setContentView(progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Shows the spinner alone, with no message.
     */
    public void showNoText() {
        show();
    }

    public void setOnDialogDismissListener(final OnDialogDismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
    }

    public static class Builder {

        private final Context mContext;
        private boolean mCanceledOnTouchOutside;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder isCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public MProgressDialog build() {
            MProgressDialog dialog = new MProgressDialog(mContext);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return dialog;
        }
    }
}
