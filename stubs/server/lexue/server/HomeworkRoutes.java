// Stand-in for the app's own server: the homework/* paths (textbooks, chapters, knowledge points,
// questions, publishing homework, results and their statistics, reminders, annotations) and wrong/*.
package lexue.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static lexue.server.Db.b;
import static lexue.server.Db.i;
import static lexue.server.Db.ints;
import static lexue.server.Db.obj;
import static lexue.server.Db.objs;
import static lexue.server.Db.s;
import static lexue.server.Req.error;
import static lexue.server.Routes.newest;

final class HomeworkRoutes {

	private HomeworkRoutes() {
	}

	static void register(StandInServer sv) {
		sv.on("homework/books", r -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject bk : r.db.where("books", x -> !r.has("subject") || i(x, "subject") == r.i("subject"))) {
				list.add(book(r, bk));
			}
			return list;
		});
		sv.on("homework/class_book_set", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject book = r.db.need("books", r.i("bookId"), "教材不存在");
			int index = r.i("bookIndex");
			if (index < i(book, "indexStart") || index >= i(book, "indexStart") + book.getAsJsonArray("indexes").size()) {
				throw error(400, "册数不正确");
			}
			c.addProperty("bookId", i(book, "id"));
			c.addProperty("bookIndex", index);
			c.remove("bookProgress");
			if (!ints(c, "bookHistory").contains(i(book, "id"))) {
				Db.list(c, "bookHistory").add(i(book, "id"));
			}
			return null;
		});
		sv.on("homework/class_book_progress_set", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject chapter = r.db.need("chapters", r.i("bookProgress"), "章节不存在");
			if (i(chapter, "bookId") != i(c, "bookId")) {
				throw error(400, "章节不属于本班教材");
			}
			c.addProperty("bookProgress", i(chapter, "id"));
			return null;
		});
		sv.on("homework/class_book_history", r -> books(r, r.db.myClass(r, r.i("id"))));
		sv.on("wrong/math_book_history", r -> books(r, r.db.myClass(r, r.i("id"))));
		sv.on("homework/math_points", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			return chapters(r, i(c, "bookId"), i(c, "bookIndex"), 0, 0);
		});
		sv.on("wrong/math_points", r -> {
			int classId = i(r.db.myClass(r, r.i("classId")), "id");
			return chapters(r, r.i("bookId"), r.i("bookIndex", 0), 0, classId);
		});
		sv.on("homework/get_math_chapter_points", r -> {
			JsonObject ch = r.db.need("chapters", r.i("id"), "章节不存在");
			List<JsonObject> points = new ArrayList<>();
			for (JsonObject p : r.db.where("points", "chapterId", i(ch, "id"))) {
				points.add(obj("id", i(p, "id"), "name", s(p, "name")));
			}
			return obj("id", String.valueOf(i(ch, "id")), "name", s(ch, "name"),
					"subchapters", chapters(r, i(ch, "bookId"), i(ch, "bookIndex"), i(ch, "id"), 0), "points", points);
		});
		sv.on("homework/math_questions_smart", r -> {
			int count = r.i("count");
			int level = r.i("level", 2);
			List<Integer> ids = r.ids("ids");
			if (ids.isEmpty() || count <= 0) {
				throw error(400, "请选择知识点和题目数量");
			}
			List<JsonObject> sets = new ArrayList<>();
			for (int k = 0; k < ids.size(); k++) {
				int pointId = ids.get(k);
				int share = count / ids.size() + (k < count % ids.size() ? 1 : 0);
				JsonObject p = r.db.need("points", pointId, "知识点不存在");
				List<JsonObject> qs = r.db.where("questions", "pointId", pointId);
				qs.sort(Comparator.comparingInt(q -> Math.abs(i(q, "level") - level)));
				List<JsonObject> picked = new ArrayList<>();
				for (JsonObject q : qs.subList(0, Math.min(share, qs.size()))) {
					picked.add(question(r, q));
				}
				sets.add(obj("id", pointId, "name", s(p, "name"), "pointName", s(p, "name"), "level", level,
						"questionTotal", picked.size(), "questions", picked));
			}
			return sets;
		});
		sv.on("homework/math_question_smart", r -> {
			int pointId = i(r.db.need("points", r.i("pointId"), "知识点不存在"), "id");
			List<Integer> exclude = r.ids("questionIds");
			int level = r.i("questionLevel", 2);
			List<JsonObject> qs = r.db.where("questions", q -> i(q, "pointId") == pointId && !exclude.contains(i(q, "id")));
			if (qs.isEmpty()) {
				throw error(404, "这个知识点没有更多题目了");
			}
			qs.sort(Comparator.comparingInt(q -> Math.abs(i(q, "level") - level)));
			return question(r, qs.get(0));
		});
		sv.on("homework/math_questions", r -> {
			int pointId = i(r.db.need("points", r.i("id"), "知识点不存在"), "id");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject q : r.db.where("questions", "pointId", pointId)) {
				list.add(question(r, q));
			}
			return r.page(list);
		});
		sv.on("wrong/math_questions", r -> {
			int classId = i(r.db.myClass(r, r.i("classId")), "id");
			int pointId = r.i("pointId");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject q : r.db.where("questions", "pointId", pointId)) {
				int[] rw = rightWrong(r, q, h -> i(h, "classId") == classId);
				if (rw[1] > 0) {
					JsonObject v = question(r, q);
					v.addProperty("wrongCount", rw[1]);
					v.addProperty("rightTimes", rw[0]);
					v.addProperty("wrongTimes", rw[1]);
					list.add(v);
				}
			}
			list.sort(Comparator.comparingInt(v -> -i(v, "wrongCount")));
			return r.page(list);
		});
		sv.on("homework/create", r -> {
			List<Integer> classIds = r.ids("classId");
			String name = r.s("name");
			List<Integer> questionIds = r.ids("questionIds");
			List<Integer> studentIds = r.ids("studentIds");
			if (classIds.isEmpty() || questionIds.isEmpty()) {
				throw error(400, "请选择班级和题目");
			}
			for (int q : questionIds) {
				r.db.need("questions", q, "题目不存在");
			}
			// the minutes the pupils have from publishing
			int limit = r.i("limitTime", 0);
			List<JsonObject> created = new ArrayList<>();
			for (int classId : classIds) {
				r.db.myClass(r, classId);
				List<Integer> students = new ArrayList<>();
				for (JsonObject st : r.db.members(classId, 1, 2)) {
					if (studentIds.isEmpty() || studentIds.contains(i(st, "id"))) {
						students.add(i(st, "id"));
					}
				}
				if (students.isEmpty()) {
					throw error(400, "班级里没有选中的学生");
				}
				JsonObject h = r.db.insert("homeworks", obj("classId", classId, "userId", r.myId(), "name", name,
						"subject", r.i("subject", 1), "level", r.i("level", 2), "date", Db.now(),
						"publishDate", r.s("publishDate", Db.now()), "limitTime", limit == 0 ? null : limit, "questionIds", questionIds,
						"studentIds", students));
				CircleRoutes.publish(r, h);
				created.add(h);
			}
			return created.size() == 1 ? i(created.get(0), "id") : null;
		});
		sv.on("homework/delete", r -> {
			JsonObject h = r.db.need("homeworks", r.i("id"), "作业不存在或已删除");
			if (i(h, "userId") != r.myId()) {
				throw error(403, "只能删除自己布置的作业");
			}
			r.db.remove("homeworks", h);
			r.db.removeWhere("results", x -> i(x, "homeworkId") == i(h, "id"));
			int postId = 0;
			for (JsonObject p : r.db.where("posts", "homeworkId", i(h, "id"))) {
				postId = i(p, "id");
				CircleRoutes.deletePost(r, p);
			}
			// the app drops this circle post from its pools
			return postId;
		});
		sv.on("homework/list_publish", r -> r.page(homeworks(r, r.i("id"), h -> true)));
		sv.on("homework/list_task", r -> r.page(homeworks(r, r.i("id"), h -> !notReviewed(r, h).isEmpty())));
		sv.on("homework/task_count", r -> homeworks(r, r.i("id"), h -> !notReviewed(r, h).isEmpty()).size());
		sv.on("homework/recents", r -> {
			List<JsonObject> list = homeworks(r, r.i("id"), h -> true);
			return new StandInServer.Page(new ArrayList<>(list.subList(0, Math.min(3, list.size()))), list.size());
		});
		sv.on("homework/get_class_content", r -> {
			JsonObject h = visible(r, r.i("id"));
			JsonObject v = homework(r, h);
			v.add("questions", Db.array(questions(r, h, null)));
			return v;
		});
		sv.on("homework/over_result_class", r -> {
			JsonObject h = visible(r, r.i("id"));
			JsonObject v = homework(r, h);
			v.add("questions", Db.array(questions(r, h, null)));
			return v;
		});
		sv.on("homework/result_class", r -> {
			JsonObject h = visible(r, r.i("id"));
			JsonObject v = homework(r, h);
			v.add("questions", Db.array(questions(r, h, null)));
			Map<Integer, int[]> byPoint = new LinkedHashMap<>();
			for (int qid : ints(h, "questionIds")) {
				JsonObject q = r.db.get("questions", qid);
				int[] rw = rightWrong(r, q, x -> i(x, "id") == i(h, "id"));
				int[] sum = byPoint.computeIfAbsent(i(q, "pointId"), k -> new int[2]);
				sum[0] += rw[0];
				sum[1] += rw[1];
			}
			List<JsonObject> points = new ArrayList<>();
			byPoint.forEach((id, rw) -> points.add(obj("id", id, "name", s(r.db.get("points", id), "name"),
					"wrongCount", rw[1], "rightPercent", rw[0] + rw[1] == 0 ? 0.0 : rw[0] / (double) (rw[0] + rw[1]))));
			v.add("points", Db.array(points));
			return v;
		});
		sv.on("homework/result_student", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			JsonObject res = result(r, h, r.i("studentId"));
			JsonObject v = homework(r, h);
			JsonObject st = r.db.student(r, r.db.get("users", i(res, "studentId")));
			st.addProperty("rightPercent", rightPercent(res));
			st.addProperty("abilityOriginal", i(st, "score"));
			st.addProperty("abilityUpdate", i(st, "score") + rights(res));
			v.add("student", st);
			v.add("questions", Db.array(questions(r, h, res)));
			v.addProperty("questionRightCount", rights(res));
			v.add("reviews", Db.array(objs(res, "reviews")));
			return v;
		});
		sv.on("homework/get_class_completion", r -> {
			JsonObject h = visible(r, r.i("id"));
			List<JsonObject> finish = new ArrayList<>();
			List<JsonObject> unfinish = new ArrayList<>();
			for (int sid : ints(h, "studentIds")) {
				JsonObject res = resultOf(r, h, sid);
				if (res == null) {
					JsonObject u = r.db.get("users", sid);
					unfinish.add(obj("id", sid, "realName", s(u, "realName"), "avatar", Db.url(r, s(u, "avatar"))));
				} else {
					finish.add(studentStat(r, res));
				}
			}
			return obj("finish", finish, "unfinish", unfinish);
		});
		sv.on("homework/get_class_time", r -> {
			JsonObject h = visible(r, r.i("id"));
			List<JsonObject> done = new ArrayList<>();
			int total = 0;
			for (JsonObject res : finished(r, h)) {
				done.add(studentStat(r, res));
				total += i(res, "duration");
			}
			done.sort(Comparator.comparingInt(x -> i(x, "finishTime")));
			List<JsonObject> slow = new ArrayList<>(done);
			java.util.Collections.reverse(slow);
			return obj("average", done.isEmpty() ? 0 : total / done.size(), "fast", done.subList(0, Math.min(3, done.size())),
					"slow", slow.subList(0, Math.min(3, slow.size())));
		});
		sv.on("homework/get_class_question", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			int qid = r.i("questionId");
			if (!ints(h, "questionIds").contains(qid)) {
				throw error(404, "作业里没有这道题");
			}
			JsonObject q = r.db.get("questions", qid);
			int[] rw = rightWrong(r, q, x -> i(x, "id") == i(h, "id"));
			int[] all = rightWrong(r, q, x -> true);
			Map<String, List<JsonObject>> byAnswer = new LinkedHashMap<>();
			int time = 0;
			for (JsonObject res : finished(r, h)) {
				JsonObject a = answer(res, qid);
				if (a != null) {
					time += i(a, "time");
				}
				if (a != null && !b(a, "right")) {
					byAnswer.computeIfAbsent(String.valueOf(s(a, "answer")), k -> new ArrayList<>()).add(studentStat(r, res));
				}
			}
			List<JsonObject> statistics = new ArrayList<>();
			byAnswer.forEach((label, students) -> statistics.add(obj("label", label, "students", students)));
			return obj("type", i(q, "type"), "url", questionUrl(r, q), "rightCount", rw[0], "wrongCount", rw[1],
					"rightPercent", ratio(rw), "averageTime", rw[0] + rw[1] == 0 ? 0 : time / (rw[0] + rw[1]),
					"grade", obj("rightPercent", ratio(all), "averageTime", averageTime(r, qid)), "statistics", statistics);
		});
		sv.on("homework/get_class_overview", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			JsonObject res = result(r, h, r.i("studentId"));
			int total = 0;
			List<JsonObject> all = finished(r, h);
			for (JsonObject x : all) {
				total += i(x, "duration");
			}
			all.sort(Comparator.comparing(x -> s(x, "finishDate")));
			JsonObject st = studentStat(r, res);
			st.addProperty("finishOrder", all.indexOf(res) + 1);
			return obj("averageTime", total / all.size(), "student", st, "questions", questions(r, h, res));
		});
		sv.on("homework/get_student_question", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			JsonObject res = result(r, h, r.i("studentId"));
			int qid = r.i("questionId");
			for (JsonObject q : questions(r, h, res)) {
				if (i(q, "id") == qid) {
					int time = 0;
					int n = 0;
					for (JsonObject x : finished(r, h)) {
						JsonObject a = answer(x, qid);
						time += a == null ? 0 : i(a, "time");
						n += a == null ? 0 : 1;
					}
					q.add("homework", obj("id", i(h, "id"), "name", s(h, "name"), "averageTime", n == 0 ? 0 : time / n));
					return q;
				}
			}
			throw error(404, "作业里没有这道题");
		});
		sv.on("homework/students_unfinish", r -> {
			JsonObject h = visible(r, r.i("id"));
			List<JsonObject> list = new ArrayList<>();
			for (int sid : ints(h, "studentIds")) {
				if (resultOf(r, h, sid) == null) {
					list.add(r.db.student(r, r.db.get("users", sid)));
				}
			}
			return list;
		});
		sv.on("homework/students_not_review", r -> {
			JsonObject h = visible(r, r.i("id"));
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject res : notReviewed(r, h)) {
				JsonObject st = r.db.student(r, r.db.get("users", i(res, "studentId")));
				st.addProperty("rightPercent", rightPercent(res));
				st.addProperty("finishDate", s(res, "finishDate"));
				st.addProperty("duration", i(res, "duration"));
				st.addProperty("finish", true);
				list.add(st);
			}
			return list;
		});
		sv.on("homework/student_review", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			String content = r.s("content");
			int level = r.i("level", 0);
			List<Integer> ids = r.ids("studentIds");
			if (ids.isEmpty()) {
				throw error(400, "请选择学生");
			}
			for (int sid : ids) {
				Db.list(result(r, h, sid), "reviews").add(obj("content", content, "level", level, "userId", r.myId(), "date", Db.now()));
			}
			return null;
		});
		sv.on("homework/remind_parent", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			List<Integer> ids = r.ids("studentIds");
			if (ids.isEmpty()) {
				throw error(400, "请选择学生");
			}
			for (int sid : ids) {
				if (!ints(h, "studentIds").contains(sid)) {
					throw error(404, "学生不在这次作业里");
				}
				informParents(r, sid, "作业提醒", "请督促孩子完成作业：" + s(h, "name"), i(h, "id"));
			}
			return null;
		});
		sv.on("homework/report_question", r -> {
			r.db.need("questions", r.i("questionId"), "题目不存在");
			return i(r.db.insert("reports", obj("homeworkId", r.i("homeworkId", 0), "questionId", r.i("questionId"),
					"types", r.ids("type"), "description", r.s("description", ""), "userId", r.myId(), "date", Db.now())), "id");
		});

		// class analysis over all homework of a class
		sv.on("homework/get_class_score", r -> ranking(r, r.i("id")));
		sv.on("homework/get_class_late", r -> having(ranking(r, r.i("id")), "lateTimes"));
		sv.on("homework/get_class_early", r -> having(ranking(r, r.i("id")), "earlyTimes"));
		sv.on("homework/get_class_slow", r -> having(ranking(r, r.i("id")), "slowTimes"));
		sv.on("homework/get_class_finish", r -> {
			int classId = i(r.db.myClass(r, r.i("id")), "id");
			int expected = 0;
			int done = 0;
			List<JsonObject> hs = r.db.where("homeworks", "classId", classId);
			for (JsonObject h : hs) {
				expected += ints(h, "studentIds").size();
				done += finished(r, h).size();
			}
			return obj("total", hs.size(), "finish", done, "percent", expected == 0 ? 0.0 : done / (double) expected);
		});
		sv.on("homework/remind_late", r -> remind(r, "remindLate", "作业迟交提醒", "孩子有作业迟交了，请督促按时完成"));
		sv.on("homework/remind_early", r -> remind(r, "remindEarly", "作业表扬", "孩子作业完成得又快又早，提出表扬"));
		sv.on("homework/remind_slow", r -> remind(r, "remindSlow", "作业速度提醒", "孩子做作业用时较长，请多关注"));
		sv.on("homework/get_math_chapter_accuracy", r -> {
			JsonObject c = r.db.myClass(r, r.i("id"));
			List<JsonObject> chapters = new ArrayList<>();
			for (JsonObject ch : r.db.where("chapters", x -> i(x, "bookId") == i(c, "bookId")
					&& i(x, "bookIndex") == i(c, "bookIndex") && i(x, "parentId") == 0)) {
				double clas = ratio(chapterRightWrong(r, ch, h -> i(h, "classId") == i(c, "id")));
				double grade = ratio(chapterRightWrong(r, ch, h -> i(r.db.get("classes", i(h, "classId")), "year") == i(c, "year")));
				chapters.add(obj("id", i(ch, "id"), "name", s(ch, "name"), "clas", clas, "grade", grade,
						"difference", clas - grade));
			}
			List<JsonObject> sorted = new ArrayList<>(chapters);
			sorted.sort(Comparator.comparingDouble(x -> x.get("clas").getAsDouble()));
			return obj("chapters", chapters, "good", sorted.isEmpty() ? null : sorted.get(sorted.size() - 1),
					"poor", sorted.isEmpty() ? null : sorted.get(0));
		});
		sv.on("homework/get_math_chapter_points_analysis", r -> {
			JsonObject c = r.db.myClass(r, r.i("classId"));
			JsonObject p = r.db.need("points", r.i("pointId"), "知识点不存在");
			JsonObject levels = new JsonObject();
			String[] names = {"easy", "normal", "hard"};
			double clasAll = 0;
			double gradeAll = 0;
			for (int level = 1; level <= 3; level++) {
				int lv = level;
				JsonObject clas = analysis(r, p, lv, h -> i(h, "classId") == i(c, "id"));
				JsonObject grade = analysis(r, p, lv, h -> i(r.db.get("classes", i(h, "classId")), "year") == i(c, "year"));
				clasAll += clas.get("accuracy").getAsDouble();
				gradeAll += grade.get("accuracy").getAsDouble();
				levels.add(names[level - 1], obj("clas", clas, "grade", grade));
			}
			return obj("id", i(p, "id"), "name", s(p, "name"), "difference", (clasAll - gradeAll) / 3,
					"levels", levels);
		});

		// annotations on a question of a homework
		sv.on("homework/get_annotation", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			int qid = r.i("questionId");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject a : r.db.where("annotations", a -> i(a, "homeworkId") == i(h, "id") && i(a, "questionId") == qid)) {
				String url = Db.url(r, s(a, "content"));
				list.add(obj("id", i(a, "id"), "type", i(a, "type"), "user", r.db.user(r, i(a, "userId")),
						"image", i(a, "type") == 1 ? obj("thumb", url, "original", url) : null, "imageUrl", i(a, "type") == 1 ? url : null,
						"voice", i(a, "type") == 2 ? obj("url", url, "time", i(a, "length")) : null, "saved", b(a, "saved")));
			}
			return r.page(list);
		});
		sv.on("homework/add_annotation", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			int qid = r.i("questionId");
			String content = r.s("content");
			if (!content.startsWith("http") && !r.db.files.containsKey(content)) {
				throw error(404, "文件不存在，请重新上传");
			}
			return i(r.db.insert("annotations", obj("homeworkId", i(h, "id"), "questionId", qid, "userId", r.myId(),
					"type", r.i("type", 0), "content", content, "length", r.i("length", 0), "saved", false, "date", Db.now())), "id");
		});
		sv.on("homework/save_annotation", r -> {
			JsonObject h = visible(r, r.i("homeworkId"));
			int qid = r.i("questionId");
			List<Integer> ids = r.ids("annotationIds");
			for (JsonObject a : r.db.where("annotations", a -> i(a, "homeworkId") == i(h, "id") && i(a, "questionId") == qid)) {
				a.addProperty("saved", ids.contains(i(a, "id")));
			}
			if (r.b("isFirst") && !ids.isEmpty()) {
				JsonObject q = r.db.get("questions", qid);
				r.db.insert("posts", obj("classId", i(h, "classId"), "userId", r.myId(), "type", 4, "content", s(h, "name"),
						"images", new int[0], "date", Db.now(), "annotation", obj("content", s(h, "name"), "homeworkId", i(h, "id"),
								"questionId", qid, "url", questionUrl(r, q))));
			}
			return null;
		});
	}

	// ---- views ----

	static String questionUrl(Req r, JsonObject q) {
		return r.base + "files/question-" + i(q, "id") + ".html";
	}

	static JsonObject question(Req r, JsonObject q) {
		return obj("id", i(q, "id"), "type", i(q, "type"), "level", i(q, "level"), "content", s(q, "content"),
				"answer", s(q, "answer"), "url", questionUrl(r, q), "pointId", i(q, "pointId"));
	}

	/** The homework's questions with class statistics, or with one student's answers. */
	private static List<JsonObject> questions(Req r, JsonObject h, JsonObject res) {
		List<JsonObject> list = new ArrayList<>();
		for (int qid : ints(h, "questionIds")) {
			JsonObject q = r.db.get("questions", qid);
			JsonObject v = question(r, q);
			int[] rw = rightWrong(r, q, x -> i(x, "id") == i(h, "id"));
			v.addProperty("rightTimes", rw[0]);
			v.addProperty("wrongTimes", rw[1]);
			v.addProperty("wrongCount", rw[1]);
			v.addProperty("rightPercent", ratio(rw));
			if (res != null) {
				JsonObject a = answer(res, qid);
				v.addProperty("finish", a != null);
				v.addProperty("studentAnswer", a == null ? null : s(a, "answer"));
				v.addProperty("right", a != null && b(a, "right"));
				v.addProperty("finishTime", a == null ? 0 : i(a, "time"));
				v.add("student", r.db.user(r, i(res, "studentId")));
			}
			list.add(v);
		}
		return list;
	}

	/** A homework in the shape of HomeworkModel with its class-level figures. */
	static JsonObject homework(Req r, JsonObject h) {
		List<JsonObject> done = finished(r, h);
		int full = 0;
		int time = 0;
		double accuracy = 0;
		for (JsonObject res : done) {
			full += rights(res) == ints(h, "questionIds").size() ? 1 : 0;
			time += i(res, "duration");
			accuracy += rightPercent(res);
		}
		List<String> points = new ArrayList<>();
		for (int qid : ints(h, "questionIds")) {
			String name = s(r.db.get("points", i(r.db.get("questions", qid), "pointId")), "name");
			if (name != null && !points.contains(name)) {
				points.add(name);
			}
		}
		return obj("id", i(h, "id"), "name", s(h, "name"), "date", s(h, "date"), "subject", i(h, "subject"),
				"level", i(h, "level"), "type", s(h, "limitTime") == null ? 0 : 2, "status", i(h, "status"),
				"limitTime", s(h, "limitTime"), "publishDate", s(h, "publishDate"), "classId", i(h, "classId"),
				"user", r.db.user(r, i(h, "userId")), "questionTotal", ints(h, "questionIds").size(),
				"studentTotal", ints(h, "studentIds").size(), "studentFinish", done.size(), "studentFull", full,
				"fullness", done.isEmpty() ? 0.0 : full / (double) done.size(),
				"accuracy", done.isEmpty() ? 0.0 : accuracy / done.size(),
				"averageTime", done.isEmpty() ? 0 : time / done.size(), "pointName", String.join("、", points));
	}

	/** A finished result in the shape of StudentClass / CompletionFinish. */
	private static JsonObject studentStat(Req r, JsonObject res) {
		JsonObject u = r.db.get("users", i(res, "studentId"));
		return obj("id", i(u, "id"), "realName", s(u, "realName"), "avatar", Db.url(r, s(u, "avatar")),
				"finishTime", i(res, "duration"), "startDate", s(res, "startDate"), "finishDate", s(res, "finishDate"),
				"rightPercent", rightPercent(res));
	}

	// ---- helpers ----

	private static JsonObject visible(Req r, int id) {
		JsonObject h = r.db.need("homeworks", id, "作业不存在或已删除");
		r.db.myClass(r, i(h, "classId"));
		return h;
	}

	private static List<JsonObject> homeworks(Req r, int classId, Predicate<JsonObject> p) {
		r.db.myClass(r, classId);
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject h : newest(r.db.where("homeworks", h -> i(h, "classId") == classId && p.test(h)))) {
			list.add(homework(r, h));
		}
		return list;
	}

	private static List<Object> books(Req r, JsonObject c) {
		List<Object> list = new ArrayList<>();
		for (int id : ints(c, "bookHistory")) {
			// the volume the class reads: its current one, or the book's first
			JsonObject bk = book(r, r.db.get("books", id));
			bk.addProperty("index", id == i(c, "bookId") ? i(c, "bookIndex") : i(bk, "indexStart"));
			list.add(bk);
		}
		return list;
	}

	/** The book with its cover's URL. */
	private static JsonObject book(Req r, JsonObject bk) {
		JsonObject view = bk.deepCopy();
		view.addProperty("cover", Db.url(r, s(bk, "cover")));
		return view;
	}

	/** Chapters of a book volume under parentId, with their points (and wrong counts of the class when given). */
	private static List<JsonObject> chapters(Req r, int bookId, int bookIndex, int parentId, int classId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject ch : r.db.where("chapters", x -> i(x, "bookId") == bookId && i(x, "bookIndex") == bookIndex
				&& i(x, "parentId") == parentId)) {
			List<JsonObject> points = new ArrayList<>();
			for (JsonObject p : r.db.where("points", "chapterId", i(ch, "id"))) {
				int wrong = 0;
				for (JsonObject q : r.db.where("questions", "pointId", i(p, "id"))) {
					wrong += classId == 0 ? 0 : rightWrong(r, q, h -> i(h, "classId") == classId)[1];
				}
				points.add(obj("id", i(p, "id"), "name", s(p, "name"), "wrongCount", wrong));
			}
			List<JsonObject> subchapters = chapters(r, bookId, bookIndex, i(ch, "id"), classId);
			list.add(obj("id", String.valueOf(i(ch, "id")), "name", s(ch, "name"), "points", points,
					"subchapters", subchapters.isEmpty() ? null : subchapters));
		}
		return list;
	}

	static List<JsonObject> finished(Req r, JsonObject h) {
		return r.db.where("results", x -> i(x, "homeworkId") == i(h, "id") && s(x, "finishDate") != null);
	}

	private static JsonObject resultOf(Req r, JsonObject h, int studentId) {
		return r.db.first("results", x -> i(x, "homeworkId") == i(h, "id") && i(x, "studentId") == studentId
				&& s(x, "finishDate") != null);
	}

	private static JsonObject result(Req r, JsonObject h, int studentId) {
		JsonObject res = resultOf(r, h, studentId);
		if (res == null) {
			throw error(404, "该学生还没有完成这次作业");
		}
		return res;
	}

	private static List<JsonObject> notReviewed(Req r, JsonObject h) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject res : finished(r, h)) {
			if (objs(res, "reviews").isEmpty()) {
				list.add(res);
			}
		}
		return list;
	}

	private static JsonObject answer(JsonObject res, int qid) {
		for (JsonObject a : objs(res, "answers")) {
			if (i(a, "questionId") == qid) {
				return a;
			}
		}
		return null;
	}

	private static int rights(JsonObject res) {
		int n = 0;
		for (JsonObject a : objs(res, "answers")) {
			n += b(a, "right") ? 1 : 0;
		}
		return n;
	}

	private static double rightPercent(JsonObject res) {
		int all = objs(res, "answers").size();
		return all == 0 ? 0.0 : rights(res) / (double) all;
	}

	private static double ratio(int[] rw) {
		return rw[0] + rw[1] == 0 ? 0.0 : rw[0] / (double) (rw[0] + rw[1]);
	}

	/** Right and wrong answers to a question over the finished results of the homeworks that pass. */
	private static int[] rightWrong(Req r, JsonObject q, Predicate<JsonObject> homeworks) {
		int[] rw = new int[2];
		for (JsonObject h : r.db.where("homeworks", homeworks)) {
			for (JsonObject res : finished(r, h)) {
				JsonObject a = answer(res, i(q, "id"));
				if (a != null) {
					rw[b(a, "right") ? 0 : 1]++;
				}
			}
		}
		return rw;
	}

	private static int averageTime(Req r, int qid) {
		int time = 0;
		int n = 0;
		for (JsonObject res : r.db.where("results", x -> s(x, "finishDate") != null)) {
			JsonObject a = answer(res, qid);
			if (a != null) {
				time += i(a, "time");
				n++;
			}
		}
		return n == 0 ? 0 : time / n;
	}

	private static int[] chapterRightWrong(Req r, JsonObject chapter, Predicate<JsonObject> homeworks) {
		int[] sum = new int[2];
		List<JsonObject> chapters = new ArrayList<>(List.of(chapter));
		chapters.addAll(r.db.where("chapters", "parentId", i(chapter, "id")));
		for (JsonObject ch : chapters) {
			for (JsonObject p : r.db.where("points", "chapterId", i(ch, "id"))) {
				for (JsonObject q : r.db.where("questions", "pointId", i(p, "id"))) {
					int[] rw = rightWrong(r, q, homeworks);
					sum[0] += rw[0];
					sum[1] += rw[1];
				}
			}
		}
		return sum;
	}

	private static JsonObject analysis(Req r, JsonObject point, int level, Predicate<JsonObject> homeworks) {
		int[] sum = new int[2];
		int time = 0;
		for (JsonObject q : r.db.where("questions", q -> i(q, "pointId") == i(point, "id") && i(q, "level") == level)) {
			int[] rw = rightWrong(r, q, homeworks);
			sum[0] += rw[0];
			sum[1] += rw[1];
			time += averageTime(r, i(q, "id")) * (rw[0] + rw[1]);
		}
		int count = sum[0] + sum[1];
		return obj("accuracy", ratio(sum), "count", count, "time", count == 0 ? 0 : time / count);
	}

	/**
	 * The class's students over all its homework: score ranking, finishing order, and the late (after
	 * the limit or missing), early (among the first three) and slow (above the average time) counts.
	 */
	private static List<JsonObject> ranking(Req r, int classId) {
		r.db.myClass(r, classId);
		Map<Integer, JsonObject> rows = new LinkedHashMap<>();
		Map<Integer, double[]> sums = new LinkedHashMap<>();
		for (JsonObject st : r.db.members(classId, 1, 2)) {
			JsonObject m = r.db.member(classId, i(st, "id"));
			rows.put(i(st, "id"), obj("id", i(st, "id"), "realName", s(st, "realName"), "avatar", Db.url(r, s(st, "avatar")),
					"lateTimes", 0, "earlyTimes", 0, "slowTimes", 0, "fullTimes", 0, "finishTime", 0,
					// the app offers a row's remind button while this is true: no reminder sent today yet
					"reminded", s(m, "remindDate") == null || !s(m, "remindDate").startsWith(Db.now().substring(0, 10))));
			sums.put(i(st, "id"), new double[3]);
		}
		for (JsonObject h : r.db.where("homeworks", "classId", classId)) {
			List<JsonObject> done = finished(r, h);
			done.sort(Comparator.comparing(x -> s(x, "finishDate")));
			int average = done.isEmpty() ? 0 : done.stream().mapToInt(x -> i(x, "duration")).sum() / done.size();
			String limit = s(h, "limitTime") == null ? null : LocalDateTime.parse(s(h, "publishDate").substring(0, 16).replace(' ', 'T'))
					.plusMinutes(i(h, "limitTime")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
			for (int sid : ints(h, "studentIds")) {
				JsonObject row = rows.get(sid);
				if (row == null) {
					continue;
				}
				JsonObject res = resultOf(r, h, sid);
				boolean late = limit != null && (res == null ? limit.compareTo(Db.now()) < 0 : s(res, "finishDate").compareTo(limit) > 0);
				inc(row, "lateTimes", late);
				if (res != null) {
					int order = done.indexOf(res);
					inc(row, "earlyTimes", order < 3);
					inc(row, "slowTimes", i(res, "duration") > average);
					inc(row, "fullTimes", rightPercent(res) == 1.0);
					row.addProperty("finishOrder", order + 1);
					row.addProperty("finishDate", s(res, "finishDate"));
					row.addProperty("startDate", s(res, "startDate"));
					row.addProperty("finishTime", i(res, "duration"));
					double[] sum = sums.get(sid);
					sum[0] += rightPercent(res);
					sum[1]++;
				}
			}
		}
		List<JsonObject> list = new ArrayList<>(rows.values());
		for (JsonObject row : list) {
			double[] sum = sums.get(i(row, "id"));
			row.addProperty("rightPercent", sum[1] == 0 ? 0.0 : sum[0] / sum[1]);
		}
		list.sort(Comparator.comparingDouble(x -> -x.get("rightPercent").getAsDouble()));
		for (int k = 0; k < list.size(); k++) {
			list.get(k).addProperty("ranking", k + 1);
		}
		return list;
	}

	/** The rows whose count under key is above 0. */
	private static List<JsonObject> having(List<JsonObject> rows, String key) {
		rows.removeIf(x -> i(x, key) == 0);
		return rows;
	}

	private static void inc(JsonObject row, String key, boolean yes) {
		if (yes) {
			row.addProperty(key, i(row, key) + 1);
		}
	}

	/** Records a reminder (or praise) to a student's parents; answers how many were sent so far. */
	private static Object remind(Req r, String key, String title, String content) {
		JsonObject c = r.db.myClass(r, r.i("classId"));
		JsonObject st = Routes.student(r, i(c, "id"), r.i("studentId"));
		JsonObject m = r.db.member(i(c, "id"), i(st, "id"));
		m.addProperty(key, i(m, key) + 1);
		m.addProperty("remindDate", Db.now());
		informParents(r, i(st, "id"), title, s(st, "realName") + "：" + content, i(c, "id"));
		return i(m, key);
	}

	private static void informParents(Req r, int studentId, String title, String content, int typeId) {
		for (JsonObject p : r.db.where("users", p -> i(p, "type") == 1 && i(p, "childId") == studentId)) {
			Routes.inform(r, i(p, "id"), title, content, 3, typeId);
		}
	}
}
