/*
 * Lets the user pick one of four fixed diamond amounts from a grid and hands the choice to the
 * registered DialogReleaseClick when apply is tapped. The choice lives in diamond; it starts at
 * the second item and changes on each item tap, while the adapter's check position is kept in step
 * so the grid highlights the same entry. Callers must set the listener with
 * setOnDialogReleaseClick before apply can be tapped.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.view.club.adapter.ClubTaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReleaseTaskDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private DialogReleaseClick dialogReleaseClick;
    /**
     * The chosen amount as its display string; "1288" until the user taps another item.
     */
    private String diamond;

    public void setOnDialogReleaseClick(DialogReleaseClick dialogReleaseClick) {
        this.dialogReleaseClick = dialogReleaseClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_release_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of this list fixes the indexes; the preselection at index 1 needs at least two
        // entries.
        List<String> list = new ArrayList<>();
        list.add("588");
        list.add("1288");
        list.add("2088");
        list.add("4688");
        // A span count of 4 with four items puts them all in one row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recycleView.setLayoutManager(manager);
        ClubTaskAdapter clubTaskAdapter = new ClubTaskAdapter(list);
        recycleView.setAdapter(clubTaskAdapter);
        clubTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight and value are updated together, so apply always sends the amount that
                // is shown as checked.
                clubTaskAdapter.setCheckPosition(position);
                diamond = (String) adapter.getItem(position);
            }
        });
        // Preselects index 1 before any tap, so diamond is never unset when apply is pressed.
        clubTaskAdapter.setCheckPosition(1);
        diamond = clubTaskAdapter.getItem(1);
    }

    @OnClick({R.id.iv_close, R.id.tv_apply})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_apply:
                // Calls the listener before dismissing; setOnDialogReleaseClick must have been
                // called first.
                dialogReleaseClick.onDialogReleaseClick(diamond);
                dismiss();
                break;
        }
    }

    /**
     * Sets an empty arguments bundle; the dialog takes no parameters.
     */
    public static ReleaseTaskDialog newInstance() {
        Bundle bundle = new Bundle();
        ReleaseTaskDialog releaseTaskDialog = new ReleaseTaskDialog();
        releaseTaskDialog.setArguments(bundle);
        return releaseTaskDialog;
    }

    public interface DialogReleaseClick {
        void onDialogReleaseClick(String diamond);
    }
}
