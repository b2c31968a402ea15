/*
 * Holds the city list that AddressInfoParser builds from a response's data: a flat list of hot
 * cities and a list of letter groups, each holding its cities. Each list is whatever the JSON
 * gave, so a missing key leaves it null.
 */
package com.garmeno.logic.home.model;

import java.util.List;

/**
 * 城市列表 (getCitySort 的 data): hot 为热门城市, common 为按字母分组的全部城市.
 */
public class AddressInfos {
    /**
     * Flat list kept apart from the grouped list; its items carry the same code and name pair as
     * the grouped items but are a separate type.
     */
    private List<HotBean> hot;
    /**
     * One entry per letter group, in the order the JSON lists them; nothing here sorts them.
     */
    private List<CommonBean> common;

    public List<HotBean> getHot() {
        return hot;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    /**
     * 热门城市: code, name.
     */
    public static class HotBean {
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

    /**
     * 按首字母分组的城市: name 为字母, list 为该字母下的城市.
     */
    public static class CommonBean {
        private String name;
        /**
         * Cities under this group's letter; null if the JSON omits it.
         */
        private List<ListBean> list;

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
         * 城市: code, name.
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
}
