/*
 * Holds the logged-in user's id, account, nickname, phone, portrait path and RongCloud id and
 * token.
 */
package com.valravo.hm.model;

/**
 * 登录用户
 */
public class User {
    private String id;
    private String account; // 账号
    private String nickName; // 昵称
    private String phone; // 绑定手机号
    private String portraitPath; // 头像路径
    private String rongCloudID; // 融云id
    private String rongCloudToken; // 融云连接Token

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Nickname, phone and portrait path are the only fields with setters, so they are the only
     * ones that can change on an existing User; id, account and the RongCloud pair keep their
     * first values.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getRongCloudID() {
        return rongCloudID;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

}
