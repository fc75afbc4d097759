/*
 * Converts SF1SearchBean instances built through the builder into request JSON with
 * SearchHelper.converto. The tests check which key each part lands under, which parts are left
 * out, and how empty builder arguments are skipped. Labels and LabelsBean are small IField types
 * used to check a list class that is itself an IField, converted through the two-argument converto
 * into a given JSONObject.
 */
package com.b5m.sf1api.utils.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.IField;
import com.b5m.sf1api.dto.req.SF1SearchBean;
import com.b5m.sf1api.dto.req.Value;

import java.util.ArrayList;

import org.junit.Test;

public class SearchHelperTest {

	private final SearchHelper searchHelper = new SearchHelper();

	/**
	 * A list type that also implements IField, so converto meets a field that is both a nested
	 * field and a list.
	 */
	static class Labels extends ArrayList<Object> implements IField {
		private static final long serialVersionUID = 1L;
	}

	static class LabelsBean implements IField {
		private static final long serialVersionUID = 1L;
		/**
		 * Initialised so that the test can add to it straight away through getLabels.
		 */
		@Value(name = "labels")
		private Labels labels = new Labels();

		public Labels getLabels() {
			return labels;
		}

		public void setLabels(Labels labels) {
			this.labels = labels;
		}
	}

	@Test
	public void searchBeanBuiltByTheBuilderConvertsEachPartUnderItsKey() {
		// page(10, 20) is expected as limit 10 and offset 20, and sort("", "DESC") adds nothing,
		// so sort has two entries with desc first. category "A>B" splits on > into ["A","B"], and
		// filterByPrice joins its bounds as "10-99". sources "x,y" gives one group_label per
		// source after category and price, four in all.
		SF1SearchBean bean = new SF1SearchBean().builder().collection("products").page(10, 20)
				.keywords("phone").in("Title").addCondition("Price", ">", "100").addSelect("Title")
				.desc("Price").asc("DOCID").sort("", "DESC").addGroupBean(false, "Category")
				.category("A>B").filterByPrice("10", "99").sources("x,y").addAttrFilter("Color", "red")
				.modeForSuffix().rtnObject();
		JSONObject json = searchHelper.converto(bean);

		assertEquals("products", json.getString("collection"));
		assertEquals(10, json.getIntValue("limit"));
		assertEquals(20, json.getIntValue("offset"));
		// This is Header's default, since nothing in the chain sets check_time.
		assertEquals("true", json.getJSONObject("header").getString("check_time"));
		assertEquals(20, json.getJSONObject("attr").getIntValue("attr_top"));
		JSONObject search = json.getJSONObject("search");
		assertEquals("phone", search.getString("keywords"));
		assertEquals("Title", search.getJSONArray("in").getJSONObject(0).getString("property"));
		assertEquals("suffix", search.getJSONObject("searching_mode").getString("mode"));
		assertEquals("[{\"name\":\"Color\",\"value\":\"red\"}]", search.getJSONArray("attr_label").toJSONString());
		JSONArray labels = search.getJSONArray("group_label");
		assertEquals(4, labels.size());
		assertEquals("[\"A\",\"B\"]", labels.getJSONObject(0).getJSONArray("value").toJSONString());
		assertEquals("Price", labels.getJSONObject(1).getString("property"));
		assertEquals("[\"10-99\"]", labels.getJSONObject(1).getJSONArray("value").toJSONString());
		assertEquals("[\"x\"]", labels.getJSONObject(2).getJSONArray("value").toJSONString());
		assertEquals("[\"y\"]", labels.getJSONObject(3).getJSONArray("value").toJSONString());
		JSONObject condition = json.getJSONArray("conditions").getJSONObject(0);
		assertEquals("Price", condition.getString("property"));
		assertEquals(">", condition.getString("operator"));
		assertEquals("[\"100\"]", condition.getJSONArray("value").toJSONString());
		assertEquals("Title", json.getJSONArray("select").getJSONObject(0).getString("property"));
		JSONArray sort = json.getJSONArray("sort");
		assertEquals(2, sort.size());
		assertEquals("DESC", sort.getJSONObject(0).getString("order"));
		assertEquals("DOCID", sort.getJSONObject(1).getString("property"));
		assertEquals("Category", json.getJSONArray("group").getJSONObject(0).getString("property"));
	}

