// Stand-in for the app's own server: the in-memory state (tables of JSON rows loaded from data.json),
// sessions, captchas, stored files, and the views that give rows the shape of the app's models.
package lexue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Db {

	final JsonObject root;
	final Map<String, Integer> tickets = new HashMap<>();
	final Map<String, String> captchas = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();

	private Db(JsonObject root) {
		this.root = root;
	}

	/** The data, with the files stored in the folder files/ beside it (placeholder art such as book covers). */
	static Db load(String path) {
		try {
			Db db = new Db(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)),
					StandardCharsets.UTF_8)).getAsJsonObject());
			java.io.File[] stored = Paths.get(path).toAbsolutePath().resolveSibling("files").toFile().listFiles();
			for (java.io.File f : stored == null ? new java.io.File[0] : stored) {
				db.files.put(f.getName(), Files.readAllBytes(f.toPath()));
			}
			return db;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read server data " + path, e);
		}
	}

	// ---- rows ----

	JsonArray table(String t) {
		if (!root.has(t)) {
			root.add(t, new JsonArray());
		}
		return root.getAsJsonArray(t);
	}

	List<JsonObject> all(String t) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : table(t)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	List<JsonObject> where(String t, Predicate<JsonObject> p) {
		return all(t).stream().filter(p).collect(Collectors.toList());
	}

	List<JsonObject> where(String t, String key, int value) {
		return where(t, o -> i(o, key) == value);
	}

	JsonObject first(String t, Predicate<JsonObject> p) {
		List<JsonObject> list = where(t, p);
		return list.isEmpty() ? null : list.get(0);
	}

	JsonObject get(String t, int id) {
		return first(t, o -> i(o, "id") == id);
	}

	/** The row, or an error answer with the given message. */
	JsonObject need(String t, int id, String missing) {
		JsonObject o = get(t, id);
		if (o == null) {
			throw Req.error(404, missing);
		}
		return o;
	}

	/** Adds the row with the next free id and returns it. */
	JsonObject insert(String t, JsonObject o) {
		int max = 0;
		for (JsonObject row : all(t)) {
			max = Math.max(max, i(row, "id"));
		}
		o.addProperty("id", max + 1);
		table(t).add(o);
		return o;
	}

	void remove(String t, JsonObject o) {
		table(t).remove(o);
	}

	void removeWhere(String t, Predicate<JsonObject> p) {
		for (JsonObject o : where(t, p)) {
			table(t).remove(o);
		}
	}

	// ---- sessions ----

	String issueTicket(int userId) {
		String ticket = UUID.randomUUID().toString().replace("-", "");
		tickets.put(ticket, userId);
		return ticket;
	}

	JsonObject byTicket(String ticket) {
		Integer id = ticket == null ? null : tickets.get(ticket);
		return id == null ? null : get("users", id);
	}

	// ---- field helpers ----

	static int i(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static boolean b(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && !e.isJsonNull() && e.getAsBoolean();
	}

	static List<Integer> ints(JsonObject o, String k) {
		List<Integer> list = new ArrayList<>();
		if (o != null && o.has(k)) {
			for (JsonElement e : o.getAsJsonArray(k)) {
				list.add(e.getAsInt());
			}
		}
		return list;
	}

	static List<JsonObject> objs(JsonObject o, String k) {
		List<JsonObject> list = new ArrayList<>();
		if (o != null && o.has(k)) {
			for (JsonElement e : o.getAsJsonArray(k)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	/** The row's array under key, added when missing. */
	static JsonArray list(JsonObject o, String k) {
		if (!o.has(k) || !o.get(k).isJsonArray()) {
			o.add(k, new JsonArray());
		}
		return o.getAsJsonArray(k);
	}

	static List<String> strings(JsonObject o, String k) {
		List<String> list = new ArrayList<>();
		if (o != null && o.has(k)) {
			for (JsonElement e : o.getAsJsonArray(k)) {
				list.add(e.getAsString());
			}
		}
		return list;
	}

	static JsonArray array(Object o) {
		return StandInServer.GSON.toJsonTree(o).getAsJsonArray();
	}

	/** {k1: v1, k2: v2, ...}, values turned to JSON (null values left out). */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			Object v = kv[k + 1];
			if (v != null) {
				o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : StandInServer.GSON.toJsonTree(v));
			}
		}
		return o;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String mime(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".gif")
				? "image/gif" : n.endsWith(".amr") ? "audio/amr" : n.endsWith(".html") ? "text/html; charset=utf-8"
				: "application/octet-stream";
	}

	/** The initials of a name in pinyin ("王老师" gives "WLS"), as the app's index letters. */
	static String pinyin(String name) {
		StringBuilder out = new StringBuilder();
		for (char c : (name == null ? "" : name).toCharArray()) {
			String[] py = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
			char first = Character.toUpperCase(py != null && py.length > 0 ? py[0].charAt(0) : c);
			if (first >= 'A' && first <= 'Z') {
				out.append(first);
			}
		}
		return out.length() == 0 ? "#" : out.toString();
	}

	static int percent(int part, int whole) {
		return whole == 0 ? 0 : part * 100 / whole;
	}

	// ---- views in the shape of the app's models ----

	/** A stored file name or URL as the URL the app loads. */
	static String url(Req r, String name) {
		return name == null || name.isEmpty() || name.startsWith("http") ? name : r.base + "files/" + name;
	}

	JsonObject user(Req r, JsonObject u) {
		if (u == null) {
			return null;
		}
		return obj("id", i(u, "id"), "type", i(u, "type"), "realName", s(u, "realName"), "avatar", url(r, s(u, "avatar")),
				"gender", i(u, "gender"), "phone", s(u, "phone"), "call", call(u), "pinyinShort", s(u, "pinyinShort"),
				"number", s(u, "number"), "qRCode", url(r, "qr-u-" + s(u, "number") + ".png"),
				"album", url(r, s(u, "album")), "birth", s(u, "birth"), "score", i(u, "score"));
	}

	JsonObject user(Req r, int id) {
		return user(r, get("users", id));
	}

	/** How others call the user: a parent goes by the child's name and the relation. */
	String call(JsonObject u) {
		if (i(u, "type") == 1) {
			JsonObject child = get("users", i(u, "childId"));
			return (child == null ? "" : s(child, "realName")) + s(u, "relation");
		}
		return s(u, "realName");
	}

	/** The teacher with the profile only the teacher sees; ticket only right after login/register. */
	JsonObject teacher(Req r, JsonObject u, String ticket) {
		JsonObject t = user(r, u);
		int id = i(u, "id");
		List<JsonObject> classes = new ArrayList<>();
		for (JsonObject m : where("members", m -> i(m, "userId") == id && i(m, "status") <= 1)) {
			classes.add(cls(r, get("classes", i(m, "classId")), id));
		}
		t.add("classes", array(classes));
		for (String k : new String[] {"isMath", "isChinese", "isEnglish", "realNameLocked", "genderLocked", "birthLocked"}) {
			t.addProperty(k, b(u, k));
		}
		t.addProperty("isChineseReadLocked", false);
		t.addProperty("loginDate", s(u, "loginDate"));
		t.addProperty("easePassword", s(u, "easePassword"));
		if (ticket != null) {
			t.addProperty("ticket", ticket);
		}
		return t;
	}

	JsonObject student(Req r, JsonObject u) {
		JsonObject st = user(r, u);
		int id = i(u, "id");
		List<JsonObject> parents = new ArrayList<>();
		for (JsonObject p : where("users", p -> i(p, "type") == 1 && i(p, "childId") == id)) {
			parents.add(user(r, p));
		}
		st.add("parents", array(parents));
		return st;
	}

	JsonObject member(int classId, int userId) {
		return first("members", m -> i(m, "classId") == classId && i(m, "userId") == userId);
	}

	/** The class as the viewer sees it: status 0 applied, 1 joined, 2 quit, -1 not a member. */
	JsonObject cls(Req r, JsonObject c, int viewer) {
		JsonObject m = member(i(c, "id"), viewer);
		JsonObject school = school(get("schools", i(c, "schoolId")));
		return obj("id", i(c, "id"), "name", s(c, "name"), "className", s(c, "name"), "number", s(c, "number"),
				"avatar", url(r, s(c, "avatar")), "year", i(c, "year"), "index", i(c, "index"),
				"qRCode", url(r, "qr-c-" + s(c, "number") + ".png"), "school", school,
				"schoolName", s(school, "name"), "teacher", user(r, i(c, "ownerId")),
				"status", m == null ? -1 : i(m, "status"), "permission", i(c, "ownerId") == viewer ? 10 : 9,
				"math", obj("id", i(c, "bookId"), "index", i(c, "bookIndex")),
				"yearLocked", b(c, "yearLocked"), "indexLocked", b(c, "indexLocked"));
	}

	JsonObject school(JsonObject s) {
		if (s == null) {
			return null;
		}
		JsonObject area = get("areas", i(s, "areaId"));
		JsonObject city = get("cities", i(area, "cityId"));
		return obj("id", i(s, "id"), "name", s(s, "name"), "pinyinShort", s(s, "pinyinShort"),
				"district", obj("id", i(area, "id"), "name", s(area, "name"),
						"city", obj("id", i(city, "id"), "name", s(city, "name"))));
	}

	/** Users of a class with the given membership status, of any type (or the given type). */
	List<JsonObject> members(int classId, int status, int type) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : where("members", m -> i(m, "classId") == classId && i(m, "status") == status)) {
			JsonObject u = get("users", i(m, "userId"));
			if (u != null && (type < 0 || i(u, "type") == type)) {
				list.add(u);
			}
		}
		return list;
	}

	/** The class, checked to be one the user teaches in (joined). */
	JsonObject myClass(Req r, int classId) {
		JsonObject c = need("classes", classId, "班级不存在");
		JsonObject m = member(classId, r.myId());
		if (m == null || i(m, "status") != 1) {
			throw Req.error(403, "你不是该班级的成员");
		}
		return c;
	}

	/** The class, checked to be one the user heads. */
	JsonObject ownClass(Req r, int classId) {
		JsonObject c = need("classes", classId, "班级不存在");
		if (i(c, "ownerId") != r.myId()) {
			throw Req.error(403, "只有班主任可以这样做");
		}
		return c;
	}

	/** A stored file, or the QR code image "qr-<c|u>-<number>.png" that the app scans as a share URL. */
	byte[] file(String name) {
		java.util.regex.Matcher q = java.util.regex.Pattern.compile("question-(\\d+)\\.html").matcher(name);
		if (!files.containsKey(name) && q.matches() && get("questions", Integer.parseInt(q.group(1))) != null) {
			JsonObject row = get("questions", Integer.parseInt(q.group(1)));
			return ("<html><head><meta charset=\"utf-8\"></head><body><p>" + s(row, "content")
					+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		java.util.regex.Matcher rule = java.util.regex.Pattern.compile("read-rule-(\\d+)\\.html").matcher(name);
		if (!files.containsKey(name) && rule.matches() && get("reads", Integer.parseInt(rule.group(1))) != null) {
			return ("<html><head><meta charset=\"utf-8\"></head><body><p>" + s(get("reads", Integer.parseInt(rule.group(1))), "rule")
					+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("qr-([cu])-(\\d+)\\.png").matcher(name);
		if (files.containsKey(name) || !m.matches()) {
			return files.get(name);
		}
		try {
			com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(
					"http://m.sample-site.example/?" + m.group(1) + "=" + m.group(2), com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 300; x++) {
				for (int y = 0; y < 300; y++) {
					image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(image, "png", out);
			files.put(name, out.toByteArray());
			return files.get(name);
		} catch (Exception e) {
			return null;
		}
	}

	static JsonElement orNull(JsonElement e) {
		return e == null ? JsonNull.INSTANCE : e;
	}
}
