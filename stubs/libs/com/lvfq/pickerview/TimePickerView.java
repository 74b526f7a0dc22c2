// Stand-in for the Android-PickerView fork's TimePickerView: a dialog to pick a date and time.
package com.lvfq.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    /** ALL: year, month, day, hour and minute. */
    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener listener;

    /**
     * The type is ignored here, so every dialog shows date, hour and minute; the library's picker
     * uses it to choose which wheels appear.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /** The time the dialog starts at; now by default. */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Confirming hands the picked time (seconds 0) to the listener. */
    public void show() {
        // Widget.DatePicker is the spinner style: year, month and day wheels.
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final NumberPicker hour = wheel(23, calendar.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(59, calendar.get(Calendar.MINUTE));
        LinearLayout time = new LinearLayout(context);
        time.setGravity(Gravity.CENTER);
        time.addView(hour);
        time.addView(minute);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(datePicker);
        layout.addView(time);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                hour.getValue(), minute.getValue(), 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        if (listener != null) listener.onTimeSelect(calendar.getTime());
                    }
                })
                .show();
    }

    private NumberPicker wheel(int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.ROOT, "%02d", v);
            }
        });
        return picker;
    }
}
