/*
 * Three analyzer switches for the search part, each tagged with its Value name. A new instance has
 * apply_la and use_synonym_extension on and use_original_keyword off, and SearchBean starts each
 * request with such a default instance.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.Value;

public class Analyzer implements IAnalyzer {

	private static final long serialVersionUID = -2753832771658140129L;
	@Value(name = "apply_la")
	protected boolean applyLa = true;
	@Value(name = "use_original_keyword")
	protected boolean useOriginalKeyword = false;
	@Value(name = "use_synonym_extension")
	protected boolean useSynonymExtension = true;

	public boolean isApplyLa() {
		return applyLa;
	}

	public void setApplyLa(boolean applyLa) {
		this.applyLa = applyLa;
	}

	public boolean isUseOriginalKeyword() {
		return useOriginalKeyword;
	}

	public void setUseOriginalKeyword(boolean useOriginalKeyword) {
		this.useOriginalKeyword = useOriginalKeyword;
	}

	public boolean isUseSynonymExtension() {
		return useSynonymExtension;
	}

	public void setUseSynonymExtension(boolean useSynonymExtension) {
		this.useSynonymExtension = useSynonymExtension;
	}

}
