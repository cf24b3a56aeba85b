/*
 * Feeds a ListView with a member's album: an optional camera tile at row 0, then post rows. Each
 * post row shows either text with images or a link card chosen by post type. A profile header view
 * is attached to the list once at construction and filled through the setHeader methods. Posts
 * added here are also registered in the shared PostPools pool, and removeStalePosts later drops
 * those the pool no longer holds. A date map remembers which post first showed each day, so only
 * that post's row shows the date label.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.CircleAlbumCameraItem;
import com.torreto.lexue.teacher.adapter.circle.CircleAlbumHeaderItem;
import com.torreto.lexue.teacher.adapter.circle.CircleAlbumItem;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class CirclePostAdapter extends ModelArrayAdapter {

	public static final int VIEW_TYPE_CAMERA = 0;
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_POST = 1;

	/**
	 * Both strings are read once, when the class loads, from LeXue's application context, so that
	 * context must exist before the class is first used.
	 */
	private static final String HOMEWORK_INFO_FORMAT;
	private static final String ALBUM_TODAY_TEXT;

	static {
		HOMEWORK_INFO_FORMAT = LeXue.getAppContext().getString(R.string.circle_post_link_homework_info);
		ALBUM_TODAY_TEXT = LeXue.getAppContext().getString(R.string.circle_album_today);
	}

	private CircleAlbumHeaderItem header;
	/**
	 * When true, every post moves down one row: row 0 is the camera tile and stored post i sits at
	 * row i+1.
	 */
	private boolean hasCamera = false;

	public CirclePostAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
		header = new CircleAlbumHeaderItem(context);
		listView.addHeaderView(header);
	}

	/**
	 * Maps a day key (yyyyMMdd, an alias, or empty) to the post whose row owns the visible date
	 * label. The first post drawn for a day claims the key. It is cleared with the adapter and
	 * pruned in removeStalePosts.
	 */
	private LinkedHashMap<String, PostModel> displayedDates = new LinkedHashMap<String, PostModel>();

	@Override
	public void add(ModelImpl object) {
		// Routed through addPost so the post also enters the shared pool.
		addPost(object);
	}

	@Override
	public ModelImpl getItem(int position) {
		// With the camera enabled, position 0 yields null here.
		return getPost(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == VIEW_TYPE_CAMERA) {
			// The camera tile is built anew on each call rather than taken from convertView.
			final CircleAlbumCameraItem cameraItem = createCameraItem();
			cameraItem.setOnCameraClickListener(new CameraClickListener(this));
			// Reserves the today key with a blank PostModel. A later post keyed by the same alias
			// finds the key taken and, unless it equals that blank model, hides its date.
			displayedDates.put(ALBUM_TODAY_TEXT, new PostModel());
			return cameraItem;
		}

		final CircleAlbumItem itemView = obtainPostItem(convertView);

		final PostModel post = getPost(position);
		// Without an alias the date is parsed and the 0-based Calendar month is shifted, so
		// January (0) shows as 1; an unparsable date leaves an empty label.
		if (TextUtils.isEmpty(post.getDateAlias())) {
			Calendar calendar = PasswordEncoder.parseCalendar(post.getDate());
			if (calendar != null) {
				itemView.setDateParts(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
			} else {
				itemView.setDateAilas("");
			}
		} else {
			itemView.setDateAilas(post.getDateAlias());
		}

		// only the first post of a date shows the date
		final String dateKey = formatDateKey(post);
		// A row re-rendered for the post that already owns the key still shows the date, so
		// scrolling back keeps the label on the same post.
		if (!displayedDates.containsKey(dateKey)) {
			displayedDates.put(dateKey, post);
			itemView.setDateVisible(true);
		} else if (displayedDates.get(dateKey).equals(post)) {
			itemView.setDateVisible(true);
		} else {
			itemView.setDateVisible(false);
		}

		// Type 0 is a text post with images; every other type uses link mode with the content as
		// title.
		if (post.getType() == 0) {
			// text message
			itemView.setMode(0);
			itemView.setContentImages(post.getImages());
			itemView.setContentText(post.getContent());
		} else {
			// link modes
			itemView.setMode(1);
			itemView.setLinkTitle(post.getContent());
			switch (post.getType()) {
			case 1:
				// homework
				itemView.setLinkIcon(R.drawable.circle_post_item_homework_icon);
				// Format arguments in order: question count, level, students not yet finished
				// (total minus finished, e.g. 30 and 24 give 6), then total students.
				itemView.setLinkText(String.format(Locale.getDefault(), HOMEWORK_INFO_FORMAT, 
						post.getHomework().getQuestionTotal(), 
						post.getHomework().getLevel(), 
						post.getHomework().getStudentTotal() - post.getHomework().getStudentFinish(), 
						post.getHomework().getStudentTotal()));
				break;
			case 2:
				// notice/vote
				if (post.getNotice().getType() == 0) {
					itemView.setLinkIcon(R.drawable.circle_post_item_notice_icon);
				} else {
					itemView.setLinkIcon(R.drawable.circle_post_item_vote_icon);
				}
				itemView.setLinkText(post.getNotice().getContent());
				break;
			case 3:
				// link
				itemView.setLinkIcon(R.drawable.circle_post_item_link_icon);
				itemView.setLinkText(post.getLink().getTitle());
				break;
			case 4:
				// annotation
				itemView.setLinkIcon(R.drawable.circle_post_item_annotation_icon);
				itemView.setLinkText(post.getAnnotation().getContent());
				break;
			case 5:
				// read
				itemView.loadLinkIcon(post.getRead().getCover(), R.drawable.circle_post_item_read_icon);
				itemView.setLinkText(post.getRead().getName());
				break;
			default:
				// unknown
				itemView.setLinkVisible(false);
				break;
			}
		}

		// The captured position is the list row, which includes the camera offset when the camera
		// is on.
		itemView.setOnContentClickListener(new ContentClickListener(this, position));

		return itemView;
	}

	@Override
	public int getViewTypeCount() {
		// Camera and post types; getItemViewType returns VIEW_TYPE_POST (1) with or without camera.
		return 2;
	}


	@Override
	public int getItemViewType(int position) {
		// Only row 0, and only with the camera enabled, is the camera type.
		return hasCamera && position == 0 ? VIEW_TYPE_CAMERA : VIEW_TYPE_POST;
	}

	@Override
	public int getCount() {
		// size counts posts only. getCount adds one slot for the camera tile.
		int count = size();
		if (hasCamera) {
			count += 1;
		}
		return count;
	}

	@Override
	public int size() {
		return super.getCount();
	}

	/**
	 * Maps a list row to a stored post by subtracting the camera slot; e.g. with the camera on,
	 * row 3 reads stored post 2 and row 0 gives null.
	 */
	public PostModel getPost(int position) {
		if (hasCamera) {
			return position == 0 ? null : (PostModel) super.getItem(position - 1);
		} else {
			return (PostModel) super.getItem(position);
		}
	}

	/**
	 * Builds the displayedDates key: the alias when present, else the parsed date as yyyyMMdd,
	 * else an empty string, so all unparsable posts share one key.
	 */
	private String formatDateKey(PostModel post2) {
		String dateKey;
		if (TextUtils.isEmpty(post2.getDateAlias())) {
			Calendar calendar = PasswordEncoder.parseCalendar(post2.getDate());
			if (calendar != null) {
				dateKey = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.getTime());
			} else {
				dateKey = "";
			}
		} else {
			dateKey = post2.getDateAlias();
		}
		return dateKey;
	}

	@Override
	public void addAll(Collection<? extends ModelImpl> collection) {
		// Each post is offered to the shared pool before the whole batch is stored here.
		for (ModelImpl model : collection) {
			PostPools.PostPool.addPostIfAbsent((PostModel) model);
		}
		super.addAll(collection);
	}

	public void addPost(ModelImpl item) {
		PostPools.PostPool.addPostIfAbsent((PostModel) item);
		super.add(item);
	}

	@Override
	public void clear() {
		super.clear();
		// Date ownership is reset so a reloaded list assigns labels afresh.
		displayedDates.clear();
	}

	/**
	 * Collects stale posts first and removes them afterwards, so removal never shifts the scan's
	 * indexes. A post is stale when the pool has no entry for its id. Each removal frees its date
	 * key if that post owned it and lowers the cache size by one; with nothing stale the list is
	 * only refreshed.
	 */
	public void removeStalePosts() {
		int count = size();
		List<PostModel> staleList = new ArrayList<PostModel>();
		for (int i = 0; i < count; i++) {
			// Reads stored items directly, without the camera offset that getPost applies.
			PostModel post2 = (PostModel) super.getItem(i);
			if (post2 == null) {
				continue;
			}
			// find stale posts
			if (PostPools.PostPool.getPost(post2.getId()) == null) {
				staleList.add(post2);
			}
		}
		if (staleList.size() != 0) {
			for (PostModel post2 : staleList) {
				String key = formatDateKey(post2);
				if (displayedDates.containsKey(key) && displayedDates.get(key).equals(post2)) {
					displayedDates.remove(key);
				}
				remove(post2);
				setCacheSize(getCacheSize() - 1);
			}
			staleList.clear();
		} else {
			notifyDataSetChanged();
		}
	}

	/**
	 * Changes getCount and every row's position mapping; nothing is refreshed here.
	 */
	public void setCameraEnabled(boolean enabled) {
		hasCamera = enabled;
	}

	/**
	 * Fills the header from the user: album image as the wall, then avatar and real name.
	 */
	public void setHeaderUser(UserModel user) {
		header.setWall(user.getAlbum());
		header.setAvatar(user.getAvatar());
		header.setName(user.getRealName());
	}

	public void setHeaderWall(String url) {
		header.setWall(url);
	}

	public void setOnWallClickListener(View.OnClickListener listener) {
		header.setOnWallClickListener(listener);
	}

	public void setOnAvatarClickListener(View.OnClickListener listener) {
		header.setOnAvatarClickListener(listener);
	}

	protected CircleAlbumCameraItem createCameraItem() {
		return new CircleAlbumCameraItem(getContext());
	}

	/**
	 * Reuses convertView only when it is a CircleAlbumItem; otherwise a new row view is built.
	 */
	protected CircleAlbumItem obtainPostItem(View convertView) {
		return (convertView == null || !(convertView instanceof CircleAlbumItem))
				? new CircleAlbumItem(getContext())
						: (CircleAlbumItem) convertView;
	}

	public interface CirclePostListener {
		void onCameraClick();
		void onContentClick(int position);
	}

	/**
	 * Read by CameraClickListener and ContentClickListener at click time; null silently disables
	 * both.
	 */
	CirclePostListener listener;

	public void setListener(CirclePostListener listener) {
		this.listener = listener;
	}

}
