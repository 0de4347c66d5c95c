/*
 * Holds a user's profile, location, referral, WeChat and account fields as a mutable bean whose
 * getters and setters store and return values without validation. It implements Parcelable, so
 * writeToParcel can flatten a UserInfo into an Android Parcel and CREATOR.createFromParcel can
 * rebuild it by filling a fresh instance through the setters. The two methods share no state and
 * agree only on a fixed sequence of typed values. Both must write and read the same fields, in the
 * same order, with the same types.
 */
package com.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 登录用户信息
 */

public class UserInfo implements Parcelable {

    // 用户编号
    private long id;
    // 商户编号
    private long companyId;
    // 玩家昵称
    private String name;
    // 玩家真实姓名
    private String realName;
    // 玩家地址
    private String address;
    // 玩家 头像url
    private String imageUrl;
    // 玩家性别
    private int sex;
    /**
     * Parcelled with writeDouble immediately after sex, so its slot lies between an int and a
     * String in the stream.
     */
    private double signinAccount;
    // 用户 账号
    private String username;
    /**
     * Written and read as a String near the end of the parcel, after userAddressCount and before
     * realnameEnable, not in declaration order.
     */
    private String cardNo;
    // 玩家 是否禁用
    private boolean isEnable;
    // 是否是新用户
    private boolean isNewUser;
    /**
     * Kept as an int rather than a boolean, so unlike isEnable it is parcelled as its raw value
     * instead of being converted to 1 or 0.
     */
    private int realnameEnable;
    /**
     * This is the last value in the parcel, so any field appended to writeToParcel has to be read
     * after it in createFromParcel.
     */
    private double freezeAccount;
    private int exchangeGoodsNum;
    /**
     * Written before exchangeGoodsNum even though it is declared after it; the read order in
     * createFromParcel follows the write order, not the field order.
     */
    private double exchangeGoodsPrice;
    //地址数量
    private int userAddressCount;

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getRealnameEnable() {
        return realnameEnable;
    }

    public void setRealnameEnable(int realnameEnable) {
        this.realnameEnable = realnameEnable;
    }

    public int getExchangeGoodsNum() {
        return exchangeGoodsNum;
    }

    public int getUserAddressCount() {
        return userAddressCount;
    }

    public double getExchangeGoodsPrice() {
        return exchangeGoodsPrice;
    }

    public void setExchangeGoodsPrice(double exchangeGoodsPrice) {
        this.exchangeGoodsPrice = exchangeGoodsPrice;
    }

    public void setExchangeGoodsNum(int exchangeGoodsNum) {
        this.exchangeGoodsNum = exchangeGoodsNum;
    }

    public void setUserAddressCount(int userAddressCount) {
        this.userAddressCount = userAddressCount;
    }

    public double getFreezeAccount() {
        return freezeAccount;
    }

    public void setFreezeAccount(double freezeAccount) {
        this.freezeAccount = freezeAccount;
    }

    // 用户角色
    private int userRole;
    // 设备号
    private String deviceId;
    private String weChatId;

    private String weChatOpenId;

    private String weChatGzhOpenId;
    // 玩家邀请人
    private long referrerUserId;
    // 玩家邀请人id路径
    private String referrerUserIdPath;
    // 账户的省份id
    private int provinceId;
    //账户的城市id
    private long cityId;
    //账户的区县id
    private long districtId;
    //玩家生日
    private String birthdateTime;
    private String token;
    //玩家创建时间
    private long createTime;
    //玩家更新时间
    private long updateTime;
    private  int referrerCount;        // 我邀请的人的数量
    private List<String> userRoleList; // 用户角色列表
    private String isPayPassword; // 是否设置了支付密码
    private int source; // 用户注册来源

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setSigninAccount(double signinAccount) {
        this.signinAccount = signinAccount;
    }

