/*
 * Share content made of a title, text, target URL and image. Every getter passes its field through
 * getValue, so a getter never returns null.
 */
package com.torreto.lexue.teacher.model;

import android.text.TextUtils;

import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

public class ShareModel extends BaseModel implements ModelImpl {
	
	private String title;
	private String text;
	private String targetUrl;
	private String image;
	
	public String getTitle() {
		return getValue(title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getText() {
		return getValue(text);
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getTargetUrl() {
		return getValue(targetUrl);
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	public String getImage() {
		return getValue(image);
	}
	public void setImage(String image) {
		this.image = image;
	}
	
	/**
	 * TextUtils.isEmpty is true for both null and zero length. For example, an unset title yields
	 * "", while "Hi" is returned unchanged.
	 */
	private String getValue(String str)
	{
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		return str;
	}
	
	@Override
	public void dispose() {
		
	}

}
