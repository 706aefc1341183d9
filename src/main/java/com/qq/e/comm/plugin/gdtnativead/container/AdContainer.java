/*
 * Package-private contract for a view that hosts the ad, loads its page, and can be shown,
 * dismissed and destroyed.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.view.View;

interface AdContainer {

    void setListener(AdContainerView.Listener listener);

    View getView();

    void loadUrl(String url);

    boolean show();

    void dismiss();

    void destroy();
}
