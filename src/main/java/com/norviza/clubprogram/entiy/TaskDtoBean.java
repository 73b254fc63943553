/*
 * Task payload with a single TaskDtoListBean, a long maxId and a list of the same bean type, all
 * read-only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class TaskDtoBean implements Serializable {

    private TaskDtoListBean taskInfo;
    private long maxId;
    private List<TaskDtoListBean> taskDtoList;

    public TaskDtoListBean getTaskInfo() {
        return taskInfo;
    }

    public long getMaxId() {
        return maxId;
    }

    public List<TaskDtoListBean> getTaskDtoList() {
        return taskDtoList;
    }
}
