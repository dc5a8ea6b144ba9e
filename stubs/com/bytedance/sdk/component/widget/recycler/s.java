/*
 * Stand-in for the ad SDK's linear layout manager (the SDK can't be had): a vertical AndroidX
 * LinearLayoutManager.
 */
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class s extends RecyclerView.kk {
    public s(Context context) {
        super(new LinearLayoutManager(context));
    }
}
