package com.evveren.android.data.request;

import e.j.d.w.c_2;

/**
 * Every field is optional; any never set stays null, or false for the two booleans.
 */
public class SetMyInformationRequest extends BaseRequest {

    @c_2("first_name")
    private String firstName;
    @c_2("birthday")
    private String birthday;
    @c_2("icon")
    private String icon;
    @c_2("icon_mini")
    private String iconMini;
    /**
     * The field is work but is annotated "job"; setWork fills it.
     */
    @c_2("job")
    private String work;
    @c_2("education")
    private String education;
    @c_2("snapchat_id")
    private String snapchatId;
    @c_2("instagram_id")
    private String instagramId;
    @c_2("user_name")
    private String userName;
    @c_2("introduction")
    private String introduction;
    /**
     * Name order is flipped against the annotation: noVipAge carries "vip_no_age" and
     * noVipDistance carries "vip_no_distance".
     */
    @c_2("vip_no_age")
    private boolean noVipAge;
    @c_2("vip_no_distance")
    private boolean noVipDistance;


    public SetMyInformationRequest() {
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;

    }

    public void setNoVipAge(boolean noVipAge) {
        this.noVipAge = noVipAge;
    }

    public void setNoVipDistance(boolean noVipDistance) {
        this.noVipDistance = noVipDistance;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
