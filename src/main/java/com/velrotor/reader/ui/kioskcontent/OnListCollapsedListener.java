/*
 * Declares no methods, so implementing it requires no code.
 */
package com.velrotor.reader.ui.kioskcontent;

public interface OnListCollapsedListener {
}
