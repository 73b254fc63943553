/*
 * Shows a three-column grid of games loaded by GameListPresenter and opens GameDetailActivity for
 * the tapped game. initView reads the type, username and platform extras and sets up the adapter.
 * loadData passes platform to the presenter, which reports back through showGameList or
 * onListFailed. Each tap forwards the game's id, type, username and, when present, platform.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameInfoData;
import com.norviza.clubprogram.view.club.adapter.GameListAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import app.presenter2.GameListPresenter;
import app.presenter2.GameListView;

import app.util.TitleBarController;

public class GameListActivity extends BaseMvpActivity<GameListPresenter> implements GameListView {

    @BindView(R.id.recycler_view)
    RecyclerView recycleView;

    /**
     * Overwritten in initView with the "type" extra, which defaults to 7 there, and forwarded to
     * the detail screen.
     */
    private int type = -1;
    /**
     * null means no platform was given: an absent extra or a value of 0 both end up as null.
     */
    private Long platform = null;
    private String username;
    private GameListAdapter gameAdapter;

    @Override
    public void showGameList(List<GameInfoData> data) {
        // An empty or null list is ignored, which leaves whatever the adapter already shows.
        if (data == null || data.size() == 0) {
            return;
        }
        // The whole list is replaced at once, and loadMoreEnd marks that no further pages follow.
        gameAdapter.setNewData(data);
        gameAdapter.loadMoreEnd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("选择游戏");
        type = getIntent().getIntExtra("type", 7);
        username = getIntent().getStringExtra("username");
        platform = getIntent().getLongExtra("platform", 0);
        if (platform == 0) {
            platform = null;
        }

        gameAdapter = new GameListAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.addItemDecoration(new GridSpaceItemDecoration(3, 0, 0));
        recycleView.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GameListActivity.this, GameDetailActivity.class);
                // The item's game id is held as a string and parsed to long, so a non-numeric id
                // throws NumberFormatException.
                intent.putExtra("gameId", Long.parseLong(((GameInfoData) adapter.getItem(position)).getGameId()));
                intent.putExtra("type", type);
                // The platform extra is added only when a filter is set.
                if (platform != null) {
                    intent.putExtra("platform", platform);
                }
                intent.putExtra("username", username);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Sends the platform read in initView, which is null when no platform was given.
        presenter.loadGameList(platform);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onListFailed(String errorInfo) {
        showToast(errorInfo);
    }

    @Override
    protected GameListPresenter createPresenter() {
        return new GameListPresenter();
    }
}
