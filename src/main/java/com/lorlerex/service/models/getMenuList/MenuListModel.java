/*
 * Holds one menu entry as a mutable bean, nesting child entries of the same type through
 * subMenuList, so a list of these forms a tree. Fields are only set and read through plain
 * accessors, with no validation or derived values.
 */
package com.lorlerex.service.models.getMenuList;

import java.util.List;

public class MenuListModel {
    private boolean closed;
    /**
     * Like the other int fields, this stays 0 until set, so an unset value cannot be told apart
     * from a real 0.
     */
    private int favoriteOrder;
    private String key;
    private int menuId;
    private String menuName;
    private int order;
    private int parentMenuId;
    private int projectId;
    /**
     * Children of this entry. The field is null until set, so code walking the tree must check for
     * null as well as for an empty list at each level. The setter keeps the caller's list itself,
     * not a copy.
     */
    private List<MenuListModel> subMenuList;

    public int getFavoriteOrder() {
        return favoriteOrder;
    }

    public String getKey() {
        return key;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getOrder() {
        return order;
    }

    public int getParentMenuId() {
        return parentMenuId;
    }

    public int getProjectId() {
        return projectId;
    }

    public List<MenuListModel> getSubMenuList() {
        return subMenuList;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setFavoriteOrder(int favoriteOrder) {
        this.favoriteOrder = favoriteOrder;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setParentMenuId(int parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSubMenuList(List<MenuListModel> subMenuList) {
        this.subMenuList = subMenuList;
    }
}
