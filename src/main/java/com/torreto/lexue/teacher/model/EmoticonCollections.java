/*
 * Lazily builds one static map from bracketed emoticon tokens to drawable resource ids. getFace
 * and getLength both go through getAll, so whichever is called first triggers the build. All
 * callers then share that single map.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.R;

import java.util.LinkedHashMap;

public class EmoticonCollections {
	private static LinkedHashMap<String, Integer> mAll;

	/**
	 * Synchronized on the class, so concurrent first calls build the map only once. The shared
	 * instance itself is returned, not a copy, so any change a caller makes is seen by every other
	 * caller.
	 */
	public synchronized static LinkedHashMap<String, Integer> getAll() {
		if (mAll == null) {
			// LinkedHashMap keeps insertion order, so iterating the map yields the tokens in the
			// order they are listed below.
			mAll = new LinkedHashMap<String, Integer>();
			mAll.put("[pg微笑]", R.drawable.em_pg_01);
			mAll.put("[pg阴险]", R.drawable.em_pg_02);
			mAll.put("[pg呲牙]", R.drawable.em_pg_03);
			mAll.put("[pg害羞]", R.drawable.em_pg_04);
			mAll.put("[pg发怒]", R.drawable.em_pg_05);
			mAll.put("[pg发呆]", R.drawable.em_pg_06);
			mAll.put("[pg得意]", R.drawable.em_pg_07);
			mAll.put("[pg流汗]", R.drawable.em_pg_08);
			mAll.put("[pg可爱]", R.drawable.em_pg_09);
			mAll.put("[pg困]", R.drawable.em_pg_10);
			mAll.put("[pg睡着]", R.drawable.em_pg_11);
			mAll.put("[pg鼓掌]", R.drawable.em_pg_12);
			mAll.put("[pg奋斗]", R.drawable.em_pg_13);
			mAll.put("[pg委屈]", R.drawable.em_pg_14);
			mAll.put("[pg吐]", R.drawable.em_pg_15);
			mAll.put("[pg流泪]", R.drawable.em_pg_16);
			mAll.put("[pg咒骂]", R.drawable.em_pg_17);
			mAll.put("[pg憨笑]", R.drawable.em_pg_18);
			mAll.put("[pg疑问]", R.drawable.em_pg_19);
			mAll.put("[pg晕]", R.drawable.em_pg_20);
			mAll.put("[pg亲亲]", R.drawable.em_pg_21);
			mAll.put("[pg可怜]", R.drawable.em_pg_22);
			mAll.put("[pg扮鬼脸]", R.drawable.em_pg_23);
			mAll.put("[pg安慰]", R.drawable.em_pg_24);
			mAll.put("[pg敬礼]", R.drawable.em_pg_25);
			mAll.put("[pg生病]", R.drawable.em_pg_26);
			mAll.put("[pg叹气]", R.drawable.em_pg_27);
			mAll.put("[pg惊讶]", R.drawable.em_pg_28);
			mAll.put("[pg爱心]", R.drawable.em_pg_29);
			mAll.put("[pg示爱]", R.drawable.em_pg_30);
			mAll.put("[pg拳头]", R.drawable.em_pg_31);
			mAll.put("[pg强]", R.drawable.em_pg_32);
			mAll.put("[pg弱]", R.drawable.em_pg_33);
			mAll.put("[pg便便]", R.drawable.em_pg_35);
		}
		return mAll;
	}

	/**
	 * Unknown tokens give -1 instead of throwing; for example, getFace("[abc]") returns -1.
	 */
	public static int getFace(String key) {
		if (getAll().containsKey(key)) {
			return getAll().get(key);
		}
		return -1;
	}
	
	/**
	 * Returns the number of mapped tokens, which is 34 with the entries above.
	 */
	public static int getLength() {
		return getAll().size();
	}
}
