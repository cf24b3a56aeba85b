// Stand-in for the app's own HTTP server, which cannot be had: answers every DataService path with the
// JSON envelope {status, message, count, user, value} from state kept in memory (see data.json).
package lexue.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** A handler of one path; returns the envelope's value (a Page for paged lists). */
	interface Handler {
		Object handle(Req r);
	}

	/** An answer with an error status; its message is what the app shows. */
	static final class ApiError extends RuntimeException {
		final int status;

		ApiError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** A list value with the count of all items (before paging); user fills the envelope's "user". */
	static final class Page {
		final List<?> items;
		final int count;
		JsonElement user;

		Page(List<?> items, int count) {
			this.items = items;
			this.count = count;
		}
	}

	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, Boolean> open = new HashMap<>();
	final Db db;
	private HttpServer http;

	private StandInServer(Db db) {
		this.db = db;
		Routes.user(this);
		Routes.system(this);
		CircleRoutes.register(this);
		HomeworkRoutes.register(this);
		ChineseRoutes.register(this);
	}

	/** Registers a path that needs the ticket cookie. */
	void on(String path, Handler h) {
		routes.put(path, h);
	}

	/** Registers a path called before login (device headers, no ticket). */
	void onOpen(String path, Handler h) {
		routes.put(path, h);
		open.put(path, true);
	}

	public static StandInServer start(int port) {
		String data = System.getProperty("lexue.server.data", "stubs/server/lexue/server/data.json");
		StandInServer server = new StandInServer(Db.load(data));
		try {
			server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException("port " + port + ": " + e.getMessage(), e);
		}
		server.http.createContext("/", server::serve);
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) {
		int port = Integer.getInteger("lexue.server.port", 8090);
		start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (captchas are printed here)");
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			if (path.startsWith("files/")) {
				byte[] file;
				synchronized (db) {
					file = db.file(path.substring(6));
				}
				send(ex, file == null ? 404 : 200, file == null ? "not found".getBytes() : file,
						file == null ? "text/plain" : Db.mime(path));
				return;
			}
			Map<String, String> form = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), form);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
			String host = ex.getRequestHeaders().getFirst("Host");
			Req r = new Req(db, form, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/");
			JsonObject env = new JsonObject();
			synchronized (db) {
				try {
					Handler h = routes.get(path);
					if (h == null) {
						throw new ApiError(404, "接口不存在: " + path);
					}
					r.me = db.byTicket(ticket(ex.getRequestHeaders().getFirst("Cookie")));
					if (r.me == null && !open.containsKey(path)) {
						throw new ApiError(401, "请先登录");
					}
					Object value = h.handle(r);
					env.addProperty("status", 200);
					env.addProperty("message", "");
					if (value instanceof Page) {
						Page p = (Page) value;
						env.addProperty("count", p.count);
						if (p.user != null) {
							env.add("user", p.user);
						}
						value = p.items;
					} else if (value instanceof List) {
						env.addProperty("count", ((List<?>) value).size());
					}
					if (value != null) {
						env.add("value", GSON.toJsonTree(value));
					}
				} catch (ApiError e) {
					env.addProperty("status", e.status);
					env.addProperty("message", e.getMessage());
				} catch (NumberFormatException e) {
					env.addProperty("status", 400);
					env.addProperty("message", "参数格式错误");
				}
			}
			send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, ("{\"status\":500,\"message\":\"服务器错误\"}").getBytes(StandardCharsets.UTF_8),
					"application/json; charset=utf-8");
		}
	}

	private static String ticket(String cookie) {
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("ticket")) {
					return kv[1];
				}
			}
		}
		return null;
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
