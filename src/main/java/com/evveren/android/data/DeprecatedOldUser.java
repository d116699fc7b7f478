/*
 * Maps the LiteOrm table "UserBean" to a plain object with one public field per column, with uid
 * as the primary key; toString lists every field by name. It uses LiteOrm annotations rather than
 * greenDAO, so DaoMaster does not create, drop or register this table.
 */
package com.evveren.android.data;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserBean")
@Deprecated
public class DeprecatedOldUser {
    /**
     * BY_MYSELF means the ORM does not generate the key, so uid must be set before a save; id
     * below is an ordinary column, not the key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("uid")
    public String uid;
    /**
     * A plain int column that reads 0 until set.
     */
    @Column("id")
    public int id;
    @Column("icon")
    public String icon;
    @Column("icon_mini")
    public String icon_mini;
    @Column("gender")
    public String gender;
    @Column("first_name")
    public String first_name;
    @Column("birthday")
    public String birthday;
    @Column("name")
    public String name;
    @Column("nation")
    public String nation;
    @Column("city")
    public String city;
    @Column("praise")
    public int praise;
    @Column("money")
    public int money;
    @Column("age")
    public int age;
    @Column("tel")
    public String tel;
    @Column("token")
    public String token;
    @Column("firebase_token")
    public String firebase_token;
    @Column("is_block")
    public boolean is_block;
    @Column("is_receive_notification")
    public String is_receive_notification;
    @Column("update_time")
    public String update_time;
    @Column("login_channel")
    public int login_channel;
    @Column("isCompelete")
    public boolean isCompelete;
    @Column("friendship_status")
    public int friendship_status;
    @Column("paid_to_send_message")
    public boolean paid_to_send_message;
    @Column("instagram_id")
    public String instagram_id;
    @Column("invite_channel")
    public String invite_channel;

    /**
     * Leaves every field at its Java default: null for strings, 0 for ints and false for booleans.
     */
    public DeprecatedOldUser() {
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while numbers and booleans are not, so a null
        // string prints as 'null'.
        return "DeprecatedOldUser{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_mini='" + icon_mini + '\'' +
                ", gender='" + gender + '\'' +
                ", first_name='" + first_name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", city='" + city + '\'' +
                ", praise=" + praise +
                ", money=" + money +
                ", age=" + age +
                ", tel='" + tel + '\'' +
                ", token='" + token + '\'' +
                ", firebase_token='" + firebase_token + '\'' +
                ", is_block=" + is_block +
                ", is_receive_notification='" + is_receive_notification + '\'' +
                ", update_time='" + update_time + '\'' +
                ", login_channel=" + login_channel +
                ", isCompelete=" + isCompelete +
                ", friendship_status=" + friendship_status +
                ", paid_to_send_message=" + paid_to_send_message +
                ", instagram_id='" + instagram_id + '\'' +
                ", invite_channel='" + invite_channel + '\'' +
                '}';
    }
}
