/*
 * Finds candidate ASM disks by running kfod from the installer's native library directory,
 * optionally limited by a discovery string, and returns three strings per usable output line. On
 * platforms 453 and 46, performQuery first passes the command to setPermission. On platform 912 it
 * first copies msvcr71.dll into that directory with copy. It then runs the command through
 * RunLocalUnixCommand and splits each output line with splitString. A kgxgncin line makes the
 * result null.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class GetASMDisks implements OiilQuery
{
  public static String SOLKFOD = "kfod n=true";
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

  /**
   * Copies src to dst in 1 KB chunks, replacing dst's contents. Try-with-resources closes both
   * streams, and any IOException propagates to the caller.
   */
  void copy(File src,File dst)throws IOException
  {
    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst))
    {
    byte[] buf = new byte[1024];
    int len;
    while ((len = in.read(buf)) > 0)
        {
    out.write(buf, 0, len);
        }
    }
  }

  public Object performQuery (Vector inputs) throws OiilQueryException {

          String retVal[] = null;
          String command = "";
          pathname = System.getProperty("oracle.installer.NatLibDir");
          pathname = pathname + File.separator;
          OiixPlatform pobj = new OiixPlatform();
          int platID = pobj.getCurrentPlatform();
          String argument="";
          String discovery_string = (String)retItem(inputs, "discovery_string");
          // Single-quotes the trimmed discovery string unless it already starts with a quote; e.g.
          // /dev/rdsk becomes asm_diskstring='/dev/rdsk', while 'x*' is passed unchanged.
          if( (discovery_string != null) && (!discovery_string.equals("")) )
          {
              if( discovery_string.startsWith("'") )
                argument=" asm_diskstring=" + discovery_string.trim();
              else
                argument=" asm_diskstring='" + discovery_string.trim()+"'";
          }
          if ((platID == 453) || (platID == 46))
          {
              command = pathname + SOLKFOD + argument;
              // setPermission receives the full command line, arguments included, not just the
              // tool path.
              setPermission(command);
          }

          if(platID == 912)
          {
              command = "\"" + pathname + WINKFOD + argument;
          }

          RunLocalUnixCommand commandObject;
          if(platID == 912)
          {
              String libpath = System.getProperty("oracle.installer.library_loc");
              // A failed copy is only printed. The query still goes on to run the tool.
              try{
                  File file_src = new File(libpath + "\\msvcr71.dll");
                  File file_dest = new File(pathname + "msvcr71.dll");
                  copy(file_src,file_dest);
              }
              catch(Exception e)
              {
                  System.out.println("Copying Failed");
              }
              String env[] = new String[1];
              env[0] = "path=" + libpath;
              // Both branches use the constructor that passes a null env, so the child inherits
              // this process's environment.
              commandObject = new RunLocalUnixCommand( command, platID);
          }
          else
          {
              commandObject = new RunLocalUnixCommand( command, platID);
          }

          String lines[] = commandObject.outStore;
          String token[] = null;
          int tokenLen = 0;
          // Three entries per line: the last token, the one before it, and the fixed tag
          // CANDIDATE; e.g. tokens A B C give C, B, CANDIDATE. Lines with fewer than two tokens
          // are skipped, which leaves null slots at the end.
          retVal = new String[lines.length*3];
          int rIdx=0;
          for(int j=0;j<lines.length;j++)
          {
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
                      retVal[rIdx++] = "CANDIDATE";
                  }
              }
          }
          return retVal;

  }

  /**
   * Runs /bin/chmod 0774 (owner and group read/write/execute, others read) and waits for it.
   * Runtime.exec splits the string at whitespace, so each word of execname becomes a separate
   * chmod argument. Any exception is printed from the resource text and swallowed, so callers
   * never see it.
   */
  public static void setPermission(String execname) {
    Runtime rt = Runtime.getRuntime();
    String command = "";
    try {
        command = "/bin/chmod 0774 "+execname;
        Process p = rt.exec(command);
        p.waitFor();
    }
    catch(Exception e)
    {
        String ioName = "SetPermissionException";
        System.out.println (OiQueryFileRes.getString(ioName+"_desc"));
    }
    return ;
  }

  /**
   * Returns the object of the input element matching param, or null when OiixVectorOps reports no
   * match.
   */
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
GetASMDisks gp = new GetASMDisks();
  Vector inp = new Vector();
  inp.addElement( new OiilActionInputElement("discovery_string", "/dev/rdsk"));
  String retVal[]=null;
  try{
   retVal =(String[])gp.performQuery(inp);
   for(int i=0;i<retVal.length;i++)
   { System.out.println(retVal[i]); }
  }catch(OiilQueryException q)
  {
    System.out.println(q.getMessage());
  }
}
}
