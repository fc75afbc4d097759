/*
 * Fluent builder for full-text SF1 requests that writes into an SF1SearchBean and the SearchBean
 * it holds. Paging, collection, sorting, conditions, selects, group beans and attribute results go
 * on the outer bean. Keywords, search-in fields, searching mode, attribute filters and group
 * labels go on the inner one. Each method mutates in place and returns the builder, so calls chain
 * and rtnObject returns the same bean. The helpers category, sources and filterByPrice turn plain
 * strings into group labels.
 */
package com.b5m.sf1api.utils;

import com.b5m.sf1api.dto.req.AttrFilterBean;
import com.b5m.sf1api.dto.req.CondSearchBean;
import com.b5m.sf1api.dto.req.GetAttrBean;
import com.b5m.sf1api.dto.req.GroupBean;
import com.b5m.sf1api.dto.req.IAttrFilterBean;
import com.b5m.sf1api.dto.req.ICondSearchBean;
import com.b5m.sf1api.dto.req.IGroupBean;
import com.b5m.sf1api.dto.req.ISelect;
import com.b5m.sf1api.dto.req.ISortSearchBean;
import com.b5m.sf1api.dto.req.SF1SearchBean;
import com.b5m.sf1api.dto.req.SearchBean;
import com.b5m.sf1api.dto.req.Select;
import com.b5m.sf1api.dto.req.SortSearchBean;
import com.b5m.sf1api.dto.req.search.GroupLabel;
import com.b5m.sf1api.dto.req.search.IGroupLabel;
import com.b5m.sf1api.dto.req.search.ISearchingMode;
import com.b5m.sf1api.dto.req.search.SearchIn;
import com.b5m.sf1api.dto.req.search.SuffixMode;
import com.b5m.sf1api.dto.req.search.ZambeziMode;

import org.apache.commons.lang.StringUtils;

public class SearchCndBuilder {
	
	private SF1SearchBean sf1SearchBean;
	/**
	 * Inner search part, cached at construction so later calls write into the bean already
	 * attached to sf1SearchBean.
	 */
	private SearchBean searchBean;
	
	
	public SearchCndBuilder(SF1SearchBean sf1SearchBean){
		this.sf1SearchBean = sf1SearchBean;
		// The cast needs any existing search part to be a SearchBean; when none is set, a new one
		// is attached with Zambezi mode as the default.
		searchBean = (SearchBean) sf1SearchBean.getSearchBean();
		if(searchBean==null){
			searchBean = new SearchBean();
			searchBean.setSearchingMode(new ZambeziMode());
			sf1SearchBean.setSearchBean(searchBean);
		}
	}
	
	public SearchCndBuilder page(Integer limit,Integer offset){
		sf1SearchBean.setLimit(limit);
		sf1SearchBean.setOffset(offset);
		return this;
	}
	
	public SearchCndBuilder getAttr(boolean attrResult,Integer attrTop){
		sf1SearchBean.setGetAttrBean(new GetAttrBean(attrResult,attrTop));
		return this;
	}
	
	public SearchCndBuilder keywords(String keywords){
		searchBean.setKeywords(keywords);
		return this;
	}
	
	public SearchCndBuilder collection(String collection){
		sf1SearchBean.setCollection(collection);
		return this;
	}
	
	public SearchCndBuilder addGroupBean(IGroupBean groupBean){
		sf1SearchBean.addGroupBean(groupBean);
		return this;
	}
	
	public SearchCndBuilder addGroupBean(boolean range,String property){
		sf1SearchBean.addGroupBean(new GroupBean(range, property));
		return this;
	}
	
	public SearchCndBuilder addCondition(ICondSearchBean condition){
		sf1SearchBean.addCondSearchBean(condition);
		return this;
	}
	
	public SearchCndBuilder addCondition(String name,String operator,String... values){
		sf1SearchBean.addCondSearchBean(new CondSearchBean(name, operator, values));
		return this;
	}
	
	public SearchCndBuilder addSelect(ISelect select){
		sf1SearchBean.addSelect(select);
		return this;
	}
	
	public SearchCndBuilder addSelect(String property){
		sf1SearchBean.addSelect(new Select(property));
		return this;
	}
	
