/*
 * The search part of a request: keywords, ranking model name, analyzer settings, searching mode,
 * and lists of search-in entries, group labels and attribute filters, each tagged with a Value
 * name. The scalar options and the analyzer start with values, so a new instance lacks only
 * keywords and mode. The three lists start null, and each add method creates its list on first
 * use.
 */
package com.b5m.sf1api.dto.req;

import com.b5m.sf1api.dto.req.search.Analyzer;
import com.b5m.sf1api.dto.req.search.IAnalyzer;
import com.b5m.sf1api.dto.req.search.IGroupLabel;
import com.b5m.sf1api.dto.req.search.ISearchIn;
import com.b5m.sf1api.dto.req.search.ISearchingMode;

import java.util.ArrayList;
import java.util.List;

public class SearchBean implements ISearchBean {

	private static final long serialVersionUID = 4149927534431459161L;

	@Value(name = "group_label")
	protected List<IGroupLabel> groupLabels;
	@Value
	protected String keywords;
	@Value(name = "ranking_model")
	protected String rankingModel = "bm25";
	/**
	 * The field carries an is prefix, so its accessors are getIsRequireRelated and
	 * setIsRequireRelated rather than the usual isX form.
	 */
	@Value(name = "is_require_related")
	protected boolean isRequireRelated = true;
	@Value(name = "log_keywords")
	protected boolean logKeywords = true;

	/**
	 * Each SearchBean gets its own Analyzer, so changing one request's analyzer flags leaves the
	 * others alone.
	 */
	@Value(name = "analyzer")
	protected IAnalyzer analyzer = new Analyzer();

	@Value(name = "in")
	protected List<ISearchIn> searchIns;
	/**
	 * Left null by default; SuffixMode and ZambeziMode are the shown implementations.
	 */
	@Value(name = "searching_mode")
	protected ISearchingMode searchingMode;
	@Value(name = "attr_label")
	protected List<IAttrFilterBean> attrFilterBeans;
	@Value(name = "query_abbreviation")
	protected boolean queryAbbreviation = false;

	public List<IGroupLabel> getGroupLabels() {
		return groupLabels;
	}

	public void setGroupLabels(List<IGroupLabel> groupLabels) {
		this.groupLabels = groupLabels;
	}

	public void addGroupLabel(IGroupLabel groupLabel) {
		if (groupLabels == null) {
			groupLabels = new ArrayList<IGroupLabel>();
		}
		groupLabels.add(groupLabel);
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getRankingModel() {
		return rankingModel;
	}

	public void setRankingModel(String rankingModel) {
		this.rankingModel = rankingModel;
	}

	public boolean getIsRequireRelated() {
		return isRequireRelated;
	}

	public void setIsRequireRelated(boolean isRequireRelated) {
		this.isRequireRelated = isRequireRelated;
	}

	public boolean isLogKeywords() {
		return logKeywords;
	}

	public void setLogKeywords(boolean logKeywords) {
		this.logKeywords = logKeywords;
	}

	public IAnalyzer getAnalyzer() {
		return analyzer;
	}

	public void setAnalyzer(IAnalyzer analyzer) {
		this.analyzer = analyzer;
	}

	/**
	 * Creates the list on first use. If setSearchIns was called earlier, the entry is appended to
	 * that caller-supplied list.
	 */
	public void addSearchIn(ISearchIn searchIn) {
		if (searchIns == null) {
			searchIns = new ArrayList<ISearchIn>();
		}
		searchIns.add(searchIn);
	}

	public List<ISearchIn> getSearchIns() {
		return searchIns;
	}

	public void setSearchIns(List<ISearchIn> searchIns) {
		this.searchIns = searchIns;
	}

	public ISearchingMode getSearchingMode() {
		return searchingMode;
	}

	public void setSearchingMode(ISearchingMode searchingMode) {
		this.searchingMode = searchingMode;
	}

	public List<IAttrFilterBean> getAttrFilterBeans() {
		return attrFilterBeans;
	}

	public void setAttrFilterBeans(List<IAttrFilterBean> attrFilterBeans) {
		this.attrFilterBeans = attrFilterBeans;
	}

	public void addAttrFilterBean(IAttrFilterBean attrFilterBean) {
		if (attrFilterBeans == null) {
			attrFilterBeans = new ArrayList<IAttrFilterBean>();
		}
		attrFilterBeans.add(attrFilterBean);
	}

	public boolean isQueryAbbreviation() {
		return queryAbbreviation;
	}

	public void setQueryAbbreviation(boolean queryAbbreviation) {
		this.queryAbbreviation = queryAbbreviation;
	}

}
