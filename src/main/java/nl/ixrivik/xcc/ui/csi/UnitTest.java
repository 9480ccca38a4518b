/*
 * Runs one check when constructed: an index array must convert to the expected ranges.
 */
package nl.ixrivik.xcc.ui.csi;

import java.io.PrintWriter;

import nl.ixrivik.xcc.ui.util.Tester;

public class UnitTest
{
    public UnitTest()
    {
        Tester tester = new Tester(true, new PrintWriter(System.out, true));

        runConversionsTest(tester);
    }

    private void runConversionsTest(Tester tester)
    {
        // Indices 0, 1 and 2 are one run of three that starts at 0, and 4 and 5 are a run of two
        // that starts at 4, so the expected result is (0,3) and (4,2).
        int indices[] =
        {
            0, 1, 2, 4, 5
        };
        UIRange[] ranges = new UIRange[2];
        ranges[0] = new DefaultRange(0, 3);
        ranges[1] = new DefaultRange(4, 2);

        UIRange[] newRanges = Convert.arrayToRanges(indices);

        tester.check("Range array conv.", ranges, newRanges);
    }

    public static void main(String[] args)
    {
        new UnitTest();
    }
}
