package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

/**
 * Click listener for a WifiShareUpdateDialog. It gives click feedback and then dismisses the owner.
 */
public class DialogDismissListener implements android.view.View.OnClickListener {
	
	// the dialog this listener belongs to

    public final WifiShareUpdateDialog owner;


    public DialogDismissListener( final WifiShareUpdateDialog owner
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

    	// Feedback runs first, so it is given even if this call ends the dialog.
    	owner.dismiss(); 
        
    } // onclick method


} // ends listener
