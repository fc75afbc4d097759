package com.b5m.sf1api.dto.req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One "conditions" entry: a property, an operator such as "=" or "between", and its values.
 */
public class CondSearchBean implements ICondSearchBean {

	private static final long serialVersionUID = -1823306544512970532L;

	@Value(name = "property")
	protected String property;
	@Value(name = "operator")
	protected String operator;
	/**
	 * The key is "value", singular, though the field holds a list.
	 */
	@Value(name = "value")
	protected List<String> values;

	public CondSearchBean() {
	}

	/**
	 * Copies the params into a new list; no params leaves "value" out of the JSON.
	 */
	public CondSearchBean(String name, String operator, String... params) {
		this.property = name;
		this.operator = operator;
		// This is a copy, so the caller's array stays separate and the list can grow. Null
		// elements are kept: "1", null gives ["1",null].
		this.values = new ArrayList<String>(Arrays.asList(params));
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

}
