/*
 * Frame that shows an ad either in a web container or, when that cannot be built or is not ready,
 * in a FallbackView. The web container, its AdViewController and a fresh presenter are rebuilt by
 * initWebView; the listener is stored so every rebuilt controller gets it.
 */
package com.qq.e.comm.plugin.gdtnativead.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.ViewUtils;
import com.qq.e.comm.plugin.web.WebContainer;
import com.qq.e.comm.plugin.web.WebContainerBuilder;

/**
 * 交互的载体，数据载体包含进去
 * 有了webContainer  有了video service 都传入
 * 不需要知道  如果浮层搞不定了有fallback 渲染
 */
@SuppressLint("ViewConstructor")
public class AdContainerView extends FrameLayout implements AdDisplay {

    public interface Listener {

        void onAdClick(View view, String clickTraceParam);

        void onAdClose();
    }

    private final Context context;
    private final AdContainer fallbackView;
    @Nullable
    private AdContainer webView;
    private AdContainer currentView;
    private Listener listener;
    private AdPresenter presenter;
    private final BaseAdInfo adInfo;


    public AdContainerView(@NonNull Context context, BaseAdInfo info) {
        super(context);
        this.context = context;
        this.adInfo = info;
        this.fallbackView = new FallbackView(context, info);
        initWebView();
    }

    /**
     * Destroys and detaches any previous web view first so two never stack; a build failure leaves
     * the fallback as the current view.
     */
    private void initWebView() {
        if (webView != null) {
            webView.destroy();
            removeView(webView.getView());
            webView = null;
        }
        presenter = new PresenterWrapper(new InfoPresenter(adInfo));
        try {
            final WebContainer webContainer =
                    new WebContainerBuilder(context, adInfo).
                            build();
            this.webView = new AdViewController(presenter, webContainer);
            webView.setListener(this.listener);
            presenter.attachContainer(this.webView);
            addView(webView.getView());
            this.currentView = webView;
        } catch (Exception ex) {
            this.currentView = fallbackView;
        }
    }

    /**
     * Kept in the field because initWebView may run again and must hand the same listener to the
     * new controller.
     */
    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        if (this.webView != null) {
            this.webView.setListener(listener);
        }
        fallbackView.setListener(listener);
    }

    @Override
    public void onClose() {
        // Closing the fallback also rebuilds the web view so the next show can try it again;
        // presenter is read after that, so after a rebuild the new presenter gets onClose.
        currentView.dismiss();
        if (currentView == fallbackView) {
            removeView(fallbackView.getView());
            initWebView();
        }
        presenter.onClose();
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
        fallbackView.destroy();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show() {
        // When the web view is missing or not ready, a new web view is built for later and the
        // fallback is shown, first removed from any parent since addView fails on a view that
        // already has one.
        if (webView == null || !webView.show()) {
            initWebView();
            View view = fallbackView.getView();
            ViewUtils.removeFromParent(view);
            addView(view);
            fallbackView.show();
            currentView = fallbackView;
        }
    }
}
