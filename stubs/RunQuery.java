/* Stand-in for the installer's start of a query: loads the query class by name, hands it
   the name=value arguments as its inputs and prints the result.
   Usage: RunQuery <QueryClass> [name=value ...]; the installer's staging folder is given
   as -Doracle.installer.NatLibDir=<folder ending in a separator>. */

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class RunQuery
{
  public static void main(String args[]) throws Exception
  {
    OiilQuery query = (OiilQuery) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    Vector inputs = new Vector();
    for (int i = 1; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      inputs.addElement(new OiilActionInputElement(args[i].substring(0, eq), args[i].substring(eq + 1)));
    }
    try
    {
      Object result = query.performQuery(inputs);
      if (result instanceof String[])
      {
        String lines[] = (String[]) result;
        for (int i = 0; i < lines.length; i++)
          System.out.println(lines[i]);
      }
      else
        System.out.println(result);
    }
    catch (OiilQueryException q)
    {
      System.out.println(q.getMessage());
    }
  }
}
