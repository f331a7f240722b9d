/* Stand-in for the installer's query interface, which the installer that loads
   these queries provides: it calls performQuery with the query's inputs. */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
  Object performQuery(Vector inputs) throws OiilQueryException;
}
