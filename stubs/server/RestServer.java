// 替身：网上办事大厅的 REST 服务器
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;

public class RestServer implements HttpHandler {

	public final JsonArray consults = new JsonArray(), complains = new JsonArray();
	public HttpServer http;
	private JsonObject data;

	public static RestServer start(String file, int port) throws IOException {
		RestServer server = new RestServer();
		server.data = read(new FileInputStream(file));
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/", server);
		server.http.start();
		return server;
	}

	private static JsonObject read(InputStream in) throws IOException {
		return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().replaceAll("^/\\w+/", "");
		JsonObject in = read(exchange.getRequestBody());
		JsonElement value = method.equals("getRegions") ? data.get("regions") : null;
		if (method.equals("addConsult") || method.equals("addComplain")) {
			(method.equals("addConsult") ? consults : complains).add(value = in);
		}
		for (JsonElement element : data.getAsJsonArray("topics")) {
			JsonObject topic = element.getAsJsonObject();
			boolean asked = topic.get("VOTETOPIC_ID").equals(in.get("VOTETOPIC_ID"));
			int total = 0;
			for (JsonElement vote : topic.getAsJsonArray("items")) {
				JsonObject item = vote.getAsJsonObject();
				int count = item.get("VOTECOUNT").getAsInt();
				if (asked && method.equals("vote") && item.get("VOTEITEM_ID").equals(in.get("VOTEITEM_ID"))) {
					item.addProperty("VOTECOUNT", ++count);
					value = item;
				}
				total += count;
			}
			topic.addProperty("TOTALCOUNT", total);
			if (method.equals("getDefTopic") && value == null || method.equals("getTopic") && asked) {
				value = topic;
			}
		}
		byte[] body = (value == null ? "{\"code\":\"404\",\"error\":\"没有找到：" + method + "\"}"
				: "{\"code\":\"200\",\"ReturnValue\":" + value + "}").getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
