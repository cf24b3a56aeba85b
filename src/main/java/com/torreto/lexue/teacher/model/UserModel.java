/*
 * User profile record that can travel both as a Serializable and inside an Android Parcel. Most
 * profile fields have setters so local edits can update the object, while phone, number, ticket,
 * qRCode, loginDate, easePassword and score are read-only here. Parceling goes through Java
 * serialization of the whole object, so subclasses and the type of every field must stay
 * Serializable for writeToParcel and CREATOR to round-trip.
 */
package com.torreto.lexue.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;

public class UserModel extends BaseModel implements Serializable, Parcelable {

	/**
	 * Protected, unlike the other fields, so subclasses can set it directly as well as through
	 * setType.
	 */
	protected int type;
	private int id;
	private String realName;
	private String avatar;
	private String pinyinShort;
	private int gender;
	private String call;
	private String phone;
	private String number;
	private String ticket;
	private String qRCode;
	private String birth;
	private String loginDate;
	private String album;
	private String easePassword;
	private int permission;
	private int score;
	private boolean realNameLocked;
	private boolean genderLocked;
	private boolean birthLocked;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getPinyinShort() {
		return pinyinShort;
	}
	public void setPinyinShort(String pinyinShort) {
		this.pinyinShort = pinyinShort;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getCall() {
		return call;
	}
	public void setCall(String call) {
		this.call = call;
	}
	public String getPhone() {
		return phone;
	}
	public String getNumber() {
		return number;
	}
	public String getTicket() {
		return ticket;
	}
	public String getQRCode() {
		return qRCode;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getLoginDate() {
		return loginDate;
	}
	public String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public String getEasePassword() {
		return easePassword;
	}
	public int getPermission() {
		return permission;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	public int getScore() {
		return score;
	}
	/**
	 * The lock flags are separate plain booleans; setting one leaves the matching name, gender or
	 * birth value untouched.
	 */
	public boolean isRealNameLocked() {
		return realNameLocked;
	}
	public void setRealNameLocked(boolean realNameLocked) {
		this.realNameLocked = realNameLocked;
	}
	public boolean isGenderLocked() {
		return genderLocked;
	}
	public void setGenderLocked(boolean genderLocked) {
		this.genderLocked = genderLocked;
	}
	public boolean isBirthLocked() {
		return birthLocked;
	}
	public void setBirthLocked(boolean birthLocked) {
		this.birthLocked = birthLocked;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The parcel carries the serialized model, so a TeacherModel or ParentModel comes back as itself.
	 */
	@Override
	public int describeContents() {
		// No file descriptors go into the parcel, so no content flags are reported.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the object graph with Java serialization; the flags argument is not consulted.
		dest.writeSerializable(this);
	}
	public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
		@Override
		public UserModel createFromParcel(Parcel in) {
			// Reads the serialized object back and casts it. The runtime class is whatever was
			// written, so a subclass survives the trip.
			return (UserModel) in.readSerializable();
		}
		@Override
		public UserModel[] newArray(int size) {
			// Needed by Parcelable for typed arrays; every slot starts null.
			return new UserModel[size];
		}
	};
}
