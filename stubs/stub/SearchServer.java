/*
 * A stand-in for the search server, for the tests and the example; it is no search engine. It
 * answers /documents/search, /documents/get, /documents/forecast and /query_correction from a
 * documents file, on the loopback address only.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the search server: serves the collections of a documents file, a JSON object that
 * maps each collection name to its array of flat documents.
 */
public class SearchServer {

	private final JSONObject collections;

	private SearchServer(JSONObject collections) {
		this.collections = collections;
	}

	/**
	 * Arguments: the port and the documents file.
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("search server stand-in listening on " + server.getAddress());
	}

	/**
	 * Starts on the loopback address; port 0 takes a free port.
	 */
	public static HttpServer start(int port, String documentsFile) throws IOException {
		SearchServer searchServer = new SearchServer(JSON.parseObject(
				new String(Files.readAllBytes(Paths.get(documentsFile)), StandardCharsets.UTF_8)));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", searchServer::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JSONObject reply = null;
		if ("POST".equals(exchange.getRequestMethod())
				&& path.matches(".*/(documents/(search|get|forecast)|query_correction)")) {
			try {
				reply = answer(path, JSON.parseObject(exchange.getRequestBody(), JSONObject.class));
			} catch (RuntimeException e) {
				reply = new JSONObject().fluentPut("header", new JSONObject().fluentPut("success", false)
						.fluentPut("errors", Collections.singletonList(String.valueOf(e.getMessage()))));
			}
		}
		byte[] body = reply == null ? new byte[0] : reply.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String path, JSONObject request) {
		String collection = request.getString("collection");
		if (!collections.containsKey(collection)) {
			throw new IllegalArgumentException("unknown collection: " + collection);
		}
		List<JSONObject> documents = list(collections.getJSONArray(collection));
		JSONObject reply = new JSONObject().fluentPut("header", new JSONObject().fluentPut("success", true));
		if (path.endsWith("/documents/forecast")) {
			return reply.fluentPut("resources", forecast(documents, list(request.getJSONArray("forecast"))));
		}
		JSONObject search = request.containsKey("search") ? request.getJSONObject("search") : new JSONObject();
		if (path.endsWith("/query_correction")) {
			String keywords = request.containsKey("keywords") ? request.getString("keywords") : search.getString("keywords");
			return reply.fluentPut("refined_query", correct(documents, words(keywords)));
		}
		long start = System.nanoTime();
		List<JSONObject> conditions = list(request.getJSONArray("conditions"));
		List<JSONObject> found = documents.stream().filter(document -> conditions.stream()
				.allMatch(condition -> meets(document, condition))).collect(Collectors.toList());
		if (path.endsWith("/documents/get")) {
			return reply.fluentPut("total_count", found.size()).fluentPut("resources", select(found, request));
		}
		List<String> in = properties(search.getJSONArray("in"));
		List<String> words = new ArrayList<String>();
		List<String> removed = new ArrayList<String>();
		for (String word : words(search.getString("keywords"))) {
			(documents.stream().anyMatch(document -> holds(document, word, in)) ? words : removed).add(word);
		}
		List<JSONObject> labels = list(search.getJSONArray("group_label"));
		found.removeIf(document -> !words.stream().allMatch(word -> holds(document, word, in))
				|| !labelled(document, labels));
		Comparator<JSONObject> order = (a, b) -> 0;
		for (JSONObject sort : list(request.getJSONArray("sort"))) {
			String property = sort.getString("property");
			Comparator<JSONObject> by = (a, b) -> compare(a.get(property), b.get(property));
			order = order.thenComparing("DESC".equalsIgnoreCase(sort.getString("order")) ? by.reversed() : by);
		}
		found.sort(order);
		int offset = Math.min(found.size(), request.getIntValue("offset"));
		Integer limit = request.getInteger("limit");
		int end = limit == null ? found.size() : Math.min(found.size(), offset + limit);
		return reply.fluentPut("total_count", found.size())
				.fluentPut("group", groups(found, list(request.getJSONArray("group"))))
				.fluentPut("resources", select(found.subList(offset, end), request))
				.fluentPut("analyzer_result", StringUtils.join(words, " ")).fluentPut("removed_keywords", removed)
				.fluentPut("timers", new JSONObject().fluentPut("total_server_time", (System.nanoTime() - start) / 1e9));
	}

	/**
	 * Operators =, <, > and between; a document without the property never meets a condition.
	 */
	private static boolean meets(JSONObject document, JSONObject condition) {
		Object value = document.get(condition.getString("property"));
		JSONArray values = condition.getJSONArray("value");
		String operator = condition.getString("operator");
		if (value == null) {
			return false;
		} else if ("=".equals(operator)) {
			return compare(value, values.get(0)) == 0;
		} else if ("<".equals(operator)) {
			return compare(value, values.get(0)) < 0;
		} else if (">".equals(operator)) {
			return compare(value, values.get(0)) > 0;
		} else if ("between".equals(operator)) {
			return compare(value, values.get(0)) >= 0 && compare(value, values.get(1)) <= 0;
		}
		throw new IllegalArgumentException("unknown operator: " + operator);
	}

