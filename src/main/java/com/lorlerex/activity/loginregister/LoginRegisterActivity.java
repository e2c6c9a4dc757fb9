/*
 * Signs a user in with email and password or with Google, or registers a new account, on one
 * screen that switches between a login layout and a register layout. Input is checked, then sent
 * through WebServices or WSLoginSocialNetwork. Successful logins go through setUserLoginData, and
 * successful registrations go through a confirmation dialog. Both end in finishLoginActivity,
 * which saves the chosen site, clears cached campaign and menu data, starts the post-login
 * services, and then either returns to the caller or opens the menu. The chosen site lives on the
 * shared controller: it is filled when the register view opens and replaced by the site picker
 * activity, and onActivityResult decides where it goes next. Requests are tagged, and onDestroy
 * cancels the request queues under those tags.
 */
package com.lorlerex.activity.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.menu.AerobiletSiteActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.customview.alertdialog.CustomAlertDialog;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.loginregister.SocialUserModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getSites.AerobiletSitesModel;
import com.lorlerex.service.models.isProfileUpdated.WsUserModel;
import com.lorlerex.service.models.loginRegister.AuthenticateResponse;
import com.lorlerex.service.models.loginRegister.PasswordReset;
import com.lorlerex.service.webservices.WSGetProfileUpdatedStatus;
import com.lorlerex.service.webservices.WSGetSiteSpecificParams;
import com.lorlerex.service.webservices.WSGetSites;
import com.lorlerex.service.webservices.WSGetUserCoupons;
import com.lorlerex.service.webservices.WSLoginSocialNetwork;
import com.lorlerex.service.webservices.WSRegisterNotifications;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

/**
 * One activity serves both login and registration; isLoginView tells which form is showing, and
 * the main button and the toggle row act on that flag.
 */
