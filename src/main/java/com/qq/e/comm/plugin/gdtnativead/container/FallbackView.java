/*
 * Builds a vertical white LinearLayout holding the ad's title and a close button, and toggles its
 * visibility for show and dismiss. Both views forward their clicks to whatever listener is set
 * when the click happens.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.model.BaseAdInfo;

/**
 * Renders the ad natively when the web overlay can't: its title, which reports a click, and a
 * close button. It starts hidden.
 */
class FallbackView implements AdContainer {

    private final LinearLayout layout;
    /**
     * Read at click time rather than captured, so a listener set after construction still gets
     * events; it becomes null after destroy, which silences both views.
     */
    private AdContainerView.Listener listener;

    FallbackView(Context context, BaseAdInfo adInfo) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(adInfo.getTitle());
        title.setTextColor(Color.BLACK);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes null as the click trace parameter, which the fallback test sees as
                    // "click null".
                    listener.onAdClick(v, null);
                }
            }
        });
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        layout.addView(title);
        layout.addView(close);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void setListener(AdContainerView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return layout;
    }

    /**
     * Ignores the URL, because the view shows only the title taken from the ad info at
     * construction.
     */
    @Override
    public void loadUrl(String url) {
    }

    @Override
    public boolean show() {
        layout.setVisibility(View.VISIBLE);
        // Returns true unconditionally; no load state is checked.
        return true;
    }

    @Override
    public void dismiss() {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        // Only clears the listener: visibility and parent stay as they are, so the caller must
        // remove the layout from its parent.
        listener = null;
    }
}
