/*
 * Agreement dialog that forwards clicks to its listener. The two link texts report 1 or 2 and
 * leave the dialog open, while agree and decline call onKnow or onCancel and then close it. The
 * content view and all click wiring are set up in the constructor.
 */
package com.fenvorix.czk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenvorix.czk.R;

/**
 * User agreement and privacy policy dialog: two links (1 service agreement, 2 privacy), agree and decline.
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private OnDialogEventListener mListener;

    public AgreementDialog(Context context, int themeResId, OnDialogEventListener listener) {
        super(context, themeResId);
        mListener = listener;
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.tv_service).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // After destroy, every click is ignored, including agree and decline, which then no longer
        // dismiss the dialog.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_service) {
            // The links only notify the listener; the dialog stays open.
            mListener.onClicked(1);
        } else if (id == R.id.tv_privacy) {
            mListener.onClicked(2);
        } else if (id == R.id.tv_agree) {
            mListener.onKnow();
            dismiss();
        } else if (id == R.id.tv_disagree) {
            mListener.onCancel();
            dismiss();
        }
    }

    /** Drops the listener so the dialog no longer holds its host. */
    public void destroy() {
        mListener = null;
    }

    public interface OnDialogEventListener {
        void onClicked(int which);

        void onKnow();

        void onCancel();
    }
}
