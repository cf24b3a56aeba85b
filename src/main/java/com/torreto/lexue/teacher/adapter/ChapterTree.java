package com.torreto.lexue.teacher.adapter;
public class ChapterTree { public static class HomeworkGroup extends com.torreto.lexue.teacher.adapter.chapter2.HomeworkGroup { int id; public void setId(int i){id=i;} public int getId(){return id;} public void setName(int i){} }
public static class HomeworkClassItem extends com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem {} }
