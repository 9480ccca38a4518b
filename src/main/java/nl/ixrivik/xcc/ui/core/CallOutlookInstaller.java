package nl.ixrivik.xcc.ui.core;

import java.awt.HeadlessException;

public class CallOutlookInstaller {
	/**
	 * returns false if the installer reports that the menu was not installed
	 * returns true otherwise
	 */
	public static boolean setCallOutlook()
	{
		try
		{
			CallToInstallerLib calltoInstaller = new CallToInstallerLib();
			return tryInstallCallOutlook(calltoInstaller);
		}
		catch(UnsatisfiedLinkError e)
		{
			// native installer library not available
		}
		return true;
	}

	private static boolean tryInstallCallOutlook(CallToInstallerLib calltoInstaller) {
		try
		{
			String dirString = ApplicationController.instance().getApplicationDirectory().toString();
			boolean installed = calltoInstaller.installOutlookCall("CallOutlookMenu", "CallOutlookMenu", 3, "file://" + dirString.replace("\\", "/") + "/Addin/CallOutlookMenu.vsto");
			if (installed)
				System.out.println("Outlook call menu installed");
			else
				System.out.println("Outlook call menu not installed");
			
			return installed;
		}
		catch(HeadlessException e)
		{
			// no display available
		}
		
		return true;
	}	
	
}
