/*
 * Receives the index of the wheel item that was selected.
 */
package com.solrevik.citizens.view.wheel.listener;

/**
 * OnItemSelectedListener
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
