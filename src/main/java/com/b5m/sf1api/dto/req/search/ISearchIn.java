/*
 * Marker type for entries of the search-in list, adding no members.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.IField;

public interface ISearchIn extends IField {
}
