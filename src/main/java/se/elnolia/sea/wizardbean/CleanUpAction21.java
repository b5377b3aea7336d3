/*
 * A final install action does four things in turn: it records the uninstaller archive name, moves
 * OAMServer.old back to OAMServer.properties when conf.oamkept is "true", copies the server
 * strings for the chosen locale into the install root, and builds the help index by passing
 * resources/help to IndexTable.main. A failure in one step is printed, and the following steps
 * still run. File work goes through the wizard's FileService when it can be obtained, and through
 * java.io otherwise.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import se.elnolia.sea.helpsys.IndexTable;

public class CleanUpAction21
   extends WizardAction {

   private String source = "";
   private String destination = "";
   private String result = null;
   private String archive = "";

   public void setSource(String source) { this.source=source; }

   public String getDescription() { return destination; }
   public void setDescription(String destination) { this.destination=destination; }

   public String getDestination() { return destination; }

   public String getResult() { return result; }
	  public String getUninstallArchive(){ return archive; }

	  public void execute(WizardBeanEvent evt) {
			try{
				ProductService productservice = (ProductService)getService( "productService" );
				// Appending "" gives a string in every case; a null property becomes "null".
				archive = productservice.getProductTreeProperty("/product.xml","uninstallerArchive")+"";
			}
			catch(Exception ex){
				System.out.println(ex);
			}
		  FileService fs = null;
		  try{
			fs=(FileService)getService("fileService");
		  }
		  catch(Exception ex){
			System.out.println(ex.toString());
			}
		  String bmsroot = resolveString("$P(absoluteInstallLocation)");
		  RunnableWizardBeanState state = getState();

			 try {
			 // Only the exact value "true" triggers the restore.
			 if("true".equals(resolveString("$W(conf.oamkept)"))){
				 state.setStatusDescription("Restoring OAMServer.properties...");
			if(fs!=null){

				fs.moveFile(bmsroot+"/OAMServer.old", bmsroot+"/OAMServer.properties",true);
			}
			else{
				// Without a FileService, any existing properties file is deleted so that the
				// rename can replace it.
				File f=new File(bmsroot+"/OAMServer.properties");
				if(f.exists()){
					f.delete();
					}
				f=new File(bmsroot+"/OAMServer.old");
				f.renameTo(new File(bmsroot+"/OAMServer.properties"));
				}

						}
			}
				 catch (Exception ex) {ex.printStackTrace();}
			// create new srvString file
		  String srvLocale = resolveString("$W(conf.serverLocale)");
		  // "en" maps to the base file, and any other locale adds a suffix, e.g. "de" gives
		  // srvStrings_de.properties; if that file is missing, the base srvStrings.properties is
		  // copied instead.
		  srvLocale = srvLocale.equals("en") ? "" : "_"+srvLocale;
		  String srvStrings = bmsroot+"/Templates/I18n/srvStrings"+srvLocale+".properties";
		  try {
			if(fs==null){
				File f=new File(srvStrings);
				InputStream fis=null;
				if(f.exists()){
					fis=new FileInputStream(srvStrings);
				}
				else{
					fis=new FileInputStream(bmsroot+"/Templates/I18n/srvStrings.properties");
					}
				File f2 = new File(bmsroot+"/srvStrings.properties");
				OutputStream fos = new FileOutputStream(f2);
				int i = 0;
				// Copies one byte at a time until the end of the file.
				while ( (i = fis.read() ) != -1) {
				   fos.write( (byte) i);
				}
				fos.close();
				fis.close();
			}
			else{
			if(!fs.fileExists(srvStrings))
					srvStrings = bmsroot+"/Templates/I18n/srvStrings.properties";
				fs.copyFile(srvStrings, bmsroot+"/srvStrings.properties", true);
			}
		} catch (Exception ex) {ex.printStackTrace();}

		state.setStatusDescription(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,help_idx)"));
		// Backslashes are turned into forward slashes before the help path is built.
		IndexTable.main(new String[]{bmsroot.replace('\\','/')+"/resources/help"});

   }
}
