/*
 * There is no no-argument constructor, so all four values are set at once when an item is created,
 * and each can be changed later through its setter to update the item in place.
 */
package com.beltetor.huilanternbookpark.ui.entity;

/**
 * 菜单/宫格项: 图标, 标题, 选中标记, 角标数字 (文本)
 */
public class ItemBean {

    /**
     * Stored as an int with no range check; zero is accepted like any other value.
     */
    private int img;
    private String title;
    private boolean isSelect;
    private String toast;

    public ItemBean(int img, String title, boolean isSelect, String toast) {
        this.img = img;
        this.title = title;
        this.isSelect = isSelect;
        this.toast = toast;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
