/*
 * Callbacks for showing and hiding a screen's loading, error, exception, network-error and
 * empty-data states, most as show/hide pairs.
 */
package huya.com.libcommon.view.base;

public interface IBaseView {

    void showLoading(String message);

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void hideException();

    void showNetError();

    void hideNetWorkError();

    void showNoData(String msg);

    void hideEmpty();

}
