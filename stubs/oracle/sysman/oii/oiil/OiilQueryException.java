/* Stand-in for the installer's query exception: a named error whose message is its description. */
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
  public OiilQueryException(String name, String description)
  {
    super(description);
  }
}
