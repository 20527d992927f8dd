/*
 * Callback given to a PickerView through setOnSelectListener. It receives the text of the selected
 * entry.
 */
package com.belvivo.dialog;

public interface PickerSelectListener
{
	public void onSelect(String text);
}
