/*
 * Model carrying a fixed int id and a tag object that callers can attach and replace. dispose does
 * nothing here.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

public class DataPoolModel extends BaseModel implements ModelImpl {
	
	/**
	 * There is no setter, so the id stays as passed to the constructor for the object's whole
	 * life.
	 */
	private int mId;
	private Object mTag;
	
	public int getId()
	{
		return mId;
	}
	
	public Object getTag()
	{
		return mTag;
	}
	
	public void setTag(Object t)
	{
		mTag = t;
	}	
	
    public DataPoolModel(int id)
    {
    	mId = id;
    }

	@Override
	public void dispose() {
		
	}
}
