/*
 * Runs get_instances_using_asm.sql from the installer's native library directory through sqlplus
 * in the given Oracle home, connected as SYSDBA by OS authentication, and returns its output
 * lines. The home and SID come from retItem and become ORACLE_HOME and ORACLE_SID, the child's
 * only environment variables. The first line is dropped and the rest are trimmed. Any ORA- line
 * turns the result into null.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetInstancesUsingASM implements OiilQuery
{

  public GetInstancesUsingASM() {
  }

  public Object performQuery (Vector inputs) throws OiilQueryException {
    String retVal[] = null;
    String SQL_FILE = "get_instances_using_asm.sql";
    // An argument array makes exec keep "/ as sysdba" as a single argument despite its spaces.
    String command[] = new String[4];
    String pathname = System.getProperty("oracle.installer.NatLibDir");
    if(pathname == null)
      pathname = "";
    String orasid = (String)retItem(inputs, "orahome_sid");
    String orahome = (String)retItem(inputs, "orahome_path");
    command[0] = orahome + File.separator + "bin" + File.separator + "sqlplus";
    command[1]="-s";
    command[2]="/ as sysdba";
    command[3]="@" + pathname + SQL_FILE;
    
    OiixPlatform pobj = new OiixPlatform();
    int platID = pobj.getCurrentPlatform();
    
    // Strips one trailing separator for ORACLE_HOME only. command[0] was built earlier, so it
    // keeps the original form.
    if (orahome.endsWith(File.separator)) {
	orahome = orahome.substring(0,orahome.length() - 1);
    }
    String env[] = {"ORACLE_HOME=" + orahome, "ORACLE_SID=" + orasid};
    RunLocalUnixCommand commandObject = new RunLocalUnixCommand( command , env , platID );

    String lines[] = commandObject.outStore;
    
    //for win plat 
    if(platID == 912)
    {
        // On platform 912 every line is upper-cased before the ORA- checks below.
        for(int i=0;i<lines.length;i++)
            lines[i] = lines[i].toUpperCase();
    }

    if( lines != null && lines.length == 0)
      return null;

    // A lone line is returned untrimmed unless it contains ORA-.
    if( lines != null && lines.length == 1)
    {
    	retVal = new String[lines.length];
	retVal[0] = lines[0];
    	if( retVal[0].indexOf("ORA-") >= 0 )
    		return null;
    	else
    		return retVal;
    }

    // With two or more lines the first is dropped; e.g. lines H, A, B give A, B.
    retVal = new String[lines.length - 1];
    for(int j=0;j<retVal.length;j++)
    {
	retVal[j] = lines[j+1].trim();
        if( retVal[j].indexOf("ORA-") >= 0 )
           return null;
    }

    return retVal;
  }

  // retItem gets parameter from the parameter vector
  public Object retItem(Vector inputs, String param) {
          int pos = OiixVectorOps.vectIndexOf(inputs, param);
          if( pos == -1)
          return null;
          OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
          return aie.getObject ();
      }

  //test code

  public static void main(String args[])
  {
    GetInstancesUsingASM gp = new GetInstancesUsingASM();
    Vector inp = new Vector();
    inp.addElement( new OiilActionInputElement("orahome_path", "/scratch/dbuser/orahomes/db10102/"));
    inp.addElement( new OiilActionInputElement("orahome_sid", "+ASM"));

    String retVal[]=null;
    try{
        retVal =(String[])gp.performQuery(inp);
        if ( retVal != null )
	   System.out.println(retVal[0]);
	else
	   System.out.println("returned null");
    }catch(OiilQueryException q)
    {
        System.out.println(q.getMessage());
    }
  }
}
