/*
 * Builds the contact screen. onCreate picks the support email and call-center number from the
 * cached site-specific parameters in ApplicationModel, falling back to string resources, shows
 * them on two buttons and then opens the embedded chat window through showLiveChatWindow. Tapping
 * the number runs actionCallCenterPhone, which walks the CALL_PHONE permission flow. A grant
 * reported to onRequestPermissionsResult with request code 1 re-enters that method to place the
 * call. onBackPressed chooses between closing the drawer, finishing, or going to the menu screen.
 */
package com.lorlerex.activity.communication;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.util.stringUtils.StringUtils;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowView;

/**
 * Contact screen. It shows the support email and the call-center number as buttons and embeds the
 * live chat window. The number is dialled through actionCallCenterPhone.
 */
public class CommunicationActivity extends BaseActivity {

	/**
	 * Filled in onCreate. The email and phone values are read later by the button listeners and
	 * actionCallCenterPhone, and the licence by showLiveChatWindow.
	 */
	private String supportEmail, callCenterPhone, LICENCE_NUMBER;

	@Override
	protected String setScreenTitle() {
		return getString(R.string.Contact_Us);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_communications;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LICENCE_NUMBER = getApplicationContext().getResources().getString(R.string.live_chat_licence_number);
		Button btn_sendEmail = (Button) findViewById(R.id.btn_sendEmail);
		
		// Each value falls back to its own resource separately. A response with an empty email but
		// a phone number keeps that phone and uses the resource email. A null response uses both
		// resources.
		SiteSpecificParamsResult siteSpecificParamsResponse = ApplicationModel.getInstance().getSiteSpecificParamsResponse();
		if(siteSpecificParamsResponse!=null){
			if(!StringUtils.isNullOrEmpty(siteSpecificParamsResponse.getSupportEmail())){
				supportEmail = siteSpecificParamsResponse.getSupportEmail();
			}else{
				supportEmail = getString(R.string.iatiEmailAddress);
			}
			
			if(!StringUtils.isNullOrEmpty(siteSpecificParamsResponse.getCallCenterPhone())){
				callCenterPhone = siteSpecificParamsResponse.getCallCenterPhone();
			}else{
				callCenterPhone = getString(R.string.iatiPhoneNumber444);
			}
		}else{
			supportEmail = getString(R.string.iatiEmailAddress);
			callCenterPhone = getString(R.string.iatiPhoneNumber444);
		}
		
		btn_sendEmail.setText(supportEmail);
		btn_sendEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
				// addresses. When no such app exists, startActivity throws
				// ActivityNotFoundException and a warning dialog is shown instead.
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
				emailIntent.setData(Uri.parse("mailto:" + supportEmail));
				
				try {
					startActivity(Intent.createChooser(emailIntent,getResources().getString(R.string.action_title_info_send_feed_back)));
				} catch (ActivityNotFoundException e) {
					alertbox = new AlertDialog.Builder(CommunicationActivity.this);
					alertbox.setTitle(getString(R.string.title_general_warning));
					alertbox.setMessage(getString(R.string.warning_no_email_clients));
					alertbox.show();
				}
			}
		});

		Button btn_callCenter = (Button) findViewById(R.id.btn_callCenter);
		btn_callCenter.setText(callCenterPhone);
		btn_callCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionCallCenterPhone();
			}
		});

		// setting up the ChatWindowView and the ChatWindowConfiguration
		showLiveChatWindow();

	}

	@Override
	public void onBackPressed() {
		// An open right drawer is closed first. Otherwise the boolean extra
		// isCommunicationActivity, false when absent, chooses between simply finishing and going
		// to the menu screen.
		Bundle extras = getIntent().getExtras();
		boolean isCommunicationActivity = false;
		if (extras != null) {
			isCommunicationActivity = extras.getBoolean(
					"isCommunicationActivity",false);
		}
		if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
			rightDrawer.closeDrawer();
		} else if (isCommunicationActivity) {
			finish();
		} else {
			Controller.showMenuScreen(this);
		}
	}

	/**
	 * Every permission request here uses code 1. If a rationale is due, it requests again. On the
	 * first ask, it records that the permission was asked and requests. Otherwise the system
	 * request can no longer be shown, so a dialog offers the app settings page. With the
	 * permission granted, the call starts directly.
	 */
	private void actionCallCenterPhone() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
				ActivityCompat.requestPermissions(
						this,
						new String[] { Manifest.permission.CALL_PHONE },
						1);
			} else if (PermissionUtil.isFirstTimeAskingPermission(this, Manifest.permission.CALL_PHONE)) {
				PermissionUtil.firstTimeAskingPermission(this, Manifest.permission.CALL_PHONE, false);
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CALL_PHONE },
						1);
			} else {
				// Permission permanently denied: send the user to the app settings
				showMessageOKCancel(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivityForResult(intent, 2);
					}
				});
			}
		} else {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
        	// Spaces are removed before building the tel: URI, e.g. "0212 555 00 00" becomes
        	// tel:02125550000.
        	callIntent.setData(Uri.parse("tel:" + callCenterPhone.replace(" ", "")));
        	startActivity(callIntent);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1 is handled. When PermissionUtil.verifyPermissions accepts the
		// results, the method is re-entered and now takes the granted branch to dial.
		if (requestCode == 1 && PermissionUtil.verifyPermissions(grantResults)) {
			actionCallCenterPhone();
		}
	}

	private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
		// The dialog is skipped while the activity is finishing, since its window may already be
		// going away. Cancel has no listener and only closes the dialog.
		if (!isFinishing()) {
			new AlertDialog.Builder(this)
	        .setMessage(getString(R.string.warning_permission_phone))
	        .setPositiveButton(getString(R.string.action_title_ok), okListener)
	        .setNegativeButton(getString(R.string.action_title_cancel), null)
	        .create()
	        .show();
		}
    }

	private void showLiveChatWindow() {
		ChatWindowView chatWindowView = (ChatWindowView) findViewById(R.id.embedded_chat_window);
		LiveChatWindowScreen liveChatWindowScreen = new LiveChatWindowScreen(CommunicationActivity.this);
		// The config takes the licence read in onCreate plus the group id, visitor name and
		// visitor email from LiveChatWindowScreen. The last argument is passed as null.
		ChatWindowConfiguration config = new ChatWindowConfiguration(
				LICENCE_NUMBER,
				liveChatWindowScreen.getGroupId(),
				liveChatWindowScreen.getUserName(),
				liveChatWindowScreen.getUserEmail(),
				null
		);

		// Setup and initialize run only for a window that is not yet initialized, while
		// showChatWindow runs on every call.
		if(!chatWindowView.isInitialized()) {
			chatWindowView.setUpWindow(config);
			chatWindowView.initialize();
		}

		chatWindowView.showChatWindow();
	}
}
