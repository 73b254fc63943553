package com.norviza.clubprogram.base.view;

/**
 * What every presenter may ask of its screen besides its own View interface. The screen bases
 * (BaseActivity, BaseFragment, BaseDialogFragment and their Mvp variants) implement it.
 */
public interface BaseView {

    void showToast(String msg);

    /**
     * Shows the loading dialog with the given text; an empty text shows the spinner alone.
     */
    void showProgress(String msg);

    void dismissProgress();
}
