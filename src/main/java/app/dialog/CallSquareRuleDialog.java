/*
 * Rule dialog for the call square. It inflates dialog_call_square and, in onCreate, fills
 * tv_content with an HTML rule line whose minute threshold is read from MyApplication's version
 * data when the dialog is created.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;

public class CallSquareRuleDialog extends BaseDialog {

    public CallSquareRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_square;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView rule = findViewById(R.id.tv_content);
        // Html.fromHtml renders the font tag, so only the threshold clause is colored;
        // getVersionData returning null would throw here.
        rule.setText(Html.fromHtml("3. 每日连麦时长<font color=\"#FF56AB\">累计达到" + MyApplication.getInstance().getVersionData().getVoiceChampionMinutes() + "分钟，解锁【连麦达人】标签</font>；" +
                "每日6点重置计算，如连续2日时长未达标，将会关闭标签；"));
    }
}