	/**
	 * Labels of one property are alternatives; labels of different properties must all match.
	 */
	private static boolean labelled(JSONObject document, List<JSONObject> labels) {
		Map<String, Boolean> matched = new HashMap<String, Boolean>();
		for (JSONObject label : labels) {
			String property = label.getString("property");
			List<String> values = label.getJSONArray("value").toJavaList(String.class);
			Object value = document.get(property);
			boolean match;
			if (value == null) {
				match = false;
			} else if ("Price".equals(property)) {
				String[] range = values.get(0).split("-", 2);
				Double low = number(range[0]);
				Double high = number(range[1]);
				match = (low == null || compare(value, low) >= 0) && (high == null || compare(value, high) <= 0);
			} else {
				match = String.valueOf(value).startsWith(StringUtils.join(values, ">"));
			}
			matched.merge(property, match, Boolean::logicalOr);
		}
		return !matched.containsValue(false);
	}

	private static JSONArray groups(List<JSONObject> found, List<JSONObject> groupBeans) {
		JSONArray groups = new JSONArray();
		for (JSONObject groupBean : groupBeans) {
			String property = groupBean.getString("property");
			Map<String, Integer> counts = new TreeMap<String, Integer>();
			for (JSONObject document : found) {
				if (document.containsKey(property)) {
					counts.merge(document.getString(property), 1, Integer::sum);
				}
			}
			JSONArray labels = new JSONArray();
			counts.forEach((label, count) -> labels.add(new JSONObject().fluentPut("label", label)
					.fluentPut("document_count", count)));
			groups.add(new JSONObject().fluentPut("property", property).fluentPut("labels", labels));
		}
		return groups;
	}

	private static List<JSONObject> select(List<JSONObject> documents, JSONObject request) {
		List<String> properties = properties(request.getJSONArray("select"));
		if (properties.isEmpty()) {
			return documents;
		}
		List<JSONObject> selected = new ArrayList<JSONObject>();
		for (JSONObject document : documents) {
			JSONObject part = new JSONObject();
			for (String property : properties) {
				if (document.containsKey(property)) {
					part.put(property, document.get(property));
				}
			}
			selected.add(part);
		}
		return selected;
	}

	private static JSONArray forecast(List<JSONObject> documents, List<JSONObject> forecast) {
		JSONArray resources = new JSONArray();
		for (JSONObject entry : forecast) {
			for (JSONObject document : documents) {
				if (entry.containsKey("DOCID") && entry.getString("DOCID").equals(document.getString("DOCID"))) {
					resources.add(new JSONObject().fluentPut("DOCID", document.get("DOCID"))
							.fluentPut("Price", document.get("Price")));
				}
			}
		}
		return resources;
	}

	/**
	 * Replaces each word that no document holds by the nearest word one does, at most two edits
	 * away; "" when nothing changed.
	 */
	private static String correct(List<JSONObject> documents, List<String> words) {
		TreeSet<String> vocabulary = new TreeSet<String>();
		for (JSONObject document : documents) {
			for (Object value : document.values()) {
				if (value instanceof String) {
					vocabulary.addAll(Arrays.asList(((String) value).toLowerCase().split("[^\\p{L}\\p{N}]+")));
				}
			}
		}
		vocabulary.remove("");
		List<String> corrected = new ArrayList<String>();
		for (String word : words) {
			String nearest = word;
			if (documents.stream().noneMatch(document -> holds(document, word, Collections.<String>emptyList()))) {
				int best = 3;
				for (String candidate : vocabulary) {
					int distance = distance(word.toLowerCase(), candidate);
					if (distance < best) {
						best = distance;
						nearest = candidate;
					}
				}
			}
			corrected.add(nearest);
		}
		return corrected.equals(words) ? "" : StringUtils.join(corrected, " ");
	}

	private static int distance(String a, String b) {
		int[] row = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			row[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			int diagonal = row[0];
			row[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int above = row[j];
				row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				diagonal = above;
			}
		}
		return row[b.length()];
	}

	/**
	 * Whether the word stands, case aside, in one of the document's text properties, only those
	 * named in "in" when it names any.
	 */
	private static boolean holds(JSONObject document, String word, List<String> in) {
		for (Map.Entry<String, Object> entry : document.entrySet()) {
			if (entry.getValue() instanceof String && (in.isEmpty() || in.contains(entry.getKey()))
					&& ((String) entry.getValue()).toLowerCase().contains(word.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * As numbers when both sides are numbers, else as text.
	 */
	private static int compare(Object a, Object b) {
		Double x = number(a);
		Double y = number(b);
		return x != null && y != null ? Double.compare(x, y) : String.valueOf(a).compareTo(String.valueOf(b));
	}

	private static Double number(Object value) {
		try {
			return Double.valueOf(String.valueOf(value));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static List<String> words(String keywords) {
		return keywords == null ? new ArrayList<String>() : Arrays.asList(StringUtils.split(keywords));
	}

	private static List<String> properties(JSONArray entries) {
		return list(entries).stream().map(entry -> entry.getString("property")).collect(Collectors.toList());
	}

	private static List<JSONObject> list(JSONArray array) {
		return array == null ? new ArrayList<JSONObject>() : array.toJavaList(JSONObject.class);
	}

}
