/*
 * Shows three mutually exclusive database options with explanatory labels and the analysis text
 * from the searchDb bean. It turns the user's choice into the active state of other wizard beans.
 * initialize builds the grid and reads initial flags from searchDb. entered re-reads the flags and
 * analysis each time the panel is shown. queryExit activates dbinst or dbupgrade for the chosen
 * option. The options array is indexed 0 use server, 1 install, 2 upgrade, the same order as
 * getDisplayFlags.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.util.UserInputRequest;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

public class DBSelectionBean extends ExtendedWizardPanel implements ChoiceComponentListener {
	boolean reentered;
	Container outer1;
	Container inner1;

	/** 
	 * Determine upgrade state
	 */
	public boolean isUpgrade()
	{
		// Fixed at false; setUpgrade ignores its argument, so this property never changes.
		return false;
	}
	/**
	 * Determine install state
	 */
	public boolean isInstall()
	{
		return false;
	}
	/**
	 * Set upgrade state
	 */
	public void setUpgrade(boolean value)
	{
	}
	/**
	 * Set Install state
	 */
	public void setInstall(boolean value)
	{
	}

	
	/**
	 * Its placeholder text is replaced by the analysis from searchDb every time the panel is
	 * entered.
	 */
	TextDisplayComponent dbStatus = new TextDisplayComponent("Analysis\n \n \n \n \n",true);
	
	CheckboxGroup cbg;
	/**
	 * One checkbox per option, created by initialize in the index order that getDisplayFlags and
	 * queryExit rely on.
	 */
	Checkbox options[] = new Checkbox[3];
	Label host;
	
	public DBSelectionBean() {
		super();
	}
/**
* Selects correct options and shows transient information.
*/
	public boolean entered(WizardBeanEvent event) {
		System.out.println("ENTERED");
	  DBCheckAction dbBean = (DBCheckAction)getWizardTree().getBean("searchDb");
    boolean[] ba = dbBean.getDisplayFlags();
		// Only true flags are applied, and setState(true) inside a CheckboxGroup deselects the
		// other boxes. Because flags[0] is always true, each entry resets the choice to option 0,
		// unless flags[1] is also true, in which case option 1 ends up selected.
		for(int i=0; i<ba.length; i++) if(ba[i]) options[i].setState(true);
		// The host label is built from the conf.dbhost wizard variable, not from the host that
		// searchDb connected to.
		host.setText(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,searchdb2,"+resolveString("$W(conf.dbhost)")+")"));
		dbStatus.setText(dbBean.getDbStatus());
		return super.entered(event);
	}

	protected void createUI(WizardBeanEvent event) {		
		dbStatus.createComponentUI();
		super.createUI(event);
	}
	
	/**
	 * @see com.installshield.wizardx.panels.ExtendedWizardPanel#initialize()
	 */
	@Override
	public void initialize() 
	{
		super.initialize();
		setNavigationOptions(6);
		outer1 = getPane();
		outer1.setLayout(new BorderLayout());
		Label sLabel = new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsdbinst)"));
		sLabel.setAlignment(Label.LEFT);
		outer1.add("North",sLabel);

		inner1 = getPane();		
		// Before searchDb has run, noFile is still false, so these flags preselect only option 0.
		boolean [] flags = ((DBCheckAction)getWizardTree().getBean("searchDb")).getDisplayFlags();
		((DBCheckAction)getWizardTree().getBean("searchDb")).getHostName();
		GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0,8,0,8);
    constraints.gridx = 0;
    constraints.gridwidth = 3;
		cbg = new CheckboxGroup();
		// Clearing inner1 removes any components from an earlier initialize so the grid is not
		// added twice.
		inner1.removeAll();
		inner1.setLayout(gridbag);
		String[] descr = new String[] {resolveString("$L(se.elnolia.sea.wizardbean.MyResources,usedbserver)"),
			resolveString("$L(se.elnolia.sea.wizardbean.MyResources,instmsde2000)"),
			resolveString("$L(se.elnolia.sea.wizardbean.MyResources,upgmsde2000)")};
		// Checkboxes take the even rows 0, 2 and 4 across all three columns; the odd rows 1, 3 and
		// 5 hold the host and explanation labels, indented to column 1 under the option they
		// describe.
		for(int line=0; line<options.length; line++) {
 	    constraints.gridy = 2*line;
			options[line] = new Checkbox(descr[line],cbg,flags[line]);			
  	  gridbag.setConstraints(options[line],constraints);
    	inner1.add(options[line]);
		}
		constraints.gridy = 1;
	  constraints.gridx = 1;
	  constraints.gridwidth = 2;
	  this.host = new Label();
  	gridbag.setConstraints(this.host,constraints);
    inner1.add(this.host);
    constraints.gridy = 3;
    sLabel = new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,suggest_new)"));
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);
    constraints.gridy = 5;
    sLabel = new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,suggest_upg)"));
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);
    constraints.gridy = 6;
    constraints.gridx = 0;
    constraints.gridwidth = 1;
    // Row 6 holds three space-filled labels, one per column, so each grid column gets a width.
    sLabel = new Label("                           ");
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);
    constraints.gridx = 1;
    sLabel = new Label("                           ");
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);
    constraints.gridx = 2;
    sLabel = new Label("                           ");
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);		
    constraints.gridy = 7;
    constraints.gridx = 0;    
    sLabel = new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,analysis)"));
    gridbag.setConstraints(sLabel,constraints);
    inner1.add(sLabel);		
    // The analysis spans all three columns in row 8, below its heading in row 7.
    constraints.gridy = 8;
    constraints.gridwidth = 3;
    gridbag.setConstraints(dbStatus,constraints);
    inner1.add(dbStatus);		
		outer1.add("Center",inner1);
		getContentPane().add(outer1);
	}
	
/**
*	Beans to activate depends on selected options:
*/
	public boolean queryExit(WizardBeanEvent event) {
		try {
			// This step activates the bean of the selected option and deactivates the other, and
			// "use database server" activates none. Exceptions are printed and the exit still goes ahead.
			if(options[1].getState()) {
				getWizardTree().getBean("dbinst").setActive(true);
				getWizardTree().getBean("dbupgrade").setActive(false);
				// The reboot warning is shown only for the install option, after the beans have
				// been switched.
				getWizard().userInputRequested(new UserInputRequest(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,info)"),
					resolveString("$L(se.elnolia.sea.wizardbean.MyResources,warnreboot)")));
			}
			else {
				getWizardTree().getBean("dbinst").setActive(false);
				getWizardTree().getBean("dbupgrade").setActive(options[2].getState());
			}
		} catch(Exception ex) {ex.printStackTrace();}
		return super.queryExit(event);
	}

    public void choiceComponentStateChanged( ChoiceComponentEvent event )
    {
        if ( event.getSource() == null )
        	return;

    }


}
