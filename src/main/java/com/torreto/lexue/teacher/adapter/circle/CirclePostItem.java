/*
 * Renders one circle post in a list row: avatar, user name, rich-text body with optional
 * expand/collapse, at most one attachment card (homework, reading book, notice, vote, web link,
 * annotation), images and a likes/comments block. Views are found once in bindViews and kept in
 * fields; the public setters are then called on every bind and each resets its own area before
 * filling it, so a recycled row shows no leftovers from an earlier post. The link card is shared
 * by all attachment kinds, so each setter hides the blocks of the other kinds. run() drops most of
 * the view references.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.ImageGridAdapter;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter.CommentCallback;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter.ExpandCallback;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter.ExpandState;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter.ImageClickCallback;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter.TopicCallback;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.model.PostAnnotationModel;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostLikeModel;
import com.torreto.lexue.teacher.model.Read;
import com.torreto.lexue.teacher.model.ReviewModel;
import com.torreto.lexue.teacher.ui.BatchGridView;
import com.torreto.lexue.teacher.ui.TopicContentTextView;
import com.torreto.lexue.teacher.ui.TopicContentTextView.OnTopicContentClickListener;
import com.torreto.lexue.teacher.ui.UserCommentTextView;
import com.torreto.lexue.teacher.ui.UsersTextView;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A list row view whose setters show one post. Each setter sets visibility, text and click
 * listeners for its own region only.
 */
