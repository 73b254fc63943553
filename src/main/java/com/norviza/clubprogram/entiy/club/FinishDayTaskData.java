/*
 * Plain holder of five String values (a result, three diamond amounts and a submit id), each with
 * a getter and setter and null until set.
 */
package com.norviza.clubprogram.entiy.club;

public class FinishDayTaskData {

    /**
     * Even the result is held as text, and nothing here limits its values.
     */
    private String result;
    private String taskDiamond;
    private String assetDiamond;
    /**
     * The field is named getDiamond, so its accessors come out as getGetDiamond and setGetDiamond.
     */
    private String getDiamond;
    private String taskSubmitId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTaskDiamond() {
        return taskDiamond;
    }

    public void setTaskDiamond(String taskDiamond) {
        this.taskDiamond = taskDiamond;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public String getGetDiamond() {
        return getDiamond;
    }

    public void setGetDiamond(String getDiamond) {
        this.getDiamond = getDiamond;
    }

    public String getTaskSubmitId() {
        return taskSubmitId;
    }

    public void setTaskSubmitId(String taskSubmitId) {
        this.taskSubmitId = taskSubmitId;
    }
}
