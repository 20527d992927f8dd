/*
 * Stores the end hour picked in the third picker as result3, which the commit button returns.
 */
package com.belvivo.dialog;

class CarWashThirdListener implements PickerSelectListener
{
	final DeliveryPickerViewCarWashActivity activity;

	CarWashThirdListener(DeliveryPickerViewCarWashActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void onSelect(String text)
	{
		activity.result3 = text;
	}
}
