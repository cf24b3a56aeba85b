// Stand-in for the app's own server: the chinese/* paths (reading books, reading missions given to
// classes, and the students' results stage by stage).
package lexue.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static lexue.server.Db.i;
import static lexue.server.Db.ints;
import static lexue.server.Db.obj;
import static lexue.server.Db.objs;
import static lexue.server.Db.s;
import static lexue.server.Req.error;
import static lexue.server.Routes.newest;

final class ChineseRoutes {

	private ChineseRoutes() {
	}

	static void register(StandInServer sv) {
		sv.on("chinese/get_reads", r -> {
			int grade = r.i("grade", 0);
			String keyword = r.s("keyword", "");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject bk : r.db.where("reads", x -> (grade == 0 || i(x, "grade") == grade)
					&& (s(x, "name") + s(x, "author")).contains(keyword))) {
				list.add(obj("id", i(bk, "id"), "name", s(bk, "name"), "cover", Db.url(r, s(bk, "cover")), "check", false));
			}
			return r.page(list);
		});
		sv.on("chinese/get_read_detail", r -> {
			JsonObject bk = r.db.need("reads", r.i("id"), "书不存在");
			List<JsonObject> images = new ArrayList<>();
			for (String name : Db.strings(bk, "images")) {
				images.add(obj("thumb", Db.url(r, name), "original", Db.url(r, name)));
			}
			return obj("id", i(bk, "id"), "name", s(bk, "name"), "author", s(bk, "author"), "publish", s(bk, "publish"),
					"revision", s(bk, "revision"), "description", s(bk, "description"), "comment", s(bk, "comment"),
					"rule", r.base + "files/read-rule-" + i(bk, "id") + ".html", "cover", obj("thumb", Db.url(r, s(bk, "cover")), "original", Db.url(r, s(bk, "cover"))),
					"images", images);
		});
		sv.on("chinese/get_read_status", r -> {
			int verId = i(r.db.need("reads", r.i("verId"), "书不存在"), "id");
			List<JsonObject> list = new ArrayList<>();
			for (int classId : r.ids("classId")) {
				JsonObject c = r.db.cls(r, r.db.myClass(r, classId), r.myId());
				c.addProperty("recommended", r.db.first("missions", m -> i(m, "classId") == classId && i(m, "verId") == verId) != null);
				list.add(c);
			}
			return r.page(list);
		});
		sv.on("chinese/create_read_mission", r -> {
			JsonObject bk = r.db.need("reads", r.i("verId"), "书不存在");
			List<Integer> classIds = r.ids("classId");
			String deadline = r.s("deadline");
			if (classIds.isEmpty()) {
				throw error(400, "请选择班级");
			}
			if (deadline.compareTo(Db.now().substring(0, 10)) < 0) {
				throw error(400, "截止日期不能早于今天");
			}
			for (int classId : classIds) {
				r.db.myClass(r, classId);
				List<Integer> students = new ArrayList<>();
				for (JsonObject st : r.db.members(classId, 1, 2)) {
					students.add(i(st, "id"));
				}
				JsonObject m = r.db.insert("missions", obj("classId", classId, "userId", r.myId(), "verId", i(bk, "id"),
						"name", r.s("name", s(bk, "name")), "deadline", deadline, "date", Db.now(), "studentIds", students));
				CircleRoutes.publish(r, m);
			}
			return null;
		});
		sv.on("chinese/get_read_missions", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject m : newest(r.db.where("missions", "classId", classId))) {
				JsonObject bk = r.db.get("reads", i(m, "verId"));
				list.add(obj("id", i(bk, "id"), "missionId", i(m, "id"), "name", s(m, "name"), "cover", Db.url(r, s(bk, "cover")),
						"check", false));
			}
			return r.page(list);
		});
		sv.on("chinese/get_read_mission_result", r -> {
			JsonObject m = mission(r, r.i("id"));
			JsonObject bk = r.db.get("reads", i(m, "verId"));
			List<JsonObject> stages = new ArrayList<>();
			for (JsonObject st : objs(bk, "stages")) {
				int count = 0;
				for (JsonObject res : results(r, m)) {
					count += stage(res, i(st, "index")) != null ? 1 : 0;
				}
				stages.add(obj("id", i(st, "index"), "index", i(st, "index"), "pageFrom", i(st, "pageFrom"),
						"pageTo", i(st, "pageTo"), "count", count, "locked", false));
			}
			List<JsonObject> students = new ArrayList<>();
			int clear = 0;
			for (int sid : ints(m, "studentIds")) {
				JsonObject res = resultOf(r, m, sid);
				boolean done = cleared(bk, res);
				clear += done ? 1 : 0;
				JsonObject st = r.db.student(r, r.db.get("users", sid));
				st.addProperty("clear", done);
				st.addProperty("finish", done);
				st.addProperty("position", res == null ? 0 : objs(res, "stages").size());
				JsonObject total = total(res);
				st.addProperty("rating", i(total, "rating"));
				st.addProperty("duration", i(total, "duration"));
				students.add(st);
			}
			return obj("verId", i(bk, "id"), "name", s(m, "name"), "cover", Db.url(r, s(bk, "cover")), "date", s(m, "date"),
					"closeDate", s(m, "deadline"), "deadline", Math.max(0, days(s(m, "deadline")) - days(Db.now())),
					"start", results(r, m).size(), "clas", obj("id", i(m, "classId"),
							"name", s(r.db.get("classes", i(m, "classId")), "name")), "user", r.db.user(r, i(m, "userId")),
					"clear", clear, "stages", stages, "students", students);
		});
		sv.on("chinese/get_read_mission_student_result", r -> {
			JsonObject m = mission(r, r.i("missionId"));
			int sid = r.i("studentId");
			if (!ints(m, "studentIds").contains(sid)) {
				throw error(404, "该学生不在这次阅读任务里");
			}
			JsonObject res = resultOf(r, m, sid);
			JsonObject bk = r.db.get("reads", i(m, "verId"));
			List<JsonObject> stages = new ArrayList<>();
			for (JsonObject st : objs(bk, "stages")) {
				JsonObject done = stage(res, i(st, "index"));
				stages.add(obj("id", i(st, "index"), "index", i(st, "index"), "pageFrom", i(st, "pageFrom"), "pageTo", i(st, "pageTo"),
						"duration", i(done, "duration"), "rating", i(done, "rating"), "times", i(done, "times"), "locked", done == null));
			}
			return obj("student", r.db.user(r, sid), "clear", cleared(bk, res), "position", res == null ? 0 : objs(res, "stages").size(),
					"evaluation", num(res, "evaluation"), "inference", num(res, "inference"),
					"information", num(res, "information"), "interpretation", num(res, "interpretation"), "stages", stages);
		});
		sv.on("chinese/get_read_mission_stage_status", r -> {
			JsonObject m = mission(r, r.i("missionId"));
			int index = r.i("stageIndex");
			JsonObject bk = r.db.get("reads", i(m, "verId"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject res : results(r, m)) {
				// index 0 stands for the students who cleared every stage
				JsonObject done = index != 0 ? stage(res, index) : cleared(bk, res) ? total(res) : null;
				if (done != null) {
					JsonObject st = r.db.student(r, r.db.get("users", i(res, "studentId")));
					st.addProperty("duration", i(done, "duration"));
					st.addProperty("rating", i(done, "rating"));
					list.add(st);
				}
			}
			return r.page(list);
		});
		sv.on("chinese/get_read_mission_student_wrong", r -> {
			JsonObject m = mission(r, r.i("missionId"));
			JsonObject res = resultOf(r, m, r.i("studentId"));
			int ability = r.i("ability", 0);
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject w : objs(res, "wrong")) {
				JsonObject q = r.db.get("questions", i(w, "questionId"));
				if (q != null && (ability == 0 || i(w, "ability") == ability)) {
					JsonObject v = HomeworkRoutes.question(r, q);
					v.addProperty("studentAnswer", s(w, "answer"));
					v.addProperty("right", false);
					list.add(v);
				}
			}
			return r.page(list);
		});
		sv.on("chinese/report_read_question", r -> {
			JsonObject m = mission(r, r.i("missionId"));
			r.db.need("questions", r.i("questionId"), "题目不存在");
			r.db.insert("reports", obj("missionId", i(m, "id"), "questionId", r.i("questionId"),
					"description", r.s("description"), "userId", r.myId(), "date", Db.now()));
			return null;
		});
		sv.on("chinese/reset_read_mission_deadline", r -> {
			JsonObject m = ownMission(r, r.i("id"));
			String deadline = r.s("deadline");
			if (deadline.compareTo(Db.now().substring(0, 10)) < 0) {
				throw error(400, "截止日期不能早于今天");
			}
			m.addProperty("deadline", deadline);
			return null;
		});
		sv.on("chinese/get_read_mission_excluded", r -> {
			JsonObject m = mission(r, r.i("id"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject st : r.db.members(i(m, "classId"), 1, 2)) {
				if (!ints(m, "studentIds").contains(i(st, "id"))) {
					list.add(r.db.user(r, st));
				}
			}
			return r.page(list);
		});
		sv.on("chinese/add_read_mission_stutent", r -> {
			JsonObject m = ownMission(r, r.i("missionId"));
			List<Integer> ids = r.ids("studentIds");
			if (ids.isEmpty()) {
				throw error(400, "请选择学生");
			}
			for (int sid : ids) {
				Routes.student(r, i(m, "classId"), sid);
				if (!ints(m, "studentIds").contains(sid)) {
					Db.list(m, "studentIds").add(sid);
				}
			}
			return null;
		});
		sv.on("chinese/delete_read_mission", r -> {
			JsonObject m = ownMission(r, r.i("id"));
			r.db.remove("missions", m);
			r.db.removeWhere("readResults", x -> i(x, "missionId") == i(m, "id"));
			for (JsonObject p : r.db.where("posts", "missionId", i(m, "id"))) {
				CircleRoutes.deletePost(r, p);
			}
			return i(m, "id");
		});
	}

	/** A mission in the shape of the circle post's Read. */
	static JsonObject read(Req r, JsonObject m) {
		JsonObject bk = r.db.get("reads", i(m, "verId"));
		return obj("missionId", i(m, "id"), "verId", i(bk, "id"), "name", s(m, "name"), "cover", Db.url(r, s(bk, "cover")),
				"author", s(bk, "author"), "description", s(bk, "description"), "publish", s(bk, "publish"));
	}

	private static JsonObject mission(Req r, int id) {
		JsonObject m = r.db.need("missions", id, "阅读任务不存在或已删除");
		r.db.myClass(r, i(m, "classId"));
		return m;
	}

	private static JsonObject ownMission(Req r, int id) {
		JsonObject m = mission(r, id);
		if (i(m, "userId") != r.myId()) {
			throw error(403, "只能修改自己布置的阅读任务");
		}
		return m;
	}

	private static List<JsonObject> results(Req r, JsonObject m) {
		return r.db.where("readResults", x -> i(x, "missionId") == i(m, "id") && ints(m, "studentIds").contains(i(x, "studentId")));
	}

	private static JsonObject resultOf(Req r, JsonObject m, int studentId) {
		return r.db.first("readResults", x -> i(x, "missionId") == i(m, "id") && i(x, "studentId") == studentId);
	}

	private static JsonObject stage(JsonObject res, int index) {
		for (JsonObject st : objs(res, "stages")) {
			if (i(st, "index") == index) {
				return st;
			}
		}
		return null;
	}

	/** The stars and the time of a student's stages done. */
	private static JsonObject total(JsonObject res) {
		int rating = 0;
		int duration = 0;
		for (JsonObject st : objs(res, "stages")) {
			rating += i(st, "rating");
			duration += i(st, "duration");
		}
		return obj("rating", rating, "duration", duration);
	}

	private static boolean cleared(JsonObject book, JsonObject res) {
		return res != null && objs(res, "stages").size() >= objs(book, "stages").size();
	}

	private static double num(JsonObject o, String k) {
		return o == null || !o.has(k) ? 0.0 : o.get(k).getAsDouble();
	}

	private static long days(String date) {
		return java.time.LocalDate.parse(date.substring(0, 10)).toEpochDay();
	}
}
