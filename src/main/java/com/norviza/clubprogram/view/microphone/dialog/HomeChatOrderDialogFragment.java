/*
 * Shows four images taken from the background of the first four order entries and reports which
 * one the user taps. setOrders stores the list in the fragment arguments. onViewCreated reads the
 * list back, loads the images and attaches click handlers. Each handler passes the matching entry,
 * at index 0 to 3, to the optional OrderSelectListener and then dismisses. The close image only
 * dismisses.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import java.io.Serializable;
import java.util.List;

import app.util.ImageLoader;

/**
 * Four-choice picker. setOrders must be called with a list of at least four entries before the
 * view is created. The list is kept in the arguments, so a dialog the system re-creates shows it
 * again.
 */
public class HomeChatOrderDialogFragment extends BaseDialogFragment {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Not stored in the arguments, so a fragment the system re-creates has no listener until
     * setOrderListener is called again; until then taps only dismiss.
     */
    private OrderSelectListener orderListener;
    /**
     * Read from the arguments in onViewCreated; entries past the fourth are never used.
     */
    private List<HomeLayoutSubBean> orders;

    public void setOrderListener(OrderSelectListener orderListener) {
        this.orderListener = orderListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.dialog_home_topic_choose, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if no arguments were set; the unchecked cast relies on setOrders having stored a
        // List under this same "orders" key.
        orders = (List<HomeLayoutSubBean>) getArguments().getSerializable("orders");
        ImageLoader.loadDefault(img1, orders.get(0).getBackground());
        ImageLoader.loadDefault(img2, orders.get(1).getBackground());
        ImageLoader.loadDefault(img3, orders.get(2).getBackground());
        ImageLoader.loadDefault(img4, orders.get(3).getBackground());
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tile n reports orders.get(n - 1), so img1 maps to index 0 and img4 to index 3. The
        // listener, if set, runs before dismiss.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderSelected(orders.get(0));
                }
                dismiss();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderSelected(orders.get(1));
                }
                dismiss();
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderSelected(orders.get(2));
                }
                dismiss();
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onOrderSelected(orders.get(3));
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier arguments. The cast throws ClassCastException if the list's class does
     * not implement Serializable.
     */
    public void setOrders(List<HomeLayoutSubBean> orders) {
        Bundle args = new Bundle();
        args.putSerializable("orders", (Serializable) orders);
        setArguments(args);
    }

    /**
     * Receives the chosen entry on the main thread from the tile's click handler, just before the
     * dialog dismisses.
     */
    public interface OrderSelectListener{
        void onOrderSelected(HomeLayoutSubBean order);
    }
}
