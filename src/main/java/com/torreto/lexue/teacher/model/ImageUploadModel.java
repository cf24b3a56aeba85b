/*
 * Tracks an image chosen for upload through its Uri. A mounted flag is derived from that Uri, and
 * a validity flag is set separately by callers.
 */
package com.torreto.lexue.teacher.model;

import android.net.Uri;

import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

public class ImageUploadModel extends BaseModel implements ModelImpl {
	
	private Uri mUri;
	private boolean mIsMounted;
	private boolean mIsValid;
	
	public Uri getUri()
	{
		return mUri;
	}
	
	public void setUri(Uri uri)
	{
		mUri = uri;
		// Mounted simply mirrors whether a non-null Uri was passed. For example, setUri(null)
		// clears the flag.
		mIsMounted = uri != null;
	}
	
	public boolean IsMounted()
	{
		return mIsMounted;
	}
	
	public void setIsValid(boolean value)
	{
		mIsValid = value;
	}
	
	public boolean IsValid()
	{
		return mIsValid;
	}
	
	@Override
	public void dispose() {
		mUri = null;
	}

}
