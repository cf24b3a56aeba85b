// Stand-in for the app's own server: the user/*, system/*, resource/*, chat/* and activity/* paths.
package lexue.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static lexue.server.Db.b;
import static lexue.server.Db.i;
import static lexue.server.Db.obj;
import static lexue.server.Db.s;
import static lexue.server.Req.error;

final class Routes {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Random RANDOM = new Random();

	private Routes() {
	}

	static void user(StandInServer sv) {
		sv.onOpen("user/captcha_send", r -> {
			String phone = phone(r);
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			r.db.captchas.put(phone, code);
			System.out.println("[SMS] captcha for " + phone + ": " + code);
			return null;
		});
		sv.onOpen("user/register", r -> {
			String phone = phone(r);
			String password = r.s("password");
			if (byPhone(r, phone) != null) {
				throw error(409, "该手机号已注册");
			}
			captcha(r, phone);
			JsonObject u = r.db.insert("users", obj("type", 0, "phone", phone, "password", password,
					"easePassword", Long.toHexString(RANDOM.nextLong()), "loginDate", Db.now()));
			u.addProperty("number", String.valueOf(20000000 + i(u, "id")));
			return r.db.teacher(r, u, r.db.issueTicket(i(u, "id")));
		});
		sv.onOpen("user/login", r -> {
			JsonObject u = byPhone(r, r.s("name"));
			String password = r.s("password");
			if (u == null) {
				throw error(404, "账号不存在");
			}
			if (!password.equalsIgnoreCase(s(u, "password"))) {
				throw error(403, "密码错误");
			}
			if (i(u, "type") != 0) {
				throw error(403, "该账号不是教师账号");
			}
			u.addProperty("loginDate", Db.now());
			return r.db.teacher(r, u, r.db.issueTicket(i(u, "id")));
		});
		sv.on("user/logout", r -> {
			r.db.tickets.values().removeIf(id -> id == r.myId());
			return null;
		});
		sv.onOpen("user/password_reset", r -> {
			String phone = phone(r);
			String password = r.s("password");
			JsonObject u = byPhone(r, phone);
			if (u == null) {
				throw error(404, "该手机号未注册");
			}
			captcha(r, phone);
			u.addProperty("password", password);
			return null;
		});
		sv.on("user/password_change", r -> {
			if (!r.s("oldPassword").equalsIgnoreCase(s(r.me, "password"))) {
				throw error(403, "原密码错误");
			}
			r.me.addProperty("password", r.s("newPassword"));
			return null;
		});
		sv.on("user/phone_bind", r -> {
			String phone = phone(r);
			JsonObject other = byPhone(r, phone);
			if (other != null && other != r.me) {
				throw error(409, "该手机号已被其他账号使用");
			}
			captcha(r, phone);
			r.me.addProperty("phone", phone);
			return null;
		});
		sv.on("user/teacher_join", r -> {
			setName(r, r.s("realName"));
			r.me.addProperty("gender", r.i("gender"));
			subjects(r);
			return null;
		});
		sv.on("user/up_date_real_name", r -> {
			lock(r, "realNameLocked", "姓名只能修改一次");
			setName(r, r.s("name"));
			return null;
		});
		sv.on("user/up_date_gender", r -> {
			lock(r, "genderLocked", "性别只能修改一次");
			r.me.addProperty("gender", r.i("gender"));
			return null;
		});
		sv.on("user/up_date_birth_date", r -> {
			String date = r.s("date");
			if (!date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
				throw error(400, "日期格式错误");
			}
			lock(r, "birthLocked", "生日只能修改一次");
			r.me.addProperty("birth", date);
			return null;
		});
		sv.on("user/up_date_subject", r -> {
			subjects(r);
			return null;
		});
		sv.on("user/avatar_update", r -> {
			r.me.addProperty("avatar", stored(r, "avatar"));
			return Db.url(r, s(r.me, "avatar"));
		});
		sv.on("user/album_update", r -> {
			r.me.addProperty("album", stored(r, "album"));
			return Db.url(r, s(r.me, "album"));
		});

		// schools and classes
		sv.on("user/school_cities", r -> r.db.all("cities"));
		sv.on("user/school_areas", r -> {
			r.db.need("cities", r.i("id"), "城市不存在");
			return r.db.where("areas", "cityId", r.i("id"));
		});
		sv.on("user/schools", r -> {
			r.db.need("areas", r.i("id"), "区县不存在");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject s : r.db.where("schools", "areaId", r.i("id"))) {
				list.add(r.db.school(s));
			}
			return list;
		});
		sv.on("user/school_create", r -> {
			String name = r.s("name");
			int areaId = r.i("areaId");
			r.db.need("areas", areaId, "区县不存在");
			if (r.db.first("schools", s -> i(s, "areaId") == areaId && name.equals(s(s, "name"))) != null) {
				throw error(409, "该学校已存在");
			}
			return r.db.school(r.db.insert("schools", obj("areaId", areaId, "name", name, "pinyinShort", Db.pinyin(name))));
		});
		sv.on("user/classes", r -> {
			r.db.need("schools", r.i("id"), "学校不存在");
			return classes(r, r.db.where("classes", "schoolId", r.i("id")));
		});
		sv.on("user/class_create", r -> {
			String name = r.s("name");
			int schoolId = r.i("schoolId");
			int year = r.i("year");
			int index = r.i("index");
			r.db.need("schools", schoolId, "学校不存在");
			if (r.db.first("classes", c -> i(c, "schoolId") == schoolId && i(c, "year") == year && i(c, "index") == index) != null) {
				throw error(409, "该班级已存在");
			}
			JsonObject c = r.db.insert("classes", obj("schoolId", schoolId, "name", name, "year", year, "index", index,
					"ownerId", r.myId(), "date", Db.now()));
			c.addProperty("number", String.valueOf(100000 + i(c, "id")));
			r.db.insert("members", obj("classId", i(c, "id"), "userId", r.myId(), "status", 1, "date", Db.now()));
			return r.db.cls(r, c, r.myId());
		});
		sv.on("user/class_info", r -> {
			String number = r.s("number");
			JsonObject c = r.db.first("classes", x -> number.equals(s(x, "number")));
			if (c == null) {
				throw error(404, "班级不存在");
			}
			return r.db.cls(r, c, r.myId());
		});
		sv.on("user/class_join", r -> {
			JsonObject c = r.db.need("classes", r.i("id"), "班级不存在");
			JsonObject m = r.db.member(i(c, "id"), r.myId());
			if (m != null && i(m, "status") == 0) {
				throw error(409, "你已经申请过了，请等待班主任审核");
			}
			if (m != null && i(m, "status") == 1) {
				throw error(409, "你已经在这个班级里了");
			}
			if (m == null) {
				m = r.db.insert("members", obj("classId", i(c, "id"), "userId", r.myId()));
			}
			m.addProperty("status", 0);
			m.addProperty("date", Db.now());
			inform(r, i(c, "ownerId"), "入班申请", s(r.me, "realName") + "申请加入" + s(c, "name"), 1, i(c, "id"));
			return null;
		});
		sv.on("user/own_classes", r -> classes(r, memberClasses(r, 0, 1)));
		sv.on("user/own_classes_quit", r -> classes(r, memberClasses(r, 2, 2)));
		sv.on("user/class_quit", r -> {
			JsonObject c = r.db.need("classes", r.i("id"), "班级不存在");
			JsonObject m = r.db.member(i(c, "id"), r.myId());
			if (m == null || i(m, "status") == 2) {
				throw error(400, "你不在这个班级里");
			}
			if (i(c, "ownerId") == r.myId()) {
				throw error(403, "班主任请先转让班级再退出");
			}
			m.addProperty("status", 2);
			return null;
		});
		sv.on("user/class_members", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject u : r.db.members(i(c, "id"), 1, -1)) {
				JsonObject v = r.db.user(r, u);
				v.addProperty("permission", i(c, "ownerId") == i(u, "id") ? 1 : 0);
				list.add(v);
			}
			return list;
		});
		sv.on("user/class_member_info", r -> {
			JsonObject u = r.db.need("users", r.i("id"), "用户不存在");
			if (i(u, "type") == 0) {
				JsonObject t = r.db.teacher(r, u, null);
				t.remove("easePassword");
				return t;
			}
			return r.db.student(r, u);
		});
		sv.on("user/class_users_apply", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject m : r.db.where("members", m -> i(m, "classId") == i(c, "id") && i(m, "status") == 0)) {
				list.add(obj("id", i(m, "id"), "user", r.db.user(r, i(m, "userId")), "date", s(m, "date")));
			}
			return list;
		});
		sv.on("user/class_user_agree", r -> {
			JsonObject m = application(r);
			m.addProperty("status", 1);
			JsonObject c = r.db.get("classes", i(m, "classId"));
			inform(r, i(m, "userId"), "入班申请已通过", "你已加入" + s(c, "name"), 1, i(c, "id"));
			return null;
		});
		sv.on("user/class_user_reject", r -> {
			JsonObject m = application(r);
			r.db.remove("members", m);
			JsonObject c = r.db.get("classes", i(m, "classId"));
			inform(r, i(m, "userId"), "入班申请未通过", "加入" + s(c, "name") + "的申请被拒绝", 1, i(c, "id"));
			return null;
		});
		sv.on("user/class_member_remove", r -> {
			JsonObject c = r.db.ownClass(r, r.i("classId"));
			int userId = r.i("userId");
			JsonObject m = r.db.member(i(c, "id"), userId);
			if (m == null || i(m, "status") != 1) {
				throw error(404, "该成员不在班级里");
			}
			if (userId == r.myId()) {
				throw error(400, "不能移除自己");
			}
			r.db.remove("members", m);
			return null;
		});
		sv.on("user/class_transfer", r -> {
			JsonObject c = r.db.ownClass(r, r.i("classId"));
			JsonObject to = r.db.need("users", r.i("userId"), "用户不存在");
			JsonObject m = r.db.member(i(c, "id"), i(to, "id"));
			if (i(to, "type") != 0 || m == null || i(m, "status") != 1) {
				throw error(400, "只能转让给本班的老师");
			}
			c.addProperty("ownerId", i(to, "id"));
			return null;
		});
		sv.on("user/avatar_class_update", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			c.addProperty("avatar", stored(r, "avatar"));
			return Db.url(r, s(c, "avatar"));
		});
		sv.on("user/up_date_class_name", r -> {
			r.db.ownClass(r, r.i("id")).addProperty("name", r.s("name"));
			return null;
		});
		sv.on("user/up_date_class_year", r -> classNumber(r, "year", "yearLocked", "入学年份只能修改一次"));
		sv.on("user/up_date_class_index", r -> classNumber(r, "index", "indexLocked", "班级序号只能修改一次"));
		sv.on("user/get_class_menber_status", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			int id = i(c, "id");
			return obj("id", id, "teacherCount", r.db.members(id, 1, 0).size(), "parentCount", r.db.members(id, 1, 1).size(),
					"studentCount", r.db.members(id, 1, 2).size(), "applyCount", r.db.members(id, 0, -1).size());
		});
		sv.on("user/student_praise", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject st = student(r, i(c, "id"), r.i("userId"));
			String content = r.s("content");
			int level = r.i("level");
			st.addProperty("score", i(st, "score") + level);
			r.db.insert("praises", obj("classId", i(c, "id"), "studentId", i(st, "id"), "userId", r.myId(),
					"content", content, "level", level, "date", Db.now()));
			for (JsonObject p : r.db.where("users", p -> i(p, "type") == 1 && i(p, "childId") == i(st, "id"))) {
				inform(r, i(p, "id"), "表扬", content, 2, i(st, "id"));
			}
			return null;
		});
		sv.on("user/informations", r -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject n : newest(r.db.where("informations", "userId", r.myId()))) {
				list.add(obj("id", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "type", i(n, "type"),
						"typeId", i(n, "typeId"), "date", s(n, "date"), "read", b(n, "read"),
						"sender", r.db.user(r, i(n, "senderId"))));
			}
			return r.page(list);
		});
		sv.on("user/information_read", r -> {
			JsonObject n = r.db.need("informations", r.i("id"), "消息不存在");
			if (i(n, "userId") != r.myId()) {
				throw error(403, "不是你的消息");
			}
			n.addProperty("read", true);
			return null;
		});

		// chat and activities
		sv.on("chat/create", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject other = r.db.need("users", r.i("userId"), "用户不存在");
			JsonObject m = r.db.member(i(c, "id"), i(other, "id"));
			if (m == null || i(m, "status") != 1) {
				throw error(404, "对方不在这个班级里");
			}
			return obj("self", r.db.user(r, r.me), "other", r.db.user(r, other));
		});
		sv.on("chat/users", r -> {
			List<JsonObject> list = new ArrayList<>();
			for (int id : r.ids("ids")) {
				if (r.db.get("users", id) != null) {
					list.add(r.db.user(r, id));
				}
			}
			return list;
		});
		sv.on("activity/list", r -> r.db.all("activities"));
	}

	static void system(StandInServer sv) {
		sv.on("system/announcements", r -> {
			String last = r.s("lastDate", "");
			return newest(r.db.where("announcements", a -> s(a, "date").compareTo(last) > 0));
		});
		sv.onOpen("system/update_check", r -> r.db.root.get("version"));
		sv.onOpen("system/device_register", r -> {
			r.db.removeWhere("devices", d -> s(d, "token").equals(r.s("id")));
			r.db.insert("devices", obj("token", r.s("id"), "channel", r.s("channel", ""), "date", Db.now()));
			return null;
		});
		sv.on("system/feedback", r -> {
			r.db.insert("feedbacks", obj("userId", r.myId(), "content", r.s("content"), "date", Db.now()));
			return null;
		});
		sv.on("resource/upload_avatar", r -> upload(r, "image"));
		sv.on("resource/upload_album", r -> upload(r, "image"));
		sv.on("resource/upload_photo", r -> upload(r, "image"));
		sv.on("resource/upload_voice", r -> upload(r, "voice"));
	}

	// ---- helpers ----

	private static String phone(Req r) {
		String phone = r.s("phone");
		if (!PHONE.matcher(phone).matches()) {
			throw error(400, "请输入正确的手机号");
		}
		return phone;
	}

	private static JsonObject byPhone(Req r, String phone) {
		return r.db.first("users", u -> phone.equals(s(u, "phone")));
	}

	private static void captcha(Req r, String phone) {
		String code = r.s("captcha");
		if (!code.equals(r.db.captchas.get(phone))) {
			throw error(400, "验证码错误");
		}
		r.db.captchas.remove(phone);
	}

	private static void setName(Req r, String name) {
		r.me.addProperty("realName", name);
		r.me.addProperty("pinyinShort", Db.pinyin(name));
	}

	private static void subjects(Req r) {
		for (String k : new String[] {"isMath", "isChinese", "isEnglish"}) {
			r.me.addProperty(k, r.b(k));
		}
	}

	private static void lock(Req r, String key, String message) {
		if (b(r.me, key)) {
			throw error(403, message);
		}
		r.me.addProperty(key, true);
	}

	private static Object classNumber(Req r, String key, String lockKey, String message) {
		JsonObject c = r.db.ownClass(r, r.i("id"));
		int value = r.i(key);
		if (b(c, lockKey)) {
			throw error(403, message);
		}
		c.addProperty(key, value);
		c.addProperty(lockKey, true);
		return null;
	}

	private static List<JsonObject> classes(Req r, List<JsonObject> rows) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject c : rows) {
			list.add(r.db.cls(r, c, r.myId()));
		}
		return list;
	}

	private static List<JsonObject> memberClasses(Req r, int fromStatus, int toStatus) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : r.db.where("members", m -> i(m, "userId") == r.myId() && i(m, "status") >= fromStatus
				&& i(m, "status") <= toStatus)) {
			list.add(r.db.get("classes", i(m, "classId")));
		}
		return list;
	}

	/** A pending application to a class the user heads. */
	private static JsonObject application(Req r) {
		JsonObject m = r.db.need("members", r.i("id"), "申请不存在");
		if (i(m, "status") != 0) {
			throw error(409, "该申请已处理");
		}
		r.db.ownClass(r, i(m, "classId"));
		return m;
	}

	/** A student who is a member of the class. */
	static JsonObject student(Req r, int classId, int studentId) {
		JsonObject u = r.db.need("users", studentId, "学生不存在");
		JsonObject m = r.db.member(classId, studentId);
		if (i(u, "type") != 2 || m == null || i(m, "status") != 1) {
			throw error(404, "该学生不在这个班级里");
		}
		return u;
	}

	static void inform(Req r, int userId, String title, String content, int type, int typeId) {
		r.db.insert("informations", obj("userId", userId, "senderId", r.myId(), "title", title, "content", content,
				"type", type, "typeId", typeId, "date", Db.now(), "read", false));
	}

	/** Rows newest first by their date, then id. */
	static List<JsonObject> newest(List<JsonObject> rows) {
		rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "date")))
				.thenComparing(o -> i(o, "id")).reversed());
		return rows;
	}

	/** The name of a file uploaded earlier (or a URL), as given in the field. */
	private static String stored(Req r, String key) {
		String name = r.s(key);
		String plain = name.startsWith(r.base + "files/") ? name.substring((r.base + "files/").length()) : name;
		if (!plain.startsWith("http") && !r.db.files.containsKey(plain)) {
			throw error(404, "文件不存在，请重新上传");
		}
		return plain;
	}

	/** Stores a Base64 file from the field; the name tells an image's size as "@WxH" for the app. */
	private static String upload(Req r, String key) {
		String data = r.s(key);
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1).replace(' ', '+'));
		} catch (IllegalArgumentException e) {
			throw error(400, "文件数据无效");
		}
		if (bytes.length == 0) {
			throw error(400, "文件是空的");
		}
		String ext = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png"
				: bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? "jpg"
				: bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' ? "gif"
				: new String(bytes, 0, Math.min(5, bytes.length)).equals("#!AMR") ? "amr" : key.equals("voice") ? "amr" : "bin";
		String size = "";
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
			if (image != null) {
				size = "@" + image.getWidth() + "x" + image.getHeight();
			}
		} catch (java.io.IOException ignored) {
		}
		String name = (r.db.files.size() + 1) + "-" + Integer.toHexString(RANDOM.nextInt()) + size + "." + ext;
		r.db.files.put(name, bytes);
		return name;
	}
}
