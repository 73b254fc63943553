/*
 * Receives the diamond balance string or an error message.
 */
package app.presenter2;

import com.norviza.clubprogram.base.view.BaseView;

public interface MoneyView extends BaseView {
    void showDiamondBalance(String diamond);
    void showError(String message);
}
