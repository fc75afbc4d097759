/*
 * Holds one attribute name and value pair, written under the JSON keys its @Value annotations
 * give; the two-argument constructor fills both, and the empty one leaves both null for the
 * setters.
 */
package com.b5m.sf1api.dto.req;

/**
 * One "attr_label" entry: an attribute name and the value to filter on.
 */
public class AttrFilterBean implements IAttrFilterBean {

	private static final long serialVersionUID = 5372106617394284420L;

	@Value(name = "name")
	protected String name;
	@Value(name = "value")
	protected String value;

	public AttrFilterBean() {
	}

	public AttrFilterBean(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
