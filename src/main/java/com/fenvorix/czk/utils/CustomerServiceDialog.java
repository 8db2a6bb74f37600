/*
 * Dialog with two actions: consulting by QQ, which passes the fixed QQ number to the listener, and
 * cancel. Both actions then dismiss the dialog. The listener is optional and is set after
 * construction.
 */
package com.fenvorix.czk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvorix.czk.R;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * "Contact customer service" dialog: a QQ consult button and a cancel control.
 */
public class CustomerServiceDialog extends BaseDialog<CustomerServiceDialog> {

    private static final String QQ = "123456789";
    private OnClickListener mListener;
    private View mView;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The inflated view is kept so that setUiBeforShow can look up its buttons.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_service, null);
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        mView.findViewById(R.id.tv_call_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the button only dismisses the dialog.
                if (mListener != null) {
                    mListener.onCallQQ(QQ);
                }
                dismiss();
            }
        });
        mView.findViewById(R.id.tv_service_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCancel();
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * onCallQQ receives the QQ number; onClickCancel receives nothing.
     */
    public interface OnClickListener {
        void onClickCancel();

        void onCallQQ(String qq);
    }
}
