/*
 * Fluent builder that reshapes an existing SF1SearchBean into a plain lookup request made only of
 * collection, conditions and selects. Each method mutates that same bean and returns the builder,
 * and rtnObject hands back the bean itself.
 */
package com.b5m.sf1api.utils;

import com.b5m.sf1api.dto.req.CondSearchBean;
import com.b5m.sf1api.dto.req.ICondSearchBean;
import com.b5m.sf1api.dto.req.ISelect;
import com.b5m.sf1api.dto.req.SF1SearchBean;
import com.b5m.sf1api.dto.req.Select;

public class GetCndBuilder {
	
	
	private SF1SearchBean sf1SearchBean;
	
	/**
	 * Clears the search, attribute and group parts on the passed bean, so a bean reused from a
	 * search loses them too.
	 */
	public GetCndBuilder(SF1SearchBean sf1SearchBean){
		this.sf1SearchBean = sf1SearchBean;
		this.sf1SearchBean.setSearchBean(null);
		sf1SearchBean.setGetAttrBean(null);
		sf1SearchBean.setGroupBeans(null);
	}
	
	public GetCndBuilder collection(String collection){
		sf1SearchBean.setCollection(collection);
		return this;
	}
	
	public GetCndBuilder addCondition(ICondSearchBean condition){
		sf1SearchBean.addCondSearchBean(condition);
		return this;
	}
	
	public GetCndBuilder addCondition(String name,String operator,String... values){
		sf1SearchBean.addCondSearchBean(new CondSearchBean(name, operator, values));
		return this;
	}
	
	public GetCndBuilder addSelect(ISelect select){
		sf1SearchBean.addSelect(select);
		return this;
	}
	public GetCndBuilder addSelect(String property){
		sf1SearchBean.addSelect(new Select(property));
		return this;
	}
	
	public SF1SearchBean rtnObject(){
		return sf1SearchBean;
	}
}
