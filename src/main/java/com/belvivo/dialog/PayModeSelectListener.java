/*
 * Stores each picked payment option in the activity's result, which the commit button returns as
 * deliveryResult1.
 */
package com.belvivo.dialog;

class PayModeSelectListener implements PickerSelectListener
{
	final DeliveryPickerViewChoosePayModeActivity activity;

	PayModeSelectListener(DeliveryPickerViewChoosePayModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String text)
	{
		activity.result = text;
	}
}
