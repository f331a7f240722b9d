/*
 * Runs is_rac_asm.sql from the installer's native library directory through sqlplus in the given
 * Oracle home as SYSDBA, with ORACLE_HOME and ORACLE_SID as the child's only environment, and
 * turns the second output line into a Boolean. Any ORA- line, fewer than two lines, or a second
 * line that is neither true nor false gives null.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class IsRACASM implements OiilQuery
{

  public IsRACASM() {
  }

  public Object performQuery (Vector inputs) throws OiilQueryException {
    Boolean b_retVal = null;
    String retVal[] = null;
    String SQL_FILE = "is_rac_asm.sql";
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
    
    // Strips one trailing separator for ORACLE_HOME only. The sqlplus path in command[0] was
    // already built with the original home.
    if (orahome.endsWith(File.separator)) {
	orahome = orahome.substring(0,orahome.length() - 1);
    }
    String env[] = {"ORACLE_HOME=" + orahome, "ORACLE_SID=" + orasid};
    RunLocalUnixCommand commandObject = new RunLocalUnixCommand( command , env , platID );

    String lines[] = commandObject.outStore;
    // Every line is trimmed first, so the check below still matches a second line with surrounding
    // spaces.
    retVal = new String[lines.length];
    for(int j=0;j<lines.length;j++)
    {
	retVal[j] = lines[j].trim();
        if( retVal[j].indexOf("ORA-") >= 0 )
           return null;
    }
    // Only index 1 is read, ignoring case; e.g. lines X, TRUE give true, while X, yes gives null.
    if (retVal.length > 1 && retVal[1].equalsIgnoreCase("true"))
      b_retVal = new Boolean(true);
    else if (retVal.length > 1 && retVal[1].equalsIgnoreCase("false"))
      b_retVal = new Boolean(false);
    else
      b_retVal = null;
    return b_retVal;
  }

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
    IsRACASM gp = new IsRACASM();
    Vector inp = new Vector();
    inp.addElement( new OiilActionInputElement("orahome_path", "/scratch/dbuser/orahomes/db10102"));
    inp.addElement( new OiilActionInputElement("orahome_sid", "+ASM"));

    Boolean retVal=null;
    try{
        retVal =(Boolean)gp.performQuery(inp);
        System.out.println(retVal);
    }catch(OiilQueryException q)
    {
        System.out.println(q.getMessage());
    }
  }
}
