/*
 * Stand-in for the SDK's sign-in and billing server, not the real service: JDK only, state in
 * memory. Run it alone with `java stubs/SdkServer.java [port] [settings file]` (port 8080 and
 * stubs/sdkserver.properties by default), or start it from a test with SdkServer.start.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SdkServer {

	private static final String[] SWITCHES = {"floatWindow", "normalLogin", "quickRegister", "wechatLogin", "phoneLogin"};

	/** What /api/ingame and /api/login/wechatLogin answer from. */
	public final Properties settings = new Properties();
	/** Orders are answered unpaid; only a test's own call sets this. */
	public volatile boolean paying;

	private final Map<String, String[]> accounts = new HashMap<>(); // account -> password, accountId
	private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> account
	private final Map<String, Map<String, String>> orders = new HashMap<>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		SdkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/sdkserver.properties");
		System.out.println("SdkServer stand-in on http://127.0.0.1:" + s.port());
	}

	public static SdkServer start(int port, String settingsFile) throws IOException {
		SdkServer s = new SdkServer();
		try (Reader in = Files.newBufferedReader(Paths.get(settingsFile), UTF_8)) {
			s.settings.load(in);
		}
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/api/", s::handle);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
		}
		String answer;
		switch (ex.getRequestURI().getPath()) {
			case "/api/ingame": answer = ingame(); break;
			case "/api/login/normal": answer = normal(p.getOrDefault("account", ""), p.getOrDefault("password", "")); break;
			case "/api/login/auto": answer = auto(p.get("refreshToken")); break;
			case "/api/login/wechatLogin": answer = wechat(p.get("wxRefreshToken")); break;
			case "/api/pay/order": answer = order(p); break;
			default: ex.sendResponseHeaders(404, -1); ex.close(); return;
		}
		byte[] out = answer.getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private String ingame() {
		StringBuilder data = new StringBuilder();
		for (String key : SWITCHES)
			if (settings.containsKey(key))
				data.append(q(key)).append(':').append(Boolean.parseBoolean(settings.getProperty(key))).append(',');
		data.append("\"simple_switch\":{\"log_switch\":").append(Integer.parseInt(settings.getProperty("log_switch", "0"))).append('}');
		if (settings.containsKey("update.versionCode"))
			data.append(",\"updateInfo\":{\"versionCode\":").append(Integer.parseInt(settings.getProperty("update.versionCode")))
					.append(",\"versionName\":").append(q(settings.getProperty("update.versionName", "")))
					.append(",\"url\":").append(q(settings.getProperty("update.url", "")))
					.append(",\"forcedUpdate\":").append(Boolean.parseBoolean(settings.getProperty("update.forcedUpdate", "true"))).append('}');
		return ok(data);
	}

	/** Registers an unknown account with its password; a known one logs in with that password only. */
	private String normal(String account, String password) {
		String[] known = accounts.computeIfAbsent(account, a -> new String[]{password, String.valueOf(10001 + accounts.size())});
		if (!password.equals(known[0]))
			return fail("账号或密码错误");
		String refreshToken = UUID.randomUUID().toString();
		refreshTokens.values().remove(account);
		refreshTokens.put(refreshToken, account);
		return session(account, refreshToken, "");
	}

	/** Takes a refresh token that it issued and has not replaced, and replaces it. */
	private String auto(String refreshToken) {
		String account = refreshTokens.remove(refreshToken);
		if (account == null)
			return fail("登录已过期，请重新登录");
		String replacement = UUID.randomUUID().toString();
		refreshTokens.put(replacement, account);
		return session(account, replacement, "");
	}

	/** Takes a WeChat refresh token that the settings list, with that user's nickName and auth. */
	private String wechat(String wxRefreshToken) {
		String user = settings.getProperty("wx." + wxRefreshToken);
		if (user == null)
			return fail("微信授权已失效，请重新登录");
		String[] u = user.split(",");
		String account = "wx." + wxRefreshToken;
		accounts.computeIfAbsent(account, a -> new String[]{null, String.valueOf(10001 + accounts.size())});
		return session(account, wxRefreshToken, ",\"nickName\":" + q(u[0]) + ",\"auth\":" + Boolean.parseBoolean(u[1]));
	}

	private String session(String account, String refreshToken, String more) {
		return ok("\"accountId\":" + q(accounts.get(account)[1]) + ",\"platformId\":" + q(settings.getProperty("platformId", "1"))
				+ ",\"token\":" + q(UUID.randomUUID().toString()) + ",\"refreshToken\":" + q(refreshToken) + more);
	}

	/** Records the order under a new id; it is paid only when a test has set paying. */
	private String order(Map<String, String> p) {
		String orderId = "M" + (100000 + orders.size() + 1);
		orders.put(orderId, p);
		return paying ? ok("\"orderId\":" + q(orderId)) : fail("订单" + orderId + "未支付");
	}

	private static String ok(Object data) {
		return "{\"code\":1,\"data\":{" + data + "}}";
	}

	private static String fail(String msg) {
		return "{\"code\":0,\"msg\":" + q(msg) + "}";
	}

	private static String q(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
