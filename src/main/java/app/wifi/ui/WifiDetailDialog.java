package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

import app.menu.MenuAdapter;
import app.model.MenuItem;
import app.util.ToolbarHelper;
import wifi.model.WifiDetails;
import app.util.AppUtils;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;

/*

	Shows the details of a saved Wifi network as a list.

*/

public class WifiDetailDialog extends DialogFragment {

	/**
	 * Set in onCreateDialog and read by the listeners and by onResume, so it must run first.
	 */
	public Activity activity; 	  			  	// will assign on creating the dialog
	public Dialog dialog; 		   		   	  	// returned and stored to be used after this object creation
	public ListView listView;	   			 	// will find from `dialog` for listview
	public WifiDetails details 			; 		// store the receiving object here
	public ArrayList<MenuItem> itemsToList ; 	// list all items to listview

	public WifiDetailDialog( WifiDetails details ) {
		this.details = details ;
	}

	/** The system's way back after a restart; onCreate then closes the dialog. */
	public WifiDetailDialog() {
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Re-created by the system: the network it showed is gone.
		if ( details == null ) {
			dismiss();
		}
	}


	/*

		Called to create the dialog

	*/

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState
	  ) {

		// set the default variable

		activity = getActivity() ;
		dialog = AppUtils.createDialog( activity );
		// Must come before any findViewById, because the views only exist once the layout is set.
		dialog.setContentView( R.layout.dialog_listview );
		dialog.show();
		
		// grab all the views

		listView = (ListView) dialog.findViewById( R.id.lv );
		
		// setup header

		ToolbarHelper.setupHeaderWithTwoIcons( activity, dialog.findViewById( R.id.header ),
		  R.drawable.ic_back, new WifiDetailCloseClickListener( this ), 
		  R.drawable.ic_share, new CopyDetailsClickListener( this ), 
		  details.ssid );
		AppUtils.applyBackgroundColor( activity, dialog.findViewById( R.id.layoutParent ) );

		// create a list of string to be listed as a list view menu
		
		itemsToList = new ArrayList<MenuItem>();

		// An empty passphrase is shown as the no-password text rather than as a blank row.
		itemsToList.add( new MenuItem( 0, getString( R.string.password ), AppUtils.isEmpty( details.password ) ? getString( R.string.noPasswordRequired ) : details.password, false, false, false, false ) );
		// security must be a decimal string starting at 1: "1" selects the first entry of
		// arrayWifiTypeName. A value that cannot be parsed or falls outside the array throws.
		itemsToList.add( new MenuItem( 0, getString( R.string.wifiType ), getResources().getStringArray( R.array.arrayWifiTypeName )[ Integer.parseInt( details.type ) - 1 ], false, false, false, false ) );
		itemsToList.add( new MenuItem( 0, getString( R.string.wifiAddress ), details.address, false, false, false, false ) );
		itemsToList.add( new MenuItem( 0, getString( R.string.wifiTimeCreate ), details.timeCreate, false, false, false, false ) );
		itemsToList.add( new MenuItem( 0, getString( R.string.wifiTimeUpdate ), details.timeUpdate, false, false, false, false ) );

		// create a new menu adapter

		final MenuAdapter adapter = new MenuAdapter( activity, itemsToList );
		// Rows keep the order of itemsToList: password, type, address, created and updated.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener( new DetailItemClickListener( this ) );

		// return the dialog when done

		return dialog;

	}

	@Override
	public void onResume() {

		// Reads dialog, so it relies on onCreateDialog having already run.
		AppUtils.loadAd( activity, (AdView) dialog.findViewById( R.id.adView ) ); // banner ads

		super.onResume();

	}
  
}
