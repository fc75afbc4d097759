/*
 * Searching mode preset to suffix, with a lucky count, two fuzzy switches and two float
 * thresholds, each field tagged with a Value name. The mode string is an ordinary field, so
 * setMode can overwrite it.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.Value;

public class SuffixMode implements ISearchingMode {

	private static final long serialVersionUID = 8933434223382512196L;
	@Value
	protected String mode = "suffix";
	/**
	 * Boxed Integer, so unlike the float thresholds it can be set to null.
	 */
	@Value(name = "lucky")
	protected Integer lucky = 1000;
	@Value(name = "use_fuzzy")
	protected boolean useFuzzy = true;
	@Value(name = "use_fuzzyThreshold")
	protected boolean useFuzzyThreshold = true;
	/**
	 * Plain float, so it is never null. The setters store any value for this and the tokens
	 * threshold without a range check.
	 */
	@Value(name = "fuzzy_threshold")
	protected float fuzzyThreshold = 0.6f;
	@Value(name = "tokens_threshold")
	protected float tokensThreshold = 0.3f;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Integer getLucky() {
		return lucky;
	}

	public void setLucky(Integer lucky) {
		this.lucky = lucky;
	}

	public boolean isUseFuzzy() {
		return useFuzzy;
	}

	public void setUseFuzzy(boolean useFuzzy) {
		this.useFuzzy = useFuzzy;
	}

	public boolean isUseFuzzyThreshold() {
		return useFuzzyThreshold;
	}

	public void setUseFuzzyThreshold(boolean useFuzzyThreshold) {
		this.useFuzzyThreshold = useFuzzyThreshold;
	}

	public float getFuzzyThreshold() {
		return fuzzyThreshold;
	}

	public void setFuzzyThreshold(float fuzzyThreshold) {
		this.fuzzyThreshold = fuzzyThreshold;
	}

	public float getTokensThreshold() {
		return tokensThreshold;
	}

	public void setTokensThreshold(float tokensThreshold) {
		this.tokensThreshold = tokensThreshold;
	}

}
