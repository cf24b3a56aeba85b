// Stand-in for the app's own server: one request's form fields and the logged-in user, with checks
// that answer missing or wrong input with an error status.
package lexue.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {

	final Db db;
	final Map<String, String> form;
	/** The base URL the client used, ending in "/": file and page URLs are built on it. */
	final String base;
	JsonObject me;

	Req(Db db, Map<String, String> form, String base) {
		this.db = db;
		this.form = form;
		this.base = base;
	}

	static StandInServer.ApiError error(int status, String message) {
		return new StandInServer.ApiError(status, message);
	}

	int myId() {
		return Db.i(me, "id");
	}

	boolean has(String key) {
		String v = form.get(key);
		return v != null && !v.trim().isEmpty() && !v.equals("null");
	}

	/** A required text field. */
	String s(String key) {
		if (!has(key)) {
			throw error(400, "缺少参数 " + key);
		}
		return form.get(key).trim();
	}

	String s(String key, String def) {
		return has(key) ? form.get(key).trim() : def;
	}

	/** A required number field. */
	int i(String key) {
		try {
			return Integer.parseInt(s(key));
		} catch (NumberFormatException e) {
			throw error(400, "参数 " + key + " 不是数字");
		}
	}

	int i(String key, int def) {
		return has(key) ? i(key) : def;
	}

	boolean b(String key) {
		String v = s(key, "false");
		return v.equals("true") || v.equals("1");
	}

	/** Ids joined by "|" or ",". */
	List<Integer> ids(String key) {
		List<Integer> list = new ArrayList<>();
		for (String part : s(key, "").split("[|,;\\s]+")) {
			if (!part.isEmpty()) {
				try {
					list.add(Integer.parseInt(part));
				} catch (NumberFormatException e) {
					throw error(400, "参数 " + key + " 格式错误");
				}
			}
		}
		return list;
	}

	/** Pages a list with skip/size (size 0 or missing means all) and keeps the total count. */
	StandInServer.Page page(List<?> all) {
		int skip = Math.max(0, i("skip", 0));
		int size = i("size", 0);
		int from = Math.min(skip, all.size());
		int to = size <= 0 ? all.size() : Math.min(all.size(), from + size);
		return new StandInServer.Page(new ArrayList<>(all.subList(from, to)), all.size());
	}
}
