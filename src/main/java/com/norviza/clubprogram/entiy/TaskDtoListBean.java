/*
 * One task entry: progress counts, status, id, type, name, a diamond reward and a preformatted
 * progress string. taskStatus is the only field with a setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class TaskDtoListBean implements Serializable {

    private String advancedBenefitsEndTime;
    /**
     * An int, while totalNumber is a long. Dividing them is integer division that drops the
     * fraction, so 3 over 4 gives 0 unless one side is cast to double first.
     */
    private int complateNumber;
    private long totalNumber;
    private int taskStatus;
    private long taskId;
    private int taskType;
    private String taskName;
    private int rewardDiamond;
    /**
     * A ready-made string, so showing progress this way needs no arithmetic on the two counts.
     */
    private String complateProgressStr;

    public String getAdvancedBenefitsEndTime() {
        return advancedBenefitsEndTime;
    }

    public int getComplateNumber() {
        return complateNumber;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public String getComplateProgressStr() {
        return complateProgressStr;
    }
}