	@Test
	public void getBeanHasNoSearchAttrOrGroupPart() {
		SF1SearchBean bean = new SF1SearchBean();
		// The search parts set here are expected to vanish once builderGet is used on the same
		// bean; only the collection, the condition and the select are written.
		bean.builder().keywords("phone").addGroupBean(false, "Category");
		bean.builderGet().collection("products").addCondition("DOCID", "=", "1").addSelect("Title");
		JSONObject json = searchHelper.converto(bean);

		assertEquals("products", json.getString("collection"));
		assertEquals("DOCID", json.getJSONArray("conditions").getJSONObject(0).getString("property"));
		assertEquals("Title", json.getJSONArray("select").getJSONObject(0).getString("property"));
		assertFalse(json.containsKey("search"));
		assertFalse(json.containsKey("attr"));
		assertFalse(json.containsKey("group"));
	}

	@Test
	public void nullValuesAndEmptyListsAreLeftOut() {
		// Only a condition is set, so every other key is expected to be absent rather than written
		// as null or empty.
		SF1SearchBean bean = new SF1SearchBean().builder().addCondition("Price", "exists").rtnObject();
		JSONObject json = searchHelper.converto(bean);

		for (String key : new String[] { "limit", "offset", "collection", "group", "select", "sort" }) {
			assertFalse(key, json.containsKey(key));
		}
		assertFalse(json.getJSONArray("conditions").getJSONObject(0).containsKey("value"));
		JSONObject search = json.getJSONObject("search");
		for (String key : new String[] { "keywords", "in", "group_label", "attr_label" }) {
			assertFalse(key, search.containsKey(key));
		}
		// The search part is still written, because its analyzer is expected to have apply_la on
		// even with no keywords.
		assertTrue(search.getJSONObject("analyzer").getBooleanValue("apply_la"));
	}

	@Test
	public void nullListElementsAndListTypesThatAreIFieldsConvert() {
		// A null among the values is kept in place as JSON null; only an empty value list is left
		// out.
		SF1SearchBean bean = new SF1SearchBean().builder().addCondition("Price", "=", "1", null).rtnObject();
		assertEquals("[\"1\",null]", searchHelper.converto(bean).getJSONArray("conditions").getJSONObject(0)
				.getJSONArray("value").toJSONString());

		LabelsBean labels = new LabelsBean();
		labels.getLabels().add("a");
		JSONObject json = new JSONObject();
		// The two-argument form writes into the given object, and the Labels list is expected
		// there as a plain array, not as an object.
		searchHelper.converto(labels, json);
		assertEquals("{\"labels\":[\"a\"]}", json.toJSONString());
	}

	@Test
	public void builderSkipsEmptyArguments() {
		// Each call gets an empty or null argument and is expected to add nothing. A sort needs
		// both property and order, the price filter needs a bound, and "," splits into no source.
		SF1SearchBean bean = new SF1SearchBean().builder().sort("Price", "").sort(null, "ASC")
				.filterByPrice("", null).category("").sources(null).sources(",").rtnObject();
		JSONObject json = searchHelper.converto(bean);

		assertNull(json.get("sort"));
		assertNull(json.getJSONObject("search").get("group_label"));

		// One bound is enough to add the price filter, and the null low bound is written as the
		// text "null", giving "null-100".
		bean.builder().filterByPrice(null, "100");
		assertEquals("[\"null-100\"]", searchHelper.converto(bean).getJSONObject("search")
				.getJSONArray("group_label").getJSONObject(0).getJSONArray("value").toJSONString());
	}

}
