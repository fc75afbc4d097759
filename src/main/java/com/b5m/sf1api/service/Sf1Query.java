/*
 * Declares the SF1 query operations: searching into a SearchDTO or raw JSON, fetching documents,
 * price forecasting and query correction. Every operation except forecastPrice also has a form
 * without a service URL, which falls back to the configured server.
 */
package com.b5m.sf1api.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.ISF1SearchBean;
import com.b5m.sf1api.dto.res.SearchDTO;

import java.util.List;

/**
 * SF1的查询操作
 */
public interface Sf1Query {
	
	SearchDTO doSearch(ISF1SearchBean searchBean,String serviceUrl);
	SearchDTO doSearch(ISF1SearchBean searchBean);
	
	/** 查询接口 */
	JSONObject doSearchForJson(ISF1SearchBean searchBean,String serviceUrl);
	/** 查询接口 */
	JSONObject doSearchForJson(ISF1SearchBean searchBean);
	
	/**
	 * The only forecast operation, so the service URL must always be passed.
	 */
	JSONObject forecastPrice(JSONArray forecast,String collection,String serviceUrl);

	/** 得到纠错词，使用配置的服务器地址 */
	List<String> getRefined_query(String collection,String keywords);
	
	/** 得到纠错词，选择服务器地址 */
	List<String> getRefined_query(String collection,String keywords,String serviceUrl);
	
	/** 得到纠错词，使用配置的服务器地址 */
	List<String> getRefined_query(ISF1SearchBean searchBean);
	
	/** 得到纠错词，选择服务器地址 */
	List<String> getRefined_query(ISF1SearchBean searchBean,String serviceUrl);
	
	JSONObject doGetForJson(ISF1SearchBean searchBean,String serviceUrl);
	JSONObject doGetForJson(ISF1SearchBean searchBean);
	
}
