/*
 * Marker type for analyzer settings; Analyzer implements it.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.IField;

public interface IAnalyzer extends IField {
}
