package com.b5m.sf1api.dto.res;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * The reply to a search: the whole reply, and the parts of it that Sf1DataHelper reads. A part
 * the reply lacks stays null.
 */
public class SearchDTO implements Serializable {

	private static final long serialVersionUID = -2297166381512373541L;

	protected JSONObject resultJsonObject;
	/**
	 * Primitive, so a reply without a count leaves 0, not null. A failed search reads 0.
	 */
	protected long totalCount;
	/**
	 * After a keyword is removed, this holds the kept words: "galaxy zzqx" gives "galaxy".
	 */
	protected String analyzerResult;
	/**
	 * Stays false when the reply has no header, because wrap returns before setting it.
	 */
	protected boolean success;
	/**
	 * Null, not empty, when the header has no "errors".
	 */
	protected List<String> errors;
	/**
	 * The server's time for the request, in seconds.
	 */
	protected Double speedTime;
	/**
	 * The labels of the "Category" group, each with its label and document_count.
	 */
	protected JSONArray categoryInfo;
	/**
	 * Every group of the reply, each with its property and labels.
	 */
	protected JSONArray groupInfo;
	protected JSONArray resources;
	protected List<String> removedKeywords;

	public JSONObject getResultJsonObject() {
		return resultJsonObject;
	}

	public void setResultJsonObject(JSONObject resultJsonObject) {
		this.resultJsonObject = resultJsonObject;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public String getAnalyzerResult() {
		return analyzerResult;
	}

	public void setAnalyzerResult(String analyzerResult) {
		this.analyzerResult = analyzerResult;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<String> getErrors() {
		return errors;
	}

	public void setErrors(List<String> errors) {
		this.errors = errors;
	}

	public Double getSpeedTime() {
		return speedTime;
	}

	public void setSpeedTime(Double speedTime) {
		this.speedTime = speedTime;
	}

	public JSONArray getCategoryInfo() {
		return categoryInfo;
	}

	public void setCategoryInfo(JSONArray categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	public JSONArray getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(JSONArray groupInfo) {
		this.groupInfo = groupInfo;
	}

	public JSONArray getResources() {
		return resources;
	}

	public void setResources(JSONArray resources) {
		this.resources = resources;
	}

	public List<String> getRemovedKeywords() {
		return removedKeywords;
	}

	public void setRemovedKeywords(List<String> removedKeywords) {
		this.removedKeywords = removedKeywords;
	}

}
