/*
 * Runs as an install action after the files are in place. When the wizard value conf.oamkept is
 * "true", it moves OAMServer.old back over OAMServer.properties. It copies the srvStrings
 * properties file for the chosen server locale into the install root, falling back to the default
 * file. It then rebuilds the help index by running IndexTable.main on resources/help. File work
 * goes through the wizard FileService when that service can be obtained, and through java.io
 * otherwise.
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

public class CleanUpAction21 extends WizardAction
{
  private String source = "";
  private String destination = "";
  private String result = null;
  private String archive = "";

  public void execute(WizardBeanEvent evt)
  {
    try
    {
      ProductService productservice =
        (ProductService)  getService("productService");
      // Appending "" turns a null property into the text "null".
      archive = productservice.getProductTreeProperty( "/product.xml", "uninstallerArchive" ) + "";
    }
    catch(Exception ex)
    { System.out.println(ex);  }

    FileService fs = null;
    try
    {
      fs = (FileService)getService("fileService");
    }
    catch(Exception ex) { System.out.println(ex.toString()); }

    String bmsroot = resolveString("$P(absoluteInstallLocation)");

    RunnableWizardBeanState state = getState();

    try
    {
      // The restore runs only when the value is exactly the text "true".
      if ("true".equals(resolveString("$W(conf.oamkept)")))
      {
        state.setStatusDescription("Restoring OAMServer.properties...");
        if (fs!=null)
          fs.moveFile(bmsroot+"/OAMServer.old", bmsroot+"/OAMServer.properties", true);
        else
        {
          // Without the file service, any existing target is deleted first, then the .old file is
          // renamed to take its place.
          File f = new File(bmsroot+"/OAMServer.properties");
          if (f.exists()) f.delete();

          f = new File(bmsroot+"/OAMServer.old");
          f.renameTo(new File(bmsroot+"/OAMServer.properties"));
        }
      }
    }
    catch (Exception ex) { ex.printStackTrace(); }

    String srvLocale = resolveString("$W(conf.serverLocale)");
    // "en" maps to the base file name, and any other locale adds a suffix; for example "de" gives
    // srvStrings_de.properties.
    srvLocale = (srvLocale.equals("en") ? "" : "_" + srvLocale);
    String srvStrings =
        bmsroot+"/Templates/I18n/" + "srvStrings"+srvLocale+".properties";

    try
    {
     if (fs==null)
     {
      File f = new File(srvStrings);
      InputStream fis = null;

      if (f.exists())
        fis = new FileInputStream(srvStrings);
      else
        fis = new FileInputStream(bmsroot+"/Templates/I18n/srvStrings.properties");

      File f2 = new File(bmsroot+"/srvStrings.properties");
      OutputStream fos = new FileOutputStream(f2);

      // Copies the file one byte at a time, going to the default file when the localized one is
      // missing.
      int i=0;
      while ((i=fis.read())!=-1)
        fos.write((byte)i);
      fos.close();
      fis.close();
     }
     else
     {
      // Falls back to the default strings file when the localized one does not exist, then
      // overwrites the copy in the install root.
      if (!fs.fileExists(srvStrings))
      {
        srvStrings = bmsroot+"/Templates/I18n/srvStrings.properties";
      }
      fs.copyFile(srvStrings, bmsroot+"/srvStrings.properties", true);
     }
    }
    catch (Exception ex) { ex.printStackTrace();  }

    state.setStatusDescription(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,help_idx)"));
    // Passes the help folder in slash form as the only argument.
    IndexTable.main(new String[] { bmsroot.replace('\\','/')+"/resources/help" } );
  }


  public String getDescription()
  {
    return source;
  }


  public String getDestination()
  {
    return destination;
  }


  public String getResult()
  {
    return result;
  }


  public String getUninstallArchive()
  {
    return archive;
  }


  /**
   * Writes to the same field as setSource, so whichever call comes last sets what getDescription
   * returns.
   */
  public void setDescription(String destination)
  {
    this.source = destination;
  }


  public void setSource(String source)
  {
    this.source = source;
  }


}