	public SearchCndBuilder sort(ISortSearchBean sortSearchBean){
		sf1SearchBean.addSortSearchBean(sortSearchBean);
		return this;
	}
	
	/**
	 * Ignored when either argument is empty, unlike desc and asc, which add the sort without
	 * checking.
	 */
	public SearchCndBuilder sort(String property,String order){
		if(StringUtils.isEmpty(property)||StringUtils.isEmpty(order)){
			return this;
		}
		sf1SearchBean.addSortSearchBean(new SortSearchBean(property,order));
		return this;
	}
	
	public SearchCndBuilder desc(String property){
		sf1SearchBean.addSortSearchBean(new SortSearchBean(property,"DESC"));
		return this;
	}
	
	public SearchCndBuilder asc(String property){
		sf1SearchBean.addSortSearchBean(new SortSearchBean(property,"ASC"));
		return this;
	}
	
	public SF1SearchBean rtnObject(){
		return sf1SearchBean;
	}
	
	public SearchCndBuilder isRequireRelated(boolean flag){
		searchBean.setIsRequireRelated(flag);
		return this;
	}
	
	/**
	 * Adds one SearchIn per name; passing no names adds nothing.
	 */
	public SearchCndBuilder in(String...ins){
		for(String s : ins){
			searchBean.addSearchIn(new SearchIn(s));
		}
		return this;
	}
	
	/**
	 * addMode, searchMode, modeForSuffix and modeForZambezi all replace the single mode, so the
	 * last call wins.
	 */
	public SearchCndBuilder addMode(ISearchingMode searchingMode){
		this.searchBean.setSearchingMode(searchingMode);
		return this;
	}
	
	public SearchCndBuilder modeForSuffix(){
		this.searchBean.setSearchingMode(new SuffixMode());
		return this;
	}
	
	public SearchCndBuilder modeForZambezi(){
		this.searchBean.setSearchingMode(new ZambeziMode());
		return this;
	}
	

	public SearchCndBuilder addAttrFilter(IAttrFilterBean attrFilterBean){
		this.searchBean.addAttrFilterBean(attrFilterBean);
		return this;
	}
	
	public SearchCndBuilder addAttrFilter(String name,String value){
		this.searchBean.addAttrFilterBean(new AttrFilterBean(name, value));
		return this;
	}
	
	public SearchCndBuilder groupBy(IGroupLabel groupLabel){
		this.searchBean.addGroupLabel(groupLabel);
		return this;
	}
	
	public SearchCndBuilder groupBy(String property,String... values){
		this.searchBean.addGroupLabel(new GroupLabel(property, values));
		return this;
	}
	
	/**
	 * Skipped only when both ends are empty; otherwise, for example, 10 and 50 give a Price label
	 * with the value 10-50.
	 */
	public SearchCndBuilder filterByPrice(String sprice,String eprice){
		if(StringUtils.isEmpty(sprice)&&StringUtils.isEmpty(eprice)){
			return this;
		}
		String value = new StringBuilder(String.valueOf(sprice)).append("-").append(eprice).toString();
		groupBy("Price", value);
		return this;
	}
	
	public SearchCndBuilder category(String category){
		if(StringUtils.isEmpty(category)){
			return this;
		}
		// Splits a path into one label with several values, so 'A>B>C' gives Category [A, B, C];
		// commons-lang split drops empty tokens, so 'A>>B' gives [A, B].
		String[] cs = StringUtils.split(category,">");
		groupBy("Category", cs);
		return this;
	}
	
	public SearchCndBuilder sources(String sources){
		if(StringUtils.isEmpty(sources)){
			return this;
		}
		String[] sourceArray = StringUtils.split(sources, ",");
		// Unlike category, each source becomes its own label, so 'x,y' adds two Source labels with
		// one value each.
		for(String source : sourceArray){
			groupBy("Source", source);
		}
		return this;
	}
	
	public SearchCndBuilder queryAbbreviation(boolean flag){
		this.searchBean.setQueryAbbreviation(flag);
		return this;
	}
	
	public SearchCndBuilder searchMode(ISearchingMode searchingMode){
		this.searchBean.setSearchingMode(searchingMode);
		return this;
	}
}
