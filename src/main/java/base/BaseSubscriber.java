/*
 * Adds nothing to ApiObserver; the view is passed straight to its constructor.
 */
package base;

import com.norviza.clubprogram.base.view.BaseView;

import api.ApiObserver;

/**
 * 直播模块请求的观察者：收到回复或失败都会关掉加载框，失败时提示网络异常。返回码由各个 presenter 自己判断（0 为成功）
 */
public class BaseSubscriber<T> extends ApiObserver<T> {

    public BaseSubscriber(BaseView view) {
        super(view);
    }
}
