import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Runs each query as the installer does: performQuery with a Vector of input elements. */

public class QueriesTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  static Vector inputs(String... namesAndValues)
  {
    Vector inp = new Vector();
    for (int i = 0; i < namesAndValues.length; i += 2)
      inp.addElement(new OiilActionInputElement(namesAndValues[i], namesAndValues[i + 1]));
    return inp;
  }

  @Test
  public void aToolThatCannotStartFailsTheQuery() throws Exception
  {
    try
    {
      new GetASMOHAndSID().performQuery(inputs("orahome_path", folder.getRoot().getPath()));
      fail("no OiilQueryException");
    }
    catch (OiilQueryException q)
    {
      assertEquals(OiQueryFileRes.getString("RuntimeException_desc"), q.getMessage());
    }
  }
}