public class CirclePostItem extends InflatedRelativeLayout implements Action {
	private static final int avatarLoadingRes = R.drawable.avatar_loading;
	private static final int linkIconRes = R.drawable.circle_post_item_link_icon;
	private static final int homeworkIconRes = R.drawable.circle_post_item_homework_icon;
	private static final int noticeIconRes = R.drawable.circle_post_item_notice_icon;
	private static final int voteIconRes = R.drawable.circle_post_item_vote_icon;
	private static final int annotationIconRes = R.drawable.circle_post_item_annotation_icon;
	/**
	 * Integer.MAX_VALUE as a line cap lets the body text take any number of lines.
	 */
	private static final int unlimitedLines = Integer.MAX_VALUE;
	/**
	 * Line count the body is cut to while the expand toggle shows its expand label.
	 */
	private static final int collapsedLines = 6;
	/**
	 * Cap on comments drawn per post. At Integer.MAX_VALUE the Math.min in setComments keeps the
	 * whole list.
	 */
	private static final int unlimitedCount = Integer.MAX_VALUE;
	/**
	 * These sizes and the strings below are read once, when the class is first initialized, from
	 * the application-wide resources. They keep those values for as long as the class stays
	 * loaded.
	 */
	private static final int imageSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_spacing);
	private static final int imageItemSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_item_size);
	private static final int singleImageMaxWidth = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_width_max);
	private static final int singleImageMaxHeight = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_height_max);

	private static final String expandText = LeXue.getAppContext().getString(R.string.circle_post_item_expand);
	private static final String shrinkText = LeXue.getAppContext().getString(R.string.circle_post_item_shrink);
	private static final String webLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_web);
	private static final String homeworkLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_homework);
	private static final String chineseHomeworkLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_homework_chinese);
	private static final String noticeLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_notice);
	private static final String voteLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_vote);
	private static final String extraReviewText = LeXue.getAppContext().getString(R.string.circle_post_item_link_extra_review);
	private static final String annotationLinkText = LeXue.getAppContext().getString(R.string.circle_post_link_annotation);
	private static final String homeworkTitleFormat = LeXue.getAppContext().getString(R.string.circle_post_link_homework_title);
	private static final String homeworkInfoFormat = LeXue.getAppContext().getString(R.string.circle_post_link_homework_info);

	private static final int chineseTitleColor = LeXue.getAppContext().getResources().getColor(R.color.circle_chinese_title);
	private static final int chineseMessageColor = LeXue.getAppContext().getResources().getColor(R.color.circle_chinese_message);

	private RelativeLayout avatarLayout;
	private ImageView avatarImage;
	private TextView userText;
	TopicContentTextView contentText;
	private TextView timeText;
	private ImageButton barButton;

	private TextView shareText;
	private RelativeLayout linkLayout;
	private ImageView linkImage;
	private TextView linkText;

	private RelativeLayout linkExtraLayout;
	private TextView linkExtraLabel;
	private TextView linkExtraContent;

	private RelativeLayout imageLayout;
	private RelativeLayout singleImageLayout;
	ImageView singleImage;
	private TextView singleImageText;
	View singleImageView;
	private BatchGridView multipleImageGrid;
	private BatchGridHelper imageGridHelper;

	private LinearLayout replyLayout;
	private LinearLayout likesLayout;
	private View replyDivider;
	private LinearLayout commentsLayout;

	private UsersTextView likesText;
	private TextView moreCommentsText;
	private TextView removeText;

	private TextView fullText;

	private LinearLayout homeworkLayout;
	private TextView homeworkTitleText;
	private TextView homeworkDateText;
	private TextView homeworkInfoText;

	private LinearLayout chineseLinkLayout;
	private ImageView chineseCoverImage;
	private LinearLayout chineseImageLayout;
	private TextView chineseAuthorText;
	private TextView chinesePublishText;
	private TextView chineseSynopsisText;

	private boolean initialized = false;

	/**
	 * Inflates the default post layout and binds its views at once, so the setters can be called
	 * right after construction.
	 */
	public CirclePostItem(Context context) {
		super(context, R.layout.list_item_circle_post);
		bindViews();
	}

	/**
	 * Uses a caller-chosen layout but does not call bindViews. The view fields stay null until
	 * bindViews runs, and every setter that touches them needs that call first.
	 */
	public CirclePostItem(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
	}

	/**
	 * The Glide load is skipped when the context is no longer alive. The click listener is still
	 * set, so the avatar stays clickable even without a fresh image.
	 */
	public void loadAvatar(String url, OnClickListener avatarClickListener) {
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(avatarLoadingRes).into(avatarImage);
		}
		avatarLayout.setOnClickListener(avatarClickListener);
	}

	/**
	 * Loads a drawable resource instead of a URL and clears any avatar click listener left from an
	 * earlier bind.
	 */
	public void setLocalAvatar(int avatar) {
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(avatar).centerCrop().crossFade().placeholder(avatarLoadingRes).into(avatarImage);
		}
		avatarLayout.setOnClickListener(null);
	}

	/**
	 * Fake bold thickens the glyphs through the paint, without needing a bold typeface.
	 */
	public void setUserName(String userName, OnClickListener userNameListener) {
		userText.setText(userName);
		userText.getPaint().setFakeBoldText(true);
		userText.setOnClickListener(userNameListener);
	}

	/**
	 * Sets the line state first, from expandState, then the text. A null expandState means the row
	 * has not been measured yet, so the toggle is hidden and the text is uncapped until the posted
	 * check runs. An expanded state shows the toggle, and isLocked picks between the full text and
	 * the six-line cap.
	 */
	public void setContent(String content, int usernameColor, OnTopicContentClickListener contentListener, TopicCallback callback, ExpandCallback expandCallback,
			ExpandState expandState, int position) {
		if (expandState != null && expandState.isExpanded()) {
			setContentState(expandState.isLocked());
		} else {
			resetContentState();
		}
		// An empty or null body hides the text view and clears it, so text from an earlier bind
		// cannot show.
		if (content != null && content.length() > 0) {
			contentText.setVisibility(View.VISIBLE);
			// Clears the text left from an earlier bind before RichTextArchon writes the new rich
			// content.
			contentText.setText("");
			contentText.setOnLongClickListener(new ItemLongClickListener(this, callback, position));
			contentText.setOnTopicContentClickListener(contentListener);
			RichTextArchon.setTopicContent(contentText, content, usernameColor, true, true, true);
			// fullText is null when the layout has no toggle view. In that case the expand check
			// and listener are skipped entirely.
			if (fullText != null) {
				if (expandState == null) {
					// Only the first bind of a position, where expandState is null, posts the
					// check. It is queued on the text view rather than run now, after the content
					// has been set.
					contentText.post(new ExpandCheckRunnable(this, expandCallback, position));
				} else if (expandState.isExpanded()) {
					// Already-expanded rows get their toggle listener directly, with
					// expanded=true, and no new check is posted.
					bindExpandListener(expandCallback, true, position);
				}
			}
		} else {
			contentText.setVisibility(View.GONE);
			contentText.setText("");
		}
	}

	/**
	 * The listener is built with the current expanded flag, so it must be rebound each time the
	 * state flips.
	 */
	void bindExpandListener(final ExpandCallback callback, final boolean expanded, final int position) {
		fullText.setOnClickListener(new ExpandClickListener(this, callback, position, expanded));
	}

	/**
	 * The flag chooses both the toggle label (shrink when expanded) and the line cap. For example,
	 * false shows the expand label and cuts the text at 6 lines.
	 */
	private void setContentState(boolean expanded) {
		if (fullText != null) {
			fullText.setVisibility(View.VISIBLE);
			fullText.setText(expanded ? shrinkText : expandText);
		}
		contentText.setMaxLines(expanded ? unlimitedLines : collapsedLines);
	}

	/**
	 * Hides the toggle and removes the line cap. This is used for rows whose state is not known to
	 * be expanded.
	 */
	public void resetContentState() {
		if (fullText != null) {
			fullText.setVisibility(View.GONE);
		}
		contentText.setMaxLines(unlimitedLines);
	}

	public void expandContent() {
		setContentState(true);
	}

	public void collapseContent() {
		setContentState(false);
	}

	public void setTime(String time) {
		timeText.setText(time);
	}

	public void setBarButtonVisible(boolean visible) {
		barButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBarButtonClick(OnClickListener barButtonClickListener) {
		barButton.setOnClickListener(barButtonClickListener);
	}

	/**
	 * Hides the link card, its caption and the extra block together. Each attachment setter calls
	 * this when its model is null.
	 */
	public void hideLinkArea() {
		linkLayout.setVisibility(View.GONE);
		shareText.setVisibility(View.GONE);
		linkExtraLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the card and caption but always hides the extra block. Only setHomeworkLink turns that
	 * block back on, and it runs after this.
	 */
	private void showLinkArea() {
		linkLayout.setVisibility(View.VISIBLE);
		shareText.setVisibility(View.VISIBLE);
		linkExtraLayout.setVisibility(View.GONE);
	}

	/**
	 * A homework card uses its own inflated block instead of linkText, so the plain link text is
	 * hidden. The reading-book views are hidden only when all three of those views exist.
	 */
	public void setHomework(HomeworkModel homework, View.OnClickListener linkClickListener) {
		if (homework == null) {
			hideLinkArea();
		} else {
			showLinkArea();
			linkText.setVisibility(View.GONE);
			setHomeworkLink(homework);
			if (chineseLinkLayout != null && chineseImageLayout != null && linkImage != null) {
				chineseLinkLayout.setVisibility(View.GONE);
				chineseImageLayout.setVisibility(View.GONE);
				linkImage.setVisibility(View.VISIBLE);
			}
			linkImage.setImageResource(homeworkIconRes);
			shareText.setText(homeworkLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	/**
	 * A book card hides any homework block inflated by an earlier bind, and shows the cover and
	 * book-info views in place of the icon and plain text.
	 */
	public void setChineseBook(Context context, Read book, View.OnClickListener linkClickListener) {
		if (book == null) {
			hideLinkArea();
		} else {
			if (homeworkLayout != null)
				homeworkLayout.setVisibility(View.GONE);
			showLinkArea();
			linkImage.setVisibility(View.GONE);
			if (chineseLinkLayout != null && chineseImageLayout != null) {
				chineseImageLayout.setVisibility(View.VISIBLE);
				chineseLinkLayout.setVisibility(View.VISIBLE);
			}
			linkText.setVisibility(View.GONE);
			this.loadChineseBookInfo(context, book);
			shareText.setText(chineseHomeworkLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	/**
	 * Each field is wrapped in a grey font tag after its label and rendered with Html.fromHtml.
	 * The values are inserted as they are, without escaping. The cover loads through the given
	 * context, with no alive check here.
	 */
	private void loadChineseBookInfo(Context context, Read book) {
		String author = book.getAuthor();
		String publish = book.getPublish();
		String synopsis = book.getDescription();
		Glide.with(context).load(book.getCover()).placeholder(R.drawable.chinese_book_background).centerCrop().into(chineseCoverImage);
		author = "作者：<font color='#979797'>" + author + "</font>";
		publish = "出版：<font color='#979797'>" + publish + "</font>";
		synopsis = "简介：<font color='#979797'>" + synopsis + "</font>";
		chineseAuthorText.setText(Html.fromHtml(author));
		chinesePublishText.setText(Html.fromHtml(publish));
		chineseSynopsisText.setText(Html.fromHtml(synopsis));
	}

	/**
	 * Notice, vote, link and annotation cards share one pattern: show the card, use linkText, then
	 * call resetLinkExtras to hide the homework and book blocks from earlier binds.
	 */
	public void setNotice(NoticeModel notice, View.OnClickListener linkClickListener) {
		if (notice == null) {
			hideLinkArea();
		} else {
			showLinkArea();
			linkText.setVisibility(View.VISIBLE);
			resetLinkExtras();
			linkText.setText(notice.getContent());
			linkImage.setImageResource(noticeIconRes);
			shareText.setText(noticeLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	public void setVote(NoticeModel vote, View.OnClickListener linkClickListener) {
		if (vote == null) {
			hideLinkArea();
		} else {
			showLinkArea();
			linkText.setVisibility(View.VISIBLE);
			resetLinkExtras();
			linkText.setText(vote.getContent());
			linkImage.setImageResource(voteIconRes);
			shareText.setText(voteLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	public void setLink(LinkModel link, View.OnClickListener linkClickListener) {
		if (link == null) {
			hideLinkArea();
		} else {
			showLinkArea();
			linkText.setVisibility(View.VISIBLE);
			resetLinkExtras();
			// When the title is null or empty, the raw URL is shown in its place.
			if (link.getTitle() == null || link.getTitle().length() == 0) {
				linkText.setText(link.getUrl());
			} else {
				linkText.setText(link.getTitle());
			}
			// With no thumbnail, the fixed link icon is set at once. Otherwise the icon is only a
			// placeholder while Glide loads the thumbnail, and that load is skipped if the context
			// is dead.
			if (link.getThumb() == null || link.getThumb().length() == 0) {
				linkImage.setImageResource(linkIconRes);
			} else {
				if (BaseActivity.isContextAlive(getContext())) {
					Glide.with(getContext()).load(link.getThumb()).placeholder(linkIconRes).into(linkImage);
				}
			}
			shareText.setText(webLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	public void setAnnotation(PostAnnotationModel annotation, View.OnClickListener linkClickListener) {
		if (annotation == null) {
			hideLinkArea();
		} else {
			showLinkArea();
			linkText.setVisibility(View.VISIBLE);
			resetLinkExtras();
			linkText.setText(annotation.getContent());
			linkImage.setImageResource(annotationIconRes);
			shareText.setText(annotationLinkText);
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	/**
	 * Compact variant: it sets visibility by hand instead of calling showLinkArea. It leaves the
	 * extra block's visibility, the caption text and the homework or book blocks as they were.
	 */
	public void setCompactLink(int position, LinkModel link, OnClickListener linkClickListener) {
		if (link == null) {
			hideLinkArea();
		} else {
			linkLayout.setVisibility(View.VISIBLE);
			shareText.setVisibility(View.VISIBLE);

			if (link.getTitle() == null || link.getTitle().length() == 0) {
				String title = link.getUrl();
				// 去掉协议头（如 http://）
				int schemeOffset = title.indexOf("://");
				if (schemeOffset >= 0 && schemeOffset + 3 < title.length()) {
					title = title.substring(schemeOffset + 3);
				}
				linkText.setText(title);
			} else {
				linkText.setText(link.getTitle());
			}
			if (link.getThumb() == null || link.getThumb().length() == 0) {
				linkImage.setImageResource(linkIconRes);
			} else {
				if (BaseActivity.isContextAlive(getContext())) {
					Glide.with(getContext()).load(link.getThumb()).placeholder(linkIconRes).into(linkImage);
				}
			}
			linkLayout.setOnClickListener(linkClickListener);
		}
	}

	/**
	 * The stub is found only on the first call. Inflating a ViewStub replaces it in the view tree,
	 * so later lookups return null and the views are taken from the cached fields.
	 */
	private void setHomeworkLink(HomeworkModel homework) {
		ViewStub stubHomework = (ViewStub) findViewById(R.id.stubListItemCirclePostLinkHomework);
		if (stubHomework != null) {
			stubHomework.inflate();
		}
		// The homework views are looked up once, after the stub has inflated, and then reused on
		// later binds.
		if (homeworkLayout == null) {
			homeworkLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLinkHomework);
			homeworkTitleText = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkTitle);
			homeworkDateText = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkDate);
			homeworkInfoText = (TextView) findViewById(R.id.textListItemCirclePostLinkHomeworkInfo);
		}
		homeworkLayout.setVisibility(View.VISIBLE);

		homeworkTitleText.setText(String.format(Locale.getDefault(), homeworkTitleFormat, homework.getPointName()));

		// With no date, the date view is cleared so no text from an earlier bind remains.
		if (!TextUtils.isEmpty(homework.getDate())) {
			homeworkDateText.setText(PasswordEncoder.formatDate(homework.getDate()));
		} else {
			homeworkDateText.setText("");
		}

		// The third format argument is the number of students who have not finished: with 40
		// students and 35 finished it passes 5, followed by 40.
		homeworkInfoText.setText(String.format(Locale.getDefault(), homeworkInfoFormat, homework.getQuestionTotal(), homework.getLevel(),
				homework.getStudentTotal() - homework.getStudentFinish(), homework.getStudentTotal()));

		// Review contents are joined with newlines, with no leading break. Reviews "A" and "B"
		// give "A\nB". With no reviews, the extra block stays hidden.
		if (homework.getReviews() != null && homework.getReviews().size() > 0) {
			linkExtraLayout.setVisibility(View.VISIBLE);
			linkExtraLabel.setText(extraReviewText);
			StringBuilder sb = new StringBuilder();
			for (ReviewModel review : homework.getReviews()) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(review.getContent());
			}
			linkExtraContent.setText(sb.toString());
		} else {
			linkExtraLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Null checks cover layouts where the homework stub has not been inflated yet or the book
	 * views are absent. linkImage is restored only when the book views exist.
	 */
	private void resetLinkExtras() {
		if (homeworkLayout != null) {
			homeworkLayout.setVisibility(View.GONE);
		}
		if (chineseLinkLayout != null && chineseImageLayout != null && linkImage != null) {
			chineseLinkLayout.setVisibility(View.GONE);
			chineseImageLayout.setVisibility(View.GONE);
			linkImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Everything is hidden first. A null or empty list then leaves the image area hidden, because
	 * neither branch matches a size of 0.
	 */
	public void setImages(List<ImageModel> images, ImageClickCallback imageCallback, int position) {
		resetImages();
		if (images == null) {
			return;
		}
		if (images.size() == 1) {
			ImageModel image = images.get(0);
			layoutSingleImage(image.getWidth(), image.getHeight());

			// Loads into an ImageTarget wrapping singleImage instead of into the view directly.
			// The box has already been sized by layoutSingleImage.
			Glide.with(getContext()).load(image.getThumb()).crossFade().into(new ImageTarget(this, singleImage));

			singleImageLayout.setOnClickListener(new ImageListClickListener(this, imageCallback, images, position));
		} else if (images.size() > 1) {
			layoutImageGrid(images.size());
			// A new grid helper is built on each bind. The cast needs the view's context to be an
			// Activity and throws ClassCastException otherwise.
			imageGridHelper = new BatchGridHelper((Activity) getContext(), multipleImageGrid);
			imageGridHelper.setAdapter(new ImageGridAdapter(getContext(), imageGridHelper.getGridView()));
			imageGridHelper.setItemClickListener(new ImageListItemClickListener(this, imageCallback, images, position));
			imageGridHelper.setItems(images);
		}
	}

	/**
	 * Clears old likes and comment views first. The whole reply block shows if there are likes or
	 * comments, and the divider shows only when there are both.
	 */
	public void setSocialInfo(List<PostLikeModel> likes, int likeTotal, List<PostCommentModel> comments, int commentTotal, CommentCallback commentCallback,
			TopicCallback topicCallback, int position) {
		hideSocialInfo();

		boolean hasLikes = likes != null && likes.size() > 0;
		boolean hasComments = comments != null && comments.size() > 0;
		if (!hasLikes && !hasComments) {
			return;
		}
		replyLayout.setVisibility(View.VISIBLE);
		if (hasLikes && hasComments) {
			replyDivider.setVisibility(View.VISIBLE);
		}
		if (hasLikes) {
			likesLayout.setVisibility(View.VISIBLE);
			setLikes(likes, likeTotal, commentCallback);
		}
		if (hasComments) {
			commentsLayout.setVisibility(View.VISIBLE);
			moreCommentsText.setVisibility(View.GONE);
			setComments(comments, commentTotal, commentCallback, topicCallback, position);
		}
	}

	protected void setLikes(List<PostLikeModel> likes, int likeTotal, CommentCallback callback) {
		// Keyed by display name, which skips users with a null or empty name. A repeated name
		// keeps its first position but takes the later user's id, since a LinkedHashMap keeps the
		// original insertion order on re-put.
		LinkedHashMap<String, Integer> likesName = new LinkedHashMap<String, Integer>();
		for (PostLikeModel like : likes) {
			if (like.getUser() != null && !TextUtils.isEmpty(like.getUser().getCall())) {
				likesName.put(like.getUser().getCall(), like.getUser().getId());
			}
		}
		likesText.setOnUserClickListener(new MentionClickListener(this, callback));
		RichTextArchon.setUsers(likesText, likesName);
	}

	protected void setComments(List<PostCommentModel> comments, int commentTotal, CommentCallback commentCallback, TopicCallback topicCallback, int position) {
		// Each comment gets a freshly inflated view appended to commentsLayout. This is why
		// hideSocialInfo must remove the old views before each bind.
		final int size = Math.min(comments.size(), unlimitedCount);
		for (int index = 0; index < size; index++) {
			PostCommentModel item = comments.get(index);
			UserCommentTextView textView = createCommentView(item, index, commentCallback, position);
			commentsLayout.addView(textView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The more link's visibility is set from the total against the cap, and its listener is
		// set in either case.
		final boolean showMore = commentTotal > unlimitedCount;
		moreCommentsText.setVisibility(showMore ? View.VISIBLE : View.GONE);
		moreCommentsText.setOnClickListener(new ItemClickListener(this, topicCallback, position));
	}

	private UserCommentTextView createCommentView(PostCommentModel comment, int index, CommentCallback commentCallback, int postPosition) {
		// Inflated with a null parent, so the width and height are supplied in the addView call in
		// setComments.
		UserCommentTextView reply = (UserCommentTextView) inflate(getContext(), R.layout.list_item_circle_post_comment, null);
		reply.setText("");
		// A comment with no reply target passes an empty name and id 0 to RichTextArchon.
		RichTextArchon.setUserComment(reply, comment.getUser().getCall(), comment.getUser().getId(), comment.getContent(), (comment.getToUser()) != null ? comment.getToUser().getCall()
				: "", (comment.getToUser()) != null ? comment.getToUser().getId() : 0, false);
		// Both listeners carry the post position and the comment's index in the list, so callbacks
		// can locate the exact comment.
		reply.setOnUserCommentClickListener(new CommentTextListener(this, commentCallback, comment, postPosition, index));
		reply.setOnLongClickListener(new CommentLongClickListener(this, commentCallback, comment, postPosition, index, reply));
		return reply;
	}

	/**
	 * Hides each part of the reply block and empties both lists, so setSocialInfo starts from a
	 * blank state.
	 */
	private void hideSocialInfo() {
		replyLayout.setVisibility(View.GONE);
		likesLayout.setVisibility(View.GONE);
		replyDivider.setVisibility(View.GONE);
		commentsLayout.setVisibility(View.GONE);
		clearComments();
		clearLikes();
	}

	/**
	 * Clears the previous single image and grid children, and hides the whole image area until
	 * setImages shows one layout.
	 */
	private void resetImages() {
		singleImage.setImageDrawable(null);
		singleImageLayout.setVisibility(View.GONE);
		multipleImageGrid.removeAllViewsInLayout();
		multipleImageGrid.setVisibility(View.GONE);
		imageLayout.setVisibility(View.GONE);
	}

	/**
	 * Rows are ceil(size/3) and columns are min(3, size), except that 4 images form a 2x2 grid.
	 * For 5 images: rows (5-1)/3+1 = 2, columns 3, width 3 items plus 2 spacings, height 2 items
	 * plus 1 spacing.
	 */
	private void layoutImageGrid(int size) {
		imageLayout.setVisibility(View.VISIBLE);
		multipleImageGrid.setVisibility(View.VISIBLE);
		int rows = (size - 1) / 3 + 1;
		int columns;
		if (size == 4) {
			columns = 2;
		} else {
			columns = Math.min(3, size);
		}
		multipleImageGrid.setNumColumns(columns);
		RelativeLayout.LayoutParams gridLayout = (RelativeLayout.LayoutParams) multipleImageGrid.getLayoutParams();
		gridLayout.width = imageItemSize * columns + imageSpacing * (columns - 1);
		gridLayout.height = imageItemSize * rows + imageSpacing * (rows - 1);
		multipleImageGrid.setLayoutParams(gridLayout);
	}

	/**
	 * The area is shown before the size check. With a width or height of 0 or less, it returns
	 * early and keeps the size, scale type and caption from the earlier bind.
	 */
	private void layoutSingleImage(int width, int height) {
		imageLayout.setVisibility(View.VISIBLE);
		singleImageLayout.setVisibility(View.VISIBLE);
		if (width <= 0 || height <= 0) {
			return;
		}
		// 长图按宽高比 1:3 裁剪显示
		if (height > 300 && width * 3 < height) {
			// A tall image is cropped to a 1:3 width:height box, with its caption shown. A 200x900
			// image becomes 300x900, since 900 > 300 and 600 < 900.
			width = height / 3;
			singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			singleImageText.setVisibility(View.VISIBLE);
		} else {
			singleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			singleImageText.setVisibility(View.GONE);
		}
		RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
		float ratio = width * 1.0F / height;

		int newWidth;
		int newHeight;
		// The image fits inside the max box while keeping its ratio. If its ratio is at least the
		// box ratio, width is the limit; otherwise height is. With a 300x400 box, a 1:3 image
		// takes height 400 and width (int)(0.333*400) = 133.
		if (ratio >= singleImageMaxWidth * 1.0F / singleImageMaxHeight) {
			newWidth = singleImageMaxWidth;
			newHeight = (int) (singleImageMaxWidth / ratio);
		} else {
			newWidth = (int) (ratio * singleImageMaxHeight);
			newHeight = singleImageMaxHeight;
		}
		imageLayout.width = newWidth;
		imageLayout.height = newHeight;
		singleImage.setLayoutParams(imageLayout);

		// The container is set to the same size as the image so its bounds match the image.
		RelativeLayout.LayoutParams maskLayout = (RelativeLayout.LayoutParams) singleImageLayout.getLayoutParams();
		maskLayout.width = newWidth;
		maskLayout.height = newHeight;
		singleImageLayout.setLayoutParams(maskLayout);
	}

	public void setRemoveButton(boolean visible, OnClickListener onClickListener) {
		removeText.setVisibility(visible ? View.VISIBLE : View.GONE);
		removeText.setOnClickListener(onClickListener);
	}

	/**
	 * findViewById returns null for ids missing from the inflated layout. That is why fullText,
	 * the book views and the homework views are null-checked where they are used.
	 */
	protected void bindViews() {
		avatarLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostAvatar);
		avatarImage = (ImageView) findViewById(R.id.imageListItemCirclePostAvatar);

		userText = (TextView) findViewById(R.id.textListItemCirclePostUser);
		contentText = (TopicContentTextView) findViewById(R.id.textListItemCirclePostContent);
		timeText = (TextView) findViewById(R.id.textListItemCirclePostTime);
		barButton = (ImageButton) findViewById(R.id.buttonListItemCirclePostBar);

		shareText = (TextView) findViewById(R.id.textListItemCirclePostShare);
		linkLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostLink);
		linkImage = (ImageView) findViewById(R.id.imageListItemCirclePostLink);
		linkText = (TextView) findViewById(R.id.textListItemCirclePostLink);

		linkExtraLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostLinkExtra);
		linkExtraLabel = (TextView) findViewById(R.id.textListItemCirclePostLinkExtraLabel);
		linkExtraContent = (TextView) findViewById(R.id.textListItemCirclePostLinkExtraContent);

		imageLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostImage);
		singleImageLayout = (RelativeLayout) findViewById(R.id.layoutListItemCirclePostImageSingle);
		singleImage = (ImageView) findViewById(R.id.imageListItemCirclePostImageSingle);
		singleImageText = (TextView) findViewById(R.id.textListItemCirclePostImageSingle);
		singleImageView = findViewById(R.id.viewListItemCirclePostImageSingle);
		multipleImageGrid = (BatchGridView) findViewById(R.id.gridListItemCirclePostImageMultiple);

		replyLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostReply);
		likesLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLikes);
		replyDivider = findViewById(R.id.viewListItemCirclePostReplyDivider);
		commentsLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostComments);

		likesText = (UsersTextView) findViewById(R.id.textListItemCirclePostLikes);
		moreCommentsText = (TextView) findViewById(R.id.textListItemCirclePostMore);
		removeText = (TextView) findViewById(R.id.textListItemCirclePostRemove);

		fullText = (TextView) findViewById(R.id.textListItemCirclePostFull);

		chineseCoverImage = (ImageView) findViewById(R.id.imageListItemCirclePostLinkChinese);
		chineseImageLayout = (LinearLayout) findViewById(R.id.layoutImageListItemChinese);
		chineseLinkLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostLinkChinese);
		chineseAuthorText = (TextView) findViewById(R.id.textListItemCirclePostLinkChineseAuthor);
		chinesePublishText = (TextView) findViewById(R.id.textListItemCirclePostLinkChinesePublish);
		chineseSynopsisText = (TextView) findViewById(R.id.textListItemCirclePostLinkChineseSynopsis);
	}

	/**
	 * Sets empty text on the likes view only; its listener is left in place.
	 */
	protected void clearLikes() {
		likesText.setText("");
	}

	protected void clearComments() {
		moreCommentsText.setVisibility(View.GONE);
		// Also hides the more link, so a row with fewer comments than before does not keep showing
		// it.
		commentsLayout.removeAllViewsInLayout();
	}

	@Override
	public void run() {
		avatarLayout = null;
		avatarImage = null;
		userText = null;
		contentText = null;
		timeText = null;
		barButton = null;

		singleImageLayout = null;
		singleImageView = null;
		singleImage = null;
		imageLayout = null;
		multipleImageGrid = null;
		replyLayout = null;
		likesLayout = null;
		replyDivider = null;
		commentsLayout = null;
		likesText = null;
	}
}
