/*
 * Copies the chosen time slot into result2 of DeliveryPickerViewActivity, which commit returns as
 * deliveryResult2.
 */
package com.belvivo.dialog;

class PickerSecondListener implements PickerSelectListener
{
	final DeliveryPickerViewActivity activity;

	PickerSecondListener(DeliveryPickerViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String text)
	{
		activity.result2 = text;
	}
}
