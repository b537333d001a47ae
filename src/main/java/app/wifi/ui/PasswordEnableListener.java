package app.wifi.ui;

import android.widget.CompoundButton;

/**
 * Keeps the password field of the owning dialog in step with its open network box.
 */
public class PasswordEnableListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	// the dialog this listener belongs to

    public final WifiShareUpdateDialog owner;


    public PasswordEnableListener( final WifiShareUpdateDialog owner
      ) { this.owner = owner; }


	/**
	 * Disables the password field while the open network box is checked.
	 *
	 * @param buttonView The button whose state changed.
	 * @param isChecked The new checked state.
	 */	


	@Override

    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked 
      ) {

		// Checked means an open network, so the password field is disabled. Unchecked enables it
		// again.
		owner.passwordField.setEnabled( !isChecked );

	}


} // ends listener
