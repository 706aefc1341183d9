/*
 * Package-private contract for the logic behind a container: it receives the container, page-load
 * outcomes and lifecycle calls, and reports readiness.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import com.qq.e.comm.plugin.model.BaseAdInfo;

interface AdPresenter {

    void attachContainer(AdContainer container);

    BaseAdInfo getAdInfo();

    void onPageFinished();

    void onLoadError(String url);

    void onShow();

    boolean isReady();

    void onClose();

    void destroy();
}
