/*
 * One callback that takes the newly selected index.
 */
package db;

/**
 * 滚轮选中项变化。
 */
public interface ItemSelectListener {
    void onItemSelect(int index);
}
