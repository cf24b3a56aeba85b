/*
 * A class post with author, class, text, images, dates, comments and likes. It also carries a type
 * code drawn from the TYPE_ constants, alongside optional homework, notice, link, annotation and
 * read payloads. The ownership and like checks compare user ids with TeacherSession.getTeacher(),
 * so they depend on a teacher being present in that session. The comment and like lists are
 * created lazily by their getters, while the count methods never create them.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.base.BaseModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class PostModel extends BaseModel implements ModelImpl {
	
	private int id;
	private UserModel user;
	private ClassModel clas;
	private String content;
	private List<ImageModel> images;
	private String date;
	private String dateAlias;
	private List<PostCommentModel> comments;
	private List<PostLikeModel> likes;
	
	/**
	 * Meant to hold one of the TYPE_ constants below, but nothing in this class checks the value.
	 */
	private int type;
	private HomeworkModel homework;
	private NoticeModel notice;
	private LinkModel link;
	private PostAnnotationModel annotation;
	private Read read;
	
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_HOMEWORK = 1;
	public static final int TYPE_NOTICE = 2;
	public static final int TYPE_LINK = 3;
	public static final int TYPE_ANNOTATION = 4;
	public static final int TYPE_CHINESE_READ = 5;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public UserModel getUser() {
		return user;
	}
	public void setUser(UserModel user) {
		this.user = user;
	}
	public ClassModel getClas() {
		return clas;
	}
	public void setClas(ClassModel clas) {
		this.clas = clas;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<ImageModel> getImages() {
		return images;
	}
	public void setImages(List<ImageModel> images) {
		this.images = images;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDateAlias() {
		return dateAlias;
	}
	public void setDateAlias(String dateAlias) {
		this.dateAlias = dateAlias;
	}
	public List<PostCommentModel> getComments() {
		// Creates and stores an empty list on first access, so items added through the returned
		// list are kept in the post.
		if (this.comments == null) {
			this.comments = new ArrayList<PostCommentModel>();
		}
		return comments;
	}
	public int getCommentsCount()
	{
		// Does not allocate: a null list counts as 0, unlike getComments, which would create one.
		return this.comments == null ? 0 : this.comments.size();
	}
	public void setComments(List<PostCommentModel> comments) {
		this.comments = comments;
	}
	public List<PostLikeModel> getLikes() {
		if (this.likes == null) {
			this.likes = new ArrayList<PostLikeModel>();
		}
		return likes;
	}
	public int getLikesCount()
	{
		return this.likes == null ? 0 : this.likes.size();
	}
	
	public void setLikes(List<PostLikeModel> likes) {
		this.likes = likes;
	}
	
	public boolean isLiked() {
		// Checking the count first avoids iterating a null list. It returns true on the first like
		// whose user id equals the session teacher's id.
		if (this.getLikesCount()>0) {			
			for (PostLikeModel model : this.likes) {
				if (model.getUser().getId() == TeacherSession.getTeacher().getId()) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Uses the same id match as isLiked but returns the like itself. For example, with likes from
	 * users 5 and 9 and teacher 9, the second like is returned; with no match it returns null.
	 */
	public PostLikeModel getOwnLike() {
		if (this.likes == null) {
			return null;
		}
		for (PostLikeModel model : this.likes) {
			if (model.getUser().getId() == TeacherSession.getTeacher().getId()) {
				return model;
			}
		}
		return null;
	}
	
	
	/**
	 * Requires user to be set, since its id is read directly and compared with the session
	 * teacher's id.
	 */
	public boolean isOwn() {
		return this.user.getId() == TeacherSession.getTeacher().getId();
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public HomeworkModel getHomework() {
		return homework;
	}
	public void setHomework(HomeworkModel homework) {
		this.homework = homework;
	}
	public NoticeModel getNotice() {
		return notice;
	}
	public void setNotice(NoticeModel notice) {
		this.notice = notice;
	}
	public LinkModel getLink() {
		return link;
	}
	public void setLink(LinkModel link) {
		this.link = link;
	}
	public PostAnnotationModel getAnnotation() {
		return annotation;
	}
	public void setAnnotation(PostAnnotationModel annotation) {
		this.annotation = annotation;
	}
	
	public Read getRead() {
		return read;
	}
	public void setRead(Read read) {
		this.read = read;
	}
	@Override
	public void dispose() {
		
	}


}
