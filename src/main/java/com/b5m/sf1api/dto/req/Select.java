package com.b5m.sf1api.dto.req;

/**
 * One "select" entry: a property the reply should hold.
 */
public class Select implements ISelect {

	private static final long serialVersionUID = 2466918440316823790L;

	@Value(name = "property")
	protected String property;

	public Select() {
	}

	/**
	 * Sent as {"property": property}. With no Select at all, the "select" key is left out.
	 */
	public Select(String property) {
		this.property = property;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
