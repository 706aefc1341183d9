/*
 * Forwards each AdPresenter call, with its arguments and result unchanged, to one presenter fixed
 * at construction. A subclass that overrides a single method changes just that call, and the rest
 * keep forwarding.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import com.qq.e.comm.plugin.model.BaseAdInfo;

/**
 * Hands each call to the presenter it wraps.
 */
class PresenterWrapper implements AdPresenter {

    /**
     * Never reassigned; a null here makes every call throw NullPointerException.
     */
    private final AdPresenter presenter;

    PresenterWrapper(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachContainer(AdContainer container) {
        presenter.attachContainer(container);
    }

    @Override
    public BaseAdInfo getAdInfo() {
        return presenter.getAdInfo();
    }

    @Override
    public void onPageFinished() {
        presenter.onPageFinished();
    }

    @Override
    public void onLoadError(String url) {
        presenter.onLoadError(url);
    }

    @Override
    public void onShow() {
        presenter.onShow();
    }

    @Override
    public boolean isReady() {
        return presenter.isReady();
    }

    @Override
    public void onClose() {
        presenter.onClose();
    }

    @Override
    public void destroy() {
        presenter.destroy();
    }
}
