/*
 * Lists sign-in rewards in a RecyclerView with a footer, shows an empty view instead when there
 * are none, and closes only through its OK button. The list can come from the constructor or from
 * setRewards. setRewards always stores the list, and once onCreate has built the adapter it also
 * refreshes the visible views.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.widget.dialog.adapter.MyRewardAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRewardDialog extends Dialog {

    private List<SignRewardInfoBean> rewards;

    private Button okButton;
    private RecyclerView recyclerView;
    private View emptyView;
    private MyRewardAdapter adapter;


    public MyRewardDialog(@NonNull Context context, List<SignRewardInfoBean> rewards) {
        super(context, R.style.CenterDialogStyle);
        this.rewards = rewards;

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Before onCreate the adapter is null, so the call only stores the list and onCreate applies
     * it later. After that it switches between the empty view and the list. The adapter gets the
     * rewards, or a fresh empty list when the input is null or empty.
     */
    public void setRewards(List<SignRewardInfoBean> rewards) {
        this.rewards = rewards;
        if (adapter == null) {
            return;
        }
        boolean isEmpty = rewards == null || rewards.isEmpty();
        emptyView.setVisibility(isEmpty?View.VISIBLE:View.GONE);
        recyclerView.setVisibility(isEmpty?View.GONE:View.VISIBLE);
        adapter.setNewData(isEmpty ? new ArrayList<>() : rewards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_reward);
        setCancelable(false);

        okButton = findViewById(R.id.btn_ok);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.layout_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyRewardAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Inflated with the RecyclerView as parent but not attached, so the footer gets layout
        // params from that parent while the adapter decides where it appears.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_view_my_reward, recyclerView, false);
        adapter.setFooterView(footView);

        // Applies whatever list was stored before the views existed, including one passed to the
        // constructor.
        setRewards(rewards);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
