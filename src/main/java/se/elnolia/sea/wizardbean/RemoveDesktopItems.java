package se.elnolia.sea.wizardbean;

import com.installshield.product.service.desktop.DesktopService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

// This is a user-defined wizard bean. It extends an InstallShield API-provided class and
// overrides certain class functionality to provide additional features or capabilities.

public class RemoveDesktopItems extends WizardAction {

	//[ {{ USER_CODE_REGION(0,"Fields") }}
	private String deskItem = "";
	private String menuItem = "";
	//]} USER_CODE_REGION.


        public void build(WizardBuilderSupport support) {
                // PUT THE SERVICES YOU NEED HERE

		//[ {{ USER_CODE_REGION(1,"put your needed services here") }}
                support.putRequiredService("desktopService");
		//]} USER_CODE_REGION.
        }

	/**
	 * If the desktop service cannot be obtained, the error is only printed and ds stays null. Both
	 * helpers then return without removing anything.
	 */
	public void execute(WizardBeanEvent event) {
                // ADD YOUR ACTION CODE BELOW THIS LINE

		//[ {{ USER_CODE_REGION(2,"Your action code here") }}
                DesktopService ds = null;
                try
                {
                        ds = (DesktopService)getService("desktopService");
                } catch (ServiceException se1)
                        { System.out.println(se1.toString()); }
                // The two removals are independent, and an empty name skips only that one.
                removeItemFromDesktop(ds,deskItem);
                removeItemFromStartMenu(ds,menuItem);
		//]} USER_CODE_REGION.
	}


        //[ {{ USER_CODE_REGION(3,"user helper methods") }} // WARNING: DO NOT MODIFY THIS CODE!
    private void removeItemFromDesktop (DesktopService theDs, String theDeskItem)
  	{
                // Returns early when no desktop item was set or no service is available.
                if ( deskItem.equals("") || theDs == null)
                        return;
                //prepare deskicon
                theDeskItem= resolveString(theDeskItem);
                // Variables are resolved first so that resolved paths are normalised too, e.g.
                // "Folder\App" becomes "Folder/App".
                theDeskItem=theDeskItem.replace('\\','/');
                try
                {
                        // Failures are only printed, so the wizard keeps running.
                        theDs.removeDesktopItem ("$AllUsersDesktop$",theDeskItem);
                } catch (ServiceException se1)
                        { System.out.println(se1.toString()); }


    }
    private void removeItemFromStartMenu (DesktopService theDs, String theMenuItem)
    {
                if ( theMenuItem.equals("") || theDs == null)
                        return;
                //prepare the menu-folder and the menu-item

                theMenuItem=resolveString(theMenuItem);
                theMenuItem=theMenuItem.replace('\\','/');
                //remove menu-entry
                try
                {
                        // The entry and the folder use the same resolved name under the all-users
                        // Programs menu. Each removal fails on its own without stopping the other.
                        theDs.removeDesktopItem("$AllUsersPrograms$",theMenuItem);
                } catch (ServiceException se1)
                        { System.out.println(se1.toString()); }
                //remove menu-folder
                try
                {
                        theDs.removeDesktopFolder("$AllUsersPrograms$/" + theMenuItem);
                } catch (ServiceException se1)
                        { System.out.println(se1.toString()); }

    }
    //]} USER_CODE_REGION.


	public RemoveDesktopItems() {
		super();
	}

	/**
	 * An empty value turns off desktop removal, and variables in it are resolved only in execute.
	 */
	public void setDesktopIcon(String theIcon)
  	{
                deskItem=theIcon;
    }

	public void setStartMenuIcon(String theIcon)
  	{
                menuItem=theIcon;
        }




	public String getDesktopIcon()
  	{
                return this.deskItem;
    }

	public String getStartMenuIcon()
  	{
                return this.menuItem;
        }

}
