// Stand-in for the host API.
package com.intellij.rt.coverage.data;

import java.util.ArrayList;
import java.util.List;

public class LineData
{
    private final List<JumpData> addedJumps = new ArrayList<>();
    private final List<SwitchData> addedSwitches = new ArrayList<>();
    public JumpData[] jumps = {};
    public SwitchData[] switches = {};
    public int status;
    public int hits;

    /**
     * Drops both arguments here, unlike the coverage library's LineData, which keeps its line
     * number and method signature.
     */
    public LineData(final int line, final String methodSignature)
    {
    }

    public JumpData addJump(final int index)
    {
        addedJumps.add(index, new JumpData());
        return addedJumps.get(index);
    }

    public SwitchData addSwitch(final int index, final int[] keys)
    {
        addedSwitches.add(index, new SwitchData());
        addedSwitches.get(index).keys = keys;
        return addedSwitches.get(index);
    }

    public void fillArrays()
    {
        jumps = addedJumps.toArray(new JumpData[0]);
        switches = addedSwitches.toArray(new SwitchData[0]);
    }

    public void setStatus(final int status)
    {
        this.status = status;
    }

    public void setHits(final int hits)
    {
        this.hits = hits;
    }
}
