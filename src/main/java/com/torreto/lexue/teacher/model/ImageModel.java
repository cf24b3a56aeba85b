/*
 * Image entry holding thumbnail and original addresses plus a pixel size. When width or height is
 * still zero, the size is parsed lazily from the thumbnail name. getOriginalArray turns a list of
 * entries into an array of originals.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.io.Serializable;
import java.util.List;

public class ImageModel extends BaseModel implements ModelImpl, Serializable {
	
	private String thumb;
	private String original;
	private int width;
	private int height;
	
	
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	public String getOriginal() {
		return original;
	}
	public void setOriginal(String original) {
		this.original = original;
	}
	
	public int getWidth() {
		// Zero means the size is not known yet. If parsing fails, the field stays zero and the
		// parse runs again on every later call.
		if (this.width == 0) {
			this.initImageSize();
		}
		return width;
	}
	
	public int getHeight() {
		if (this.height == 0) {
			this.initImageSize();
		}
		return height;
	}
	
	// Reads the size from a thumb name of the form "...@<width>x<height>.ext"
	private void initImageSize() {
		String[] items = this.thumb.split("@");
		if (items.length < 2) {
			return;
		}
		String str = items[1];
		String numericText = str.contains(".") ? str.substring(0, str.indexOf(".")) : str;
		String[] numArray = numericText.split("x");
		if (numArray.length == 2) {
			// Any parse error is swallowed. If the width parses but the height does not, the width
			// is kept and the height stays zero.
			try {
				this.width = Integer.valueOf(numArray[0]);
				this.height = Integer.valueOf(numArray[1]);
			} catch (Exception e) {

			}
		}
	}
	
	/**
	 * Copies the originals in list order; an empty list gives an empty array.
	 */
	public static String[] getOriginalArray(List<ImageModel> list) {
		int count = list.size();
		String[] result = new String[count];
		for (int i = 0; i < count; i++) {
			result[i] = list.get(i).getOriginal();
		}
		return result;
	}

	@Override
	public void dispose() {
		
	}
}
