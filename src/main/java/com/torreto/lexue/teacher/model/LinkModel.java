/*
 * Link with an id, a title, a url and a thumb that Android can pass between components as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and CREATOR reads them back
 * in the same order into a fresh instance. Adding or reordering a field means changing both
 * methods; otherwise every later value lands in the wrong field.
 */
package com.torreto.lexue.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkModel implements Parcelable {

	private int id;
	private String title;
	private String url;
	private String thumb;

	public LinkModel() {
	}
	/**
	 * Sets only url, leaving id at 0 and title and thumb null.
	 */
	public LinkModel(String url) {
		this.url = url;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getThumb() {
		return thumb;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(thumb);
	}
	public static final Creator<LinkModel> CREATOR = new Creator<LinkModel>() {
		@Override
		public LinkModel createFromParcel(Parcel in) {
			LinkModel model = new LinkModel();
			model.id = in.readInt();
			model.title = in.readString();
			model.url = in.readString();
			model.thumb = in.readString();
			return model;
		}
		@Override
		public LinkModel[] newArray(int size) {
			return new LinkModel[size];
		}
	};
}
