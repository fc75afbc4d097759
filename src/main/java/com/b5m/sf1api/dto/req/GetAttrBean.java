/*
 * Request options holding a result flag and a top count, both preset so a no-argument instance is
 * usable as is, with each field tagged by its Value name.
 */
package com.b5m.sf1api.dto.req;

public class GetAttrBean implements IGetAttrBean {

	private static final long serialVersionUID = 130291547458934130L;

	@Value(name = "attr_result")
	protected boolean attrResult = true;
	@Value(name = "attr_top")
	protected Integer attrTop = 20;

	public GetAttrBean() {
	}

	/**
	 * attrTop is a boxed Integer, so a caller may pass null here and clear the preset.
	 */
	public GetAttrBean(boolean attrResult, Integer attrTop) {
		this.attrResult = attrResult;
		this.attrTop = attrTop;
	}

	public boolean isAttrResult() {
		return attrResult;
	}

	public void setAttrResult(boolean attrResult) {
		this.attrResult = attrResult;
	}

	public Integer getAttrTop() {
		return attrTop;
	}

	public void setAttrTop(Integer attrTop) {
		this.attrTop = attrTop;
	}

}
