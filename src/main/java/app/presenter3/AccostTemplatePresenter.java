/*
 * Sends requests to add, list and delete greeting templates through apiService and reports each
 * result to the AccostTemplateView. Each request subscribes on the io scheduler, delivers on the
 * Android main thread and is registered with addDisposable. A response code of 1 counts as
 * success. Any other code passes the server message to the matching failure callback, and a
 * transport error passes a fixed text instead. addTemplate can first append an online=1 query
 * parameter to link content.
 */
package app.presenter3;

import android.net.Uri;
import android.text.TextUtils;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @类名 AccostTemplatePresenter
 * @描述 问候模板 presenter
 */
public class AccostTemplatePresenter extends BasePresenter<AccostTemplateView> {

    public void addTemplate(int type,String content,boolean hasUrl){
        // Uri.parse only decides which separator to use; the text itself grows by string
        // concatenation. For example, "page" has an empty query and becomes "page?online=1", while
        // "page?a=1" has a query and becomes "page?a=1&online=1".
        if (hasUrl){//如果是链接,自动加上online=1参数
            Uri uri = Uri.parse(content);
            if (TextUtils.isEmpty(uri.getQuery())){
                content += "?online=1";
            }else {
                content += "&online=1";
            }
        }
        // The subscription returned by subscribeWith goes to addDisposable, so this request is
        // kept with the presenter's other subscriptions.
        addDisposable(apiService.addAccostTemplate(type,content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Only code 1 is success. The list is not reloaded here, so showing the
                        // new template needs a separate loadTemplates call after onTemplateAdded.
                        if (baseData.getCode() == 1){
                            view.onTemplateAdded();
                        }else {
                            view.onAddTemplateFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAddTemplateFailed("添加失败");
                    }
                }));
    }

    public void loadTemplates(){
        addDisposable(apiService.getAccostTemplateList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<AccostTemplateResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<AccostTemplateResultBean> baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1){
                            // getData is handed to the view as received, with no check or copy.
                            view.onTemplatesLoaded(baseData.getData());
                        }else {
                            view.onLoadTemplateFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadTemplateFailed("获取失败");
                    }
                }));
    }

    public void deleteTemplate(int id){
        addDisposable(apiService.deleteAccostTemplate(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1){
                            view.onTemplateDeleted();
                        }else {
                            view.onDeleteTemplateFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDeleteTemplateFailed("删除失败");
                    }
                }));
    }
}
