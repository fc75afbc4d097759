/*
 * Holds one property and its order for the request's sort list, written under the JSON keys its
 * @Value annotations give; SearchHelperTest shows that desc and asc each add one such entry, in
 * call order.
 */
package com.b5m.sf1api.dto.req;

/**
 * One "sort" entry: a property and its order, "ASC" or "DESC".
 */
public class SortSearchBean implements ISortSearchBean {

	private static final long serialVersionUID = -4711309946258093317L;

	@Value(name = "property")
	protected String property;
	@Value(name = "order")
	protected String order;

	public SortSearchBean() {
	}

	public SortSearchBean(String property, String order) {
		this.property = property;
		this.order = order;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
