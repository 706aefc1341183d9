/*
 * Public contract through which a host drives the ad overlay and reaches its root view.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.view.View;

public interface AdDisplay {

    void setListener(AdContainerView.Listener listener);

    void show();

    void onClose();

    void destroy();

    View getView();
}
