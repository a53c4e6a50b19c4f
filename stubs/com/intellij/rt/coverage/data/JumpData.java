// Stand-in for the host API.
package com.intellij.rt.coverage.data;

public class JumpData
{
    public int trueHits;
    public int falseHits;

    public void setTrueHits(final int trueHits)
    {
        this.trueHits = trueHits;
    }

    public void setFalseHits(final int falseHits)
    {
        this.falseHits = falseHits;
    }
}
