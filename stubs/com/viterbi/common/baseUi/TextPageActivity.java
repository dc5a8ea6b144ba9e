package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library (not to be had): the plain text pages behind the about,
 * feedback and policy screens.
 */
public abstract class TextPageActivity extends Activity {

    protected abstract CharSequence pageText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(pageText());
        setContentView(text);
    }
}
