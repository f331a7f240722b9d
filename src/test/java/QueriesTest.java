/*
 * Runs five ASM queries through performQuery with name/value inputs, checking the flat String
 * arrays they return against the fixed home stubs/asmhome. Failure and empty-output cases use kfod
 * scripts and disk files written into a per-test temporary folder. Each test builds its own
 * inputs, so no state is shared between tests.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Runs each query as the installer does: performQuery with a Vector of input elements, with
   NatLibDir as the build stages it, against the stand-in ASM home stubs/asmhome. */

public class QueriesTest
{
  /**
   * JUnit gives each test a fresh folder and deletes it afterwards, so the blank kfod home and the
   * disk files never leak between tests.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  static final String HOME = "stubs/asmhome";

  static Vector inputs(String... namesAndValues)
  {
    Vector inp = new Vector();
    // Arguments are read in name/value pairs, so inputs("a", "1", "b", "2") gives two elements; an
    // odd count throws on namesAndValues[i + 1].
    for (int i = 0; i < namesAndValues.length; i += 2)
      inp.addElement(new OiilActionInputElement(namesAndValues[i], namesAndValues[i + 1]));
    return inp;
  }

  /* A home whose kfod prints one blank line, as when there is nothing to list. */
  String blankKfodHome() throws Exception
  {
    File kfod = new File(folder.newFolder("blank", "bin"), "kfod");
    // The script prints only a newline, so the query sees one empty line of output.
    Files.write(kfod.toPath(), "#!/bin/sh\necho\n".getBytes());
    // Without the execute bit the script could not be started, and the query would fail instead of
    // returning its empty result.
    kfod.setExecutable(true);
    // Goes two levels up from blank/bin/kfod, so the home handed to the query is the blank folder
    // that holds bin/kfod.
    return kfod.getParentFile().getParent();
  }

  @Test
  public void aToolThatCannotStartFailsTheQuery() throws Exception
  {
    try
    {
      // The bare temporary root has no bin/kfod, so starting the tool fails.
      new GetASMOHAndSID().performQuery(inputs("orahome_path", folder.getRoot().getPath()));
      fail("no OiilQueryException");
    }
    catch (OiilQueryException q)
    {
      assertEquals(OiQueryFileRes.getString("RuntimeException_desc"), q.getMessage());
    }
  }

  @Test
  public void getASMOHAndSIDListsEachInstance() throws Exception
  {
    // Results come flat, as home then SID for each instance, and the home keeps its trailing
    // separator.
    assertArrayEquals(new String[] {"stubs/asmhome/", "+ASM", "stubs/asmhome/", "+ASM2"},
        (String[]) new GetASMOHAndSID().performQuery(inputs("orahome_path", HOME)));
    // One blank line still yields one home/SID slot pair, left null, rather than an empty array.
    assertArrayEquals(new String[2], (String[]) new GetASMOHAndSID().performQuery(inputs("orahome_path", blankKfodHome())));
  }

  @Test
  public void getASMDiskGroupsListsEachGroup() throws Exception
  {
    // Each disk group takes four consecutive strings, so two groups give eight.
    assertArrayEquals(new String[] {"DATA", "20480", "15360", "NORMAL", "FRA", "10240", "9000", "EXTERN"},
        (String[]) new GetASMDiskGroups().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+ASM")));
    assertArrayEquals(new String[4],
        (String[]) new GetASMDiskGroups().performQuery(inputs("orahome_path", blankKfodHome(), "orahome_sid", "+ASM")));
  }

  @Test
  public void getInstancesUsingASMListsEachClient() throws Exception
  {
    assertArrayEquals(new String[] {"orcl1", "orcl2"},
        (String[]) new GetInstancesUsingASM().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+ASM")));
  }

  @Test
  public void anUnknownInstanceGivesNull() throws Exception
  {
    // An unknown SID gives null, not an empty array.
    assertNull(new GetASMDiskGroups().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+NONE")));
    assertNull(new GetInstancesUsingASM().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+NONE")));
  }

  @Test
  public void isRACASMReadsClusterDatabase() throws Exception
  {
    assertEquals(Boolean.TRUE, new IsRACASM().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+ASM")));
    assertEquals(Boolean.FALSE, new IsRACASM().performQuery(inputs("orahome_path", HOME, "orahome_sid", "+ASM2")));
  }

  @Test
  public void getASMDisksFindsTheDisksOfTheDiscoveryString() throws Exception
  {
    String disks[] = {"disk1", "disk2"};
    for (int i = 0; i < disks.length; i++)
    {
      RandomAccessFile disk = new RandomAccessFile(folder.newFile(disks[i]), "rw");
      // Sizes are (i + 2) MiB, so disk1 is 2097152 bytes and is reported as "2", and disk2 as "3".
      disk.setLength((i + 2) * 1024 * 1024);
      disk.close();
    }
    String pattern = folder.getRoot().getPath() + File.separator + "disk*";
    String expected[] = {folder.getRoot().getPath() + File.separator + "disk1", "2", "CANDIDATE",
                         folder.getRoot().getPath() + File.separator + "disk2", "3", "CANDIDATE"};
    assertArrayEquals(expected, (String[]) new GetASMDisks().performQuery(inputs("discovery_string", pattern)));
    // The same pattern wrapped in single quotes must give the identical result.
    assertArrayEquals(expected, (String[]) new GetASMDisks().performQuery(inputs("discovery_string", "'" + pattern + "'")));
  }
}
