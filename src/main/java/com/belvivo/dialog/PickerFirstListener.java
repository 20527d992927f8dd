/*
 * Copies the chosen receiving method into result1 of DeliveryPickerViewActivity, which commit
 * returns as deliveryResult1.
 */
package com.belvivo.dialog;

class PickerFirstListener implements PickerSelectListener
{
	final DeliveryPickerViewActivity activity;

	PickerFirstListener(DeliveryPickerViewActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void onSelect(String text)
	{
		activity.result1 = text;
	}
}
