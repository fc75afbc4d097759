/*
 * Runs one search from the command line and prints each part of the reply. When the first page
 * holds any document, it then fetches that document by its DOCID and asks for its price forecast.
 * The properties loaded first give both the query's default server and the forecast url.
 */
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.SF1SearchBean;
import com.b5m.sf1api.dto.res.SearchDTO;
import com.b5m.sf1api.service.Sf1Query;
import com.b5m.sf1api.service.impl.Sf1QueryImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * Searches a collection on the server that a properties file names, and prints the reply.
 * Arguments: the properties file, the collection and the keywords.
 */
public class SearchExample {

	public static void main(String[] args) throws IOException {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(args[0])) {
			config.load(in);
		}
		String collection = args[1];
		// Every argument after the collection is joined with single spaces, so two words passed
		// apart or as one quoted argument give the same keywords; with exactly two arguments the
		// range is empty and the join gives "".
		String keywords = StringUtils.join(Arrays.copyOfRange(args, 2, args.length), " ");
		Sf1Query query = new Sf1QueryImpl(config);

		// page(10, 0) asks for the first ten hits, and grouping on Category is what makes the
		// reply carry category info.
		SF1SearchBean bean = new SF1SearchBean().builder().collection(collection).keywords(keywords)
				.page(10, 0).addGroupBean(false, "Category").desc("Price").rtnObject();
		SearchDTO result = query.doSearch(bean);
		System.out.println("total count: " + result.getTotalCount());
		JSONArray resources = result.getResources();
		// getResources is null when the reply has no resources section, as on a failed search, so
		// the loop checks it before each size call.
		for (int i = 0; resources != null && i < resources.size(); i++) {
			System.out.println("  " + resources.get(i));
		}
		System.out.println("groups: " + result.getGroupInfo());
		System.out.println("categories: " + result.getCategoryInfo());
		System.out.println("removed keywords: " + result.getRemovedKeywords());
		System.out.println("speed time: " + result.getSpeedTime() + " s");
		System.out.println("refined query: " + query.getRefined_query(collection, keywords));

		// The get and the forecast run only when the page holds a document; the first one's DOCID
		// is read as text.
		if (resources != null && !resources.isEmpty()) {
			String docid = resources.getJSONObject(0).getString("DOCID");
			SF1SearchBean get = new SF1SearchBean().builderGet().collection(collection)
					.addCondition("DOCID", "=", docid).rtnObject();
			System.out.println("document " + docid + ": " + query.doGetForJson(get));
			// The forecast body lists one object per document, each keyed by DOCID.
			JSONArray forecast = new JSONArray();
			forecast.add(new JSONObject().fluentPut("DOCID", docid));
			// forecastPrice takes no default server, so the url is built from the same settings.
			String url = "http://" + config.getProperty("server_ip") + ":" + config.getProperty("port_num") + "/"
					+ config.getProperty("server_path");
			System.out.println("forecast: " + query.forecastPrice(forecast, collection, url));
		}
	}

}
