/*
 * Mutable holder for one annotation record that pairs an int id and type with a UserModel, an
 * ImageModel together with a separate imageUrl string, and an AnnotationVoice together with a
 * separate voiceSdkPath string. Every getter and setter stores or returns the field with no
 * checks. So this class never keeps image and imageUrl, or voice and voiceSdkPath, in step, and
 * callers must set each field of a pair themselves.
 */
package com.torreto.lexue.teacher.model;

public class Annotation {

	private int id;
	private int type;
	private UserModel user;
	private ImageModel image;
	private String imageUrl;
	private AnnotationVoice voice;
	private String voiceSdkPath;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public UserModel getUser() {
		return user;
	}
	public void setUser(UserModel user) {
		this.user = user;
	}
	public ImageModel getImage() {
		return image;
	}
	public void setImage(ImageModel image) {
		this.image = image;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public AnnotationVoice getVoice() {
		return voice;
	}
	public void setVoice(AnnotationVoice voice) {
		this.voice = voice;
	}
	public String getVoiceSdkPath() {
		return voiceSdkPath;
	}
	public void setVoiceSdkPath(String voiceSdkPath) {
		this.voiceSdkPath = voiceSdkPath;
	}
}
