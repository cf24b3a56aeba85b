/*
 * Push payload of id, type, classId, ownerId, title and content that Android can carry in a
 * Parcel. writeToParcel writes four ints and then two strings, and CREATOR reads them back in that
 * exact order into a fresh instance. Both methods must change together whenever a field is added
 * or moved.
 */
package com.torreto.lexue.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushModel implements Parcelable {

	private int id;
	private int type;
	private int classId;
	private int ownerId;
	private String title;
	private String content;

	public int getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public int getClassId() {
		return classId;
	}
	public int getOwnerId() {
		return ownerId;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(type);
		dest.writeInt(classId);
		dest.writeInt(ownerId);
		dest.writeString(title);
		dest.writeString(content);
	}
	public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
		@Override
		public PushModel createFromParcel(Parcel in) {
			// There are no setters; CREATOR can assign the private fields directly only because it
			// is nested inside the class.
			PushModel model = new PushModel();
			model.id = in.readInt();
			model.type = in.readInt();
			model.classId = in.readInt();
			model.ownerId = in.readInt();
			model.title = in.readString();
			model.content = in.readString();
			return model;
		}
		@Override
		public PushModel[] newArray(int size) {
			return new PushModel[size];
		}
	};
}
