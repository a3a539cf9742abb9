/*
 * Stand-in for the app's backend server, which can't be had. Written from the app's callers
 * (utils/ParserJsonDatas, utils/GetSMSMessage, downloaddata/DownloadStarCarDetailRequest and the
 * screens that post to it). It serves every *.example host the app names on 127.0.0.1:80; the test
 * JVM reaches it through stubs/hosts (-Djdk.net.hosts.file). State lives in memory for one run and
 * is seeded from stubs/server/seed.json (read relative to the working directory, the project dir).
 * Paths are matched regardless of case. Every JSON answer is {"state":"true"|"false","message":...}.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

	private static final String SEED = "stubs/server/seed.json";
	private static final String NO_MORE = "没有更多数据";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final byte[] PLACEHOLDER = png(60, 40, 0xC8, 0xCC, 0xD2);

	/** Seed tables plus the ones filled at run time; only JDK types, so other class loaders may read them. */
	private static Map<String, Object> db;
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, byte[]> uploads = new HashMap<>();
	private static int uploadCount;
	/** Paths (lower case) answered 503 until the next reset, as when the server can't be reached. */
	private static final List<String> down = new ArrayList<>();
	/** What delegate answers when this copy of the class is the one that serves. */
	private static final Object NONE = new Object();

	private BackendServer() {
	}

	/**
	 * Starts the server once per JVM. Robolectric loads test classes once per sandbox, so every
	 * copy hands over to the copy of the system class loader, which holds the one running server.
	 */
	public static void start() {
		if (delegate("start") != NONE) {
			return;
		}
		synchronized (BackendServer.class) {
			if (db != null) {
				return;
			}
			Map<String, Object> seeded = load();
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
				server.createContext("/", BackendServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "backend-stand-in");
					t.setDaemon(true);
					return t;
				}));
				// started from a daemon thread, its dispatcher thread is a daemon too and never holds the JVM
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (BindException e) {
				System.err.println("BackendServer: 127.0.0.1:80 is taken, assuming the server already runs");
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
			db = seeded;
		}
	}

	/** Puts the data back to the seed, so a test that changes it leaves no trace for the next. */
	public static void reset() {
		if (delegate("reset") != NONE) {
			return;
		}
		start();
		synchronized (BackendServer.class) {
			db = load();
			codes.clear();
			uploads.clear();
			down.clear();
		}
	}

	/** Answers every request to this path (e.g. "/app/Home/ProductList") with 503 until the next reset. */
	public static void fail(String path) {
		if (delegate("fail", path) != NONE) {
			return;
		}
		synchronized (BackendServer.class) {
			down.add(path.toLowerCase());
		}
	}

	/** The last verification code handed out for a phone, or null. */
	public static String lastCode(String phone) {
		Object r = delegate("lastCode", phone);
		if (r != NONE) {
			return (String) r;
		}
		synchronized (BackendServer.class) {
			return codes.get(phone);
		}
	}

	/** Sets the latest app version the update check reports (the seed says "1.1"). */
	public static void setLatestVersion(String versionsNumber) {
		if (delegate("setLatestVersion", versionsNumber) != NONE) {
			return;
		}
		start();
		synchronized (BackendServer.class) {
			map(db.get("version")).put("versionsNumber", versionsNumber);
		}
	}

	/** A copy of one table (users, products, bookings, favorites, history, applications, feedback, ...). */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> rows(String table) {
		Object r = delegate("rows", table);
		if (r != NONE) {
			return (List<Map<String, Object>>) r;
		}
		start();
		synchronized (BackendServer.class) {
			List<Map<String, Object>> copy = new ArrayList<>();
			for (Map<String, Object> row : table(table)) {
				copy.add(new LinkedHashMap<>(row));
			}
			return copy;
		}
	}

	/** Adds a row to one table, for data the app has no way to create (more news, a store's sold cars). */
	public static void add(String table, Map<String, Object> row) {
		if (delegate("add", table, row) != NONE) {
			return;
		}
		start();
		synchronized (BackendServer.class) {
			table(table).add(new LinkedHashMap<>(row));
		}
	}

	/** Runs the named method on the system class loader's copy of this class, if this is another copy. */
	private static Object delegate(String name, Object... args) {
		Class<?> home;
		try {
			home = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader());
		} catch (ClassNotFoundException e) {
			return NONE;
		}
		if (home == BackendServer.class) {
			return NONE;
		}
		for (Method m : home.getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					return m.invoke(null, args);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException(e.getCause());
				}
			}
		}
		throw new IllegalStateException(name);
	}

	private static Map<String, Object> load() {
		try {
			String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
			Map<String, Object> seeded = map(new Json(text).value());
			for (String t : new String[] {"bookings", "favorites", "history", "applications", "feedback"}) {
				seeded.putIfAbsent(t, new ArrayList<>());
			}
			return seeded;
		} catch (IOException e) {
			throw new IllegalStateException("seed data " + Paths.get(SEED).toAbsolutePath(), e);
		}
	}

	// ---------------------------------------------------------------- HTTP

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath().toLowerCase();
			while (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/");
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			if (!multipart) {
				form(new String(body, StandardCharsets.UTF_8), p);
			}
			boolean unreachable;
			synchronized (BackendServer.class) {
				unreachable = down.contains(path);
			}
			if (unreachable) {
				status = 503;
				out = no("服务不可用").getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/upload/")) {
				String name = path.startsWith("/upload/user/") ? last(ex.getRequestURI().getPath()) : "";
				synchronized (BackendServer.class) {
					out = uploads.get(name);
				}
				out = out == null ? PLACEHOLDER : out;
				type = out[0] == (byte) 0xFF ? "image/jpeg" : "image/png";
			} else if (path.equals("/app/news/details")) {
				type = "text/html; charset=utf-8";
				String page;
				synchronized (BackendServer.class) {
					page = newsPage(p.get("newsId"));
				}
				status = page == null ? 404 : 200;
				out = (page == null ? html("新闻不存在", "<p>没有找到这条新闻。</p>") : page).getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/app/tool/upload")) {
				String[] r = upload(p.get("operation"), multipart ? contentType : null, body);
				status = r[0].equals("true") ? 200 : 400;
				out = reply(r[0], r[1]).getBytes(StandardCharsets.UTF_8);
			} else {
				String r;
				try {
					synchronized (BackendServer.class) {
						r = api(path, p);
					}
				} catch (IllegalArgumentException e) {
					r = no("参数错误");
				}
				if (r == null) {
					status = 404;
					r = no("接口不存在");
				}
				out = r.getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = no("服务器错误").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Adds the pairs of an application/x-www-form-urlencoded text (a query or a body) to p. */
	private static void form(String text, Map<String, String> p) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (IOException | IllegalArgumentException e) {
				// a pair that is not url-encoded is no parameter
			}
		}
	}

	/** E23: the avatar upload, a multipart body with the file part f_file[]. */
	private static String[] upload(String operation, String contentType, byte[] body) {
		if (!"uploaduseravatar".equalsIgnoreCase(operation)) {
			return new String[] {"false", "不支持的上传操作"};
		}
		byte[] file = contentType == null ? null : filePart(contentType, body, "f_file[]");
		if (file == null || file.length == 0) {
			return new String[] {"false", "未收到上传的文件"};
		}
		String ext = file[0] == (byte) 0xFF ? ".jpg" : ".png";
		synchronized (BackendServer.class) {
			String name = "avatar" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
					+ "_" + (++uploadCount) + ext;
			uploads.put(name, file);
			return new String[] {"true", name};
		}
	}

	private static byte[] filePart(String contentType, byte[] body, String field) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		String boundary = "--" + contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		int at = all.indexOf(boundary);
		while (at >= 0) {
			int headEnd = all.indexOf("\r\n\r\n", at);
			int next = all.indexOf("\r\n" + boundary, Math.max(headEnd, 0));
			if (headEnd < 0 || next < 0) {
				return null;
			}
			String head = all.substring(at, headEnd);
			if (head.contains("name=\"" + field + "\"")) {
				return all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			}
			at = next + 2;
		}
		return null;
	}

	// ---------------------------------------------------------------- the API

	/** Answers one JSON endpoint; null for an unknown path. Runs under the class lock. */
	private static String api(String path, Map<String, String> p) {
		switch (path) {
			case "/app/home/login": {
				if (blank(p.get("userName")) || blank(p.get("passWord"))) {
					return no("请输入用户名和密码");
				}
				Map<String, Object> u = userByName(p.get("userName"));
				if (u == null) {
					return no("该用户不存在");
				}
				if (!String.valueOf(u.get("Password")).equals(p.get("passWord"))) {
					return no("密码错误");
				}
				Map<String, Object> rec = new LinkedHashMap<>(u);
				rec.remove("Password");
				rec.put("Salt", "");
				return ok(rec);
			}
			case "/app/home/register": {
				String mobile = p.get("mobile"), name = p.get("userName"), pwd = p.get("passWord");
				if (!phone(mobile) || blank(name) || blank(pwd)) {
					return no("请填写正确的手机号和密码");
				}
				if (userByName(mobile) != null || userByName(name) != null) {
					return no("该手机号已注册");
				}
				int uid = 1000;
				for (Map<String, Object> u : table("users")) {
					uid = Math.max(uid, num(u.get("Uid")).intValue());
				}
				Map<String, Object> u = new LinkedHashMap<>();
				u.put("Uid", uid + 1);
				u.put("UserName", name);
				u.put("Password", pwd);
				u.put("Email", "");
				u.put("Mobile", mobile);
				u.put("UserRid", 7);
				u.put("StoreId", 0);
				u.put("MallAGid", 1);
				u.put("NickName", name);
				u.put("Avatar", "");
				u.put("PayCredits", 0);
				u.put("RankCredits", 0);
				u.put("VerifyEmail", 0);
				u.put("VerifyMobile", 1);
				u.put("LiftBanTime", "1900-01-01T00:00:00");
				table("users").add(u);
				return yes("注册成功");
			}
			case "/app/home/getverificationcode": {
				String phone = p.get("phone");
				if (!phone(phone)) {
					return no("手机号码格式不正确");
				}
				String code;
				do {
					code = String.format("%06d", RANDOM.nextInt(1_000_000));
				} while (code.equals(codes.get(phone)));
				codes.put(phone, code);
				return yes(code);
			}
			case "/app/home/findpwd": {
				Map<String, Object> u = userByName(p.get("phone"));
				if (blank(p.get("phone")) || u == null) {
					return no("该手机号尚未注册");
				}
				if (blank(p.get("passWord"))) {
					return no("请输入新密码");
				}
				u.put("Password", p.get("passWord"));
				return yes("密码重置成功");
			}
			case "/app/home/getuserstorestate": {
				Map<String, Object> u = user(p.get("uid"));
				if (u == null) {
					return no("请先登录");
				}
				if (num(u.get("StoreId")).intValue() != 0) {
					return no("您已拥有店铺,无需再次申请");
				}
				if (pendingApplication(u.get("Uid")) != null) {
					return no("您的店铺申请正在审核中,请耐心等待");
				}
				return yes("您可以申请开店");
			}
			case "/app/home/getnewversionsnumberandupdateaddress":
				return ok(map(db.get("version")));
			case "/app/home/getadvertlist": {
				List<Object> ads = new ArrayList<>();
				for (Map<String, Object> ad : table("adverts")) {
					if (String.valueOf(ad.get("AdPosId")).equals(p.get("adPosId"))) {
						ads.add(pick(ad, "AdId", "Title", "Image"));
					}
				}
				return ads.isEmpty() ? no("暂无广告") : ok(ads);
			}
			case "/app/home/mxcar":
			case "/app/home/getjscar": {
				String flag = path.endsWith("mxcar") ? "isbest" : "consign";
				List<Map<String, Object>> cars = new ArrayList<>();
				for (Map<String, Object> c : table("products")) {
					if (state(c) == 0 && num(c.get(flag)).intValue() == 1) {
						cars.add(c);
					}
				}
				cars.sort(Comparator.comparingInt(c -> num(c.get("displayorder")).intValue()));
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> c : cars) {
					out.add(pick(c, "pid", "storeid", "name", "showimg", "shopprice", "NewPrice", "DrivingMileage",
							"OutputVolume", "EmissionStandard", "OnTime", "displayorder", "isbest", "ishot", "isnew", "state"));
				}
				return out.isEmpty() ? no("暂无车辆") : ok(out);
			}
			case "/app/home/productlist":
				return productList(p);
			case "/app/home/getproductinfo": {
				Map<String, Object> c = product(p.get("productId"));
				if (c == null) {
					return no("该车暂无其他信息");
				}
				c.put("views", num(c.get("views")).intValue() + 1);
				Map<String, Object> u = user(p.get("uid"));
				if (u != null) {
					List<Map<String, Object>> history = table("history");
					history.removeIf(h -> h.get("uid").equals(u.get("Uid")) && h.get("pid").equals(c.get("pid")));
					Map<String, Object> h = new LinkedHashMap<>();
					h.put("uid", u.get("Uid"));
					h.put("pid", c.get("pid"));
					h.put("time", now());
					history.add(0, h);
				}
				Map<String, Object> d = pick(c, "pid:Pid", "storeid:StoreId", "name:Name", "shopprice:ShopPrice",
						"MarketPrice", "NewPrice", "CarAddress", "OnTime", "DrivingMileage", "OutputVolume", "EmissionStandard",
						"CarColor", "InteriorColor", "AnnualInspection", "CoerciveTime", "TransferNumber", "showimg:ShowImg");
				d.put("ContactPhone", store(c.get("storeid")).get("ContactPhone"));
				return ok(d);
			}
			case "/app/home/getproductimages": {
				Map<String, Object> c = product(p.get("productId"));
				if (c == null) {
					return no("该车暂无图片");
				}
				List<Object> images = new ArrayList<>();
				List<Object> files = list(c.get("images"));
				for (int i = 0; i < files.size(); i++) {
					Map<String, Object> img = new LinkedHashMap<>();
					img.put("PImgId", num(c.get("pid")).intValue() * 100 + i + 1);
					img.put("Pid", c.get("pid"));
					img.put("StoreId", c.get("storeid"));
					img.put("ShowImg", files.get(i));
					img.put("IsMain", i == 0 ? 1 : 0);
					img.put("DisplayOrder", i);
					images.add(img);
				}
				return ok(images);
			}
			case "/app/home/getcarpeizhiinfo":
				return specSheet(product(p.get("productId")));
			case "/app/home/submitmakephone": {
				Map<String, Object> c = product(p.get("pid"));
				if (c == null) {
					return no("该车辆不存在");
				}
				if (blank(p.get("userName")) || blank(p.get("phone"))) {
					return no("请填写姓名和电话");
				}
				Map<String, Object> b = new LinkedHashMap<>();
				b.put("id", nextId("bookings", "id"));
				b.put("uid", blank(p.get("uid")) ? 0 : id(p.get("uid")));
				b.put("pid", c.get("pid"));
				b.put("storeid", c.get("storeid"));
				b.put("Name", p.get("userName"));
				b.put("Mobile", p.get("phone"));
				b.put("AddTime", now());
				table("bookings").add(b);
				return yes("预约成功");
			}
			case "/app/home/addfavorite": {
				Map<String, Object> u = user(p.get("uid"));
				Map<String, Object> c = product(p.get("productId"));
				if (u == null) {
					return no("请先登录");
				}
				if (c == null) {
					return no("该车辆不存在");
				}
				if (favorite(u, c) != null) {
					return no("您已收藏过该车");
				}
				Map<String, Object> f = new LinkedHashMap<>();
				f.put("recordid", nextId("favorites", "recordid"));
				f.put("uid", u.get("Uid"));
				f.put("pid", c.get("pid"));
				f.put("addtime", now());
				table("favorites").add(f);
				return yes("收藏成功");
			}
			case "/app/home/delfavorite": {
				Map<String, Object> u = user(p.get("uid"));
				Map<String, Object> c = product(p.get("productId"));
				Map<String, Object> f = u == null || c == null ? null : favorite(u, c);
				if (f == null) {
					return no(u == null ? "请先登录" : "该收藏不存在");
				}
				table("favorites").remove(f);
				return yes("删除成功");
			}
			case "/app/home/getfavorite": {
				Map<String, Object> u = user(p.get("uid"));
				if (u == null) {
					return no("请先登录");
				}
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> f : table("favorites")) {
					Map<String, Object> c = product(String.valueOf(f.get("pid")));
					if (f.get("uid").equals(u.get("Uid")) && c != null) {
						Map<String, Object> row = pick(f, "recordid", "uid", "pid");
						row.putAll(pick(c, "storeid", "name", "showimg", "shopprice", "DrivingMileage", "EmissionStandard", "state"));
						row.put("storename", store(c.get("storeid")).get("StoreName"));
						row.put("addtime", f.get("addtime"));
						out.add(0, row);
					}
				}
				return page(out, p);
			}
			case "/app/home/getbrowseproduct": {
				Map<String, Object> u = user(p.get("uid"));
				if (u == null) {
					return no("请先登录");
				}
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> h : table("history")) {
					Map<String, Object> c = product(String.valueOf(h.get("pid")));
					if (h.get("uid").equals(u.get("Uid")) && c != null) {
						out.add(pick(c, "pid:Pid", "storeid:StoreId", "name:Name", "showimg:ShowImg", "shopprice:ShopPrice",
								"CarAddress", "Coty", "DrivingMileage", "LevelGrade", "OnTime"));
					}
				}
				return page(out, p);
			}
			case "/app/home/getbrand": {
				List<Object> brands = new ArrayList<>();
				for (Map<String, Object> b : table("brands")) {
					brands.add(pick(b, "Initial", "Name", "Logo"));
				}
				brands.sort(Comparator.comparing(b -> String.valueOf(map(b).get("Initial"))));
				return page(brands, p);
			}
			case "/app/home/testphone":
			case "/app/home/testemail": {
				boolean isPhone = path.endsWith("testphone");
				String value = p.get(isPhone ? "phone" : "email");
				String key = isPhone ? "Mobile" : "Email";
				Map<String, Object> u = user(p.get("uid"));
				if (u == null) {
					return no("请先登录");
				}
				if (isPhone ? !phone(value) : blank(value) || !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
					return no(isPhone ? "手机号码格式不正确" : "邮箱格式不正确");
				}
				for (Map<String, Object> other : table("users")) {
					if (other != u && (value.equalsIgnoreCase(String.valueOf(other.get(key)))
							|| isPhone && value.equals(other.get("UserName")))) {
						return no(isPhone ? "该手机号已被其他用户使用" : "该邮箱已被其他用户使用");
					}
				}
				u.put(key, value);
				u.put(isPhone ? "VerifyMobile" : "VerifyEmail", 1);
				return yes(isPhone ? "手机认证成功" : "邮箱认证成功");
			}
			case "/app/home/updateuserinfo": {
				Map<String, Object> u = user(p.get("uid"));
				if (u == null) {
					return no("请先登录");
				}
				if (blank(p.get("avatar")) || !uploads.containsKey(p.get("avatar"))) {
					return no("头像文件不存在,请重新上传");
				}
				u.put("Avatar", p.get("avatar"));
				return yes("头像修改成功");
			}
			case "/app/home/userfeedfack": {
				if (blank(p.get("feedbackContent"))) {
					return no("请填写反馈内容");
				}
				Map<String, Object> f = new LinkedHashMap<>();
				f.put("uid", p.getOrDefault("uid", ""));
				f.put("phone", p.getOrDefault("phone", ""));
				f.put("feedbackContent", p.get("feedbackContent"));
				f.put("addtime", now());
				table("feedback").add(f);
				return yes("感谢您的反馈,我们会尽快处理");
			}
			case "/app/home/addstoreapply":
				return storeApplication(p);
			case "/app/home/updateproductstate": {
				Map<String, Object> c = product(p.get("pid"));
				int to = id(p.get("productState"));
				if (c == null) {
					return no("该车辆不存在");
				}
				if (to < 0 || to > 3) {
					return no("车辆状态不正确");
				}
				c.put("state", to);
				return yes("操作成功");
			}
			case "/app/home/getbookrecordslist": {
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> b : table("bookings")) {
					if (String.valueOf(b.get("storeid")).equals(p.get("storeId"))) {
						out.add(0, pick(b, "pid:Pid", "Name", "Mobile", "AddTime"));
					}
				}
				return page(out, p);
			}
			case "/app/home/getnewlist": {
				List<Map<String, Object>> news = new ArrayList<>();
				for (Map<String, Object> n : table("news")) {
					if (String.valueOf(n.get("newstypeid")).equals(p.get("newType"))) {
						news.add(n);
					}
				}
				news.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("addtime"))).reversed());
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> n : news) {
					out.add(pick(n, "newsid", "newstypeid", "title", "shortdesc", "author", "origin", "addtime", "url"));
				}
				return page(out, p);
			}
			case "/app/tool/provincelist": {
				List<Object> out = new ArrayList<>();
				for (Map<String, Object> pr : table("provinces")) {
					out.add(pick(pr, "ProvinceId", "ProvinceName"));
				}
				return ok(out);
			}
			case "/app/tool/citylist": {
				for (Map<String, Object> pr : table("provinces")) {
					if (String.valueOf(pr.get("ProvinceId")).equals(p.get("ProvinceId"))) {
						return ok(pr.get("cities"));
					}
				}
				return no("没有找到该省份的城市");
			}
			default:
				return null;
		}
	}

	/** E10: the public on-sale listing (search, filters, sort) or one store's cars by productState. */
	private static String productList(Map<String, String> p) {
		boolean ofStore = !blank(p.get("storeId"));
		int wanted = ofStore && !blank(p.get("productState")) ? id(p.get("productState")) : 0;
		List<Map<String, Object>> cars = new ArrayList<>();
		for (Map<String, Object> c : table("products")) {
			if (state(c) == wanted && (!ofStore || String.valueOf(c.get("storeid")).equals(p.get("storeId")))
					&& matches(c, p)) {
				cars.add(c);
			}
		}
		String sort = p.getOrDefault("sort", "");
		Comparator<Map<String, Object>> order = Comparator.comparingInt(c -> num(c.get("pid")).intValue());
		if (sort.equals("salesDesc")) {
			order = by("sales").reversed();
		} else if (sort.equals("assessDesc")) {
			order = by("assess").reversed();
		} else if (sort.equals("priceAsc")) {
			order = by("shopprice");
		} else if (sort.equals("popularityDesc")) {
			order = by("views").reversed();
		}
		cars.sort(order);
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> c : cars) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("rowId", rows.size() + 1);
			row.putAll(pick(c, "pid", "storeid", "name", "brandsName", "CarAddress", "Coty", "DrivingMileage", "LevelGrade",
					"OnTime", "shopprice", "showimg:image", "EmissionStandard"));
			rows.add(row);
		}
		return page(rows, p);
	}

	private static boolean matches(Map<String, Object> c, Map<String, String> p) {
		String name = p.get("productName");
		if (!blank(name) && !String.valueOf(c.get("name")).toLowerCase().contains(name.trim().toLowerCase())) {
			return false;
		}
		String[][] equal = {{"brands", "brandsName"}, {"carType", "LevelGrade"}, {"emissionStandard", "EmissionStandard"},
				{"carColor", "CarColor"}, {"carCountry", "carCountry"}};
		for (String[] e : equal) {
			if (!blank(p.get(e[0])) && !p.get(e[0]).equals(c.get(e[1]))) {
				return false;
			}
		}
		double age = ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(c.get("OnTime")).substring(0, 10)),
				LocalDate.now()) / 365.25;
		return within(p.get("carAge"), age) && within(p.get("mileage"), num(c.get("DrivingMileage")).doubleValue())
				&& within(p.get("outputVolume"), num(c.get("OutputVolume")).doubleValue())
				&& within(p.get("price"), num(c.get("shopprice")).doubleValue());
	}

	/** True when the band "a-b" is empty (no limit) or holds value, both ends included. */
	private static boolean within(String band, double value) {
		if (blank(band)) {
			return true;
		}
		String[] ab = band.split("-");
		if (ab.length != 2) {
			throw new IllegalArgumentException(band);
		}
		return Double.parseDouble(ab[0].trim()) <= value && value <= Double.parseDouble(ab[1].trim());
	}

	/** E13: the 16 sections, every key the app reads; a key the seed leaves out reads "-". */
	private static String specSheet(Map<String, Object> c) {
		Map<String, Object> spec = null;
		for (Map<String, Object> s : c == null ? List.<Map<String, Object>>of() : table("specs")) {
			if (s.get("id").equals(c.get("spec"))) {
				spec = s;
			}
		}
		if (spec == null) {
			return no("暂未查询到该车的更多参数配置信息");
		}
		Map<String, Object> sheet = new LinkedHashMap<>();
		for (Map.Entry<String, Object> section : map(db.get("specKeys")).entrySet()) {
			Map<String, Object> values = spec.containsKey(section.getKey()) ? map(spec.get(section.getKey())) : Map.of();
			Map<String, Object> out = new LinkedHashMap<>();
			out.put("APIID", String.valueOf(spec.get("id")));
			out.put("CarID", String.valueOf(c.get("pid")));
			for (Object key : list(section.getValue())) {
				out.put((String) key, String.valueOf(values.getOrDefault(key, "-")));
			}
			sheet.put(section.getKey(), out);
		}
		return ok(sheet);
	}

	/** E25: one pending application per user, with the checks the sell-car form makes. */
	private static String storeApplication(Map<String, String> p) {
		Map<String, Object> u = user(p.get("uid"));
		if (u == null) {
			return no("对不起,请您先登录!");
		}
		if (num(u.get("StoreId")).intValue() != 0) {
			return no("您已拥有店铺,无需再次申请");
		}
		if (pendingApplication(u.get("Uid")) != null) {
			return no("您已提交过申请,请等待平台审核");
		}
		String[] fields = {"companyType", "companyName", "userName", "phone", "address"};
		for (String f : fields) {
			if (blank(p.get(f))) {
				return no("请填写完整的申请信息");
			}
		}
		if (!p.get("companyType").matches(".*[1-4]")) {
			return no("请选择正确的公司类别!");
		}
		if (!p.get("phone").equals(u.get("UserName"))) {
			return no("手机号码不是用户注册时的手机号码！");
		}
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("id", nextId("applications", "id"));
		a.put("uid", u.get("Uid"));
		for (String f : fields) {
			a.put(f, p.get(f));
		}
		a.put("state", "pending");
		a.put("AddTime", now());
		table("applications").add(a);
		return yes("您已提交申请,请等待平台审核!");
	}

	private static String newsPage(String newsId) {
		for (Map<String, Object> n : table("news")) {
			if (String.valueOf(n.get("newsid")).equals(newsId)) {
				return html(String.valueOf(n.get("title")), "<p class=\"meta\">" + esc(n.get("author") + " · " + n.get("origin")
						+ " · " + String.valueOf(n.get("addtime")).replace('T', ' ')) + "</p>\n<p>" + esc(n.get("body")) + "</p>");
			}
		}
		return null;
	}

	private static String html(String title, String content) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + content + "\n</body></html>\n";
	}

	// ---------------------------------------------------------------- lookups

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> table(String name) {
		Object t = db.get(name);
		if (t == null) {
			throw new IllegalStateException("no table " + name);
		}
		return (List<Map<String, Object>>) t;
	}

	private static Map<String, Object> userByName(String name) {
		for (Map<String, Object> u : table("users")) {
			if (name != null && (name.equals(u.get("UserName")) || name.equals(u.get("Mobile")))) {
				return u;
			}
		}
		return null;
	}

	private static Map<String, Object> user(String uid) {
		return find("users", "Uid", uid);
	}

	/** A car that exists and is not deleted (productState 2). */
	private static Map<String, Object> product(String pid) {
		Map<String, Object> c = find("products", "pid", pid);
		return c == null || state(c) == 2 ? null : c;
	}

	private static Map<String, Object> store(Object storeId) {
		Map<String, Object> s = find("stores", "StoreId", String.valueOf(storeId));
		return s == null ? Map.of("StoreName", "", "ContactPhone", "") : s;
	}

	private static Map<String, Object> find(String table, String key, String value) {
		if (blank(value)) {
			return null;
		}
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(key)).equals(value.trim())) {
				return row;
			}
		}
		return null;
	}

	private static Map<String, Object> favorite(Map<String, Object> u, Map<String, Object> c) {
		for (Map<String, Object> f : table("favorites")) {
			if (f.get("uid").equals(u.get("Uid")) && f.get("pid").equals(c.get("pid"))) {
				return f;
			}
		}
		return null;
	}

	private static Map<String, Object> pendingApplication(Object uid) {
		for (Map<String, Object> a : table("applications")) {
			if (a.get("uid").equals(uid) && "pending".equals(a.get("state"))) {
				return a;
			}
		}
		return null;
	}

	private static int nextId(String table, String key) {
		int max = 0;
		for (Map<String, Object> row : table(table)) {
			max = Math.max(max, num(row.get(key)).intValue());
		}
		return max + 1;
	}

	private static int state(Map<String, Object> car) {
		return num(car.get("state")).intValue();
	}

	private static Comparator<Map<String, Object>> by(String key) {
		return Comparator.comparingDouble(c -> num(c.get(key)).doubleValue());
	}

	/** Copies the named keys; "from:to" renames one. */
	private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (String k : keys) {
			String[] ft = k.split(":");
			out.put(ft[ft.length - 1], row.get(ft[0]));
		}
		return out;
	}

	// ---------------------------------------------------------------- answers

	private static String page(List<Object> rows, Map<String, String> p) {
		int index = blank(p.get("pageIndex")) ? 1 : Math.max(1, id(p.get("pageIndex")));
		int size = blank(p.get("pageSize")) ? 10 : Math.max(1, id(p.get("pageSize")));
		long from = (long) (index - 1) * size;
		if (from >= rows.size()) {
			return no(NO_MORE);
		}
		return ok(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
	}

	private static String ok(Object message) {
		return reply("true", message);
	}

	private static String yes(String message) {
		return reply("true", message);
	}

	private static String no(String message) {
		return reply("false", message);
	}

	private static String reply(String state, Object message) {
		StringBuilder sb = new StringBuilder("{\"state\":\"").append(state).append("\",\"message\":");
		write(sb, message);
		return sb.append('}').toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				sb.append(sep);
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		} else if (v instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object o : (List<?>) v) {
				sb.append(sep);
				write(sb, o);
				sep = ",";
			}
			sb.append(']');
		} else if (v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else {
			String s = v == null ? "" : v.toString();
			sb.append('"');
			for (char ch : s.toCharArray()) {
				if (ch == '"' || ch == '\\') {
					sb.append('\\').append(ch);
				} else if (ch < 0x20) {
					sb.append(String.format("\\u%04x", (int) ch));
				} else {
					sb.append(ch);
				}
			}
			sb.append('"');
		}
	}

	// ---------------------------------------------------------------- small helpers

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static boolean phone(String s) {
		return s != null && s.matches("1[0-9]{10}");
	}

	/** An integer parameter; a value that is no integer is a bad request. */
	private static int id(String s) {
		return Integer.parseInt(s == null ? "" : s.trim());
	}

	private static Number num(Object o) {
		return o instanceof Number ? (Number) o : Double.valueOf(String.valueOf(o));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o) {
		return (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object o) {
		return (List<Object>) o;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static String esc(Object o) {
		return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A plain one-colour RGB PNG, for images nobody uploaded. */
	private static byte[] png(int w, int h, int r, int g, int b) {
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) r;
				raw[i++] = (byte) g;
				raw[i++] = (byte) b;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int n = data.length;
		long c = crc.getValue();
		out.writeBytes(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
	}

	/** Reads the seed file's JSON into LinkedHashMap, ArrayList, String, Integer/Long/Double and Boolean. */
	private static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				while (!next('}')) {
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					next(',');
				}
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				while (!next(']')) {
					l.add(value());
					next(',');
				}
				return l;
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char ch = s.charAt(i);
					if (ch == '\\') {
						ch = s.charAt(++i);
						if (ch == 'u') {
							ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							ch = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(ch));
						}
					}
					sb.append(ch);
				}
				i++;
				return sb.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			if (word.equals("true") || word.equals("false")) {
				return Boolean.valueOf(word);
			}
			if (word.equals("null")) {
				return "";
			}
			if (word.matches("-?[0-9]+")) {
				long l = Long.parseLong(word);
				return l == (int) l ? (Object) (int) l : (Object) l;
			}
			return Double.valueOf(word);
		}

		private boolean next(char c) {
			skip();
			if (s.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}
	}
}
