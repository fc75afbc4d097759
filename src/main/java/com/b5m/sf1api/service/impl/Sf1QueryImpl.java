/*
 * Implements the SF1 queries by turning a request bean into JSON through an ISearchHelper and
 * posting it with Sf1Helper to a path under the SF1 server. The JSON reply is returned as is, or
 * for doSearch wrapped in a SearchDTO filled by Sf1DataHelper. Overloads without a URL pass null,
 * and getServerPath then falls back to an address built from the server_ip, port_num and
 * server_path properties. forecastPrice alone skips that fallback. Query correction replies are
 * split into a keyword list by getRefinedKeyword.
 */
package com.b5m.sf1api.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.ISF1SearchBean;
import com.b5m.sf1api.dto.res.SearchDTO;
import com.b5m.sf1api.service.Sf1Query;
import com.b5m.sf1api.utils.ISearchHelper;
import com.b5m.sf1api.utils.Sf1DataHelper;
import com.b5m.sf1api.utils.Sf1Helper;
import com.b5m.sf1api.utils.impl.SearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class Sf1QueryImpl implements Sf1Query{

	/**
	 * Holds server_ip, port_num and server_path, and is read only when a call gives no service
	 * URL, so instances built without it need an explicit URL on every call.
	 */
	private Properties sf1Config;
	private ISearchHelper searchHelper;
	
	public Sf1QueryImpl(){
		searchHelper = new SearchHelper();
	}
	
	public Sf1QueryImpl(Properties sf1Config){
		this.sf1Config = sf1Config;
		searchHelper = new SearchHelper();
	}
	
	public Sf1QueryImpl(ISearchHelper searchHelper){
		this.searchHelper = searchHelper;
	}
	
	public Sf1QueryImpl(Properties sf1Config,ISearchHelper searchHelper){
		this.sf1Config = sf1Config;
		this.searchHelper = searchHelper;
	}
	
	@Override
	public SearchDTO doSearch(ISF1SearchBean searchBean) {
		return doSearch(searchBean,null);
	}

	@Override
	public SearchDTO doSearch(ISF1SearchBean searchBean,String serverPath) {
		serverPath = getServerPath(serverPath);
		JSONObject json = searchHelper.converto(searchBean);
		// Appends the endpoint to the resolved base, so a base B becomes B/documents/search.
		String sf1Path = new StringBuilder(serverPath).append("/documents/search").toString();
		JSONObject jsonObject = Sf1Helper.doSearch(sf1Path, json.toJSONString());
		
		SearchDTO searchDTO = new SearchDTO();
		searchDTO.setResultJsonObject(jsonObject);
		
		// A reply without total_count yields 0, and the int count is widened to long for the DTO.
		long totalCount = getResourcesCount(jsonObject);
		searchDTO.setTotalCount(totalCount);
		Sf1DataHelper.wrap(searchDTO, jsonObject);
		Sf1DataHelper.setSpeedTime(searchDTO,jsonObject);
		Sf1DataHelper.setCategoryAndGroupInfo(searchDTO,jsonObject);
		Sf1DataHelper.setResources(searchDTO,jsonObject);
		Sf1DataHelper.setRemovedKeywords(searchDTO,jsonObject);
		// The analyzer output is copied as a raw string, which is null when the reply lacks the
		// key.
		String analyzerResult = jsonObject.getString("analyzer_result");
		searchDTO.setAnalyzerResult(analyzerResult);
		return searchDTO;
	}
	
	@Override
	public JSONObject doSearchForJson(ISF1SearchBean searchBean) {
		return doSearchForJson(searchBean, null);
	}
	
	@Override
	public JSONObject doSearchForJson(ISF1SearchBean searchBean,String serviceUrl) {
		serviceUrl = getServerPath(serviceUrl);
		JSONObject json = searchHelper.converto(searchBean);
		String sf1Path = new StringBuilder(serviceUrl).append("/documents/search").toString();
		return  Sf1Helper.doSearch(sf1Path, json.toJSONString());
	}
	
	@Override
	public JSONObject forecastPrice(JSONArray forecast, String collection,String serviceUrl) {
		String jsonString = Sf1Helper.buildForecastJson(forecast, collection);
		// Unlike the other calls, the URL is not resolved through getServerPath, so no configured
		// fallback applies here.
		String sf1Path = new StringBuilder(String.valueOf(serviceUrl)).append("/documents/forecast").toString();
		return Sf1Helper.doSearch(sf1Path, jsonString);
	}
	
	@Override
	public JSONObject doGetForJson(ISF1SearchBean searchBean) {
		return doGetForJson(searchBean, null);
	}
	
	@Override
	public JSONObject doGetForJson(ISF1SearchBean searchBean,String serviceUrl) {
		serviceUrl = getServerPath(serviceUrl);
		JSONObject json = searchHelper.converto(searchBean);
		String sf1Path = new StringBuilder(serviceUrl).append("/documents/get").toString();
		return  Sf1Helper.doSearch(sf1Path, json.toJSONString());
	}
	
	@Override
	public List<String> getRefined_query(String collection, String keywords) {
		return getRefined_query(collection, keywords, null);
	}
	
	@Override
	public List<String> getRefined_query(String collection, String keywords,String serviceUrl) {
		serviceUrl = getServerPath(serviceUrl);
		// Here the body is built by hand from collection and keywords rather than through the
		// search helper.
		String jsonString = buildRefinedJson(collection, keywords);
		String sf1Path = new StringBuilder(serviceUrl).append("/query_correction").toString();
		JSONObject resultJsonObj = Sf1Helper.doSearch(sf1Path, jsonString);
		// The correction reply carries its suggestions in one refined_query string, which is split
		// below.
		String keywordStr = resultJsonObj.getString("refined_query");

		 return getRefinedKeyword(keywordStr);
	}

	@Override
	public List<String> getRefined_query(ISF1SearchBean searchBean) {
		return getRefined_query(searchBean, null);
	}
	
	@Override
	public List<String> getRefined_query(ISF1SearchBean searchBean,String serviceUrl) {
		serviceUrl = getServerPath(serviceUrl);
		JSONObject json = searchHelper.converto(searchBean);
		String sf1Path = new StringBuilder(serviceUrl).append("/query_correction").toString();
		JSONObject resultJsonObj = Sf1Helper.doSearch(sf1Path, json.toJSONString());
		String keywordStr = resultJsonObj.getString("refined_query");
		return getRefinedKeyword(keywordStr);
	}
	
	
	
	
	/**
	 * Produces a body holding keywords, collection and a header whose check_time is the string
	 * true.
	 */
	public static String buildRefinedJson(String collection,String keyword ) {
		JSONObject refinedJson = new JSONObject();
		refinedJson.put("keywords", keyword);
		refinedJson.put("collection", collection);
		buildJsonOfHeader(refinedJson);
		return refinedJson.toJSONString();
	}

	public static void buildJsonOfHeader(JSONObject documentSearchJson) {
		JSONObject headerJson  = new JSONObject();
		headerJson.put("check_time", "true");
		documentSearchJson.put("header", headerJson);
	}
	
	/**
	 * Treats both | and , as separators, so 'a|b,c' becomes [a, b, c]. Null, empty or
	 * whitespace-only input gives an empty list, and String.split drops trailing empties, so 'a,'
	 * gives [a].
	 */
	private List<String> getRefinedKeyword(String result){
		List<String> refinedkeywordList=new ArrayList<String>();
		if(StringUtils.isEmpty(result)){
			return refinedkeywordList;
		}
		result = result.replace("|", ",");
		if (StringUtils.isNotBlank(result)) {
			String[] arrObj = result.split(",");
			for(int i = 0; i < arrObj.length; i++) {
				refinedkeywordList.add(arrObj[i]);
			}
			return refinedkeywordList;
		}else{
			return refinedkeywordList;
		}
	}
	
	protected String getSf1Path(){
		String ip = sf1Config.getProperty("server_ip");
		String port = sf1Config.getProperty("port_num");
		String server = sf1Config.getProperty("server_path");
		if(ip == null || port == null || server == null){
			return null;
		}
		return "http://" + ip + ":" + port + "/" + server;
	}
	
	protected int getResourcesCount(JSONObject resultJsonObj) {
		Integer count = resultJsonObj.getInteger("total_count");
		if(count==null){
			count=0;
		}
		return count;
	}
	
	/**
	 * A non-empty explicit path wins; otherwise the configured one is used. When neither exists, a
	 * RuntimeException stops the request before any network call.
	 */
	protected String getServerPath(String serverPath){
		if(StringUtils.isEmpty(serverPath)){
			serverPath = getSf1Path();
		}
		if(StringUtils.isEmpty(serverPath)){
			throw new RuntimeException("server path not config");
		}
		return serverPath;
	}
}
