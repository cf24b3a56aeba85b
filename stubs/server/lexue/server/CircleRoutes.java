// Stand-in for the app's own server: the circle/* paths (class posts, comments, likes, links, news,
// albums, favourites) and the notice/* paths (notices and votes).
package lexue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static lexue.server.Db.b;
import static lexue.server.Db.i;
import static lexue.server.Db.ints;
import static lexue.server.Db.obj;
import static lexue.server.Db.s;
import static lexue.server.Req.error;
import static lexue.server.Routes.newest;

final class CircleRoutes {

	private CircleRoutes() {
	}

	static void register(StandInServer sv) {
		sv.on("circle/posts", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			return r.page(posts(r, p -> i(p, "classId") == classId));
		});
		sv.on("circle/posts_user", r -> {
			int classId = i(r.db.myClass(r, r.i("classId")), "id");
			int userId = r.i("userId");
			return r.page(posts(r, p -> i(p, "classId") == classId && i(p, "userId") == userId));
		});
		sv.on("circle/posts_topic", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			String topic = "#" + r.s("topic") + "#";
			return r.page(posts(r, p -> i(p, "classId") == classId && String.valueOf(s(p, "content")).contains(topic)));
		});
		sv.on("circle/album_my", r -> r.page(posts(r, p -> i(p, "userId") == r.myId())));
		sv.on("circle/album_user", r -> {
			int classId = i(r.db.myClass(r, r.i("classId")), "id");
			JsonObject u = r.db.need("users", r.i("userId"), "用户不存在");
			StandInServer.Page page = r.page(posts(r, p -> i(p, "classId") == classId && i(p, "userId") == i(u, "id")));
			page.user = r.db.user(r, u);
			return page;
		});
		sv.on("circle/post_detail", r -> post(r, visiblePost(r, r.i("id"))));
		sv.on("circle/post_create", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			int type = r.i("type", 0);
			JsonObject p = obj("classId", i(c, "id"), "userId", r.myId(), "type", type, "content", r.s("content", ""),
					"images", images(r), "date", Db.now());
			if (type == 3) {
				p.addProperty("linkId", i(r.db.need("links", r.i("linkId"), "链接不存在"), "id"));
			} else if (s(p, "content").isEmpty() && p.getAsJsonArray("images").size() == 0) {
				throw error(400, "请输入内容或添加图片");
			}
			return post(r, r.db.insert("posts", p));
		});
		sv.on("circle/post_delete", r -> {
			JsonObject p = visiblePost(r, r.i("id"));
			if (i(p, "userId") != r.myId() && i(r.db.get("classes", i(p, "classId")), "ownerId") != r.myId()) {
				throw error(403, "只能删除自己的动态");
			}
			deletePost(r, p);
			return null;
		});
		sv.on("circle/post_comment", r -> {
			JsonObject p = visiblePost(r, r.i("postId"));
			int to = r.i("userId", 0);
			if (to != 0) {
				r.db.need("users", to, "回复的用户不存在");
			}
			return comment(r, r.db.insert("comments", obj("postId", i(p, "id"), "userId", r.myId(), "toUserId", to,
					"content", r.s("content"), "date", Db.now())));
		});
		sv.on("circle/post_comment_delete", r -> {
			JsonObject cm = r.db.need("comments", r.i("id"), "评论不存在");
			JsonObject p = r.db.get("posts", i(cm, "postId"));
			if (i(cm, "userId") != r.myId() && i(p, "userId") != r.myId()) {
				throw error(403, "只能删除自己的评论");
			}
			r.db.remove("comments", cm);
			return null;
		});
		sv.on("circle/post_like", r -> {
			JsonObject p = visiblePost(r, r.i("id"));
			if (r.db.first("likes", l -> i(l, "postId") == i(p, "id") && i(l, "userId") == r.myId()) != null) {
				throw error(409, "已经赞过了");
			}
			JsonObject like = r.db.insert("likes", obj("postId", i(p, "id"), "userId", r.myId(), "date", Db.now()));
			return obj("id", i(like, "id"), "user", r.db.user(r, r.me));
		});
		sv.on("circle/post_like_cancel", r -> {
			JsonObject like = r.db.need("likes", r.i("id"), "没有赞过");
			if (i(like, "userId") != r.myId()) {
				throw error(403, "不是你的赞");
			}
			r.db.remove("likes", like);
			return null;
		});
		sv.on("circle/link_create", r -> {
			String url = r.s("url");
			if (!url.matches("(?i)https?://\\S+")) {
				throw error(400, "请输入正确的网址");
			}
			return link(r, r.db.insert("links", obj("title", r.s("title", url), "url", url, "userId", r.myId())));
		});
		sv.on("circle/favorite_add", r -> {
			JsonObject l = r.db.need("links", r.i("linkId"), "链接不存在");
			if (r.db.first("favorites", f -> i(f, "linkId") == i(l, "id") && i(f, "userId") == r.myId()) != null) {
				throw error(409, "已经收藏过了");
			}
			r.db.insert("favorites", obj("linkId", i(l, "id"), "userId", r.myId(), "date", Db.now()));
			return null;
		});
		sv.on("circle/favorite_remove", r -> {
			JsonObject f = r.db.need("favorites", r.i("id"), "收藏不存在");
			if (i(f, "userId") != r.myId()) {
				throw error(403, "不是你的收藏");
			}
			r.db.remove("favorites", f);
			return null;
		});
		sv.on("circle/favorites", r -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject f : newest(r.db.where("favorites", "userId", r.myId()))) {
				list.add(obj("id", i(f, "id"), "date", s(f, "date"), "link", link(r, r.db.get("links", i(f, "linkId")))));
			}
			return r.page(list);
		});
		sv.on("circle/news_overview", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			List<JsonObject> news = news(r, classId, s(r.me, "newsRead" + classId), null);
			return obj("count", news.size(), "endDate", news.isEmpty() ? null : s(news.get(0), "date"),
					"lastUser", news.isEmpty() ? null : news.get(0).get("user"));
		});
		sv.on("circle/news", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			List<JsonObject> news = news(r, classId, r.s("startDate", null), r.s("endDate", null));
			r.me.addProperty("newsRead" + classId, Db.now());
			int size = r.i("size", 0);
			return size > 0 && news.size() > size ? new ArrayList<>(news.subList(0, size)) : news;
		});

		// notices and votes
		sv.on("notice/list_teacher", r -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject n : newest(r.db.where("notices", "userId", r.i("id")))) {
				if (r.db.member(i(n, "classId"), r.myId()) != null) {
					list.add(notice(r, n));
				}
			}
			return r.page(list);
		});
		sv.on("notice/recents", r -> r.page(unreadNotices(r, i(r.db.myClass(r, r.i("id")), "id"))));
		sv.on("notice/normal_create", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject n = r.db.insert("notices", obj("classId", i(c, "id"), "userId", r.myId(), "type", 0,
					"content", r.s("content"), "images", images(r), "isComment", r.b("isComment"), "status", 0,
					"date", Db.now(), "readIds", new int[0]));
			publish(r, n);
			return notice(r, n);
		});
		sv.on("notice/vote_create", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonArray options = new JsonArray();
			for (String text : r.s("options").split("\\|")) {
				if (!text.trim().isEmpty()) {
					options.add(obj("id", options.size() + 1, "content", text.trim(), "selectIds", new int[0]));
				}
			}
			if (options.size() < 2) {
				throw error(400, "至少需要两个选项");
			}
			int selectCount = r.i("selectCount", 1);
			if (selectCount < 1 || selectCount > options.size()) {
				throw error(400, "可选数量不正确");
			}
			String limitDate = r.s("limitDate");
			if (limitDate.compareTo(Db.now()) <= 0) {
				throw error(400, "截止时间必须晚于现在");
			}
			JsonObject n = r.db.insert("notices", obj("classId", i(c, "id"), "userId", r.myId(), "type", 1,
					"content", r.s("content"), "images", images(r), "isComment", r.b("isComment"), "status", 0,
					"date", Db.now(), "readIds", new int[0], "options", options, "selectCount", selectCount,
					"isAnonymous", r.b("isAnonymous"), "limitDate", limitDate));
			publish(r, n);
			return notice(r, n);
		});
		sv.on("notice/normal_detail", r -> notice(r, visibleNotice(r, r.i("id"), 0)));
		sv.on("notice/vote_detail", r -> notice(r, visibleNotice(r, r.i("id"), 1)));
		sv.on("notice/normal_close", r -> {
			JsonObject n = ownNotice(r);
			if (i(n, "status") == 1) {
				throw error(409, "已经结束了");
			}
			n.addProperty("status", 1);
			return null;
		});
		sv.on("notice/delete", r -> {
			JsonObject n = ownNotice(r);
			r.db.remove("notices", n);
			int postId = 0;
			for (JsonObject p : r.db.where("posts", "noticeId", i(n, "id"))) {
				deletePost(r, p);
				postId = i(p, "id");
			}
			return postId;
		});
	}

	// ---- views and helpers ----

	static JsonObject link(Req r, JsonObject l) {
		return l == null ? null : obj("id", i(l, "id"), "title", s(l, "title"), "url", s(l, "url"), "thumb", s(l, "thumb"));
	}

	static JsonArray imageViews(Req r, JsonObject row) {
		JsonArray list = new JsonArray();
		for (String name : Db.strings(row, "images")) {
			list.add(obj("thumb", Db.url(r, name), "original", Db.url(r, name)));
		}
		return list;
	}

	/** Names from the comma-joined "image" field, each an uploaded file or a URL. */
	static List<String> images(Req r) {
		List<String> list = new ArrayList<>();
		for (String name : r.s("image", "").split(",")) {
			name = name.trim();
			if (name.startsWith(r.base + "files/")) {
				name = name.substring((r.base + "files/").length());
			}
			if (!name.isEmpty()) {
				if (!name.startsWith("http") && !r.db.files.containsKey(name)) {
					throw error(404, "图片不存在，请重新上传");
				}
				list.add(name);
			}
		}
		return list;
	}

	/** Adds a circle post of type 1 (homework), 2 (notice), 4 (annotation) or 5 (reading) that points at the row. */
	static void publish(Req r, JsonObject row) {
		String key = row.has("questionIds") ? "homeworkId" : row.has("verId") ? "missionId" : "noticeId";
		int type = key.equals("homeworkId") ? 1 : key.equals("missionId") ? 5 : 2;
		r.db.insert("posts", obj("classId", i(row, "classId"), "userId", r.myId(), "type", type, "content",
				s(row, key.equals("noticeId") ? "content" : "name"), "images", new int[0], "date", Db.now(), key, i(row, "id")));
	}

	static void deletePost(Req r, JsonObject p) {
		r.db.remove("posts", p);
		r.db.removeWhere("comments", c -> i(c, "postId") == i(p, "id"));
		r.db.removeWhere("likes", l -> i(l, "postId") == i(p, "id"));
	}

	private static JsonObject visiblePost(Req r, int id) {
		JsonObject p = r.db.need("posts", id, "动态不存在或已删除");
		r.db.myClass(r, i(p, "classId"));
		return p;
	}

	private static List<JsonObject> posts(Req r, Predicate<JsonObject> p) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject row : newest(r.db.where("posts", p))) {
			list.add(post(r, row));
		}
		return list;
	}

	static JsonObject post(Req r, JsonObject p) {
		List<JsonObject> comments = new ArrayList<>();
		for (JsonObject c : r.db.where("comments", "postId", i(p, "id"))) {
			comments.add(comment(r, c));
		}
		List<JsonObject> likes = new ArrayList<>();
		for (JsonObject l : r.db.where("likes", "postId", i(p, "id"))) {
			likes.add(obj("id", i(l, "id"), "user", r.db.user(r, i(l, "userId"))));
		}
		JsonObject homework = r.db.get("homeworks", i(p, "homeworkId"));
		JsonObject notice = r.db.get("notices", i(p, "noticeId"));
		JsonObject mission = r.db.get("missions", i(p, "missionId"));
		return obj("id", i(p, "id"), "user", r.db.user(r, i(p, "userId")),
				"clas", r.db.cls(r, r.db.get("classes", i(p, "classId")), r.myId()), "content", s(p, "content"),
				"images", imageViews(r, p), "date", s(p, "date"), "dateAlias", s(p, "date").startsWith(Db.now().substring(0, 10)) ? "今天" : null, "type", i(p, "type"),
				"comments", comments, "likes", likes, "link", link(r, r.db.get("links", i(p, "linkId"))),
				"homework", homework == null ? null : HomeworkRoutes.homework(r, homework),
				"notice", notice == null ? null : notice(r, notice),
				"read", mission == null ? null : ChineseRoutes.read(r, mission),
				"annotation", p.get("annotation"));
	}

	private static JsonObject comment(Req r, JsonObject c) {
		return obj("id", i(c, "id"), "user", r.db.user(r, i(c, "userId")), "toUser", r.db.user(r, i(c, "toUserId")),
				"content", s(c, "content"), "date", s(c, "date"), "own", i(c, "userId") == r.myId());
	}

	/** Comments and likes by others on the user's posts in the class, newest first, within (from, to]. */
	private static List<JsonObject> news(Req r, int classId, String from, String to) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject p : r.db.where("posts", p -> i(p, "classId") == classId && i(p, "userId") == r.myId())) {
			JsonArray images = imageViews(r, p);
			JsonObject post = obj("id", i(p, "id"), "content", s(p, "content"),
					"thumb", images.size() > 0 ? Db.s(images.get(0).getAsJsonObject(), "thumb") : null);
			for (String table : new String[] {"comments", "likes"}) {
				for (JsonObject n : r.db.where(table, n -> i(n, "postId") == i(p, "id") && i(n, "userId") != r.myId()
						&& (from == null || s(n, "date").compareTo(from) > 0) && (to == null || s(n, "date").compareTo(to) <= 0))) {
					list.add(obj("id", i(n, "id"), "type", table.equals("comments") ? 1 : 0, "content", s(n, "content"),
							"date", s(n, "date"), "user", r.db.user(r, i(n, "userId")), "post", post));
				}
			}
		}
		return newest(list);
	}

	/** The class's notices by others that the user has not opened yet, newest first. */
	private static List<JsonObject> unreadNotices(Req r, int classId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject n : newest(r.db.where("notices", "classId", classId))) {
			if (i(n, "userId") != r.myId() && !ints(n, "readIds").contains(r.myId())) {
				list.add(notice(r, n));
			}
		}
		return list;
	}

	/** The notice, read now by the user. */
	private static JsonObject visibleNotice(Req r, int id, int type) {
		JsonObject n = r.db.need("notices", id, type == 1 ? "投票不存在或已删除" : "通知不存在或已删除");
		r.db.myClass(r, i(n, "classId"));
		if (!ints(n, "readIds").contains(r.myId())) {
			Db.list(n, "readIds").add(r.myId());
		}
		return n;
	}

	private static JsonObject ownNotice(Req r) {
		JsonObject n = r.db.need("notices", r.i("id"), "通知不存在或已删除");
		if (i(n, "userId") != r.myId()) {
			throw error(403, "只能操作自己发布的通知");
		}
		return n;
	}

	/** A notice or vote; its readers are the class's parents; a vote past its limit date is closed (status 1). */
	static JsonObject notice(Req r, JsonObject n) {
		List<Integer> read = ints(n, "readIds");
		List<JsonObject> parents = r.db.members(i(n, "classId"), 1, 1);
		List<JsonObject> unread = new ArrayList<>();
		for (JsonObject p : parents) {
			if (!read.contains(i(p, "id"))) {
				unread.add(r.db.user(r, p));
			}
		}
		List<JsonObject> options = new ArrayList<>();
		for (JsonObject o : Db.objs(n, "options")) {
			List<JsonObject> users = new ArrayList<>();
			for (int id : ints(o, "selectIds")) {
				users.add(r.db.user(r, id));
			}
			options.add(obj("id", i(o, "id"), "content", s(o, "content"), "selectTimes", users.size(),
					"selectUsers", b(n, "isAnonymous") ? new ArrayList<>() : users));
		}
		boolean over = i(n, "status") == 1 || (s(n, "limitDate") != null && s(n, "limitDate").compareTo(Db.now()) < 0);
		return obj("id", i(n, "id"), "type", i(n, "type"), "content", s(n, "content"), "images", imageViews(r, n),
				"user", r.db.user(r, i(n, "userId")), "date", s(n, "date"), "status", over ? 1 : 0,
				"userRead", parents.size() - unread.size(), "userTotal", parents.size(), "unreadUsers", unread,
				"options", i(n, "type") == 1 ? options : null, "selectCount", i(n, "selectCount"),
				"limitDate", s(n, "limitDate"), "comment", b(n, "isComment"), "anonymous", b(n, "isAnonymous"));
	}
}
