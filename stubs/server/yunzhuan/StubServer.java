/*
 * Stand-in for the yunzhuan server, which can't be had here. A plain JDK program that serves,
 * on port 8080, every action the app calls (shared/server.md), keeping its accounts, points
 * history, exchange requests and APK links in memory and computing each reply from them.
 * Its one setting is the release that queryVersion reports:
 *   java stubs/server/yunzhuan/StubServer.java [versionid [versionurl [beizhu]]]
 */
package yunzhuan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
	/** Days of check-in in a row that earn the streak gift. */
	static final int STREAK = 7;

	public String versionid = "1.0";
	public String versionurl = "http://api.example:8080/yunzhuan/yunzhuan.apk";
	public String beizhu = "";

	static class User {
		int id;
		String username, password, imei, name, shangjia, mac, ip;
		LocalDate created = LocalDate.now();
	}

	static class Row {
		String username, createtime;
		int jifenbian, type, leixing;
	}

	private final List<User> users = new ArrayList<>();
	private final List<Row> rows = new ArrayList<>();
	private final Set<String> pending = new HashSet<>();
	private final Map<String, Integer> requestCounts = new HashMap<>();
	private final Map<String, String> apks = new HashMap<>();
	private final List<Map<String, String>> suggestions = new ArrayList<>();
	public final List<Map<String, String>> devices = new ArrayList<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer();
		if (args.length > 0) stub.versionid = args[0];
		if (args.length > 1) stub.versionurl = args[1];
		if (args.length > 2) stub.beizhu = args[2];
		stub.start(8080);
		System.out.println("yunzhuan stand-in server on port 8080");
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/yunzhuan/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring("/yunzhuan/".length());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> p = form(body);
		p.putAll(form(ex.getRequestURI().getRawQuery()));
		String reply;
		synchronized (this) {
			reply = reply(action, p, ex);
		}
		int status = reply == null ? 404 : 200;
		byte[] out = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (action.endsWith(".jsp") ? "text/html" : "text/plain") + ";charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private String reply(String action, Map<String, String> p, HttpExchange ex) {
		switch (action) {
		case "jsonBase!addYonghu1.action": return addYonghu(p, ex);
		case "jsonBase!login.action": return login(p);
		case "jsonBase!addJifen.action": return addJifen(p);
		case "jsonBase!addQiandao.action": return addQiandao(p);
		case "messageBase!addShenqing.action": return addShenqing(p);
		case "jsonBase!queryMe.action": return queryMe(p.get("yonghu.username"));
		case "jsonBase!queryBenZhouJifenPaiHang.action": return jifenPaiHang();
		case "jsonBase!queryBenZhouTuijianPaiHang.action": return tuijianPaiHang();
		case "jsonBase!makeApk.action": return makeApk(p.get("yonghu.username"), ex);
		case "jsonBase!queryUserAPK.action":
			return json("msg", apks.getOrDefault(p.get("userapk.username"), ""));
		case "messageBase!addJianyi.action":
			suggestions.add(p);
			return "1";
		case "jsonBase!queryVersion.action":
			return json("versionid", versionid, "versionurl", versionurl, "beizhu", beizhu);
		case "jsonBase!queryLishi.action": return queryLishi(p);
		case "jsonBase!first.action":
			devices.add(p);
			return json("result", "1");
		case "shendu.jsp":
			String name = String.valueOf(p.get("username")).replace("&", "&amp;").replace("<", "&lt;");
			return "<html><body><h1>深度云赚</h1><p>" + name + " 的深度任务</p></body></html>";
		default: return null;
		}
	}

	private String addYonghu(Map<String, String> p, HttpExchange ex) {
		String imei = p.get("yonghu.imei");
		for (User u : users) {
			if (imei != null && imei.equals(u.imei)) {
				return json("result", "100", "username", u.username, "password", u.password,
						"name", u.name, "imei", u.imei, "shangjia", nz(u.shangjia), "mac", nz(u.mac), "ip", u.ip);
			}
		}
		if (user(p.get("yonghu.username")) != null) return json("result", "2");
		for (User u : users) {
			if (u.name.equals(p.get("yonghu.name"))) return json("result", "6");
		}
		User u = new User();
		u.id = users.size() + 1;
		u.username = p.get("yonghu.username");
		u.password = p.get("yonghu.password");
		u.imei = imei;
		u.name = p.get("yonghu.name");
		u.shangjia = p.get("yonghu.shangjia");
		u.mac = p.get("yonghu.mac");
		u.ip = ex.getRemoteAddress().getAddress().getHostAddress();
		users.add(u);
		return json("result", "1");
	}

	private String login(Map<String, String> p) {
		User u = user(p.get("yonghu.username"));
		if (u == null) return json("result", "-1");
		if (!u.password.equals(p.get("yonghu.password"))) return json("result", "-2");
		return json("result", "1", "ip", u.ip, "name", u.name, "shangjia", nz(u.shangjia));
	}

	private String addJifen(Map<String, String> p) {
		String createtime = p.get("lishi.createtime");
		if (createtime == null || !md5(createtime).equals(p.get("lishi.md"))) return json("result", 0);
		User u = user(p.get("lishi.username"));
		if (u == null) return json("result", 4);
		if (!u.imei.equals(p.get("lishi.imei"))) return json("result", 9);
		int jifenbian = Integer.parseInt(p.get("lishi.jifenbian"));
		int leixing = Integer.parseInt(p.get("lishi.leixing"));
		addRow(u.username, createtime, jifenbian, 0, leixing);
		return json("result", 1, "leixing", leixing, "jifenbian", jifenbian);
	}

	private String addQiandao(Map<String, String> p) {
		User u = user(p.get("lishi.username"));
		if (u == null) return json("result", "4");
		String createtime = p.get("lishi.createtime");
		LocalDate day = LocalDate.parse(createtime.substring(0, 10));
		if (checkedIn(u.username, day)) return json("result", "3");
		int num = 1;
		while (checkedIn(u.username, day.minusDays(num))) num++;
		int shengyunum = (STREAK - num % STREAK) % STREAK;
		int score = shengyunum == 0 ? 100 : 10;
		addRow(u.username, createtime, score, 0, Integer.parseInt(p.get("lishi.leixing")));
		return json("result", "1", "num", num, "score", score, "shengyunum", shengyunum);
	}

	private boolean checkedIn(String username, LocalDate day) {
		for (Row r : rows) {
			if (r.username.equals(username) && r.leixing == 333 && r.createtime.startsWith(day.toString())) return true;
		}
		return false;
	}

	private String addShenqing(Map<String, String> p) {
		String username = p.get("shenqing.username");
		int jifenbian = Integer.parseInt(p.get("shenqing.jifenbian"));
		if (pending.contains(username)) return "100";
		if (balance(username) < jifenbian) return "11";
		pending.add(username);
		requestCounts.merge(username, 1, Integer::sum);
		addRow(username, p.get("shenqing.createtime"), jifenbian, 1, Integer.parseInt(p.get("shenqing.leixing")));
		return "1";
	}

	private String queryMe(String username) {
		User u = user(username);
		if (u == null) return json();
		int added = 0, referred = 0;
		for (Row r : rows) {
			if (r.username.equals(username) && r.type == 0) added++;
		}
		for (User x : users) {
			if (username.equals(x.shangjia)) referred++;
		}
		return json("username", u.username, "id", u.id, "name", u.name, "jifenzong", balance(username),
				"addjifencount", added, "addshenqingcount", requestCounts.getOrDefault(username, 0), "tuiguangshu", referred);
	}

	private String jifenPaiHang() {
		Map<String, Integer> sums = new LinkedHashMap<>();
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		for (Row r : rows) {
			if (r.type == 0 && !LocalDate.parse(r.createtime.substring(0, 10)).isBefore(monday)) {
				sums.merge(user(r.username).name, r.jifenbian, Integer::sum);
			}
		}
		return ranking(sums, "jifenbian");
	}

	private String tuijianPaiHang() {
		Map<String, Integer> counts = new LinkedHashMap<>();
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		for (User x : users) {
			if (x.shangjia != null && !x.created.isBefore(monday)) {
				User referrer = user(x.shangjia);
				counts.merge(referrer == null ? x.shangjia : referrer.name, 1, Integer::sum);
			}
		}
		return ranking(counts, "tuijianshu");
	}

	private String ranking(Map<String, Integer> totals, String key) {
		List<Map.Entry<String, Integer>> list = new ArrayList<>(totals.entrySet());
		list.sort((a, b) -> b.getValue() - a.getValue());
		List<String> out = new ArrayList<>();
		for (Map.Entry<String, Integer> e : list) out.add(json("name", e.getKey(), key, e.getValue()));
		return "{\"rows\":[" + String.join(",", out) + "]}";
	}

	private String makeApk(String username, HttpExchange ex) {
		if (user(username) == null) return json("result", "-2");
		if (apks.containsKey(username)) return json("result", "-3", "msg", apks.get(username));
		String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/yunzhuan/apk/" + username + ".apk";
		apks.put(username, url);
		return json("result", "0", "msg", url);
	}

	private String queryLishi(Map<String, String> p) {
		String username = p.get("lishi.username");
		String type = p.get("lishi.type");
		List<Row> found = new ArrayList<>();
		for (Row r : rows) {
			if (r.username.equals(username) && (type == null || type.equals(String.valueOf(r.type)))) found.add(0, r);
		}
		found.sort((a, b) -> b.createtime.compareTo(a.createtime));
		int size = Integer.parseInt(p.get("rows"));
		int from = (Integer.parseInt(p.get("page")) - 1) * size;
		List<String> out = new ArrayList<>();
		for (int i = from; i < Math.min(from + size, found.size()); i++) {
			Row r = found.get(i);
			out.add(json("createtime", r.createtime, "jifenbian", r.jifenbian, "type", r.type, "leixing", r.leixing));
		}
		return "{\"rows\":[" + String.join(",", out) + "]}";
	}

	private void addRow(String username, String createtime, int jifenbian, int type, int leixing) {
		Row r = new Row();
		r.username = username;
		r.createtime = createtime;
		r.jifenbian = jifenbian;
		r.type = type;
		r.leixing = leixing;
		rows.add(r);
	}

	private int balance(String username) {
		int sum = 0;
		for (Row r : rows) {
			if (r.username.equals(username)) sum += r.type == 0 ? r.jifenbian : -r.jifenbian;
		}
		return sum;
	}

	private User user(String username) {
		for (User u : users) {
			if (u.username.equals(username)) return u;
		}
		return null;
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(String s) {
		Map<String, String> p = new HashMap<>();
		if (s == null || s.isEmpty()) return p;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	/** A JSON object of the key/value pairs: numbers as they are, anything else as a string. */
	static String json(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			if (i > 0) sb.append(',');
			sb.append(quote(kv[i].toString())).append(':');
			sb.append(kv[i + 1] instanceof Number ? kv[i + 1].toString() : quote(String.valueOf(kv[i + 1])));
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}
}
