package com.torreto.lexue.teacher.tools;
public class ScrollViewListView extends android.widget.ListView { public ScrollViewListView(android.content.Context c){super(c);} }
