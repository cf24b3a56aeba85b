package com.torreto.lexue.teacher.tools;
public class ScrollViewGridView extends android.widget.GridView { public ScrollViewGridView(android.content.Context c){super(c);} }
