/*
 * Static helpers that build and show common AlertDialog variants: a confirm box, a two-button
 * prompt, single choice, multiple choice, a plain list, text input, and two date pickers preset to
 * today. Every dialog is shown through showDialog, which catches and logs any exception from show,
 * so callers get no sign of failure. The OK and cancel labels come from string resources where the
 * caller does not pass them. Both date pickers format the choice as year-month-day, with month and
 * day padded to two digits.
 */
package com.belvivo.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.almeren.user.R;

import java.util.Calendar;

@SuppressLint("InlinedApi")
public class AlertDialogUtil {

	/**
	 * Title and message are resource ids; the cancel button always just dismisses, while the
	 * caller handles OK.
	 */
	public static void alertDialog(Context context, int dlgTitle,
			int dlgMessage,
			DialogInterface.OnClickListener onPositiveButtonClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(dlgTitle);
		dialog.setMessage(dlgMessage);
		dialog.setPositiveButton(R.string.myutils_ok,
				onPositiveButtonClickListener);
		dialog.setNegativeButton(R.string.myutils_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int position) {
						dialogInterface.dismiss();
					}
				});
		showDialog(dialog.create());
	}

	/**
	 * The caller supplies both button labels and both listeners; neither button gets a built-in
	 * action.
	 */
	public static void alertDialog(
			Context context,
			String dlgTitle,
			String dlgMessage,
			String positiveButtonName,
			android.content.DialogInterface.OnClickListener onPositiveButtonClickListener,
			String negativeButtonName,
			DialogInterface.OnClickListener onNegativeButtonClickListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(dlgTitle);
		dialog.setMessage(dlgMessage);
		dialog.setPositiveButton(positiveButtonName,
				onPositiveButtonClickListener);

		dialog.setNegativeButton(negativeButtonName,
				onNegativeButtonClickListener);
		showDialog(dialog.create());
	}

	/**
	 * checkedItem is the preselected index, or -1 for none; a tap does not close this dialog, so
	 * the listener must dismiss it.
	 */
	public static void alertDialog_Radio(Context context, String dlgTitle,
			int checkedItem, String[] items,
			DialogInterface.OnClickListener singleChoiceItemsClickListener) {
		AlertDialog.Builder build_Radio = new AlertDialog.Builder(context);
		build_Radio.setTitle(dlgTitle);
		build_Radio.setSingleChoiceItems(items, checkedItem,
				singleChoiceItemsClickListener);
		showDialog(build_Radio.create());
	}

	/**
	 * isCheck holds the starting states in the same order as items; the platform writes each
	 * toggle back into it, so the OK listener can read the final states there.
	 */
	public static void alertDialog_CheckBox(
			Context context,
			String dlgTitle,
			String[] items,
			boolean[] isCheck,
			DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener,
			DialogInterface.OnClickListener positiveButtonClickListener) {
		AlertDialog.Builder build_checkbox = new AlertDialog.Builder(context);
		build_checkbox.setTitle(dlgTitle);
		build_checkbox.setMultiChoiceItems(items, isCheck,
				onMultiChoiceClickListener);
		build_checkbox.setPositiveButton(R.string.myutils_ok,
				positiveButtonClickListener);
		build_checkbox.setNegativeButton(R.string.myutils_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		showDialog(build_checkbox.create());
	}

	/**
	 * Tapping an item closes the dialog and passes that item's index to the listener.
	 */
	public static void alertDialog_List(Context context, String dlgTitle,
			String[] items, DialogInterface.OnClickListener onItemsClickListener) {
		AlertDialog.Builder build_List = new AlertDialog.Builder(context);
		build_List.setTitle(dlgTitle);
		build_List.setItems(items, onItemsClickListener);
		showDialog(build_List.create());
	}

	/**
	 * Writes the chosen date straight into the given TextView.
	 */
	public static void alertDialog_DatePicker(Context context,
			final TextView editText) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						StringBuffer sBuffer = new StringBuffer();
						// DatePicker months start at 0, hence +1: month 2, day 5 becomes "-03-05".
						sBuffer.append(String.format("%d-%02d-%02d", year,
								monthOfYear + 1, dayOfMonth));
						editText.setText(sBuffer);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setIcon(android.R.drawable.ic_menu_recent_history);
		showDialog(datePickerDialog);
	}

	/**
	 * Passes the formatted date to btnsListener.ok; this code never calls cancel, and with a null
	 * listener the choice is dropped.
	 */
	public static void alertDialog_DatePicker(Context context,
			final DialogBtnsListener btnsListener) {
		Calendar calendar = Calendar.getInstance();
		// A final copy, so the anonymous listener can capture the context.
		final Context con = context;
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						StringBuffer sBuffer = new StringBuffer();
						sBuffer.append(String.format("%d-%02d-%02d", year,
								monthOfYear + 1, dayOfMonth));
						if (btnsListener != null) {
							btnsListener.ok(con, sBuffer.toString());
						}
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setIcon(android.R.drawable.ic_menu_recent_history);
		showDialog(datePickerDialog);
	}

	/**
	 * Catches exceptions such as a BadTokenException when the window is gone; the error is only
	 * printed.
	 */
	private static void showDialog(Dialog dialog) {
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * editText becomes the dialog body, so it must not already sit in another layout; callers read
	 * its text in the OK listener.
	 */
	public static void alertDialog_Input(
			Context context,
			String dlgTitle,
			DialogInterface.OnClickListener onPositiveButtonClickListener,
			DialogInterface.OnClickListener onNegativeButtonClickListener,
			EditText editText) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(dlgTitle);
		dialog.setView(editText);
		dialog.setPositiveButton(R.string.myutils_ok,
				onPositiveButtonClickListener);
		dialog.setNegativeButton(R.string.myutils_cancel,
				onNegativeButtonClickListener);
		showDialog(dialog.create());
	}

	public interface DialogBtnsListener {
		void ok(Context context, String date);

		void cancel(Context context, String date);
	}

}
