/*
 * Search form for yachts that shows the chosen place or yacht, the check-in and check-out dates,
 * the night count and the passenger count. All of these are read from and written to the
 * YachtUserSelectionModel held by ControllerYacht. Choosing a place opens YachtListActivity and
 * tapping a date opens the calendar screen; on return, onResume and onActivityResult redraw the
 * form from the model. onResume also sets today as the default date and recomputes the night
 * count. Searching checks the model, resets passenger and filter data, copies the selection into
 * the temporary model and opens the result screen.
 */
package com.lorlerex.activity.yacht;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YachtMainActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Request codes let onActivityResult tell which screen returned.
	 */
	private final static int REQUEST_CODE_AUTOCOMPLETE = 1;
	private final static int REQUEST_CODE_BACKPRESSED = 2;

	private TextView tv_autocomplete_yacht;
	private TextView tv_checkoutDate;
	private TextView tv_checkinDate;
	private TextView tv_checkoutDay;
	private TextView tv_checkoutMonth;
	private TextView tv_checkinDay;
	private TextView tv_checkinMonth;
	private TextView tv_nightCount;
	private TextView tv_nightCount_yachtMain;

	private ControllerYacht controllerYacht;
	/**
	 * Formatters for the weekday name, the month name and the two-digit day of the month, all
	 * using the locale field from BaseActivity.
	 */
	private SimpleDateFormat dayFormater, monthFormater, dayNumberFormater;
	private YachtUserSelectionModel yachtUserSelectionModel;

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_yacht_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
		// The name label and spinner are set here; the dates are drawn in onResume, which runs
		// after onCreate.
		setAutoCompleteTextViewAccordingToModel();
		setSpinnerData();
	}

	@Override
	protected String setScreenTitle()
	{
		return "";
	}

	private void initView()
	{
		controllerYacht = ControllerYacht.getInstance();
		yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
		dayFormater = new SimpleDateFormat("EEEE", locale);
		monthFormater = new SimpleDateFormat("MMMM", locale);
		dayNumberFormater = new SimpleDateFormat("dd", locale);

		tv_autocomplete_yacht = findViewById(R.id.tv_autocomplete_yacht);
		tv_checkinDate = findViewById(R.id.tv_checkinDate);
		tv_checkoutDate = findViewById(R.id.tv_checkoutDate);

		tv_checkinMonth = findViewById(R.id.tv_checkinMonth);
		tv_checkoutMonth = findViewById(R.id.tv_checkoutMonth);

		tv_checkinDay = findViewById(R.id.tv_checkinDay);
		tv_checkoutDay = findViewById(R.id.tv_checkoutDay);

		tv_nightCount = findViewById(R.id.tv_nightCount);
		tv_nightCount_yachtMain = findViewById(R.id.tv_nightCount_yachtMain);
		TextView tv_title_yacht = findViewById(R.id.tv_title_yacht);
		String yacht = getString(R.string.Search_Yacht);
		tv_title_yacht.setText(yacht.toLowerCase());

		findViewById(R.id.btnSearchYacht).setOnClickListener(this);
		findViewById(R.id.ll_checkinDate).setOnClickListener(this);
		findViewById(R.id.ll_checkoutDate).setOnClickListener(this);
		tv_autocomplete_yacht.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_AUTOCOMPLETE)
		{
			// The result code is not checked, so the label is redrawn from the model whether or
			// not a row was chosen in the list screen.
			setAutoCompleteTextViewAccordingToModel();
		}
		else if (requestCode == REQUEST_CODE_BACKPRESSED && resultCode == Activity.RESULT_OK)
		{
			// An OK return from the result screen redraws the spinner and label, picking up any
			// change made to the model while it was open.
			setSpinnerData();
			setAutoCompleteTextViewAccordingToModel();
		}
	}

	private void setAutoCompleteTextViewAccordingToModel()
	{
		// An empty name leaves the label unchanged.
		if (!StringUtils.isNullOrEmpty(yachtUserSelectionModel.getName()))
		{
			tv_autocomplete_yacht.setText(yachtUserSelectionModel.getName());
			tv_autocomplete_yacht.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_blue_color));
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.btnSearchYacht)
		{
			if (checkMandatoryField())
			{
				showYachtSearchResultScreen();
			}
		}
		else if (id == R.id.tv_autocomplete_yacht)
		{
			showAutoCompleteYacht();
		}
		else if (id == R.id.ll_checkinDate || id == R.id.ll_checkoutDate)
		{
			showCalendarScreen();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back closes an open right drawer first; otherwise it goes to the menu screen instead of
		// the default back behaviour.
		if (rightDrawer != null && rightDrawer.isDrawerOpen())
		{
			rightDrawer.closeDrawer();
		}
		else
		{
			Controller.showMenuScreen(YachtMainActivity.this);
		}
	}

	private void showAutoCompleteYacht()
	{
		Intent intent = new Intent(this, YachtListActivity.class);
		startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The model is read again from the controller on each resume instead of relying on the
		// reference taken in initView.
		yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
		Date checkinDate, checkoutDate;

		// Today in the web-service date string format, stored as the check-in date when none is
		// set yet.
		String currentDate = controller.getStringWSFormater(new Date());

		if (StringUtils.isNullOrEmpty(yachtUserSelectionModel.getCheckinDate()))
		{
			yachtUserSelectionModel.setCheckinDate(currentDate);
			checkinDate = new Date();
		}
		else
		{
			checkinDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckinDate());
		}

		tv_checkinDate.setText(dayNumberFormater.format(checkinDate));
		String checkinMonth = monthFormater.format(checkinDate);
		String checkinDay = dayFormater.format(checkinDate);
		tv_checkinMonth.setText(checkinMonth);
		tv_checkinDay.setText(checkinDay);

		// A missing check-out date defaults to the check-in date, giving a zero-night span.
		if (StringUtils.isNullOrEmpty(yachtUserSelectionModel.getCheckoutDate()))
		{
			yachtUserSelectionModel.setCheckoutDate(controller.getStringWSFormater(checkinDate));
			checkoutDate = checkinDate;
		}
		else
		{
			checkoutDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckoutDate());
		}

		tv_checkoutDate.setText(dayNumberFormater.format(checkoutDate));
		String checkoutMonth = monthFormater.format(checkoutDate);
		String checkoutDay = dayFormater.format(checkoutDate);
		tv_checkoutMonth.setText(checkoutMonth);
		tv_checkoutDay.setText(checkoutDay);

		int bookingCount = controller.getDifferentInDays(checkinDate, checkoutDate);

		// The night count is stored in the model so checkMandatoryField can test it without
		// recomputing.
		yachtUserSelectionModel.setBookingNightCount(bookingCount);

		// Zero nights leaves the number empty and switches to a separate zero-night label; any
		// other count shows the number with the general night label.
		tv_nightCount.setText(bookingCount > 0 ? String.valueOf(bookingCount) : "");
		tv_nightCount_yachtMain.setText(getString(bookingCount == 0 ? R.string.title_general_yacht_zero_night : R.string.title_general_night));
	}

	private void showCalendarScreen()
	{
		Intent calendarIntent = new Intent(this, CalendarMultipleActivity.class);
		// The calendar is started without a request code; the dates shown are refreshed from the
		// model in onResume when this screen comes back.
		calendarIntent.putExtra("fromDate", yachtUserSelectionModel.getCheckinDate());
		calendarIntent.putExtra("toDate", yachtUserSelectionModel.getCheckoutDate());
		startActivity(calendarIntent);
	}

	private void setSpinnerData()
	{
		List<String> items = new ArrayList<>();

		// Builds 16 labels, from "1" to "16" followed by the guest string, so the list index
		// equals the passenger count minus one.
		for (int index = 0; index < 16; index++)
		{
			items.add(String.format("%s %s", String.valueOf(index + 1), getString(R.string.title_general_guest)));
		}

		int spinnerIndex = yachtUserSelectionModel.getNumberOfPassenger();

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinnerClass = findViewById(R.id.spinnerPassengers);
		spinnerClass.setAdapter(adapter);
		// Example: 3 stored passengers selects index 2; a stored count of 0 or below selects index
		// 0, the one-guest entry.
		spinnerClass.setSelection(spinnerIndex > 0 ? (spinnerIndex - 1) : 0);

		spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Adding one turns the selected index back into a passenger count.
				yachtUserSelectionModel.setNumberOfPassenger(position + 1);
			}

			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	private boolean checkMandatoryField()
	{
		// The night limit is checked before the name. Example: 31 nights shows the one-month
		// message even when nothing is chosen, while 30 nights passes this test.
		if (yachtUserSelectionModel.getBookingNightCount() > 30)
		{
			showToastMessage(getString(R.string.error_date_space_should_not_be_bigger_than_one_month));
			return false;
		}
		else if (StringUtils.isNullOrEmpty(yachtUserSelectionModel.getName()))
		{
			showToastMessage(getString(R.string.error_yacht_choose_yacht_or_place));
			return false;
		}
		return true;
	}

	private void showYachtSearchResultScreen()
	{
		// Passenger information and yacht filters are reset before each new search.
		controller.clearPassengersInformationData(getApplicationContext());
		controllerYacht.yachtSetFilterDefaultValues();

		cloneYachtInfo();
		Intent intent = new Intent(getApplicationContext(), YachtSearchResultActivity.class);
		startActivityForResult(intent, REQUEST_CODE_BACKPRESSED);
	}

	/**
	 * Copies six fields into a new model and stores it as the temporary selection, so a
	 * YachtListActivity opened with isYachtResultScreenSearch edits this copy rather than the
	 * form's model.
	 */
	private void cloneYachtInfo()
	{
		YachtUserSelectionModel yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
		YachtUserSelectionModel tmp = new YachtUserSelectionModel();
		tmp.setName(yachtUserSelectionModel.getName());
		tmp.setId(yachtUserSelectionModel.getId());
		tmp.setBookingNightCount(yachtUserSelectionModel.getBookingNightCount());
		tmp.setNumberOfPassenger(yachtUserSelectionModel.getNumberOfPassenger());
		tmp.setCheckinDate(yachtUserSelectionModel.getCheckinDate());
		tmp.setCheckoutDate(yachtUserSelectionModel.getCheckoutDate());
		controllerYacht.setTmpYachtUserSelectionModel(tmp);
	}

}
