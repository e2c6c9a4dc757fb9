/*
 * Carries a list of menu entries, and its nested Response wraps one such object as result on top
 * of ErrorModel.
 */
package com.lorlerex.service.models.getMenuList;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class MenuListResponse {
    public static class Response extends ErrorModel {
        private MenuListResponse result;

        public MenuListResponse getResult() {
            return result;
        }

        public void setResult(MenuListResponse result) {
            this.result = result;
        }
    }

    /**
     * Holds top-level entries only; deeper levels sit in each entry's own sub-menu list.
     */
    private List<MenuListModel> menuList;

    public List<MenuListModel> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListModel> menuList) {
        this.menuList = menuList;
    }
}
