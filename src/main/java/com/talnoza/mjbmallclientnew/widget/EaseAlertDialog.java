/*
 * Builds a small dialog with a title, a message and OK and cancel buttons, taking its texts from
 * resource ids or plain strings. The constructors only store the texts, the optional
 * AlertDialogUser, an extra Bundle and whether to show cancel; onCreate later inflates the layout
 * and binds them. Either button dismisses the dialog and then, when a listener was given, reports
 * true for OK or false for cancel together with the stored Bundle.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;

public class EaseAlertDialog extends Dialog {

    private AlertDialogUser user;
    private String title;
    private String msg;
    /**
     * Only the two six-argument constructors change this; while it is false the cancel button
     * keeps whatever visibility the layout gives it.
     */
    private boolean showCancel = false;
    private Bundle bundle;

    public EaseAlertDialog(Context context, int msgId) {
        super(context);

        // Constructors without a title argument use this fixed default heading.
        title = "提示";
        msg = context.getResources().getString(msgId);

        // Every constructor lets a touch outside close the dialog; that path runs neither onOk nor
        // onCancel, so the listener is not told.
        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, int titleId, int msgId) {
        super(context);

        title = context.getResources().getString(titleId);
        msg = context.getResources().getString(msgId);

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, int titleId, int msgId, Bundle more, AlertDialogUser listener, boolean cancel) {
        super(context);

        title = context.getResources().getString(titleId);
        msg = context.getResources().getString(msgId);

        user = listener;
        bundle = more;
        showCancel = cancel;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, String msg) {
        super(context);

        title = "提示";
        this.msg = msg;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, String title, String msg) {
        super(context);

        this.title = title;
        this.msg = msg;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle more, AlertDialogUser listener, boolean cancel) {
        super(context);
        this.title = title;
        this.msg = msg;

        this.user = listener;
        bundle = more;
        showCancel = cancel;

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which otherwise throws;
        // the layout supplies its own title TextView instead.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ease_alert_dialog);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
        TextView titleView = (TextView) findViewById(R.id.title);

        this.setTitle(title);

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both buttons and tells them apart by view id.
                if (view.getId() == R.id.btn_ok) {
                    onOk(view);
                } else if (view.getId() == R.id.btn_cancel) {
                    onCancel(view);
                }
            }
        };

        cancel.setOnClickListener(onClick);
        ok.setOnClickListener(onClick);

        // A null title, possible through the string constructors, leaves the layout's own title
        // text in place.
        if (title != null) {
            titleView.setText(title);
        }

        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        }

        if (msg != null) {
            TextView messageView = (TextView) findViewById(R.id.alert_message);
            messageView.setText(msg);
        }
    }

    public void onOk(View view) {

        // Dismissing before the callback means the dialog closes whatever onResult does or throws.
        this.dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel(View view) {

        this.dismiss();

        if (user != null) {
            // The Bundle returned is the one given to a six-argument constructor, or null for all
            // other constructors.
            user.onResult(false, bundle);
        }
    }

    /**
     * Callback telling the caller which button closed the dialog: ok is true for the OK button and
     * false for cancel.
     */
    public interface AlertDialogUser {
        public void onResult(boolean ok, Bundle bundle);
    }

}
