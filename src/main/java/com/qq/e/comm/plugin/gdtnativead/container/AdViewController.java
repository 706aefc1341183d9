/*
 * Wraps a web container as an ad view bound to one presenter. Construction registers a
 * videoService on the JS bridge, routes load errors and page finish to the presenter, and leaves
 * the view transparent and hidden. show asks the presenter and makes the view visible only when it
 * is ready; dismiss fades it out and hides it again. Clicks and closes from the page reach the
 * listener set by setListener.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.web.WebContainer;
import com.qq.e.comm.plugin.web.WebViewCallback;
import com.qq.e.comm.plugin.web.bridge.JsBridge;

class AdViewController implements AdContainer {

    @NonNull
    private final WebContainer webContainer;


    /**
     * Set after construction through setListener; clicks and closes read it when they happen, so a
     * null listener just drops them.
     */
    private AdContainerView.Listener callback;
    private final AdPresenter presenter;

    public AdViewController(AdPresenter presenter,
                            @NonNull WebContainer webContainer) {
        this.presenter = presenter;
        this.webContainer = webContainer;
        bindPresenter(this.presenter);
    }

    private void hide() {
        final View view = getView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        visible = false;
    }

    /**
     * Runs once from the constructor; the hide at the end means nothing is visible until show
     * succeeds.
     */
    private void bindPresenter(AdPresenter presenter) {
        initVideoService(presenter.getAdInfo());
        bindWebViewCallbacks();
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        hide();
    }


    private void initVideoService(BaseAdInfo info) {
        JsBridge bridge = webContainer.getJsBridge();
        if (bridge != null) {
            // The proxy's listener reads callback at event time rather than holding a copy, so a
            // listener set later still gets bridge events.
            bridge.registerService("videoService",
                    new VideoServiceProxy(info, new AdContainerView.Listener() {
                        @Override
                        public void onAdClick(View view, String clickTraceParam) {
                            dispatchAdEvent(view, clickTraceParam);
                        }

                        @Override
                        public void onAdClose() {
                            notifyClose();
                        }
                    }));
        }
    }

    private void bindWebViewCallbacks() {
        this.webContainer.setWebViewCallback(new WebViewCallback() {


            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                super.onReceivedError(errorCode, description, failingUrl);
                if (presenter != null) {
                    presenter.onLoadError(failingUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                String url = "";
                // request.getUrl exists only from API 21, so older devices report an empty URL to
                // the presenter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {
                    final Uri uri = request.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    }
                }
                if (presenter != null) {
                    presenter.onLoadError(url);
                }
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                if (presenter != null) {
                    presenter.onPageFinished();
                }
            }
        });
    }


    /**
     * Package-level hooks used by the videoService proxy; both do nothing without a listener.
     */
    void dispatchAdEvent(View view, String clickTraceParam) {
        if (callback != null) {
            callback.onAdClick(view, clickTraceParam);
        }
    }

    @Override
    public void setListener(AdContainerView.Listener callback) {
        this.callback = callback;
    }

    void notifyClose() {
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void destroy() {
        webContainer.release();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public View getView() {
        return webContainer.getView();
    }

    /**
     * Loads a URL straight into the web container without touching visibility.
     */
    @Override
    public void loadUrl(String url) {
        this.webContainer.loadUrl(url);
    }

    /**
     * True only between a successful show and the end of the dismiss animation; dismiss does
     * nothing while it is false.
     */
    private boolean visible;

    @Override
    public boolean show() {
        // onShow is sent even when the presenter is not ready, and a false result makes
        // AdContainerView fall back.
        if (presenter != null) {
            presenter.onShow();
            if (presenter.isReady()) {
                View view = getView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    visible = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (getView() != null && visible) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.getView(),
                    View.ALPHA,
                    0);
            // Fades alpha to 0 over 700 ms; the end listener restores alpha 1 before hiding, so a
            // later show is not transparent.
            animator.setDuration(700);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    View view = getView();
                    if (view != null) {
                        view.setAlpha(1);
                        hide();
                    }
                }
            });
            animator.start();
        }
    }
}
