/*
 * Builds a non-cancelable consent dialog from TextViews; the link rows call onYinsi and onXieyi,
 * while agree and decline dismiss it, then call onYes or onNo.
 */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library (not to be had): the consent dialog, with links to the
 * privacy policy and the user agreement and buttons to agree or decline.
 */
public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onNo();

        void onYes();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 24, 32, 24);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(text(context, "用户协议和隐私政策", Color.BLACK, null));
        layout.addView(text(context, "请阅读并同意《隐私政策》和《用户协议》后开始使用。", Color.DKGRAY, null));
        layout.addView(text(context, "《隐私政策》", Color.BLUE, callback::onYinsi));
        layout.addView(text(context, "《用户协议》", Color.BLUE, callback::onXieyi));
        TextView yes = text(context, "同意", Color.WHITE, () -> {
            dismiss();
            callback.onYes();
        });
        yes.setBackgroundColor(Color.rgb(0x8B, 0x45, 0x13));
        layout.addView(yes);
        layout.addView(text(context, "不同意", Color.GRAY, () -> {
            dismiss();
            callback.onNo();
        }));
        setContentView(layout);
    }

    private static TextView text(Context context, String text, int color, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 12, 16, 12);
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }
}
