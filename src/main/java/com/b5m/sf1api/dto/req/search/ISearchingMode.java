/*
 * Marker type for the searching mode, implemented by SuffixMode and ZambeziMode.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.IField;

public interface ISearchingMode extends IField {
}
