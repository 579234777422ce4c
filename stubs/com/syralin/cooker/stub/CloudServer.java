/*
 * Stand-in for the servers the app calls: the recipe cloud (cloud.example, cookbook.example,
 * cooker.example, images.example), the account web API (account.example), WeChat sign-in
 * (wechat.example) and the update check (update.example). One JDK HTTP server answers all of
 * them by path, on the address that the hosts file given as -Djdk.net.hosts.file maps them to.
 * The recipe cloud works for real in memory, starting from cloud-seed.json beside this class (read
 * from the classpath, else from stubs/... under the working directory); sign-in and update answers
 * are plain stand-ins. Run: java ... com.syralin.cooker.stub.CloudServer [port]
 * (default 80). Tests call start(port) / ensureStarted(), reset(), stop() and the read-only views.
 */
package com.syralin.cooker.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class CloudServer implements HttpHandler {

	private static final String SEED = "stubs/com/syralin/cooker/stub/cloud-seed.json";
	/** System property holding the running server, so a second Robolectric sandbox can free the port. */
	private static final String RUNNING = "com.syralin.cooker.stub.CloudServer.running";
	private static final Object LOCK = new Object();
	/** Fields kept of a recipe content and of its lists; anything else the app sends is dropped. */
	private static final Map<String, List<String>> FIELDS = new HashMap<String, List<String>>();
	static {
		FIELDS.put("recipeContent", Arrays.asList("image", "thumbnail", "description", "tips", "link", "recommend",
				"author", "isDishes", "deviceIds", "mainIngredients", "minorIngredients", "makeSteps", "cookSteps"));
		FIELDS.put("mainIngredients", Arrays.asList("name", "deal", "unit", "category"));
		FIELDS.put("minorIngredients", FIELDS.get("mainIngredients"));
		FIELDS.put("makeSteps", Arrays.asList("indexs", "content", "image"));
		FIELDS.put("cookSteps", Arrays.asList("indexs", "hour", "minute", "temperature", "conditionStatus",
				"conditionWhen", "conditionExecute", "notifyStatus", "notifyContent"));
	}

	private static HttpServer server;
	private static JsonObject seed;
	private static final TreeMap<Integer, JsonObject> recipes = new TreeMap<Integer, JsonObject>();
	private static final Map<String, Set<Integer>> favourites = new HashMap<String, Set<Integer>>();
	private static final Map<String, Integer> devices = new LinkedHashMap<String, Integer>();
	private static final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
	private static final Set<String> imageKeys = new TreeSet<String>();
	private static final Map<String, String> captchas = new HashMap<String, String>();
	private static final Set<String> tokens = new TreeSet<String>();
	private static final Map<String, String> wechatTokens = new HashMap<String, String>();
	private static int nextMenuId;
	private static int latestVersionCode;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("CloudServer listening on " + server.getAddress());
	}

	// ---- test API ----

	public static HttpServer start(int port) throws IOException {
		synchronized (LOCK) {
			if (server != null) {
				return server;
			}
			Object other = System.getProperties().get(RUNNING);
			if (other instanceof HttpServer) {
				((HttpServer) other).stop(0);
			}
			reset();
			// listens where the hosts file points the app's host names (a loopback address)
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("cloud.example"), port), 0);
			server.createContext("/", new CloudServer());
			server.start();
			System.getProperties().put(RUNNING, server);
			return server;
		}
	}

	public static HttpServer ensureStarted() throws IOException {
		return start(80);
	}

	public static void stop() {
		synchronized (LOCK) {
			if (server != null) {
				server.stop(0);
				System.getProperties().remove(RUNNING);
				server = null;
			}
		}
	}

	/** Back to the seed data: recipes, chefs, adverts, units, update version; all other state cleared. */
	public static void reset() {
		synchronized (LOCK) {
			try {
				InputStream in = CloudServer.class.getResourceAsStream("cloud-seed.json");
				Reader reader = new InputStreamReader(in != null ? in : Files.newInputStream(new File(SEED).toPath()),
						StandardCharsets.UTF_8);
				seed = JsonParser.parseReader(reader).getAsJsonObject();
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + SEED, e);
			}
			recipes.clear();
			favourites.clear();
			devices.clear();
			uploads.clear();
			captchas.clear();
			tokens.clear();
			wechatTokens.clear();
			imageKeys.clear();
			collectImageKeys(seed);
			for (JsonElement e : seed.getAsJsonArray("recipes")) {
				JsonObject r = e.getAsJsonObject().deepCopy();
				recipes.put(r.get("menuId").getAsInt(), r);
			}
			nextMenuId = recipes.isEmpty() ? 1 : recipes.lastKey() + 1;
			latestVersionCode = seed.get("latestVersionCode").getAsInt();
		}
	}

	public static void setLatestVersionCode(int versionCode) {
		synchronized (LOCK) {
			latestVersionCode = versionCode;
		}
	}

	/** A copy of the recipe as the cloud holds it, or null. */
	public static JsonObject recipe(int menuId) {
		synchronized (LOCK) {
			JsonObject r = recipes.get(menuId);
			return r == null ? null : r.deepCopy();
		}
	}

	/** Copies of the recipes that this user created (AddMenu's currentUserId). */
	public static List<JsonObject> recipesBy(String userId) {
		synchronized (LOCK) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject r : recipes.values()) {
				if (str(r, "createUserId").equals(userId)) {
					list.add(r.deepCopy());
				}
			}
			return list;
		}
	}

	/** Keys of the uploaded files, oldest first. */
	public static List<String> uploadedKeys() {
		synchronized (LOCK) {
			return new ArrayList<String>(uploads.keySet());
		}
	}

	/** The menuId that SaveDeviceInfo recorded for this device code, or null. */
	public static Integer deviceMenuId(String deviceCode) {
		synchronized (LOCK) {
			return devices.get(deviceCode);
		}
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> p = new HashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8), p);
			} else if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type, p, files);
			}
			Object out;
			synchronized (LOCK) {
				out = route(ex.getRequestURI().getPath(), p, files);
				if (out instanceof JsonElement) {
					out = new Gson().toJson((JsonElement) out);
				}
			}
			if (out instanceof String) {
				send(ex, 200, "application/json;charset=UTF-8", ascii((String) out));
			} else if (out instanceof byte[]) {
				byte[] b = (byte[]) out;
				send(ex, 200, b.length > 0 && b[0] == (byte) 0x89 ? "image/png" : "application/octet-stream", b);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static Object route(String path, Map<String, String> p, Map<String, byte[]> files) {
		if (path.equals("/cloud/cookbook") || path.equals("/cloud/Cookbook/cookbook")) {
			return cloud(p);
		}
		if (path.equals("/recipe/cookbook_getRecommendList")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject r : recipes.values()) {
				if (r.has("recommended") && r.get("recommended").getAsBoolean() && "ok".equals(str(r, "property"))
						&& supports(r, p.get("deviceId"))) {
					list.add(r);
				}
			}
			return page(list, p, "page");
		}
		if (path.equals("/recipe/kitchener_findCookbook")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject r : recipes.values()) {
				if (master(str(r, "createUserId")) != null && supports(r, p.get("deviceId"))) {
					list.add(r);
				}
			}
			return page(list, p, "index");
		}
		if (path.equals("/recipe/kitchener_findAllKitchener")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : seed.getAsJsonArray("masters")) {
				JsonObject m = e.getAsJsonObject().deepCopy();
				int downloads = 0;
				for (JsonObject r : recipes.values()) {
					if (str(r, "createUserId").equals(str(m, "createUserId"))) {
						downloads += r.get("downloadNumber").getAsInt();
					}
				}
				m.addProperty("downloadNumber", downloads);
				list.add(m);
			}
			return page(list, p, "page");
		}
		if (path.equals("/recipe/advert")) {
			JsonArray list = new JsonArray();
			for (JsonElement e : seed.getAsJsonArray("adverts")) {
				if (!p.containsKey("property") || str(e.getAsJsonObject(), "property").equals(p.get("property"))) {
					list.add(e);
				}
			}
			return list;
		}
		if (path.equals("/recipe/cookbook_foodUnit")) {
			JsonArray list = new JsonArray();
			for (JsonElement e : seed.getAsJsonArray("units")) {
				JsonObject unit = new JsonObject();
				unit.add("name", e);
				list.add(unit);
			}
			JsonObject o = reply(200, "ok");
			o.add("result", list);
			return o;
		}
		if (path.equals("/file/upload")) {
			byte[] file = files.get("file1");
			if (file == null) {
				return reply(400, "no file1");
			}
			String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			uploads.put(key, file);
			JsonObject o = new JsonObject();
			o.addProperty("urlKey", key);
			return o;
		}
		if (path.startsWith("/file/g/key/")) {
			String key = path.substring("/file/g/key/".length());
			return uploads.containsKey(key) ? uploads.get(key) : imageKeys.contains(key) ? png(key) : null;
		}
		if (path.startsWith("/app/verify/codes/") && path.endsWith(".png")) {
			String id = path.substring("/app/verify/codes/".length(), path.length() - 4);
			return captchas.containsKey(id) ? png("captcha" + id) : null;
		}
		return path.startsWith("/app/") || path.startsWith("/sns/") ? signIn(path, p) : null;
	}

	/** The cookbook SDK's methods, posted to cloud/cookbook and cloud/Cookbook/cookbook. */
	private static JsonObject cloud(Map<String, String> p) {
		String method = String.valueOf(p.get("method"));
		String user = p.get("currentUserId");
		JsonObject book = p.containsKey("menuId") ? recipes.get(toInt(p.get("menuId"), -1)) : null;
		if (method.equals("LoadMenu") || method.equals("FuzzyQueryMenu")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			String fuzzy = p.containsKey("fuzzyQueryKey") ? p.get("fuzzyQueryKey").trim() : null;
			for (JsonObject r : recipes.values()) {
				if ((p.containsKey("menuId") && book != r)
						|| (has(p, "name") && !p.get("name").equals(str(r, "name")))
						|| (has(p, "keywords") && !p.get("keywords").equals(str(r, "keywords")))
						|| (fuzzy != null && !str(r, "name").contains(fuzzy) && !str(r, "keywords").contains(fuzzy))
						|| (has(p, "currentUserId") && !user.equals(str(r, "createUserId")))
						|| ("true".equals(p.get("isOfficial")) && !"ok".equals(str(r, "property")))
						|| !supports(r, p.get("deviceId"))) {
					continue;
				}
				list.add(r);
			}
			return page(list, p, "page");
		}
		if (method.equals("SearchFavoriteMenu")) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			if (favourites.containsKey(user)) {
				for (Integer id : favourites.get(user)) {
					if (recipes.containsKey(id) && supports(recipes.get(id), p.get("deviceId"))) {
						list.add(recipes.get(id));
					}
				}
			}
			return page(list, p, "page");
		}
		if (method.equals("AddMenu")) {
			if (!has(p, "name") || p.get("content") == null) {
				return reply(400, "name and content required");
			}
			int id = nextMenuId++;
			JsonObject r = new JsonObject();
			r.addProperty("menuId", id);
			r.addProperty("downloadNumber", 0);
			r.addProperty("property", "");
			r.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			r.addProperty("createUserId", user == null ? "" : user);
			modify(r, p);
			recipes.put(id, r);
			JsonObject o = reply(200, "ok");
			o.addProperty("menuId", String.valueOf(id));
			return o;
		}
		if (method.equals("LoadDeviceInfo")) {
			Integer id = devices.get(p.get("deviceCode"));
			if (id == null || !recipes.containsKey(id)) {
				return reply(404, "no cookbook on this device");
			}
			JsonObject o = reply(200, "ok");
			o.add("result", recipes.get(id));
			return o;
		}
		if (method.equals("SaveDeviceInfo")) {
			if (!has(p, "deviceCode")) {
				return reply(400, "deviceCode required");
			}
			if (!p.containsKey("menuId")) {
				devices.remove(p.get("deviceCode"));
				return reply(200, "ok");
			}
			if (book == null) {
				return reply(404, "no such menu");
			}
			devices.put(p.get("deviceCode"), book.get("menuId").getAsInt());
			return reply(200, "ok");
		}
		if (method.equals("LoadDevice")) {
			JsonArray list = new JsonArray();
			for (Map.Entry<String, Integer> d : devices.entrySet()) {
				JsonObject o = new JsonObject();
				o.addProperty("deviceCode", d.getKey());
				o.addProperty("menuId", d.getValue());
				list.add(o);
			}
			JsonObject o = reply(200, "ok");
			o.add("result", list);
			return o;
		}
		if (!Arrays.asList("ModifyMenu", "DeleteMenu", "AddOne", "AddFavoriteMenu", "CancelFavoriteMenu").contains(method)) {
			return reply(400, "unknown method " + method);
		}
		if (book == null) {
			return reply(404, "no such menu");
		}
		int id = book.get("menuId").getAsInt();
		if (method.equals("ModifyMenu")) {
			modify(book, p);
		} else if (method.equals("DeleteMenu")) {
			recipes.remove(id);
		} else if (method.equals("AddOne")) {
			String counter = String.valueOf(p.get("addObject"));
			if (!Arrays.asList("downloadNumber", "commentNumber", "clickNumber", "favoritesNumber").contains(counter)) {
				return reply(400, "unknown addObject " + counter);
			}
			book.addProperty(counter, toInt(str(book, counter), 0) + 1);
		} else {
			if (!has(p, "currentUserId")) {
				return reply(400, "currentUserId required");
			}
			if (!favourites.containsKey(user)) {
				favourites.put(user, new TreeSet<Integer>());
			}
			boolean add = method.equals("AddFavoriteMenu");
			if (add ? favourites.get(user).add(id) : favourites.get(user).remove(id)) {
				book.addProperty("favoritesNumber", toInt(str(book, "favoritesNumber"), 0) + (add ? 1 : -1));
			}
		}
		return reply(200, "ok");
	}

	/** Sets name, keywords, content and deviceId from AddMenu/ModifyMenu parameters that are present. */
	private static void modify(JsonObject r, Map<String, String> p) {
		if (p.get("name") != null) {
			r.addProperty("name", p.get("name"));
		}
		if (p.get("keywords") != null) {
			r.addProperty("keywords", p.get("keywords"));
		}
		if (p.get("content") != null) {
			r.add("content", pick(JsonParser.parseString(p.get("content")).getAsJsonObject(), "recipeContent"));
		}
		if (p.get("deviceId") != null && r.has("content")) {
			StringBuilder ids = new StringBuilder();
			for (String id : p.get("deviceId").split(",")) {
				if (!id.isEmpty()) {
					ids.append(id).append(',');
				}
			}
			r.getAsJsonObject("content").addProperty("deviceIds", ids.toString());
		}
	}

	/** Copies the FIELDS of kind from src, and every list as empty when src has none. */
	private static JsonObject pick(JsonObject src, String kind) {
		JsonObject o = new JsonObject();
		for (String k : FIELDS.get(kind)) {
			JsonElement v = src.get(k);
			if (FIELDS.containsKey(k)) {
				JsonArray list = new JsonArray();
				if (v != null && v.isJsonArray()) {
					for (JsonElement e : v.getAsJsonArray()) {
						list.add(pick(e.getAsJsonObject(), k));
					}
				}
				o.add(k, list);
			} else if (v != null && !v.isJsonNull()) {
				o.add(k, v);
			}
		}
		return o;
	}

	/** Sorts by sortObject (sort asc/desc), then takes size items from the offset under offsetKey. */
	private static JsonObject page(List<JsonObject> list, Map<String, String> p, String offsetKey) {
		final String field = p.get("sortObject");
		if (has(p, "sortObject")) {
			Comparator<JsonObject> c = new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					String x = str(a, field), y = str(b, field);
					try {
						return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
					} catch (NumberFormatException e) {
						return x.compareTo(y);
					}
				}
			};
			list.sort("desc".equals(p.get("sort")) ? c.reversed() : c);
		}
		int from = Math.min(list.size(), Math.max(0, toInt(p.get(offsetKey), 0)));
		int to = Math.min(list.size(), from + Math.max(0, toInt(p.get("size"), list.size())));
		JsonArray result = new JsonArray();
		for (JsonObject r : list.subList(from, to)) {
			result.add(r);
		}
		JsonObject o = reply(200, "ok");
		o.addProperty("total", list.size());
		o.add("result", result);
		return o;
	}

	/** Account web API (account.example), WeChat sign-in (wechat.example) and update check (update.example). */
	private static JsonElement signIn(String path, Map<String, String> p) {
		JsonObject o = new JsonObject();
		if (path.equals("/app/request_token")) {
			if (!has(p, "appId")) {
				return error(9015, "appId required");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.add(token);
			o.addProperty("token", token);
			o.addProperty("expire_at", new Date().getTime() / 1000 + 7 * 24 * 3600);
		} else if (path.equals("/app/verify/codes")) {
			if (!tokens.contains(p.get("token"))) {
				return error(9004, "token invalid");
			}
			String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
			captchas.put(id, p.get("token"));
			o.addProperty("captcha_id", id);
			o.addProperty("captcha_url", "http://account.example/app/verify/codes/" + id + ".png");
		} else if (path.equals("/app/sms_code")) {
			String phone = String.valueOf(p.get("phone"));
			if (!tokens.contains(p.get("token"))) {
				return error(9004, "token invalid");
			}
			// Any non-empty captcha_code passes in this stub, as long as captcha_id was issued for
			// this same token, and the captcha image served for that id is a plain solid-colour
			// PNG with nothing to read; a real captcha check compares the code with the characters
			// shown in the image.
			if (!p.get("token").equals(captchas.get(p.get("captcha_id"))) || !has(p, "captcha_code")) {
				return error(9030, "captcha invalid");
			}
			if (!phone.matches("\\d{11}")) {
				return error(9031, "phone invalid");
			}
		} else if (path.equals("/sns/oauth2/access_token")) {
			// This stub reads only code and derives the openid from the code's hash, so one code
			// always gives the same openid and can be exchanged any number of times; WeChat's
			// OAuth token exchange also requires appid, secret and grant_type and rejects a code
			// that was already used.
			if (!has(p, "code")) {
				o.addProperty("errcode", 40029);
				o.addProperty("errmsg", "invalid code");
				return o;
			}
			String openId = "o" + Integer.toHexString(p.get("code").hashCode());
			String token = UUID.randomUUID().toString().replace("-", "");
			wechatTokens.put(token, openId);
			o.addProperty("access_token", token);
			o.addProperty("openid", openId);
		} else if (path.equals("/sns/userinfo")) {
			String openId = wechatTokens.get(p.get("access_token"));
			if (openId == null || !openId.equals(p.get("openid"))) {
				o.addProperty("errcode", 40001);
				o.addProperty("errmsg", "invalid credential");
				return o;
			}
			// The user info here holds only openid and a nickname built from at most the openid's
			// last four characters, fewer fields than WeChat's userinfo answer, which also carries
			// profile data such as headimgurl.
			o.addProperty("openid", openId);
			o.addProperty("nickname", "微信用户" + openId.substring(Math.max(1, openId.length() - 4)));
		} else if (path.equals("/app/checkUpdate")) {
			int current = toInt(p.get("versionCode"), -1);
			if (current < 0) {
				o.addProperty("responseCode", "400");
				o.addProperty("responseMessage", "versionCode required");
			} else if (latestVersionCode > current) {
				o.addProperty("responseCode", "200");
				o.addProperty("responseMessage", "有新版本");
				JsonObject result = new JsonObject();
				result.addProperty("versionCode", latestVersionCode);
				result.addProperty("path", "http://update.example/app/cooker.apk");
				o.add("result", result);
			} else {
				o.addProperty("responseCode", "402");
				o.addProperty("responseMessage", "已是最新版本");
			}
		} else {
			return null;
		}
		return o;
	}

	// ---- helpers ----

	private static JsonObject reply(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("responseCode", code);
		o.addProperty("responseMessage", message);
		return o;
	}

	private static JsonObject error(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", code);
		o.addProperty("error_message", message);
		return o;
	}

	private static JsonObject master(String createUserId) {
		for (JsonElement e : seed.getAsJsonArray("masters")) {
			if (str(e.getAsJsonObject(), "createUserId").equals(createUserId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** True when deviceId is empty or one of its product keys is in the content's deviceIds. */
	private static boolean supports(JsonObject r, String deviceId) {
		if (deviceId == null || deviceId.isEmpty()) {
			return true;
		}
		String ids = r.has("content") ? str(r.getAsJsonObject("content"), "deviceIds") : "";
		for (String wanted : deviceId.split(",")) {
			for (String id : ids.split(",")) {
				if (!id.isEmpty() && id.equalsIgnoreCase(wanted)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void collectImageKeys(JsonElement e) {
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				collectImageKeys(x);
			}
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
				if (Arrays.asList("image", "thumbnail", "bigImage", "pictrue").contains(x.getKey())) {
					imageKeys.add(x.getValue().getAsString());
				}
				collectImageKeys(x.getValue());
			}
		}
	}

	private static boolean has(Map<String, String> p, String key) {
		return p.get(key) != null && !p.get(key).isEmpty();
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
	}

	private static int toInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static void parseForm(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Text parts go to p, parts with a filename to files, both by their form name. */
	private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		String s = new String(body, StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		int i = s.indexOf(boundary);
		while (i >= 0 && !s.startsWith("--", i + boundary.length())) {
			int start = i + boundary.length() + 2;
			int next = s.indexOf("\r\n" + boundary, start);
			int split = s.indexOf("\r\n\r\n", start);
			if (next < 0 || split < 0 || split > next) {
				return;
			}
			String headers = s.substring(start, split);
			Matcher m = name.matcher(headers);
			byte[] data = s.substring(split + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			if (m.find()) {
				if (headers.contains("filename=")) {
					files.put(m.group(1), data);
				} else {
					p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
			i = next + 2;
		}
	}

	/** JSON with every non-ASCII character escaped, so any reader charset gets the same text. */
	private static byte[] ascii(String json) {
		StringBuilder sb = new StringBuilder();
		for (char c : json.toCharArray()) {
			sb.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return sb.toString().getBytes(StandardCharsets.US_ASCII);
	}

	/** A 160x120 PNG in one solid colour that follows from the key. */
	private static byte[] png(String key) {
		try {
			int w = 160, h = 120, rgb = (key.hashCode() & 0x7f7f7f) + 0x404040;
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(pixels);
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int x = 0; x < w; x++) {
					z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
				}
			}
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", pixels.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
