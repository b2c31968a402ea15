/*
 * Holds one area with its code, name and child items, each child having its own code and name. The
 * code is a string, so the special value is held as text, not as a number.
 */
package com.garmeno.logic.project.bean;

import java.util.List;

/**
 * 区域. code 为 "-1000" 的一项是 "附近" 距离分组.
 */
public class AreaListBean {
    private String code;
    private String name;
    /**
     * Children of this area; null when the JSON omits them.
     */
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 子项: code, name.
     */
    public static class ListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
