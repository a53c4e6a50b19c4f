// Stand-in for the host's coverage data: one line's status, hits, jumps and switches.
package com.intellij.rt.coverage.data;

import java.util.ArrayList;
import java.util.List;

public class LineData
{
    private final List<JumpData> addedJumps = new ArrayList<>();
    private final List<SwitchData> addedSwitches = new ArrayList<>();
    private JumpData[] jumps;
    private SwitchData[] switches;
    private int status;
    private int hits;

    public LineData(final int line, final String methodSignature)
    {
    }

    public JumpData addJump(final int index)
    {
        final JumpData jump = new JumpData();
        addedJumps.add(index, jump);
        return jump;
    }

    public SwitchData addSwitch(final int index, final int[] keys)
    {
        final SwitchData switchData = new SwitchData(keys);
        addedSwitches.add(index, switchData);
        return switchData;
    }

    public void fillArrays()
    {
        jumps = addedJumps.toArray(new JumpData[0]);
        switches = addedSwitches.toArray(new SwitchData[0]);
    }

    public JumpData[] getJumps()
    {
        return jumps;
    }

    public SwitchData[] getSwitches()
    {
        return switches;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(final int status)
    {
        this.status = status;
    }

    public int getHits()
    {
        return hits;
    }

    public void setHits(final int hits)
    {
        this.hits = hits;
    }
}
