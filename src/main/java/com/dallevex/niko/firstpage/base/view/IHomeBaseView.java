/*
 * State-switching contract for home views; each state has a no-message form and a form that takes
 * a message string.
 */
package com.dallevex.niko.firstpage.base.view;

public interface IHomeBaseView {

    void showContent();

    void showLoading();

    void showLoading(String contentMessage);

    void showError();

    void showError(String contentMessage);

    void showNetError();

    void showNetError(String contentMessage);

    void showNoData();

    void showNoData(String contentMessage);
}