    public double getSigninAccount() {
        return signinAccount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        this.weChatOpenId = weChatOpenId;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public void setWeChatGzhOpenId(String weChatGzhOpenId) {
        this.weChatGzhOpenId = weChatGzhOpenId;
    }

    public String getWeChatGzhOpenId() {
        return weChatGzhOpenId;
    }

    public void setReferrerUserId(long referrerUserId) {
        this.referrerUserId = referrerUserId;
    }

    public long getReferrerUserId() {
        return referrerUserId;
    }

    public void setReferrerUserIdPath(String referrerUserIdPath) {
        this.referrerUserIdPath = referrerUserIdPath;
    }

    public String getReferrerUserIdPath() {
        return referrerUserIdPath;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getBirthdateTime() {
        return birthdateTime;
    }

    public void setBirthdateTime(String birthdateTime) {
        this.birthdateTime = birthdateTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }


    public void setReferrerCount(int referrerCount) {
        this.referrerCount = referrerCount;
    }

    public int getReferrerCount() {
        return referrerCount;
    }

    /**
     * Stores the caller's list reference as it is, and the getter returns that same reference, so
     * edits made through either side change this object's roles.
     */
    public void setUserRoleList(List<String> userRoleList) {
        this.userRoleList = userRoleList;
    }

    public List<String> getUserRoleList() {
        return userRoleList;
    }

    /**
     * Because isPayPassword is a String, it is parcelled with writeString, and a null value
     * survives the round trip as null.
     */
    public void setIsPayPassword(String isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public String getIsPayPassword() {
        return isPayPassword;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.realName);
        dest.writeString(this.address);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.sex);
        dest.writeDouble(this.signinAccount);
        dest.writeString(this.username);
        // Booleans go out as ints, with true written as 1 and false as 0, and the reader turns
        // them back with != 0.
        dest.writeInt(this.isEnable ? 1 : 0);
        dest.writeInt(this.isNewUser ? 1 : 0);
        // source is written here, right after the two flag ints, although it is declared last
        // among the fields.
        dest.writeInt(this.source);
        dest.writeInt(this.userRole);
        dest.writeString(this.deviceId);
        dest.writeString(this.weChatId);
        dest.writeString(this.weChatOpenId);
        dest.writeString(this.weChatGzhOpenId);
        dest.writeLong(this.referrerUserId);
        dest.writeString(this.referrerUserIdPath);
        dest.writeInt(this.provinceId);
        dest.writeLong(this.cityId);
        dest.writeLong(this.districtId);
        dest.writeString(this.birthdateTime);
        dest.writeString(this.token);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.referrerCount);
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // gives back null or a new ArrayList to match.
        dest.writeStringList(this.userRoleList);
        dest.writeString(this.isPayPassword);
        // The remaining fields follow in an order of their own. Each type here must match the read
        // call at the same position, or every later value is misread.
        dest.writeDouble(this.exchangeGoodsPrice);
        dest.writeInt(this.exchangeGoodsNum);
        dest.writeInt(this.userAddressCount);
        dest.writeString(this.cardNo);
        dest.writeInt(this.realnameEnable);
        dest.writeDouble(this.freezeAccount);
    }

    /**
     * Fields start at Java defaults (0, false, null); CREATOR uses this no-argument constructor
     * and then sets each field from the parcel.
     */
    public UserInfo() {
    }


    /**
     * Android looks up this public static field by the name CREATOR to rebuild UserInfo objects
     * from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Each read consumes the next value, so the calls below must stay in writeToParcel's
            // order. For example, swapping userRole and source in only one method would raise no
            // error, since both are ints, but would silently exchange their values. A swap between
            // a long and a String would garble every field after it.
            UserInfo bean = new UserInfo();
            bean.setId(source.readLong());
            bean.setCompanyId(source.readLong());
            bean.setName(source.readString());
            bean.setRealName(source.readString());
            bean.setAddress(source.readString());
            bean.setImageUrl(source.readString());
            bean.setSex(source.readInt());
            bean.setSigninAccount(source.readDouble());
            bean.setUsername(source.readString());
            // Any nonzero int reads as true, so a written 1 gives true and 0 gives false.
            bean.setIsEnable(source.readInt() != 0);
            bean.setNewUser(source.readInt() != 0);
            bean.setSource(source.readInt());
            bean.setUserRole(source.readInt());
            bean.setDeviceId(source.readString());
            bean.setWeChatId(source.readString());
            bean.setWeChatOpenId(source.readString());
            bean.setWeChatGzhOpenId(source.readString());
            bean.setReferrerUserId(source.readLong());
            bean.setReferrerUserIdPath(source.readString());
            bean.setProvinceId(source.readInt());
            bean.setCityId(source.readLong());
            bean.setDistrictId(source.readLong());
            bean.setBirthdateTime(source.readString());
            bean.setToken(source.readString());
            bean.setCreateTime(source.readLong());
            bean.setUpdateTime(source.readLong());
            bean.setReferrerCount(source.readInt());
            bean.setUserRoleList(source.createStringArrayList());
            bean.setIsPayPassword(source.readString());
            bean.setExchangeGoodsPrice(source.readDouble());
            bean.setExchangeGoodsNum(source.readInt());
            bean.setUserAddressCount(source.readInt());
            bean.setCardNo(source.readString());
            bean.setRealnameEnable(source.readInt());
            bean.setFreezeAccount(source.readDouble());
            return bean;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

}
