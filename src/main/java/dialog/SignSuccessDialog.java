/*
 * Shows the reward won by a sign-in, with its name and icon, and the length of the sign-in streak.
 * The dialog is centred, full width, and closes on its single button.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.SignShopListBean;

import app.util.ImageLoader;

/**
 * 签到成功：展示本次抽中的奖励和连续签到天数。
 */
public class SignSuccessDialog extends Dialog {

    /**
     * May be null. The name and icon views are then left as the layout defines them, while the day
     * count is still filled in.
     */
    private final SignShopListBean shop;
    private final int continuousDays;

    public SignSuccessDialog(@NonNull Context context, SignShopListBean shop, int continuousDays) {
        super(context, R.style.CenterDialogStyle);
        this.shop = shop;
        this.continuousDays = continuousDays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (shop != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(shop.getGoodsName());
            ImageLoader.loadDefault((ImageView) findViewById(R.id.iv_icon), shop.getIconUrl());
        }
        ((TextView) findViewById(R.id.tv_content)).setText("已连续签到" + continuousDays + "天");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
