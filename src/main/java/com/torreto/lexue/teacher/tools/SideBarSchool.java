/*
 * Index bar for the school list, built on SideBar with its own letter set, which has no star
 * entry. It adds a listener overload that accepts a SectionChangeListener and passes each selected
 * letter on to it unchanged.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index of the school list: A to Z, then # for names that start with anything else.
 */
public class SideBarSchool extends SideBar {
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface SectionChangeListener {
        void onSectionChanged(String section);
    }

    public SideBarSchool(Context context) {
        this(context, null);
    }

    public SideBarSchool(Context context, AttributeSet attrs) {
        super(context, attrs, SECTIONS);
    }

    public void setOnTouchingLetterChangedListenerSide(final SectionChangeListener listener) {
        setOnTouchingLetterChangedListenerSide(new OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String s) {
                // The listener is captured as given, so a null listener throws here the first time
                // a letter is touched.
                listener.onSectionChanged(s);
            }
        });
    }
}
