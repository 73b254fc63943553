/*
 * Groups an array of gift templates under one scene, with that scene's description and a selection
 * flag, all exposed through plain getters and setters.
 */
package com.yj.videoshow.bean;

public class GetGiftListBean {
    private GiftTemplateResponseBean[] gifts;

    public GiftTemplateResponseBean[] getGifts() {
        return gifts;
    }

    public String getScene() {
        return scene;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    /**
     * selected is a primitive boolean, so it is false until set, and its getter uses the isX form
     * instead of getX.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setGifts(GiftTemplateResponseBean[] gifts) {
        this.gifts = gifts;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String scene;
    private String sceneDesc;
    private boolean selected;//当前是否选中类型
}
