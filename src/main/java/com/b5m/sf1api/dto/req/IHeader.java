/*
 * Marker type extending IField, adding no members of its own.
 */
package com.b5m.sf1api.dto.req;

public interface IHeader extends IField {
}
