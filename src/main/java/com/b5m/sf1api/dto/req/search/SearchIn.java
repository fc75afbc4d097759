package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.Value;

/**
 * One "in" entry: a property the keywords are searched in.
 */
public class SearchIn implements ISearchIn {

	private static final long serialVersionUID = -7630275338113459108L;

	@Value(name = "property")
	protected String property;

	public SearchIn() {
	}

	/**
	 * Sent as {"property": property}. With none, the "in" key is left out of "search".
	 */
	public SearchIn(String property) {
		this.property = property;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
