package app.wifi.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.dialog.actionsheet.ActionSheetDialog;
import wifi.network.WifiNetworkConnector;
import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;

/**
 * Validates the form of the owning dialog, starts a connection and schedules a check of the
 * result.
 */
public class ShareUpdateConnectClickListener implements android.view.View.OnClickListener {
	
	// the dialog this listener belongs to

    public final WifiShareUpdateDialog owner;


    public ShareUpdateConnectClickListener( final WifiShareUpdateDialog owner
      ) { this.owner = owner; }


	/**
	 * Called when a view has been clicked.
	 *
	 * @param view The view that was clicked.
	 */	


    @Override
    public void onClick( View view 
      ) {
		AppUtils.animateClick( view );

		// an address is required, otherwise prompt the user

		if( AppUtils.isEmpty( owner.addressField ) ) {
			owner.addressField.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.shake));
	    	AppUtils.showToast( owner.activity, owner.getString( R.string.pleaseTypeAddress )); 
			return;
		}

		// a password is required unless the network is open

		if( !owner.openCheckBox.isChecked() ) {

			if( AppUtils.isEmpty( owner.passwordField ) ) {

				owner.passwordField.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.shake));
	    		AppUtils.showToast( owner.activity, owner.getString( R.string.pleaseTypePassword )); 
				return;

			}

		}

		// read all parameters

		final String ssid = owner.ssid;
		// Passes an empty password when the open box is checked, even if the field still holds
		// text.
		String password = owner.openCheckBox.isChecked()
		  ? "" : owner.passwordField.getText().toString();

		// prepare a progressing sheets to make the user aware that the
		// connection is in progress

		ActionSheetDialog progressSheet = new ActionSheetDialog( owner.activity ); progressSheet.cancelable = false;
		progressSheet.show();


		// make the connection
		new WifiNetworkConnector( owner.activity ).connect( ssid, password );

		// check the connection after five seconds

		new Handler().postDelayed(

		  new WifiCheckRunnable( owner, progressSheet, ssid ),

		  5 * 1000 );

        
    } // onclick method


} // ends listener
