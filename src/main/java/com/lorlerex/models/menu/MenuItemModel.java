/*
 * Mutable node of a menu tree. Each item carries a key from EnumMenuItems, a description, an image
 * resource id as an int, a nesting level and a list of child items, which can hold their own
 * children in turn.
 */
package com.lorlerex.models.menu;

import com.lorlerex.models.enums.EnumMenuItems;

import java.util.List;

@SuppressWarnings("unused")
public class MenuItemModel {
    private EnumMenuItems key;
    private String description;
    private int imgSrcId;
    /**
     * The constructor and setter store the caller's list itself, so later changes to that list
     * show up here. Nothing checks it for null, so a leaf may carry null.
     */
    private List<MenuItemModel> subMenuList;
    /**
     * Only the constructor sets this; there is no setter, so the level stays fixed while the other
     * fields can change.
     */
    private int level;

    public MenuItemModel(String description, int imgSrcId, EnumMenuItems key, List<MenuItemModel> subMenuList,int level) {
        this.description = description;
        this.imgSrcId = imgSrcId;
        this.key = key;
        this.subMenuList = subMenuList;
        this.level = level;
    }

    public String getDescription() {

        return description;
    }

    /**
     * Returns the imgSrcId field under a shorter name; setImgSrc writes the same field.
     */
    public int getImgSrc() {

        return imgSrcId;
    }

    public EnumMenuItems getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public List<MenuItemModel> getSubMenuList() {
        return subMenuList;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public void setImgSrc(int imgSrcId) {
        this.imgSrcId = imgSrcId;
    }

    public void setKey(EnumMenuItems key) {
        this.key = key;
    }

    public void setSubMenuList(List<MenuItemModel> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
