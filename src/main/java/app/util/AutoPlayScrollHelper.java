/*
 * Once scrolling stops, picks one fully visible video player among the RecyclerView's children and
 * starts it after a 400 ms delay, but only if its center is still between topBound and bottomBound
 * on screen at that moment. onScroll and scheduleCheck store the child count that
 * findAndPlayVisiblePlayer later walks, and onScrollStateChanged runs the search when the list
 * goes idle. At most one delayed PlayerCheckTask is held in pendingCheck, so a newer search
 * replaces an older one, and cancelPendingCheck drops it. All posts go through one Handler bound
 * to the looper of the thread that built the helper.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class AutoPlayScrollHelper {
    /**
     * firstPosition starts at -1 so the first updateScrollPositions call always stores values;
     * childCount is the loop bound used in findAndPlayVisiblePlayer.
     */
    private int firstPosition=-1,lastPosition=0,childCount=0;
    private Handler handler = new Handler();


    /**
     * Screen y coordinates, compared against getLocationOnScreen results, that bound the allowed
     * player center.
     */
    private int topBound,bottomBound;

    /**
     * The single delayed check that is waiting to run, or null when none is waiting.
     */
    private PlayerCheckTask pendingCheck;

    /**
     * View id looked up inside each child to find its player.
     */
    private int playerViewId;

    public AutoPlayScrollHelper(int playerViewId,int topBound,int bottomBound){
        this.playerViewId = playerViewId;
        this.topBound = topBound;
        this.bottomBound = bottomBound;

    }



    /**
     * Runs on the handler after the delay and measures the player again, so a player that scrolled
     * out of range in the meantime is not started.
     */
    private class PlayerCheckTask implements Runnable{

        GSYBaseVideoPlayer player;

        public PlayerCheckTask(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            if(player != null){
                int[] location = new int[2];
                player.getLocationOnScreen(location);
                int windowY = location[1];//相对于屏幕左上角的y坐标
                int windowHeight = player.getHeight()/2;//播放器高度的一半
                // Example: with the player top at y=300 and a height of 400, centerY is
                // 300+200=500, which passes for bounds 200..900.
                int centerY = windowY+windowHeight;
                boolean inRefrence = centerY >= topBound && centerY <= bottomBound;
                if(inRefrence){
                    startPlayer(player,player.getContext());
                }
            }
        }
    }

    private void startPlayer(GSYBaseVideoPlayer player, Context context){
        player.startPlayLogic();
    }



    public void cancelPendingCheck(){
        if(pendingCheck != null){
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }


    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动停止时触发
            findAndPlayVisiblePlayer(recyclerView);
        }
    }

    /**
     * Values change only when the first visible position moves, so a callback that changes only
     * lastItemPosition or the child count is ignored.
     */
    public void updateScrollPositions(RecyclerView recyclerView,int firstItemPosition, int lastItemPosition, int currentChildCount){
        if(firstPosition == firstItemPosition){
            return;
        }
        this.firstPosition = firstItemPosition;
        this.lastPosition =lastItemPosition;
        this.childCount = currentChildCount;
    }


    /**
     * Walks attached children 0..childCount-1; getChildAt uses layout order, not adapter
     * positions.
     */
    void findAndPlayVisiblePlayer(RecyclerView recyclerView) {//滑动停止触发

        if(recyclerView ==null) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // 随机决定是否改选下一个子项中的播放器
        int descending = 0;
        // With a chance of about one half, the next child is preferred over the first fully
        // visible one.
        if(Math.random() > 0.5){
            descending = 1;
        }

        GSYBaseVideoPlayer candidate = null;
        boolean checkState = false;
        for (int pos = 0; pos < childCount; pos++) {
            if (layoutManager.getChildAt(pos) == null) continue;
            if (layoutManager.getChildAt(pos).findViewById(playerViewId) == null) continue;
            GSYBaseVideoPlayer current = layoutManager.getChildAt(pos).findViewById(playerViewId);
            Rect rect = new Rect();
            current.getLocalVisibleRect(rect);
            int height = current.getHeight();
            // Fully visible means the local visible rect runs from 0 to the full height; a player
            // clipped at either edge fails.
            boolean isFullyVisible = (rect.top == 0 && rect.bottom == height);
            if (isFullyVisible) {
                int isOrder = pos;
                if(descending == 1){
                    // Example: children 0 and 1 are both fully visible and descending is 1, so
                    // child 1 is chosen; if child 1 is clipped or has no player, child 0 stays.
                    isOrder = pos+descending;
                    if(isOrder < childCount && layoutManager.getChildAt(isOrder) != null){
                        GSYBaseVideoPlayer next = layoutManager.getChildAt(isOrder).findViewById(playerViewId);
                        Rect nextRect = new Rect();
                        //再判断一次可见性，仅在完全可见时改选
                        if (next != null) {
                            next.getLocalVisibleRect(nextRect);
                            if (nextRect.top == 0 && nextRect.bottom == next.getHeight()) {
                                current = next;
                            }
                        }
                    }
                }
                candidate = current;
                // 只有状态为0或7的播放器才会被自动播放
                if (candidate.getCurrentPlayer().getCurrentState() == 0 || candidate.getCurrentPlayer().getCurrentState() == 7) {
                    checkState = true;
                }else {
                    checkState = false;
                }
                // Only the first fully visible child, or its neighbour, is examined; if its state
                // is neither 0 nor 7, no other child is tried.
                break;
            }
        }


        if (candidate != null && checkState) {
            // Stops every playing video before the new candidate is scheduled.
            GSYVideoManager.releaseAllVideos();

            // 如果已经存在延迟检测任务，移除它；若是同一个播放器则不再重新检测
            if (pendingCheck != null) {
                GSYBaseVideoPlayer PP = pendingCheck.player;
                handler.removeCallbacks(pendingCheck);
                pendingCheck = null;
                // The earlier task is removed before this comparison, so when the candidate is the
                // same player nothing stays scheduled after this call.
                if(PP == candidate){return;}
            }

            pendingCheck = new PlayerCheckTask(candidate);
            // After 400 ms PlayerCheckTask rechecks the on-screen center before starting.
            handler.postDelayed(pendingCheck,400);
        }
    }

    /**
     * Unlike updateScrollPositions, this overwrites the stored positions every time; its runnable
     * is not kept in pendingCheck, so cancelPendingCheck cannot remove it.
     */
    public void scheduleCheck(RecyclerView recyclerView, long delayMillis,int firstPosition, int lastPosition, int childCount) {
        this.firstPosition = firstPosition;
        this.lastPosition =lastPosition;
        this.childCount = childCount;
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                findAndPlayVisiblePlayer(recyclerView);
            }
        }, delayMillis);
    }

    /**
     * Forwards to updateScrollPositions, with its same-first-position rule.
     */
    public void onScroll(RecyclerView recyclerView, int firstItemPosition, int lastItemPosition, int currentChildCount) {
        updateScrollPositions(recyclerView, firstItemPosition, lastItemPosition, currentChildCount);
    }

    /**
     * Forwards to scheduleCheck; the int delay widens to long.
     */
    public void checkPlayDelayed(RecyclerView recyclerView, int delayMillis, int firstPosition, int lastPosition, int childCount) {
        scheduleCheck(recyclerView, delayMillis, firstPosition, lastPosition, childCount);
    }
}
