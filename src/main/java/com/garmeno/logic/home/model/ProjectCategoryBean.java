/*
 * Holds one product category and its subcategories, each subcategory carrying a number, a name and
 * an icon path.
 */
package com.garmeno.logic.home.model;

import java.util.List;

/**
 * 产品大类, list 为其下的小类.
 */
public class ProjectCategoryBean {
    /**
     * Null if the JSON omits the list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 小类: no 为分类编号, name, icon 为图标路径.
     */
    public static class ListBean {
        /**
         * Kept as a string, as the JSON gives it; no numeric parsing happens here.
         */
        private String no;
        private String name;
        private String icon;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
