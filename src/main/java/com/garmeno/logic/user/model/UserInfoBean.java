package com.garmeno.logic.user.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户 (login / customerInfo 的 data), 同时是 greenDAO 的实体: 表 USER_INFO_BEAN, 主键为用户 id.
 * password 不写入 (登录不保存密码); oneOrder 为 "1" 表示首单未使用.
 */
@Entity
public class UserInfoBean {
    @Id
    private String id;
    private String token;
    private String phone;
    private String password;
    private String name;
    private String header;
    private String signature;
    private String introduce;
    private String oneOrder;

    @Generated
    public UserInfoBean(String id, String token, String phone, String password, String name, String header, String signature, String introduce, String oneOrder) {
        this.id = id;
        this.token = token;
        this.phone = phone;
        this.password = password;
        this.name = name;
        this.header = header;
        this.signature = signature;
        this.introduce = introduce;
        this.oneOrder = oneOrder;
    }

    @Generated
    public UserInfoBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOneOrder() {
        return this.oneOrder;
    }

    public void setOneOrder(String oneOrder) {
        this.oneOrder = oneOrder;
    }
}
