package com.torreto.lexue.teacher.tools;
public class NoScrollViewPager extends android.support.v4.view.ViewPager { public NoScrollViewPager(android.content.Context c){super(c);} }
