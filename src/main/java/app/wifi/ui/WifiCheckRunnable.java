package app.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.animation.AnimationUtils;

import app.dialog.actionsheet.ActionSheetDialog;
import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;

/**
 * Runs after the connect delay. It dismisses the progress sheet and then shares or shows an error.
 */
public class WifiCheckRunnable implements Runnable {
	
	// the dialog this runnable belongs to

    public final WifiShareUpdateDialog owner;

    // local to this constructor

    public final ActionSheetDialog progress;
    public final String ssid;


    public WifiCheckRunnable( final WifiShareUpdateDialog owner, 

      ActionSheetDialog progress, String ssid
      ) { 

      	// set all global params

      	this.owner = owner; 

      	// set all local params

		this.progress = progress; this.ssid = ssid;

      }


	/**
	 * Checks whether the requested network is now connected.
	 */	


    @Override

    public void run() {
		// Dismissed first, so neither the share progress sheet nor the error appears on top of it.
		progress.dismiss();
		
		WifiManager wifiManager = (WifiManager) owner.activity.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
		
		// prepare to check if we are connected or not

		if( AppUtils.isWifiConnected( owner.activity ) && ssid.equals( wifiManager.getConnectionInfo().getSSID().replaceAll("\"","")) ) 
		{

			// Not cancelable; WifiShareRunnable receives the sheet along with the owner.
			ActionSheetDialog shareProgress = new ActionSheetDialog( owner.activity );
			shareProgress.cancelable = false;
			shareProgress.show();

		    new Thread( 
		  
		    new WifiShareRunnable( 
		  
		     owner

		    , 

		    shareProgress

		    )).start();

		}

		// prompt to the user that something happened
		// we are not connected

		else 
	    {

			// The message depends on owner.wifiType: "0" gives the share text, any other value gives
			// the update text.
			AppUtils.showToast(
		  
			 owner.activity
			,

			 owner.getString( 
		      
			  ( owner.wifiType.equals( "0" )) ? R.string.wifiShareFailed
		      : R.string.wifiUpdateFailed)

		      );

			owner.passwordField.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.shake));

	    }


	}


} // ends listener
