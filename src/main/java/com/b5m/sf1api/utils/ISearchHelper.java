/*
 * Converts an SF1 request bean into the JSON body sent to the server.
 */
package com.b5m.sf1api.utils;

import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.ISF1SearchBean;

public interface ISearchHelper {
	
	JSONObject converto(ISF1SearchBean searchBean);
}
