/*
 * Runs Sf1QueryImpl against the stub search server, which is started once for the class on a free
 * loopback port and stopped after it. Each test checks one query method on the stub's replies, so
 * the expected numbers depend on the documents in stubs/documents.json and on how the stub
 * matches, groups and corrects. The url field and the properties built by config() point at the
 * same server, so a test can reach it either through an explicit url or through the settings.
 */
package com.b5m.sf1api.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.SF1SearchBean;
import com.b5m.sf1api.dto.res.SearchDTO;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.SearchServer;

public class Sf1QueryImplTest {

	private static HttpServer server;
	private static String url;
	private static Sf1QueryImpl query;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the stub take a free port; the documents path resolves against the working
		// directory the tests run in.
		server = SearchServer.start(0, "stubs/documents.json");
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
		query = new Sf1QueryImpl(config(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopServer() {
		// A delay of 0 closes the server without waiting for exchanges still in progress.
		server.stop(0);
	}

	/**
	 * These are the three settings the default address is made of. The last test passes port 1
	 * here and expects a request sent there to fail.
	 */
	private static Properties config(int port) {
		Properties config = new Properties();
		config.setProperty("server_ip", "127.0.0.1");
		config.setProperty("port_num", String.valueOf(port));
		config.setProperty("server_path", "api");
		return config;
	}

	private static SF1SearchBean search(String keywords) {
		return new SF1SearchBean().builder().collection("products").keywords(keywords).rtnObject();
	}

	@Test
	public void doSearchReadsEachPartOfTheReply() {
		// page(1, 0) keeps a single hit while total_count still counts both matches. The stub
		// counts groups over all matches before paging, so each of the two Category labels counts
		// 1. It drops "zzqx", which no document holds, into removed keywords, leaving "galaxy" as
		// the analyzer result.
		SF1SearchBean bean = search("galaxy zzqx").builder().page(1, 0).category("Phone")
				.addGroupBean(false, "Category").addGroupBean(false, "Source").desc("Price").rtnObject();
		SearchDTO result = query.doSearch(bean);

		assertTrue(result.isSuccess());
		assertEquals(2, result.getTotalCount());
		assertEquals(1, result.getResources().size());
		assertEquals("1", result.getResources().getJSONObject(0).getString("DOCID"));
		assertEquals("[{\"document_count\":1,\"label\":\"Phone>Android\"},{\"document_count\":1,\"label\":\"Phone>Tablet\"}]",
				result.getCategoryInfo().toJSONString());
		assertEquals(2, result.getGroupInfo().size());
		assertEquals(Collections.singletonList("zzqx"), result.getRemovedKeywords());
		assertEquals("galaxy", result.getAnalyzerResult());
		// The stub sends timers on every search, but the time differs from run to run, so only its
		// presence is checked.
		assertNotNull(result.getSpeedTime());
		assertEquals(2, result.getResultJsonObject().getIntValue("total_count"));
	}

	@Test
	public void doSearchOnAnUnknownCollectionFails() {
		// The stub answers an unknown collection with success false, one error and no other
		// section. Every field read from a section therefore stays null, and the count stays 0.
		SearchDTO result = query.doSearch(search("galaxy").builder().collection("nowhere").rtnObject());

		assertFalse(result.isSuccess());
		assertEquals(Collections.singletonList("unknown collection: nowhere"), result.getErrors());
		assertEquals(0, result.getTotalCount());
		assertNull(result.getResources());
		assertNull(result.getCategoryInfo());
		assertNull(result.getRemovedKeywords());
		assertNull(result.getSpeedTime());
	}

	@Test
	public void doSearchForJsonAndDoGetForJsonReturnTheReply() {
		// Adding sources("ShopB") narrows the budget hits down to the single document 12.
		JSONObject reply = query.doSearchForJson(search("budget").builder().sources("ShopB").rtnObject());
		assertEquals("12", reply.getJSONArray("resources").getJSONObject(0).getString("DOCID"));
		assertEquals(1, reply.getIntValue("total_count"));

		SF1SearchBean get = search("galaxy");
		// builderGet on the same bean turns the request into a get. The DOCID condition and the
		// Title select are sent, and select trims each returned document to Title alone.
		get.builderGet().addCondition("DOCID", "=", "7").addSelect("Title");
		reply = query.doGetForJson(get);
		assertEquals("[{\"Title\":\"ThinkPad office laptop\"}]", reply.getJSONArray("resources").toJSONString());
	}

	@Test
	public void forecastPriceReturnsThePriceOfEachDocument() {
		JSONArray forecast = new JSONArray();
		forecast.add(new JSONObject().fluentPut("DOCID", "3"));
		forecast.add(new JSONObject().fluentPut("DOCID", "8"));
		// DOCIDs 3 and 8 are expected back in the order they were asked for, each with its price.
		JSONArray resources = query.forecastPrice(forecast, "products", url).getJSONArray("resources");

		assertEquals(2, resources.size());
		assertEquals(199, resources.getJSONObject(0).getIntValue("Price"));
		assertEquals("8", resources.getJSONObject(1).getString("DOCID"));
		assertEquals(999, resources.getJSONObject(1).getIntValue("Price"));
	}

	@Test
	public void getRefinedQueryCorrectsAMisspeltWord() {
		// The stub replaces any word that no document holds with the nearest vocabulary word
		// within two edits: laptp to laptop is one insertion, and iphnoe to iphone is two
		// substitutions. When nothing changes, the stub gives "", which is expected here as an
		// empty list.
		assertEquals(Collections.singletonList("gaming laptop"), query.getRefined_query("products", "gaming laptp"));
		assertEquals(Collections.singletonList("iphone"), query.getRefined_query(search("iphnoe")));
		assertEquals(Collections.<String>emptyList(), query.getRefined_query("products", "iphone"));
	}

	@Test
	public void serverAddressComesFromTheUrlOrElseTheConfig() {
		// A given url wins over the config, so both the no-argument instance and one set to port 1
		// succeed. Without the url, the port 1 request fails with an IOException as its cause, and
		// empty properties fail with the asserted message.
		assertTrue(new Sf1QueryImpl().doSearch(search("galaxy"), url).isSuccess());
		assertTrue(new Sf1QueryImpl(config(1)).doSearch(search("galaxy"), url).isSuccess());
		try {
			new Sf1QueryImpl(config(1)).doSearch(search("galaxy"));
			// AssertionError is an Error, not a RuntimeException, so the catch below does not
			// swallow it.
			throw new AssertionError("expected the request to port 1 to fail");
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
		try {
			new Sf1QueryImpl(new Properties()).doSearch(search("galaxy"));
			throw new AssertionError("expected a config with no address to fail");
		} catch (RuntimeException e) {
			assertEquals("server path not config", e.getMessage());
		}
	}

}