public class LoginRegisterActivity extends BaseActivity implements
	    View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

	
	//region UI Elements
	private TextView tv_title_login_via,tv_title_login_register,tv_title_login_register2;
	/**
	 * Only one of these containers is visible at a time; showLoginScreen and showRegisterScreen
	 * switch them.
	 */
	private LinearLayout ll_view_login,ll_view_register;
	private ImageView iv_flag;
	private Button btn_loginRegister;
	private TextInputEditText met_email, met_password,met_registerName,met_registerSurname
			,met_registerEmail,met_aerobiletSite,met_registerPassword,met_registerPassword2 ;
	/**
	 * Read as the subscription choice both by registration and by social login made from the
	 * register view.
	 */
	private AppCompatCheckBox cb_wantCampaign;
	//endregion
	
	//region Variable Definations
	private boolean returnCalledScreen,isLoginView=true;
	/**
	 * Loaded from BaseActivity in onCreate before initView reads its site country code; every
	 * change is persisted through storeCustomUserModel.
	 */
	private CustomUserModel customUserModel;
    /**
     * Created only in handleSignInResult; the social login request and the email dialog in social
     * mode both need it set first.
     */
    private SocialUserModel socialUserModel;
	private CustomSecurePreferences securePreferences;
	/**
	 * Empty intent returned with result code 2 when the caller asked to get control back.
	 */
	private Intent intentLoginRegister =new Intent();
    //endregion

	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Built with enableAutoManage, so its connection follows the activity lifecycle; the sign-in
	 * itself goes through mGoogleSignInClient.
	 */
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Matched in onActivityResult to route the Google sign-in result to handleSignInResult.
	 */
	private static final int REQUEST_CODE_GOOGLE_SIGNIN = 3;
	/**
	 * The site picker's result; showSiteDialogAgain tells where the picked site goes back to.
	 */
	private static final int REQUEST_CODE_SITE_LIST = 2;
	/**
	 * Set by showAerobiletSiteList just before the picker opens and read when it returns.
	 */
	private boolean showSiteDialogAgain;


	@Override
	protected String setScreenTitle() {
		return getString(R.string.title_member_login);
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_login_register;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, returnCalledScreen stays false and a successful login opens the menu
			// screen instead of returning a result.
			returnCalledScreen = extras.getBoolean("returnCalledScreen", false);
		}
		securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());
		// Must come before initView, which reads the model's site country code to decide whether
		// the VK button is shown.
		customUserModel = getCustomUserModel();
		initView();
		met_email.setText(customUserModel.getEmail());
		// Pressing Done on the password field submits the login just as the button does; returning
		// false leaves the keyboard's default action handling in place.
		met_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					runWsUserAuthenticate();
				}
				return false;
			}

		});
        defaultGoogleConfigure();
		//Keep the soft keyboard hidden when the screen opens
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	private void initView(){
		// Touch listener inherited from BaseActivity, attached to the scrolling root.
		findViewById(R.id.sv_login_register).setOnTouchListener(myTouchListener);
		findViewById(R.id.tv_loginFacebook).setOnClickListener(this);
		findViewById(R.id.tv_loginGPlus).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
		findViewById(R.id.ll_view_change).setOnClickListener(this);
		TextView tv_loginVK=findViewById(R.id.tv_loginVK);
		tv_loginVK.setOnClickListener(this);
		// VK stays visible when the stored country code is null or is RU in any case; any other
		// known code hides it.
		if(customUserModel.getUserSiteCountryCode()!=null && !customUserModel.getUserSiteCountryCode().equalsIgnoreCase("RU")) {
			tv_loginVK.setVisibility(View.GONE);
		}
		tv_title_login_via =findViewById(R.id.tv_title_login_via);
		tv_title_login_register =findViewById(R.id.tv_title_login_register);
		tv_title_login_register2 =findViewById(R.id.tv_title_login_register2);
		ll_view_login =findViewById(R.id.ll_view_login);
		ll_view_register=findViewById(R.id.ll_view_register);
		iv_flag=findViewById(R.id.iv_flag);
		cb_wantCampaign=findViewById(R.id.cb_wantCampaign);
		btn_loginRegister =findViewById(R.id.btn_loginRegister);
		met_email=findViewById(R.id.met_email);
		met_password=findViewById(R.id.met_password);
		met_registerName=findViewById(R.id.met_registerName);
		met_registerSurname=findViewById(R.id.met_registerSurname);
		met_registerEmail=findViewById(R.id.met_registerEmail);
		met_aerobiletSite=findViewById(R.id.met_aerobiletSite);
		met_registerPassword=findViewById(R.id.met_registerPassword);
		met_registerPassword2=findViewById(R.id.met_registerPassword2);
		btn_loginRegister.setOnClickListener(this);
		met_aerobiletSite.setOnClickListener(this);
		findViewById(R.id.btnRules).setOnClickListener(this);
		// In the rebranded build, every social login entry and its heading are hidden, whatever
		// the country check above decided.
		boolean isRebranding_App = this.getApplicationContext().getResources().getBoolean(R.bool.is_rebranding_app);
		boolean isNeedSiteSelection =controller.isNeedSiteSelection(getApplicationContext());
		if(isRebranding_App) {
			findViewById(R.id.tv_loginFacebook).setVisibility(View.GONE);
			findViewById(R.id.tv_loginVK).setVisibility(View.GONE);
			findViewById(R.id.tv_loginGPlus).setVisibility(View.GONE);
			tv_title_login_via.setVisibility(View.GONE);
		}
		// The register form's site row is hidden when no site selection is needed;
		// checkRegisterButtonState skips the site check in that same case.
		if(!isNeedSiteSelection){
			findViewById(R.id.fl_register_site).setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Closes any progress dialog and cancels the tagged request queues before the activity
		// goes away; the tags match those passed to showWSProgressDialog.
		dismissProgressDialog();
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTHENTICATE");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PASSWORD_RESET");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_SITES");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("REGISTER");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_AGREEMENT");
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dispatches clicks by view id; ids with no branch here do nothing.
		if (id == R.id.tv_loginGPlus) {
			singInGoogle();
		} else if (id == R.id.met_aerobiletSite) {
			showAerobiletSiteList(false);
		} else if (id == R.id.tv_forget_password) {
			// Opens the email dialog in reset mode, so a valid address triggers
			// runWSRemindPassword.
			showDialogViewWithEmail(true,getString(R.string.title_dear_user),getString(R.string.msg_enter_email_address));
		} else if (id == R.id.ll_view_change) {
			// The same row toggles between the two forms depending on which one is currently
			// showing.
			if(isLoginView){
				showRegisterScreen();
			}else{
				showLoginScreen();
			}
		} else if (id == R.id.btn_loginRegister) {
			// The main button logs in or registers depending on isLoginView.
			if(isLoginView){
				runWsUserAuthenticate();
			}else{
				runWSRegister();
			}
		} else if (id == R.id.btnRules) {
			CustomAlertDialog customAlertDialog=new CustomAlertDialog(this);
			customAlertDialog.showWebViewAlertDialog(0,null,0,null,"");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Google result is parsed from the returned intent whatever the result code;
		// handleSignInResult ignores results that are null or unsuccessful.
		if (requestCode == REQUEST_CODE_GOOGLE_SIGNIN) {// if statement for google intent signin
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleSignInResult(result);
		} else if (requestCode == REQUEST_CODE_SITE_LIST) {
			// The picker has put the tapped site on the controller; leaving it keeps the one before.
			if (showSiteDialogAgain) {
				// When the picker was opened from the login's site dialog, the dialog is shown
				// again with the site now on the controller; otherwise the register form's site
				// field is refreshed.
				selectAerobiletSiteDialog();
			} else {
				showSelectedAerobiletSite();
			}
		}
	}
	
	private void showLoginScreen() {
		// Restores the login texts and layout; also used as the fallback when loading the site
		// list fails.
		isLoginView = true;
		toolbar.setTitle(getString(R.string.title_member_login));
		tv_title_login_via.setText(getString(R.string.title_login_with_email));
		btn_loginRegister.setText(getString(R.string.action_title_login));
		tv_title_login_register.setText(getString(R.string.title_register_now));
		tv_title_login_register2.setText(getString(R.string.title_register_now2));
		ll_view_login.setVisibility(View.VISIBLE);
		ll_view_register.setVisibility(View.GONE);
	}
	
	private void showRegisterScreen() {
		isLoginView = false;
		toolbar.setTitle(getString(R.string.action_title_register));
		tv_title_login_via.setText(getString(R.string.title_register_with_email));
		btn_loginRegister.setText(getString(R.string.action_title_register));
		tv_title_login_register.setText(getString(R.string.title_already_member_login));
		tv_title_login_register2.setText(getString(R.string.title_already_member_login2));
		ll_view_login.setVisibility(View.GONE);
		ll_view_register.setVisibility(View.VISIBLE);
		// Opening the register form loads the site list, or reuses the cached one, so the site
		// field can be prefilled.
		getAerobiletSiteList();
	}
	
	private void storeCustomUserModel() {
		// Persists the whole user model under the USERMODEL key of the secure preferences.
		securePreferences.storeUserData(customUserModel, "USERMODEL");
	}
	
	private boolean checkLoginButtonState() {
		// Checks run in order and stop at the first failure, so only one toast is shown; the email
		// check shows its own toast.
		if (!checkEmailAddressValidation(getEditTextString(met_email))) {
			return false;
        }
        if (getEditTextString(met_password).equals("")) {
			showToastMessage(getResources().getString(R.string.error_password_empty));
            return false;
        }
        return true;
    }
	
	public void runWsUserAuthenticate() {
		if (checkLoginButtonState()) {
			showWSProgressDialog("AUTHENTICATE",false);
			// An email login clears any stored social id and key, and the cleared model is
			// persisted before the request is sent.
			customUserModel.setSnUserId("");
			customUserModel.setSnKey("");
			storeCustomUserModel();

            // Form-style body: each value is URL-encoded and joined with '&'.
            String strParams ="email="+StringUtils.encodeUrl(getEditTextString(met_email));
            strParams+="&password="+ StringUtils.encodeUrl(getEditTextString(met_password));
			new WebServices(getApplicationContext()).authenticate(strParams, new Response.Listener<AuthenticateResponse>() {

				@Override
				public void onResponse(AuthenticateResponse response) {
					dismissProgressDialog();
					// The secure check is applied for every non-null response before the result or
					// error branch is chosen.
					if(response!=null) {
						ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
					}
					// A result wins over an error; a response with neither, or a null response,
					// gets the generic error alert.
					if (response != null && response.getResult() != null) {
						setUserLoginData(response.getResult());
					}else if (response != null && response.getError() != null) {
						showUserErrorMessage(response.getError());
					}else{
						showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					dismissProgressDialog();
					// With a null error only the progress dialog is closed and no message is
					// shown.
					if (error != null)
						showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
				}
			});
		}
	}

	private void runWsSocialNetworkLogin() {
		showWSProgressDialog("AUTHENTICATE",false);
        // Subscription is -1 when the login view is showing, so no choice is sent; from the
        // register view it is 1 if the campaign box is checked and 0 otherwise.
        socialUserModel.setSubscription(isLoginView ? -1: cb_wantCampaign.isChecked() ? 1 : 0);
        // The service is given this activity as well as the application context.
        WSLoginSocialNetwork wsLoginSocialNetwork=new WSLoginSocialNetwork(getApplicationContext(), this);
        wsLoginSocialNetwork.runWebService(socialUserModel);
	}

	public void responseSocialLogin(boolean isSuccess, WsUserModel wsUserModel) {
		dismissProgressDialog();
		// Success without a user model means the network supplied no usable account; the user is
		// asked for an email, and the dialog's Send button sets it on socialUserModel and repeats
		// the social login.
		if(isSuccess){
			if(wsUserModel==null){
				showDialogViewWithEmail(false,"",getString(R.string.msg_vk_enter_email_address));
			}else{
				// The social id, key and email are copied into the stored user model before the
				// login data is saved.
				customUserModel.setSnUserId(socialUserModel.getSnUserId());
				customUserModel.setSnKey(socialUserModel.getSnKey());
				customUserModel.setEmail(socialUserModel.getEmail());
				storeCustomUserModel();
				setUserLoginData(wsUserModel);
			}
		}else{
			// On failure, the message shown is whatever error ApplicationModel currently holds.
			showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false,false);
		}
	}


	//region Google SignIN
	private void defaultGoogleConfigure() {
		//Initialize GoogleSignInOptions
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
		// The client is managed by this activity, and connection failures go to onConnectionFailed
		// below.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
	}

	private void singInGoogle() {
		// A new client with the default sign-in options is created on each tap, and its intent is
		// started for REQUEST_CODE_GOOGLE_SIGNIN.
		mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGNIN); // For use with onactivityresult
	}

	private void handleSignInResult(GoogleSignInResult result) {
		// A null result, an unsuccessful result or a missing account all end here with no message
		// to the user.
		if (result != null){
			if (result.isSuccess()) {
				GoogleSignInAccount acct = result.getSignInAccount();
				if (acct != null) {
					socialUserModel=new SocialUserModel();
					socialUserModel.setAccessTokenString(acct.getIdToken());
					// The "google" key marks the provider, and the Google account id becomes the
					// social user id sent with the request.
					socialUserModel.setSnKey("google");
					socialUserModel.setSnUserId(acct.getId());
					socialUserModel.setEmail(acct.getEmail());
					socialUserModel.setName(acct.getGivenName());
					socialUserModel.setSurname(acct.getFamilyName());
					runWsSocialNetworkLogin();
				}
			}
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}


	//endregion
	/**
	 * Saves the logged-in user's data and finishes the login
	 * @param userWsModel
     */
	private void setUserLoginData(WsUserModel userWsModel) {
		// Profile data is saved along with the text of the login password field; for a social
		// login this is whatever the field holds, possibly empty.
		new WSGetProfileUpdatedStatus(getApplicationContext()).saveProfileData(userWsModel, getEditTextString(met_password));
		controller.setIsLogin(true);
		// Only a returned site with a non-empty URL is applied; otherwise login finishes with a
		// null site.
		if(userWsModel.getUserSite()!=null && !StringUtils.isNullOrEmpty(userWsModel.getUserSite().getUrl())){
			// If the account's site country differs from the stored one, or none is stored, the
			// caller is not returned to and the menu opens instead.
			if(customUserModel.getUserSiteCountryCode()==null || !customUserModel.getUserSiteCountryCode().equalsIgnoreCase(userWsModel.getUserSite().getCountryCode())){
				returnCalledScreen=false;
			}
			// For this one site id, the user confirms or changes a site chosen by location instead
			// of getting the account's site directly.
			if(userWsModel.getUserSite().getSiteId()==21){
				showSiteSelectionDialog();
			}else {
				finishLoginActivity(userWsModel.getUserSite());
			}
		}else{
			finishLoginActivity(null);
		}
	}

	private void finishLoginActivity(AerobiletSitesModel aerobiletSitesModel){
		// The site is stored first, so the later steps and the startup services run after the site
		// update.
		controller.setSelectedSiteUrl(aerobiletSitesModel,getApplicationContext());
		// Cached campaign items, the unread count and the right menu items are reset so they are
		// rebuilt for the logged-in user.
		ApplicationModel.getInstance().setMainCampaingItems(null);
		Controller.getInstance().setUnReadCampaigns(0);
		runStartupWebServices();
		// Stores an empty value under the CI key through BaseActivity.
		storeUserData("","CI");
		ControllerMenu.getInstance().setRightMenuItems(null);
		// A caller that asked for a result gets code 2; otherwise passenger counts are reset and
		// the menu screen opens, and the activity finishes in both cases.
		if(returnCalledScreen){
			setResult(2,intentLoginRegister);
		}else{
			setDefaultPassengersCount();
			Controller.showMenuScreen(LoginRegisterActivity.this);
		}
		finish();
	}

	private void showUserErrorMessage(ErrorMessage errorMessage) {
		// The user-facing message is preferred; the plain message is used only when it is null.
		String msg = errorMessage.getUserMessage() != null ? errorMessage.getUserMessage() : errorMessage.getMessage();
		showAlertDialog(msg, false);
	}
	/**
	 * Show site Selection Dialog if Response user Location has Aerobilet Site id
	 */
	private void showSiteSelectionDialog(){
		// The controller lookup runs first so that selectAerobiletSiteDialog reads the
		// controller's site afterwards.
		controller.getUserSiteByLocation();
		selectAerobiletSiteDialog();
	}

	/**
	 * Select Aerobilet Site For Login with site user Location
	 */
	private void selectAerobiletSiteDialog(){
		// Falls back to ApplicationModel's default site when the controller has none.
		AerobiletSitesModel aerobiletSitesModel=controller.getSitesModel();
		if(aerobiletSitesModel==null){
			aerobiletSitesModel= ApplicationModel.getInstance().getDefaultSitesModel();
		}

		// With site name N and URL U, the message reads as the localized country title, then " :N
		// (U)".
		final String msg=String.format("%s :%s (%s)",getResources().getString(R.string.title_general_your_country),aerobiletSitesModel.getName(),aerobiletSitesModel.getUrl());
		// No dialog is built once the activity is finishing.
		if (!isFinishing()) {

			final AerobiletSitesModel finalAerobiletSitesModel = aerobiletSitesModel;
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(msg);
			// Not cancelable, so the user must either accept the site or choose another.
			builder.setCancelable(false);
			builder.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// OK finishes the login with the site that was shown.
					finishLoginActivity(finalAerobiletSitesModel);
				}
			});
			builder.setNegativeButton(getString(R.string.action_title_change), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Change opens the picker with showSave true, so this dialog returns
					// afterwards with the newly picked site.
					showAerobiletSiteList(true);
				}
			});
			builder.create().show();
		}

	}

	private void showDialogViewWithEmail(final boolean isRemindPassword, String title, String msg){

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_with_edittext_email, null);
		dialogBuilder.setView(dialogView);
		final TextInputEditText met_dialog_email = dialogView.findViewById(R.id.met_dialog_email);

		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(msg);
		// The Send listener is null here and is attached in onShow instead, so that an invalid
		// email leaves the dialog open rather than letting the default handler close it.
		dialogBuilder.setPositiveButton(getString(R.string.action_title_send), null);
		dialogBuilder.setNegativeButton(getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();

			}
		});
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						String email=met_dialog_email.getText().toString();
						// An invalid address shows the format toast and keeps the dialog open for
						// correction.
						if(checkEmailAddressValidation(email)){
							alertDialog.dismiss();
							if(isRemindPassword){
								// Reset mode sends the address lowercased and trimmed; social mode
								// stores it exactly as typed and retries the social login.
								runWSRemindPassword(email.toLowerCase().trim());
							}else{
								socialUserModel.setEmail(email);
								runWsSocialNetworkLogin();
							}
						}
					}
				});
			}
		});
		alertDialog.show();
	}

	private boolean checkEmailAddressValidation(String email) {
		// Shows the format toast as a side effect whenever it returns false.
		if (!VerificationUtils.isValidEmailAddress(email)) {
			showToastMessage(getResources().getString(R.string.error_invalid_email_format));
			return false;
		}
		return true;
	}
	
	/**
	 * Yeni sifre emailini kullaniciya gonder
	 */
	public void runWSRemindPassword(String email) {
		// The progress dialog uses the PASSWORD_RESET tag, which onDestroy cancels.
		showWSProgressDialog("PASSWORD_RESET",true);
		new WebServices(getApplicationContext()).passwordReset("email="+StringUtils.encodeUrl(email), new Response.Listener<PasswordReset>() {

			@Override
			public void onResponse(PasswordReset result) {
				dismissProgressDialog();
				if (result != null) {
					ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), result.getSecureCheck());
				}
				// Only a result equal to "OK", ignoring case, counts as success; any other
				// non-null response shows its server error.
				if(result!=null && result.getResult()!=null && result.getResult().equalsIgnoreCase("OK")) {
					showAlertDialog(getString(R.string.msg_remind_password_success), false);
				}else {
					if (result != null) {
						showUserMessageDialog(result.getError(), false, false);
					} else {
						showAlertDialog(getString(R.string.error_unexpected_error_has_occurred), false);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
			}
		});
	}

	/**
	 * Loads the sites from the server unless they are already cached,
	 * then selects the site for the current country
	 */
	private void getAerobiletSiteList() {
		// The server is asked only when the cache is null or empty; otherwise the cached list is
		// used right away.
		if(ApplicationModel.getInstance().getSitesModel()==null || ApplicationModel.getInstance().getSitesModel().size()==0) {
			// The site service receives this activity, and setSitesWebServiceResult closes the
			// GET_SITES progress dialog.
			showWSProgressDialog("GET_SITES", true);
			new WSGetSites(getApplicationContext(), this).runWebService();
		}else{
			setAerobiletSiteByCountryCode();
		}
	}

	public void setSitesWebServiceResult(boolean isSuccess){
		// On failure the error is shown and the screen goes back to the login form, since the
		// register form depends on the site list.
		dismissProgressDialog();
		if(isSuccess) {
			setAerobiletSiteByCountryCode();
		}else{
			showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(),false,false);
			showLoginScreen();
		}
	}

	/**
	 * Sets aerobilet site info by location info 'country code',
	 * or the default site when no site selection is needed
	 */
	private void setAerobiletSiteByCountryCode() {
		// When site selection is needed, the first site whose country code matches the address
		// country code, ignoring case, is put on the controller.
		if(controller.isNeedSiteSelection(getApplicationContext())) {
			List<AerobiletSitesModel> sitesModels = ApplicationModel.getInstance().getSitesModel();
			if (sitesModels != null) {
				// With no address country code, nothing is matched and the controller keeps
				// whatever site it already had.
				if (controller.getAddressModel().getCountryCode() != null) {
					for (AerobiletSitesModel aerobiletSite : sitesModels) {
						if (aerobiletSite.getCountryCode().equalsIgnoreCase(controller.getAddressModel().getCountryCode())) {
							controller.setSitesModel(aerobiletSite);
							break;
						}
					}
					// The fallback applies only when neither a match nor an earlier site is on the
					// controller.
					if (controller.getSitesModel() == null) {
						setDefaultCountrySiteNet();
					}
				}
			}
			// Shows whatever site the controller ends up with, which may be null.
			showSelectedAerobiletSite();
		}else{
			// Without site selection the default site is used, and the hidden site field is left
			// untouched.
			AerobiletSitesModel defaultSitesModel= ApplicationModel.getInstance().getDefaultSitesModel();
			controller.setSitesModel(defaultSitesModel);
		}
	}

	/**
	 * used to set default site for international net country
	 */
	private void setDefaultCountrySiteNet(){
		// Builds a fixed site model only when the controller has no site yet, so an existing
		// choice is never replaced.
		if(controller.getSitesModel() == null){
			AerobiletSitesModel sitesModel=new AerobiletSitesModel();
			sitesModel.setSiteId(7);
			sitesModel.setName("International");
			sitesModel.setUrl("intl-site.example");
			sitesModel.setCountryCode("ZZ");
			controller.setSitesModel(sitesModel);
		}
	}
	/**
	 * Shows the selected site and its country flag
     */
	private void showSelectedAerobiletSite(){
		if(controller.getSitesModel()!=null){
			// Displayed as "name (url)"; the flag is updated only when a country code is present.
			met_aerobiletSite.setText(String.format("%s (%s)",controller.getSitesModel().getName(),controller.getSitesModel().getUrl()));
			if(controller.getSitesModel().getCountryCode()!=null) {
				iv_flag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(),controller.getSitesModel().getCountryCode(), true));
			}
		}
	}

	/**
	 * Opens the site picker. With showSave the picked site is offered again in the login's site
	 * dialog, whose OK saves it; otherwise it fills the register form's site field.
	 */
	private void showAerobiletSiteList(boolean showSave) {
		// Recorded before the picker opens so that onActivityResult can route the picked site
		// back.
		showSiteDialogAgain = showSave;
		startActivityForResult(new Intent(this, AerobiletSiteActivity.class), REQUEST_CODE_SITE_LIST);
	}

	public void runWSRegister() {
		if(checkRegisterButtonState()){
			showWSProgressDialog("REGISTER",true);
            // The controller's current site is saved as the selected site before the request is
            // sent.
            controller.setSelectedSiteUrl(controller.getSitesModel(),getApplicationContext());
			// The email is lowercased, and name and surname pass through encodeEnglish before URL
			// encoding; setUserRegisteredParams stores the same forms.
			String params="email="+StringUtils.encodeUrl(getEditTextString(met_registerEmail).toLowerCase());
			params+="&password="+StringUtils.encodeUrl(getEditTextString(met_registerPassword));
			params+="&name="+StringUtils.encodeUrl(StringUtils.encodeEnglish(getEditTextString(met_registerName),true));
			params+="&surname="+StringUtils.encodeUrl(StringUtils.encodeEnglish(getEditTextString(met_registerSurname),true));
			// Concatenating the boolean sends the literal text true or false, unlike the 1, 0 or
			// -1 used for social login.
			params+="&subscription="+ cb_wantCampaign.isChecked();
			params+="&currency="+getCurrency();

			new WebServices(getApplicationContext()).register(params,new Response.Listener<PasswordReset>() {

				@Override
				public void onResponse(PasswordReset result) {
					dismissProgressDialog();
					if(result!=null){
						ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), result.getSecureCheck());
					}
					// A non-empty result is the auth code; it is stored before the login flag is
					// set and the confirmation dialog is shown.
					if(result!=null && result.getResult()!=null && !result.getResult().equals("")) {
						setUserRegisteredParams(result.getResult());
						controller.setIsLogin(true);
						showUserRegisteredMessage();
					}else {
						if (result != null) {
							showUserMessageDialog(result.getError(), false, false);
						} else {
							showAlertDialog(getString(R.string.error_unexpected_error_has_occurred), false);
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					dismissProgressDialog();
					showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
				}
			});
		}
	}

	/**
	 * Checks the register form fields
	 */
	private boolean checkRegisterButtonState() {
		// Checks run in this order and stop at the first failure: mandatory fields, site, email
		// format, password presence, then password match.
		if (getEditTextString(met_registerName).equals("")
				|| getEditTextString(met_registerSurname).equals("")
				|| getEditTextString(met_registerEmail).equals("")) {
			showToastMessage(getString(R.string.error_mandatory_message));
			return false;
		}
		if(controller.isNeedSiteSelection(getApplicationContext())) {
			// The site field is required only when site selection is needed; this check shows no
			// toast.
			if (getEditTextString(met_aerobiletSite).equals("")) {
				return false;
			}
		}
		if (!checkEmailAddressValidation(getEditTextString(met_registerEmail))) {
			return false;
		}
		if (getEditTextString(met_registerPassword).equals("")
				|| getEditTextString(met_registerPassword2).equals("")) {
			showToastMessage(getResources().getString(R.string.error_password_empty));
			return false;
		}

		if (!getEditTextString(met_registerPassword).equals(getEditTextString(met_registerPassword2))) {
			showToastMessage(getString(R.string.error_passwords_do_not_match));
			return false;
		}

		return true;
	}
	
	/*
	 * when register is complete, store the auth code and the entered user data
	 */
	private void setUserRegisteredParams(String authCode) {
		// The stored name and email use the same transformed forms that were sent; the update
		// check date is reset to 0, and both subscription flags follow the single campaign
		// checkbox.
		customUserModel.setAuthCode(authCode);
		customUserModel.setName(StringUtils.encodeEnglish(getEditTextString(met_registerName),true));
		customUserModel.setSurname(StringUtils.encodeEnglish(getEditTextString(met_registerSurname),true));
		customUserModel.setEmail(getEditTextString(met_registerEmail).toLowerCase());
		customUserModel.setPassword(getEditTextString(met_registerPassword));
		customUserModel.setUpdateCheckDate(0L);
		customUserModel.setSubscriptionEmail(cb_wantCampaign.isChecked());
		customUserModel.setSubscriptionSMS(cb_wantCampaign.isChecked());
		storeCustomUserModel();
	}
	
	private void showUserRegisteredMessage() {
		// The dialog is skipped while the activity is finishing; OK finishes the login with the
		// controller's current site.
		if(!isFinishing()){
			alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage(R.string.msg_registration_is_ok);
			alertbox.setCancelable(false);
			alertbox.setPositiveButton(getResources().getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

					finishLoginActivity(controller.getSitesModel());
				}
			});
			alertbox.show();
		}
	}

    /**
     * Starts the web services needed after login
     */
    private void runStartupWebServices(){
        // The three services are started one after another and run independently; nothing here
        // waits for their results.
        new WSRegisterNotifications(getApplicationContext()).runWebService();
        new WSGetSiteSpecificParams(getApplicationContext()).runWebService();
        new WSGetUserCoupons(getApplicationContext(),null).runWebService();
    }

}
