package com.b5m.sf1api.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.res.SearchDTO;

/**
 * Reads the sections of a search reply into a SearchDTO; a section the reply lacks leaves its
 * field null.
 */
public class Sf1DataHelper {

	/**
	 * The "header" section: its success flag and its "errors" messages.
	 */
	public static void wrap(SearchDTO searchDTO, JSONObject resultJsonObj) {
		// fastjson gives null for a missing key, so a reply without a header leaves success false
		// and errors null.
		JSONObject header = resultJsonObj.getJSONObject("header");
		if (header == null) {
			return;
		}
		// getBooleanValue reads a missing "success" as false.
		searchDTO.setSuccess(header.getBooleanValue("success"));
		JSONArray errors = header.getJSONArray("errors");
		if (errors != null) {
			searchDTO.setErrors(errors.toJavaList(String.class));
		}
	}

	/**
	 * "timers"."total_server_time", in seconds; the header's check_time asks for it.
	 */
	public static void setSpeedTime(SearchDTO searchDTO, JSONObject resultJsonObj) {
		JSONObject timers = resultJsonObj.getJSONObject("timers");
		if (timers != null) {
			// getDouble gives null when total_server_time is missing, so speedTime can be null
			// even when timers are present.
			searchDTO.setSpeedTime(timers.getDouble("total_server_time"));
		}
	}

	/**
	 * Every "group" entry is group info; the labels of the "Category" entry are the category info.
	 */
	public static void setCategoryAndGroupInfo(SearchDTO searchDTO, JSONObject resultJsonObj) {
		JSONArray groups = resultJsonObj.getJSONArray("group");
		if (groups == null) {
			return;
		}
		searchDTO.setGroupInfo(groups);
		// There is no break, so if several groups have the property "Category", the last one's
		// labels win.
		for (int i = 0; i < groups.size(); i++) {
			JSONObject group = groups.getJSONObject(i);
			// The constant goes first so that a group without "property" does not throw.
			if ("Category".equals(group.getString("property"))) {
				searchDTO.setCategoryInfo(group.getJSONArray("labels"));
			}
		}
	}

	public static void setResources(SearchDTO searchDTO, JSONObject resultJsonObj) {
		searchDTO.setResources(resultJsonObj.getJSONArray("resources"));
	}

	public static void setRemovedKeywords(SearchDTO searchDTO, JSONObject resultJsonObj) {
		JSONArray removedKeywords = resultJsonObj.getJSONArray("removed_keywords");
		if (removedKeywords != null) {
			searchDTO.setRemovedKeywords(removedKeywords.toJavaList(String.class));
		}
	}

}
