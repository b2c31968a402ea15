/*
 * Pairs a project category number with its name, both kept as strings.
 */
package com.garmeno.logic.project.bean;

/**
 * 项目分类.
 */
public class ProjectTypeBean {
    private String no;
    private String name;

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
}
