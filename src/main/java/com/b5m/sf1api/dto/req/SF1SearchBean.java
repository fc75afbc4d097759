/*
 * Top-level request object gathering paging, collection, the nested search part, attribute
 * options, header, grouping, conditions, selected fields and sort entries, each field tagged with
 * a Value name. Some parts start filled (attribute options, header, an empty group list) while
 * conditions, selects and sorts start null. The add methods create their list on first use, so
 * callers may add entries without setting a list first. The builder methods hand this same
 * instance to a SearchCndBuilder or GetCndBuilder, so changes made through a builder and through
 * the setters land on one shared object.
 */
package com.b5m.sf1api.dto.req;

import com.b5m.sf1api.utils.GetCndBuilder;
import com.b5m.sf1api.utils.SearchCndBuilder;

import java.util.ArrayList;
import java.util.List;

public class SF1SearchBean implements ISF1SearchBean {

	private static final long serialVersionUID = -6650011109493713895L;

	/**
	 * Boxed Integer, so limit and offset stay null when never set.
	 */
	@Value
	protected Integer limit;

	@Value
	protected Integer offset;

	@Value(name = "search")
	protected ISearchBean searchBean;

	@Value(name = "analyzer_result")
	protected boolean analyzerResult = true;
	@Value(name = "attr")
	protected IGetAttrBean getAttrBean = new GetAttrBean();
	@Value(name = "remove_duplicated_result")
	protected boolean removeDuplicatedResult = true;

	@Value
	protected String collection;

	/**
	 * Starts as an empty list, unlike the other lists, so getGroupBeans returns non-null unless
	 * setGroupBeans was given null.
	 */
	@Value(name = "group")
	protected List<IGroupBean> groupBeans = new ArrayList<IGroupBean>();
	@Value(name = "header")
	protected IHeader header = new Header();
	@Value(name = "conditions")
	protected List<ICondSearchBean> condSearchBeans;
	@Value(name = "select")
	protected List<ISelect> selects;
	@Value(name = "sort")
	protected List<ISortSearchBean> sortSearchBeans;

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public ISearchBean getSearchBean() {
		return searchBean;
	}

	public void setSearchBean(ISearchBean searchBean) {
		this.searchBean = searchBean;
	}

	public boolean isAnalyzerResult() {
		return analyzerResult;
	}

	public void setAnalyzerResult(boolean analyzerResult) {
		this.analyzerResult = analyzerResult;
	}

	public IGetAttrBean getGetAttrBean() {
		return getAttrBean;
	}

	public void setGetAttrBean(IGetAttrBean getAttrBean) {
		this.getAttrBean = getAttrBean;
	}

	public boolean isRemoveDuplicatedResult() {
		return removeDuplicatedResult;
	}

	public void setRemoveDuplicatedResult(boolean removeDuplicatedResult) {
		this.removeDuplicatedResult = removeDuplicatedResult;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public List<IGroupBean> getGroupBeans() {
		return groupBeans;
	}

	/**
	 * Stores the given list itself, so later addGroupBean calls append to the caller's list.
	 */
	public void setGroupBeans(List<IGroupBean> groupBeans) {
		this.groupBeans = groupBeans;
	}

	public void addGroupBean(IGroupBean groupBean) {
		if (groupBeans == null) {
			groupBeans = new ArrayList<IGroupBean>();
		}
		groupBeans.add(groupBean);
	}

	public IHeader getHeader() {
		return header;
	}

	public void setHeader(IHeader header) {
		this.header = header;
	}

	public List<ICondSearchBean> getCondSearchBeans() {
		return condSearchBeans;
	}

	public void setCondSearchBeans(List<ICondSearchBean> condSearchBeans) {
		this.condSearchBeans = condSearchBeans;
	}

	public void addCondSearchBean(ICondSearchBean condSearchBean) {
		if (condSearchBeans == null) {
			condSearchBeans = new ArrayList<ICondSearchBean>();
		}
		condSearchBeans.add(condSearchBean);
	}

	/**
	 * Wraps name, operator and the params varargs in a CondSearchBean, then routes it through the
	 * single-argument add so the list is still created on first use.
	 */
	public void addCondSearchBean(String name, String operator,
			String... params) {
		CondSearchBean condSearchBean = new CondSearchBean(name, operator,
				params);
		this.addCondSearchBean(condSearchBean);
	}

	public List<ISelect> getSelects() {
		return selects;
	}

	public void setSelects(List<ISelect> selects) {
		this.selects = selects;
	}

	public void addSelect(ISelect select) {
		if (selects == null) {
			selects = new ArrayList<ISelect>();
		}
		selects.add(select);
	}

	public List<ISortSearchBean> getSortSearchBeans() {
		return sortSearchBeans;
	}

	public void setSortSearchBeans(List<ISortSearchBean> sortSearchBeans) {
		this.sortSearchBeans = sortSearchBeans;
	}

	public void addSortSearchBean(ISortSearchBean sortSearchBean) {
		if (sortSearchBeans == null) {
			sortSearchBeans = new ArrayList<ISortSearchBean>();
		}
		sortSearchBeans.add(sortSearchBean);
	}

	/**
	 * Each call returns a new builder bound to this bean.
	 */
	public SearchCndBuilder builder() {
		return new SearchCndBuilder(this);
	}

	public GetCndBuilder builderGet() {
		return new GetCndBuilder(this);
	}

}
