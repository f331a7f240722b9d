/*
 * Lists ASM instances reported by kfod op=insts, run from a given Oracle home, and returns two
 * strings per usable output line. performQuery gets the home through retItem and builds a command
 * only on platforms 453, 46 and 912. On any other platform it returns null without running
 * anything. Output from RunLocalUnixCommand is split with splitString. A kgxgncin line, or an ORA-
 * text in the second entry, also gives null.
 */
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetASMOHAndSID implements OiilQuery
{
  /**
   * The trailing space plus the leading space of " op=insts" leaves a double space, which
   * Runtime.exec's whitespace splitting ignores.
   */
  public static String SOLKFOD = "kfod n=true ";
  public static String LINUXKFOD = "kfod n=true ";
  public static String WINKFOD = "kfod.exe \" nohdr=true ";
  public String pathname = "";

  private String[] splitString(String Source, String separator) {
    StringTokenizer strtok = new StringTokenizer(Source, separator);
    String retArr[] = new String[strtok.countTokens()];
    int i=0;
    while (strtok.hasMoreTokens()){
        retArr[i]=strtok.nextToken().trim();
        i++;
    }
    return retArr;
  }

  public Object performQuery (Vector inputs) throws OiilQueryException {
          String retVal[] = null;
          String command = "";
          String orahome = (String)retItem(inputs, "orahome_path");
          if( (orahome != null) && (!orahome.equals("")) &&(!orahome.endsWith(File.separator)) )
          {
              orahome = orahome + File.separator;
          }

          OiixPlatform pobj = new OiixPlatform();
          int platID = pobj.getCurrentPlatform();

          if ((platID == 453) || (platID == 912) || (platID == 46))
          {
              // A non-null env replaces the child's whole environment with just ORACLE_HOME.
              // Platform 912 sets it to null so that child inherits this process's environment.
              String env[] = {"ORACLE_HOME=" + orahome};
              if (platID == 453)
              {
                  String argument = " op=insts";
                  command = orahome + File.separator + "bin" + File.separator + SOLKFOD+argument;
              }

              if (platID == 46)
              {
                  String argument = " op=insts";
                  command = orahome + File.separator + "bin" + File.separator + LINUXKFOD+argument;
              }

              if(platID == 912)
              {
                  env=null;
                  String argument = " op=insts";
              command = "\"" + orahome + File.separator + "bin" + File.separator + WINKFOD+argument;
              }

              RunLocalUnixCommand commandObject = new RunLocalUnixCommand( command , env , platID );
              String lines[] = commandObject.outStore;
              String token[] = null;
              int tokenLen = 0;
              // Two entries per line, the last token then the one before it; e.g. tokens A B C
              // give C, B. Lines with fewer than two tokens are skipped, which leaves null slots
              // at the end.
              retVal = new String[lines.length*2];
              int rIdx=0;
              for(int j=0;j<lines.length;j++)
              {
                  // A kgxgncin line discards all entries gathered so far and returns null.
                  if( lines[j].indexOf("kgxgncin") != -1 )
                  {
                      retVal = null;
                      break;
                  }
                  else
                  {
                      token = splitString(lines[j].trim()," ");
                      tokenLen = token.length;
                      if( tokenLen >= 2 )
                      {
                          retVal[rIdx++] = token[tokenLen-1];
                          retVal[rIdx++] = token[tokenLen-2];
                      }
                  }
              }
              // Only retVal[1], the second-to-last token of the first usable line, is checked for
              // ORA-.
              if(retVal != null && retVal.length > 1 && retVal[1] != null && retVal[1].indexOf("ORA-")>=0)
              {
                  retVal = null;
              }
          }
          return retVal;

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
    GetASMOHAndSID gp = new GetASMOHAndSID();
    Vector inp = new Vector();
    inp.addElement( new OiilActionInputElement("orahome_path", "/private/qatest/qauser/asmtest"));
    String retVal[]=null;
    try{

        retVal =(String[])gp.performQuery(inp);
        for(int i=0;i<retVal.length;i++)
        {
        System.out.println(retVal[i]);
        }
    }catch(OiilQueryException q)
    {
        System.out.println(q.getMessage());
    }
  }
}
